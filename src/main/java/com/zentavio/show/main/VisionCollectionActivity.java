/*
 * Drives a four-part eyesight test for the stored user's student: right naked eye, right
 * corrected, left naked eye, left corrected, each shown in a row that can be tapped to retest. A
 * tap works out the on-screen width of the E symbol from the screen's xdpi and a starting level,
 * then hands off to TestEActivity. Results come back through storage read by userUtils, which
 * onActivityResult reloads into mVisionTest before redrawing the rows and optionally chaining the
 * next part. The end button checks that the stored results form an accepted combination, uploads
 * them, clears them locally and broadcasts refreshes before closing.
 */
package com.zentavio.show.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.common.CommonConstants;
import com.zentavio.entity.User;
import com.zentavio.model.ExaminationVo;
import com.zentavio.model.ExpertScheme1;
import com.zentavio.model.VisionTest;
import com.zentavio.network.HomeHttp;
import com.zentavio.network.MineHttp;
import com.zentavio.utils.CommonStartUtils;
import com.zentavio.view.MyRowView;
import com.my.libcore.utils.DensityUtils;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.SPUtils;
import com.my.libcore.view.SubmitButton;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

public class VisionCollectionActivity extends BaseActivity{
    /**
     * Indexes of the four test parts; the same values go to TestEActivity as visionItem and come
     * back as toVisionItem.
     */
    private static final int RIGHT_LS = 0;
    private static final int RIGHT_JZ = 1;
    private static final int LEFT_LS = 2;
    private static final int LEFT_JZ = 3;

