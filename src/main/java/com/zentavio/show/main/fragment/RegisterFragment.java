/*
 * Drives the registration screen. initWidget fetches the relation options that fill the bottom
 * popup's labels. The user can pick a relation and must tick the agreement. submit checks the
 * phone, password, confirmation and agreement in that order, sends a RegisterDto holding the phone
 * and password, and on success logs in with the same credentials. Depending on the returned user's
 * initPwd, login either opens ModifyPasswordActivity or saves the user, broadcasts "refreshMine",
 * starts MainActivity and finishes the host activity.
 */
package com.zentavio.show.main.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseFragment;
import com.zentavio.entity.MyRelation;
import com.zentavio.entity.User;
import com.zentavio.model.RegisterDto;
import com.zentavio.network.MineHttp;
import com.zentavio.show.main.MainActivity;
import com.zentavio.show.main.ModifyPasswordActivity;
import com.zentavio.utils.CommonStartUtils;
import com.zentavio.view.DropDownView;
import com.zentavio.view.EditRowView;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.libcore.view.BottomPopup;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.student_name_erv)
    EditRowView studentNameErv;

    @BindView(R.id.student_id_erv)
    EditRowView studentIdErv;

    @BindView(R.id.relation_ddv)
    DropDownView relationDdv;

    @BindView(R.id.phone_erv)
    EditRowView phoneErv;

    @BindView(R.id.agreement_iv)
    ImageView agreementIv;

    @BindView(R.id.password_erv)
    EditRowView passwordErv;

    @BindView(R.id.password_again_erv)
    EditRowView passwordAgainErv;

    private MineHttp mineHttp;

    private RegisterSuccessListener mRegisterSuccessListener;

    //所选关系的下标
    private int mRelation = -1;

    /**
     * Starts false, so submit refuses until changeAgreement has toggled it to true.
     */
    private boolean agreement;

    /**
     * Created lazily on the first open and reused after that.
     */
    private BottomPopup bottomPopup;

    //所属关系的标签
    private List<String> relationLables = new ArrayList<>();

    //选择所属关系的对象
    private List<MyRelation> myRelationList = new ArrayList<>();

    public RegisterFragment() {

    }

    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate; initWidget and the submit/login flow all send their requests
        // through this instance.
        mineHttp = new MineHttp(mContext);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_register, null);
    }

    @Override
    protected void initWidget() {
        // Labels are appended without clearing the list first, so each successful response adds
        // its labels after any already present.
        mineHttp.getRelation(new RequestListener<List<MyRelation>>() {
            @Override
            public void onSuccess(List<MyRelation> result) {
                myRelationList = result;
                for (int i = 0; i < myRelationList.size(); i++) {
                    relationLables.add(myRelationList.get(i).getLabel());
                }
            }

            // A failure is ignored; the relation popup simply has no labels.
            @Override
            public void onFailure(OkHttpException e) {
            }
        });
    }

    //切换所属关系
    private void showRelationPopup() {
        // The keyboard is hidden first so it does not sit over the popup.
        SoftInputManage.close(mContext, mainLayout);
        // Later opens rebuild the existing popup from relationLables, so labels that arrived after
        // the first open are shown.
        if (bottomPopup == null) {
            bottomPopup = new BottomPopup(mContext, relationLables, mainLayout);
        } else {
            bottomPopup.buildPopup(relationLables);
        }

        // item is an index into relationLables; picking the second label sets mRelation to 1 and
        // shows that label in the drop-down.
        bottomPopup.setItemClickListener(item -> {
            mRelation = item;

            relationDdv.setDropText(relationLables.get(item));
        });
        bottomPopup.showPopup();
    }


    //同意用户协议
    private void changeAgreement() {
        agreement = !agreement;
        // The icon always mirrors the flag, e.g. the first tap sets it true and shows
        // selected_icon.
        agreementIv.setImageResource(agreement ? R.mipmap.selected_icon : R.mipmap.no_selected_icon);
    }


    //提交
    private void submit() {
        // Checks run in order, and the first failure shows a toast and returns. For example,
        // "12345" fails the length check (5 < 6) before it is compared with the confirmation.
        String phoneNum = phoneErv.getTextContent();
        String password = passwordErv.getTextContent();
        String passwordAgain = passwordAgainErv.getTextContent();

        if (TextUtils.isEmpty(phoneNum)) {
            MyToastUtils.showShort(mContext, "账号不能为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            MyToastUtils.showShort(mContext, "密码不能为空");
            return;
        }

        if (password.length() < 6) {
            MyToastUtils.showShort(mContext, "密码长度不能少于6位");
            return;
        }

        // TextUtils.equals tolerates nulls, and a password that passed the earlier checks must
        // match the confirmation exactly.
        if (!TextUtils.equals(password, passwordAgain)) {
            MyToastUtils.showShort(mContext, "两次输入密码不一致");
            return;
        }

        if (!agreement) {
            MyToastUtils.showShort(mContext, "请先同意用户协议");
            return;
        }

        // The keyboard is closed before the network request starts.
        SoftInputManage.close(mContext, studentNameErv);
        RegisterDto registerDto = new RegisterDto();
        registerDto.setPhone(phoneNum);
        registerDto.setPassword(password);
        // The callback captures phoneNum and password so login can reuse exactly what was
        // registered.
        mineHttp.register(registerDto, new RequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                MyToastUtils.showShort(mContext, "注册成功");
                toLogin(phoneNum, password);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Concatenating with "" turns a null message into the text "null" rather than
                // throwing.
                MyToastUtils.showShort(mContext, "" + e.getEmsg());
            }
        });
    }

    private void showTipsDialog(String title, String message) {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("注册成功，初次默认登录密码8个6，请及时登录修改密码。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .show();
    }

    private void toLogin(String phone, String password) {
        // A null user produces no navigation and no message. initPwd "0" opens
        // ModifyPasswordActivity with parentId and type 1, without saving the user or finishing;
        // any other value goes to toHome.
        mineHttp.login(phone, password, new RequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    if (TextUtils.equals(user.getInitPwd(), "0")) {
                        Intent mIntent = new Intent(mContext, ModifyPasswordActivity.class);
                        mIntent.putExtra("parentId", user.getId());
                        mIntent.putExtra("type", 1);
                        startActivity(mIntent);
                    } else {
                        toHome(user);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                MyToastUtils.showShort(mContext, "" + e.getEmsg());
            }
        });
    }

    private void toHome(User user) {
        // The user is saved before the "refreshMine" broadcast so a receiver that reloads the user
        // sees the new one.
        userUtils.saveUser(user);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("refreshMine"));
        MyToastUtils.showShort(mContext, "登录成功");
        startActivity(MainActivity.class);
        // getActivity is null once the fragment has been detached, for example when the login
        // response arrives late; then only MainActivity is started.
        if (getActivity() != null)
            getActivity().finish();
    }


    public void setRegisterSuccessListener(RegisterSuccessListener mRegisterSuccessListener) {
        this.mRegisterSuccessListener = mRegisterSuccessListener;
    }

    /**
     * One handler for every bound click, chosen by view id. yhxy_tv and yszc_tv open fixed pages
     * through CommonStartUtils.startX5Webview with their titles, and unknown ids are ignored.
     */
    @OnClick({R.id.relation_ddv, R.id.submit_sb, R.id.agreement_iv, R.id.yhxy_tv, R.id.yszc_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relation_ddv:
                showRelationPopup();
                break;
            case R.id.agreement_iv:
                changeAgreement();
                break;
            case R.id.submit_sb:
                submit();
                break;
            case R.id.yhxy_tv:
                CommonStartUtils.startX5Webview(mContext, "http://app-server.example/client//agreement", "用户协议");
                break;
            case R.id.yszc_tv:
                CommonStartUtils.startX5Webview(mContext, "http://app-server.example/client//privacy", "隐私政策");
                break;
            default:
                break;
        }
    }

    public interface RegisterSuccessListener {
        void success();
    }
}
