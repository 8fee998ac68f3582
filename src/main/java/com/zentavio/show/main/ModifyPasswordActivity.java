/*
 * Lets the user change a password: three input rows feed submit, which checks them and sends an
 * update request. initInstance reads an account id and a mode from the launching intent; mode 0
 * shows the old-password row and any other mode hides it. initWidget reads mType, so it depends on
 * initInstance having run first. The screen closes only after the server accepts the change.
 */
package com.zentavio.show.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.model.UpdatePwd;
import com.zentavio.network.MineHttp;
import com.zentavio.view.EditRowView;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.old_pwd_erv)
    EditRowView oldPwdErv;
    @BindView(R.id.new_pwd_erv)
    EditRowView newPwdErv;
    @BindView(R.id.confirm_pwd_erv)
    EditRowView confirmPwdErv;

    private MineHttp mineHttp;

    private int parentId;
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);

        initWidget();
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);
        // -1 marks a missing id, and submit then returns without a request or a message.
        parentId = getIntent().getIntExtra("parentId", -1);
        // Defaults to 0 when absent, so the old-password row shows unless the caller asks
        // otherwise.
        mType = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        oldPwdErv.setVisibility(mType==0?View.VISIBLE:View.GONE);
    }

    @OnClick(R.id.submit_sb)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        // The keyboard is closed first, even when a check below stops the submit.
        SoftInputManage.close(this, oldPwdErv);
        if (parentId == -1) {
            return;
        }
        String oldPwd = oldPwdErv.getTextContent();
        // type 1 hides the old password field and sends the default password instead
        if(mType==1) oldPwd = "DEFAULT_PASSWORD_PLACEHOLDER";
        String newPwd = newPwdErv.getTextContent();
        String confirmPwd = confirmPwdErv.getTextContent();
        // Checks run in order and stop at the first failure, each with its own toast. For example,
        // an empty new password with a filled confirm field reports only the new one.
        if (TextUtils.isEmpty(oldPwd)) {
            MyToastUtils.showShort(this, "旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            MyToastUtils.showShort(this, "新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            MyToastUtils.showShort(this, "确认新密码不能为空");
            return;
        }
        // The two new values are only compared with each other; no length or strength rule is
        // applied here.
        if (!TextUtils.equals(newPwd, confirmPwd)) {
            MyToastUtils.showShort(this, "两次新密码输入不一致");
            return;
        }

        // The confirmation value is not sent; the request carries only the id and the old and new
        // passwords.
        UpdatePwd updatePwd = new UpdatePwd();
        updatePwd.setId(parentId);
        updatePwd.setOldPwd(oldPwd);
        updatePwd.setNewPwd(newPwd);
        // On success, shows a toast and closes the screen. A failed request leaves the form as it
        // is and shows the error.
        mineHttp.updatePwd(updatePwd, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                MyToastUtils.showShort(ModifyPasswordActivity.this, "修改成功");
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(ModifyPasswordActivity.this, "" + e.getEmsg());
            }
        });
    }
}
