/*
 * Keeps the logged-in user, its token and per-student vision test data in storage through SPUtils,
 * with a copy of the token held in memory. The user is stored as a fastjson string under "userStr"
 * and parsed again on every getmUser call, so the checks here always read the stored value.
 * saveUser(null) clears the user and the token together. isLogin and hasCurrentStudent gate UI
 * flows: the first opens LoginActivity when no user is stored; the second shows a toast when no
 * user is stored, or a popup leading to AddStudentActivity when the user has no bound student.
 */
package com.zentavio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zentavio.R;
import com.zentavio.entity.User;
import com.zentavio.model.VisionTest;
import com.zentavio.show.main.AddStudentActivity;
import com.zentavio.show.main.LoginActivity;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.MyWindowUtils;
import com.my.libcore.utils.SPUtils;

public class UserUtils {
    private String mToken;
    /**
     * Static and assigned by the single constructor call; later getInstance calls ignore their
     * context.
     */
    private static SPUtils spUtils;
    private static UserUtils userUtils;  //只有一份，懒汉模式，用到时创建

    private UserUtils(Context context) {
        spUtils = SPUtils.getInstance(context.getApplicationContext());
        // The token is read once here; saveToken and saveUser keep memory and storage in step
        // afterwards.
        mToken = (String) spUtils.get("userToken", "");
    }

    public static UserUtils getInstance(Context context) {
        if (userUtils == null) {
            // The application context is used so the static singleton does not hold an Activity.
            userUtils = new UserUtils(context.getApplicationContext());
        }
        return userUtils;
    }

    public void saveUser(User user) {
        if (user != null) {
            String userJson = JSON.toJSONString(user);
            String token = user.getToken();
            // An empty token leaves the previous token in place, while the user JSON is still
            // replaced.
            if (!TextUtils.isEmpty(token)) {
                mToken = token;
                spUtils.put("userToken", token);
            }
            spUtils.put("userStr", userJson);
        } else {
            spUtils.put("userToken", "");
            spUtils.put("userStr", "");
            mToken = "";
        }
    }

    public void saveToken(String token) {
        this.mToken = token;
        spUtils.put("userToken", token);
    }

    public String getToken() {
        return mToken;
    }

    public User getmUser() {
        String userJson = (String) spUtils.get("userStr", "");
        // With nothing stored the empty string is parsed, and fastjson returns null for empty
        // text; isLogin and hasCurrentStudent rely on that null.
        return JSON.parseObject(userJson, User.class);
    }

    public boolean isLogin(Context context) {
        if (getmUser() != null) {
            return true;
        } else {
            // The check itself launches the login screen, so callers only need to stop on false.
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
    }

    public boolean hasCurrentStudent(Context context, View baseView, int requestCode) {
        if (getmUser() == null) {
            //保证至少登录了
            MyToastUtils.showShort(context, "请先登陆");
            return false;
        }
        // Parses the stored user a second time; a student counts as bound when getParentStudent is
        // non-null.
        boolean isAdd = getmUser().getParentStudent() == null ? false : true;
        if (!isAdd) {
            showAddStudentPopup(context, baseView, requestCode);
        }
        return isAdd;
    }

    /**
     * 弹出是否绑定学生的提示框，确认后进入添加学生界面
     */
    public void showAddStudentPopup(Context context, View baseView, int requestCode) {
        // The cast requires an Activity context; a finishing Activity gets no popup.
        if (((Activity) context).isFinishing()) return;
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_common_popup, null);
        PopupWindow popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        TextView cancelTV = (TextView) contentView.findViewById(R.id.cancel_tv);
        TextView sureTV = (TextView) contentView.findViewById(R.id.sure_tv);
        TextView contentTV = (TextView) contentView.findViewById(R.id.content_tv);

        contentTV.setText("是否绑定学生");
        cancelTV.setOnClickListener(v -> popupWindow.dismiss());
        // The result of AddStudentActivity comes back to the calling Activity's onActivityResult
        // with the given requestCode.
        sureTV.setOnClickListener(v -> {
            popupWindow.dismiss();
            Intent intent = new Intent(context, AddStudentActivity.class);
            ((Activity) context).startActivityForResult(intent, requestCode);
        });
        popupWindow.setAnimationStyle(R.style.center_popup_animation);
        popupWindow.setOnDismissListener(() -> {
            MyWindowUtils.changeWindowAlpha(context, 1f);
        });
        popupWindow.showAtLocation(baseView, Gravity.CENTER, 0, 0);
        // Dimmed after showing; the dismiss listener above sets the alpha back to 1.
        MyWindowUtils.changeWindowAlpha(context, 0.6f);
    }

    /**
     * 根据传入的student得到视力等数据
     */
    public VisionTest getVisionTest(int studentId) {
        // The key is "spVisionTest" plus the id, e.g. id 12 gives spVisionTest12.
        String json = (String) spUtils.get("spVisionTest" + studentId, "");
        if (TextUtils.isEmpty(json)) {
            // With no saved data a fresh record is returned, with all four levels set to -1, so
            // callers always get a non-null object.
            VisionTest visionTest = new VisionTest();
            visionTest.setStudentId(studentId);
            visionTest.setRightLslevel(-1);
            visionTest.setRightJzlevel(-1);
            visionTest.setLeftLslevel(-1);
            visionTest.setLeftJzlevel(-1);
            return visionTest;
        }
        return JSON.parseObject(json, VisionTest.class);
    }

    /**
     * 清除VisionTest中关于对应studentId学生的json
     */
    public void clearVisionTestByStudentId(int studentId) {
        String json = (String) spUtils.get("spVisionTest" + studentId, "");
        if (!TextUtils.isEmpty(json)) {
            // Clearing writes an empty string rather than removing the key; getVisionTest treats
            // that the same as no data.
            spUtils.put("spVisionTest" + studentId, "");
        }

    }

    public void saveVisionTest(VisionTest visionTest) {
        String json = JSON.toJSONString(visionTest);
        // Overwrites any earlier record stored for the same student id.
        spUtils.put("spVisionTest" + visionTest.getStudentId(), json);
    }
}
