/*
 * Login checks both fields, closes the keyboard and calls MineHttp.login, and what happens next
 * depends on the returned user's initPwd. The registration form lives in contain_layout and is
 * shown by switching visibility against login_layout, not by replacing fragments, so its state
 * survives going back and forth. registerFragment is either recovered from the fragment manager in
 * initWidget or created on first use, so at most one copy is added.
 */
package com.zentavio.show.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.User;
import com.zentavio.network.MineHttp;
import com.zentavio.show.main.fragment.RegisterFragment;
import com.zentavio.view.EditRowView;
import com.my.libcore.utils.L;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

/**
 * Logs in with phone and password. "注册" swaps the form for RegisterFragment, which finishes this
 * screen itself once it has logged in.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.phone_erv)
    EditRowView phoneErv;
    @BindView(R.id.password_erv)
    EditRowView passwordErv;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.contain_layout)
    FrameLayout containLayout;

    private MineHttp mineHttp;

    private RegisterFragment registerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // After a recreation the restored registration form is reused, not added a second time.
        registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentById(R.id.contain_layout);
    }

    private void login() {
        String phone = phoneErv.getTextContent();
        String password = passwordErv.getTextContent();
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showShort(this, "账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToastUtils.showShort(this, "密码不能为空");
            return;
        }
        SoftInputManage.close(this, phoneErv);
        // Ends as RegisterFragment's login does: an initPwd of "0" must change the password first
        // and the user is not saved.
        mineHttp.login(phone, password, new RequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                // A null user in a success response does nothing.
                if (user != null) {
                    if (TextUtils.equals(user.getInitPwd(), "0")) {
                        Intent intent = new Intent(LoginActivity.this, ModifyPasswordActivity.class);
                        // ModifyPasswordActivity gets the parent id and a type of 1, and this
                        // screen stays open behind it.
                        intent.putExtra("parentId", user.getId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        // saveUser also stores the user's token.
                        userUtils.saveUser(user);
                        // The local "refreshMine" broadcast lets receivers registered in this app
                        // update for the new user.
                        LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(new Intent("refreshMine"));
                        MyToastUtils.showShort(LoginActivity.this, "登录成功");
                        startActivity(MainActivity.class);
                        // Finishing after starting MainActivity keeps back from returning to the
                        // login form.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                L.e(e.getEmsg());
                // The "" + prefix shows "null" rather than passing a null message.
                MyToastUtils.showShort(LoginActivity.this, "" + e.getEmsg());
            }
        });
    }

    //显示注册
    private void showRegister(boolean show) {
        SoftInputManage.close(this, loginLayout);
        // The fragment is added only on the first opening; later calls just switch visibility.
        if (show && registerFragment == null) {
            registerFragment = RegisterFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contain_layout, registerFragment);
            transaction.commit();
        }
        // The two containers stay mutually exclusive, so exactly one of them is visible.
        loginLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        containLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back from the registration form returns to the login form.
        if (containLayout.getVisibility() == View.VISIBLE) {
            showRegister(false);
            return;
        }
        // With the login form showing, back leaves the screen as usual.
        super.onBackPressed();
    }

    @OnClick({R.id.submit_sb, R.id.register_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_sb:
                login();
                break;
            case R.id.register_tv:
                showRegister(true);
                break;
        }
    }
}
