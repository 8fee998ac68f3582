/*
 * Completes an account for an openid received from the caller. The user enters a phone number and
 * a password twice, may pick a relation from a bottom popup, and submits through MineHttp.
 * initWidget loads the relation labels asynchronously into a list that the popup reads each time
 * it opens. A successful submit saves the returned user, notifies other screens with a local
 * "refreshMine" broadcast, opens MainActivity and finishes with RESULT_OK.
 */
package com.zentavio.show.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.MyRelation;
import com.zentavio.entity.User;
import com.zentavio.model.PerfectInfoDto;
import com.zentavio.network.MineHttp;
import com.zentavio.view.DropDownView;
import com.zentavio.view.EditRowView;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SoftInputManage;
import com.my.libcore.view.BottomPopup;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class PerfectInfoActivity extends BaseActivity {
    @BindView(R.id.student_name_erv)
    EditRowView studentNameErv;
    @BindView(R.id.student_id_erv)
    EditRowView studentIdErv;
    @BindView(R.id.relation_ddv)
    DropDownView relationDdv;
    @BindView(R.id.phone_erv)
    EditRowView phoneErv;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.password_erv)
    EditRowView passwordErv;
    @BindView(R.id.password_again_erv)
    EditRowView passwordAgainErv;

    private MineHttp mineHttp;

    private String mOpenid;
    /**
     * Read from the "type" extra with 0 as the default and sent unchanged in the DTO.
     */
    private int mType;
    private BottomPopup bottomPopup;
    /**
     * Filled by initWidget in server order, so a label's index matches the MyRelation at the same
     * position.
     */
    private List<String> relationLables = new ArrayList<>();
    private List<MyRelation> myRelationList = new ArrayList<>();
    /**
     * Index of the chosen relation in relationLables; it stays -1 until the user picks one.
     */
    private int mRelation=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mOpenid=getIntent().getStringExtra("openid");
        mType=getIntent().getIntExtra("type",0);
        mineHttp = new MineHttp(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mineHttp.getRelation(new RequestListener<List<MyRelation>>() {
            @Override
            public void onSuccess(List<MyRelation> modelList) {
                myRelationList=modelList;
                // Labels arrive asynchronously, so opening the popup before this loop runs shows
                // an empty list.
                for (int i=0;i<myRelationList.size();i++){
                    relationLables.add(myRelationList.get(i).getLabel());
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
            }
        });
    }

    private void showRelationPopup(){
        SoftInputManage.close(this,mainLayout);
        // The popup is built once and rebuilt with the current labels on later openings, so labels
        // loaded after the first opening still appear.
        if (bottomPopup==null){
            bottomPopup=new BottomPopup(this,relationLables,mainLayout);
        }else {
            bottomPopup.buildPopup(relationLables);
        }

        // The listener is set again on every opening; it records the tapped index and shows that
        // label in the drop-down row.
        bottomPopup.setItemClickListener(i -> {
            mRelation=i;
            relationDdv.setDropText(relationLables.get(i));
        });

        bottomPopup.showPopup();
    }

    private void submit(){
        studentNameErv.getTextContent();
        studentIdErv.getTextContent();
        String phone=phoneErv.getTextContent();
        String password=passwordErv.getTextContent();
        String passwordAgain=passwordAgainErv.getTextContent();

        // The checks run in order and stop at the first failure with a toast: empty phone, empty
        // password, password shorter than 6 characters (for example "12345" fails), then a
        // confirmation that does not match.
        if (TextUtils.isEmpty(phone)){
            MyToastUtils.showShort(this,"账号不能为空");
            return;
        }

        if (TextUtils.isEmpty(password)){
            MyToastUtils.showShort(this,"密码不能为空");
            return;
        }

        if (password.length()<6){
            MyToastUtils.showShort(this,"密码长度不能少于6位");
            return;
        }

        if (!TextUtils.equals(password,passwordAgain)){
            MyToastUtils.showShort(this,"两次输入密码不一致");
            return;
        }

        SoftInputManage.close(this,studentNameErv);

        // Only the openid, type, phone and password are sent to the server.
        PerfectInfoDto perfectInfoDto=new PerfectInfoDto();
        perfectInfoDto.setOpenid(mOpenid);
        perfectInfoDto.setType(mType);
        perfectInfoDto.setPhone(phone);
        perfectInfoDto.setPassword(password);
        mineHttp.perfectInfo(perfectInfoDto, new RequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                userUtils.saveUser(user);
                // Sent through LocalBroadcastManager, so only receivers inside this app that are
                // registered for the "refreshMine" action get it.
                LocalBroadcastManager.getInstance(PerfectInfoActivity.this).sendBroadcast(new Intent("refreshMine"));
                startActivity(MainActivity.class);
                // The result is set before finish so the calling screen receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // The server's message is shown as it is, and the form keeps its input for another
                // try.
                MyToastUtils.showShort(PerfectInfoActivity.this, "" + e.getEmsg());
            }
        });
    }

    @OnClick({R.id.relation_ddv, R.id.submit_sb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relation_ddv:
                showRelationPopup();
                break;
            case R.id.submit_sb:
                submit();
                break;
        }
    }
}