    @BindView(R.id.right_ls_crv)
    MyRowView rightLsCrv;
    @BindView(R.id.right_jz_crv)
    MyRowView rightJzCrv;
    @BindView(R.id.left_ls_crv)
    MyRowView leftLsCrv;
    @BindView(R.id.left_jz_crv)
    MyRowView leftJzCrv;
    @BindView(R.id.end_test_sb)
    SubmitButton endTestSb;
    private MineHttp mineHttp;
    /**
     * Stays -1 when no user or no parent student is stored; even then it is used as the key for
     * loading and clearing results and as the uploaded student id.
     */
    private int mStudentId = -1;
    // 检测出来的视力等级
    private int visionLevel = -1;
    private VisionTest mVisionTest;
    /**
     * Optional scheme from the caller; when present, a successful upload also calls toDaka with
     * its id and sends mainItem 1.
     */
    private ExpertScheme1 mExpertScheme;
    private HomeHttp homeHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_collection);
        ButterKnife.bind(this);
        initWidget();
    }

    @Override
    protected void initInstance() {
        mineHttp = new MineHttp(this);

        User user = userUtils.getmUser();
        // Only a stored user with a parent student supplies the id; the test record below is
        // loaded for whatever id results, including -1.
        if (user != null && user.getParentStudent() != null) {
            mStudentId = user.getParentStudent().getId();
        }
        // showVisionLevel and visionCollection dereference mVisionTest without a null check, so
        // they depend on this assignment having run first.
        mVisionTest = userUtils.getVisionTest(mStudentId);
        // 65 dp in pixels, reserved as the finger area that is taken off the usable screen width
        // and also passed to TestEActivity.
        fingerHeight = DensityUtils.dp2px(this, 65);
        // Horizontal pixels per inch, used to turn pixel lengths into millimetres and millimetre E
        // widths back into pixels.
        mXdpi = getResources().getDisplayMetrics().xdpi;
        mExpertScheme = getIntent().getParcelableExtra("EXPERT_SCHEME");
        homeHttp = new HomeHttp(this);
    }
    private boolean init;
    @Override
    protected void initWidget() {
        super.initWidget();
        showVisionLevel();
        // The automatic start of the right naked-eye test happens only on the first call, so any
        // later initWidget call just redraws the rows.
        if (!init) {
            visionCollection(RIGHT_LS);
            init = true;
        }
    }

    private void showVisionLevel() {
        crvText("裸眼视力右", rightLsCrv, mVisionTest.getRightLslevel());
        crvText("矫正视力右", rightJzCrv, mVisionTest.getRightJzlevel());
        crvText("裸眼视力左", leftLsCrv, mVisionTest.getLeftLslevel());
        crvText("矫正视力左", leftJzCrv, mVisionTest.getLeftJzlevel());
    }

    private void crvText(String title, MyRowView crv, int level) {
        // -1 marks a part not yet tested and shows empty brackets; any other level indexes both
        // CommonConstants tables, so it must be a valid index into each.
        if (level == -1) {
            crv.setContentText(title+"()");
        }else {
            crv.setContentText(title+"("+ CommonConstants.DECIMAL_VISION_LEVELS[level]+"/"+ CommonConstants.VISION_LEVELS[level]+")");
        }

    }

    /**
     * 手指高度，单位px
     */
    private int fingerHeight;
    /**
     * 手机xdpi
     */
    private float mXdpi;
    /**
     * E字体宽度，单位px
     */
    private float eWidth = 0;

    /**
     * 测试视力，一次 需要4次，左右眼 裸眼和矫正都要<br>
     * 0 右眼裸眼<br>
     * 1 右眼矫正<br>
     * 2 左眼裸眼<br>
     * 3 左眼矫正<br>
     * @param visionItem 第几次测试
     */
    private void visionCollection(int visionItem) {
        if (visionItem > 4) return;
        // Once a screen has been judged too small the flag stays stored, so every later tap shows
        // the toast without launching a test.
        boolean notAdapt = (boolean) spUtils.get("notAdapt", false);
        if (notAdapt) {
            MyToastUtils.showShort(this, "手机屏幕过小，无法测量");
            return;
        }
        // Loads the stored result for the chosen part; an index outside 0 to 3 leaves visionLevel
        // as the previous call set it.
        switch (visionItem) {
            case RIGHT_LS:
                visionLevel = mVisionTest.getRightLslevel();
                break;
            case RIGHT_JZ:
                visionLevel = mVisionTest.getRightJzlevel();
                break;
            case LEFT_LS:
                visionLevel = mVisionTest.getLeftLslevel();
                break;
            case LEFT_JZ:
                visionLevel = mVisionTest.getLeftJzlevel();
                break;
            default:break;
        }
        // With no stored result the screen size is checked, the smallest showable level is
        // recorded and the test starts at level 8; otherwise it restarts near the previous result.
        if (visionLevel == -1)
        {
            int windowsWidth = DensityUtils.getWindowsWidth(this);
            float usableWidth = windowsWidth - fingerHeight - 35;
            // 屏幕宽度减去35px后的物理长度，单位mm
            float distance = ((float)(windowsWidth - 35) / (float)windowsWidth) * ((float)windowsWidth / mXdpi) * 25.4f;
            boolean tooShort = (distance < 50);
            // 再减去手指高度后的物理长度不足37mm
            boolean tooNarrow = (usableWidth / (float) windowsWidth) * ((float)windowsWidth / mXdpi) * 25.4f < 37;
            if (tooShort || tooNarrow)
            {
                MyToastUtils.showShort(this, "手机屏幕过小，无法测量");
                spUtils.put("notAdapt", true);
                return;
            }
            // Stores minVisionLevel, which later retests read as their lowest starting level.
            initEWidth(distance);
            visionLevel = 8;
            // 毫米转英寸，再乘以xdpi得到像素
            eWidth = CommonConstants.E_PHYSICS_WIDTHS[visionLevel] * 0.0393701f * mXdpi;
            clickToE(visionItem);
        } else {
            // Reads the floor stored by initEWidth, with -1 as the default when nothing has been
            // stored.
            int minVisionLevel = (int) SPUtils.getInstance(this).get("minVisionLevel", -1);
            // Retests start two levels below the stored result but never below the floor: stored 6
            // with floor 1 starts at 4, while stored 2 with floor 1 starts at 1.
            if (visionLevel > minVisionLevel + 2) {
                // 从上次等级减2开始测，但不小于minVisionLevel
                visionLevel -= 2;
            }else {
                visionLevel = minVisionLevel;
            }
            eWidth = CommonConstants.E_PHYSICS_WIDTHS[visionLevel] * 0.0393701f * mXdpi;
            clickToE(visionItem);
        }
    }

    /**
     * Request code 0 is the one onActivityResult handles; the extras carry the starting level, the
     * E width in px, the finger area, the student id and the test part.
     */
    private void clickToE(int visionItem) {
        Intent intent = new Intent(this, TestEActivity.class);
        intent.putExtra("visionLevel", visionLevel);
        intent.putExtra("eWidth", eWidth);
        intent.putExtra("fingerHeight", fingerHeight);
        intent.putExtra("studentId", mStudentId);
        intent.putExtra("visionItem", visionItem);
        startActivityForResult(intent, 0);
    }

    /**
     * Maps the usable length onto a floor level: above E_PHYSICS_WIDTHS[0] gives 0, strictly
     * between E_PHYSICS_WIDTHS[1] and E_PHYSICS_WIDTHS[0] gives 1, anything else gives 2.
     */
    private void initEWidth(float distance) {
        // 根据屏幕可用长度记录能够显示的最小视力等级
        spUtils.put("minVisionLevel",
                distance > CommonConstants.E_PHYSICS_WIDTHS[0] ? 0 :
                distance < CommonConstants.E_PHYSICS_WIDTHS[0] && distance > CommonConstants.E_PHYSICS_WIDTHS[1] ? 1 :
                2);
    }

    private void uploadTestInfo() {
        // checkUpInfo also reloads mVisionTest, so the values uploaded below are the latest stored
        // ones.
        boolean check = checkUpInfo();
        if (!check) {
            MyToastUtils.showShort(this, "没有检查完成，请继续检查");
            return;
        }
        // Only tested parts are filled in, each converted to its decimal-scale entry; untested
        // parts are left unset on the request.
        ExaminationVo examinationVo = new ExaminationVo();
        examinationVo.setStudentId(mStudentId);
        if (mVisionTest.getRightLslevel() != -1) {
            examinationVo.setNakedRightResult(CommonConstants.DECIMAL_VISION_LEVELS[mVisionTest.getRightLslevel()]);
        }
        if (mVisionTest.getRightJzlevel() != -1) {
            examinationVo.setCorrectedRightResult(CommonConstants.DECIMAL_VISION_LEVELS[mVisionTest.getRightJzlevel()]);
        }
        if (mVisionTest.getLeftLslevel() != -1) {
            examinationVo.setNakedLeftResult(CommonConstants.DECIMAL_VISION_LEVELS[mVisionTest.getLeftLslevel()]);
        }
        if (mVisionTest.getLeftJzlevel() != -1) {
            examinationVo.setCorrectedLeftResult(CommonConstants.DECIMAL_VISION_LEVELS[mVisionTest.getLeftJzlevel()]);
        }
        mineHttp.uploadTestInfo(examinationVo, new RequestListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Stored results are cleared only after a successful upload, so a failure leaves
                // them in place for another attempt.
                userUtils.clearVisionTestByStudentId(mStudentId);
                // 通知我页面数据刷新
                LocalBroadcastManager.getInstance(VisionCollectionActivity.this).sendBroadcast(new Intent("refreshMine"));
                // 首页展示刷新
                Intent mainIntent = new Intent("refreshMain");
                mainIntent.putExtra("mainItem", mExpertScheme != null ? 1 : 0);
                LocalBroadcastManager.getInstance(VisionCollectionActivity.this).sendBroadcast(mainIntent);
                if (mExpertScheme != null) {
                    // With a scheme, toDaka is called with an empty string argument and an empty
                    // success callback, and finish runs as soon as that call returns.
                    CommonStartUtils.toDaka(homeHttp, mStudentId, mExpertScheme.getId(), "", new CommonStartUtils.DaKaListener() {
                        @Override
                        public void success() {

                        }
                    });
                }
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Concatenating with an empty string turns a null message into the text null
                // rather than throwing.
                MyToastUtils.showShort(VisionCollectionActivity.this, "" + e.getEmsg());
            }
        });
    }

    /**
     * Accepts only whole pairs: both corrected results with no naked-eye ones, or both naked-eye
     * results with both corrected results or with neither; a result for one eye only gives false.
     */
    private boolean checkUpInfo() {
        mVisionTest = userUtils.getVisionTest(mStudentId);
        if (mVisionTest.getRightLslevel() == -1 && mVisionTest.getLeftLslevel() == -1) {
            return mVisionTest.getRightJzlevel() != -1 && mVisionTest.getLeftJzlevel() != -1;
        }
        if (mVisionTest.getRightLslevel() != -1 && mVisionTest.getLeftLslevel() != -1) {
            return (mVisionTest.getRightJzlevel() != -1 && mVisionTest.getLeftJzlevel() != -1) ||
                    (mVisionTest.getRightJzlevel() == -1 && mVisionTest.getLeftJzlevel() == -1);
        }
        return false;
    }

    /**
     * The again button restarts from the right naked-eye part, the same entry point as the
     * automatic first test.
     */
    @OnClick({R.id.right_ls_crv, R.id.right_jz_crv, R.id.left_ls_crv, R.id.left_jz_crv, R.id.end_test_sb, R.id.again_test_sb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_ls_crv:
                visionCollection(RIGHT_LS);
                break;
            case R.id.right_jz_crv:
                visionCollection(RIGHT_JZ);
                break;
            case R.id.left_ls_crv:
                visionCollection(LEFT_LS);
                break;
            case R.id.left_jz_crv:
                visionCollection(LEFT_JZ);
                break;
            case R.id.end_test_sb:
                uploadTestInfo();
                break;
            case R.id.again_test_sb:
                visionCollection(RIGHT_LS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After TestEActivity returns OK, the stored results are reread and redrawn; a
        // toVisionItem extra other than -1 launches that part next, so parts can chain without the
        // user tapping a row.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    mVisionTest = userUtils.getVisionTest(mStudentId);
                    showVisionLevel();
                    if (data != null) {
                        int toVisionItem = data.getIntExtra("toVisionItem", -1);
                        if (toVisionItem == -1) {
                            return;
                        }
                        visionCollection(toVisionItem);
                    }
                    break;
                default:
                    break;
            }
        }else if (resultCode == 99) {
            mVisionTest = userUtils.getVisionTest(mStudentId);
            showVisionLevel();
        }
    }
}
