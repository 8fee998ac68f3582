/*
 * Shows a bottom popup that offers taking a photo or picking one from the album, checks runtime
 * permissions, then hands the choice to a caller-supplied listener. The popup is built on the
 * first showPhotoPopup call and reused after that. Showing it dims the host window to 0.7 alpha,
 * and any dismissal restores the alpha to 1. Each button dismisses the popup first, then asks
 * CheckPermissionUtils for the permissions it needs; on success the listener's take or choose
 * runs. The listener must be set with setTakeOrChooseListener before a choice is made, or a
 * granted permission leads to nothing.
 */
package com.zentavio.utils;

import android.Manifest;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zentavio.R;
import com.my.libcore.utils.MyWindowUtils;
import com.my.libcore.view.SubmitButton;

/**
 * 上传选择图片：拍照 || 相册
 */

public class TakePhotoUtils {
    private Context mContext;
    private View mView;
    private PopupWindow photoPopup;

    //拍照和去相册选择
    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_PHOTO = 2;
    //裁切图片
    public static final int CROP_PHOTO = 3;

    /**
     * mView serves only as the anchor passed to showAtLocation, so it must be attached to a window
     * when showPhotoPopup runs.
     */
    public TakePhotoUtils(Context context, View view) {
        this.mContext = context;
        this.mView = view;
    }

    public void showPhotoPopup() {
        // Built lazily once; the click handlers capture photoPopup itself, so later calls reuse
        // the same window and handlers.
        if (photoPopup == null) {
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_photo_popup, null);
            SubmitButton photographSB = (SubmitButton) contentView.findViewById(R.id.photograph_sb);
            SubmitButton albumSB = (SubmitButton) contentView.findViewById(R.id.album_sb);
            RelativeLayout cancelRL = (RelativeLayout) contentView.findViewById(R.id.cancel_layout);
            // Full width and content height; together with Gravity.BOTTOM below, the popup sits
            // along the bottom edge.
            photoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            photoPopup.setAnimationStyle(R.style.bottom_popup_animation);
            photoPopup.setOutsideTouchable(true);
            // Restores full opacity whichever path dismisses the popup: a button or an outside
            // touch.
            photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MyWindowUtils.changeWindowAlpha(mContext, 1f);
                }
            });
            photographSB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the permission check restores the window alpha before any
                    // permission dialog appears.
                    photoPopup.dismiss();
                    checkCameraPermission();
                }
            });
            albumSB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoPopup.dismiss();
                    checkAlbumPermission();
                }
            });

            cancelRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoPopup.dismiss();
                }
            });
        }
        // The dim is applied on every show, matching the reset in the dismiss listener.
        MyWindowUtils.changeWindowAlpha(mContext, 0.7f);
        photoPopup.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 检查拍照权限
     */
    private void checkCameraPermission() {
        // failed is empty, so on denial nothing is reported to the caller.
        CheckPermissionUtils.CheckListener checkCameraListener = new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                if (null != mTakeOrChooseListener) {
                    mTakeOrChooseListener.take();
                }
            }

            @Override
            public void failed() {

            }
        };
        // Camera capture asks for both CAMERA and storage write, while the album path below asks
        // only for storage write.
        CheckPermissionUtils.checkPermission(mContext, checkCameraListener, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 检查相册权限
     */
    private void checkAlbumPermission() {
        CheckPermissionUtils.CheckListener checkAlbumCallBack = new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                if (null != mTakeOrChooseListener) {
                    mTakeOrChooseListener.choose();
                }
            }

            @Override
            public void failed() {

            }
        };

        CheckPermissionUtils.checkPermission(mContext, checkAlbumCallBack, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public interface TakeOrChooseListener {
        void take();

         void choose();
    }

    /**
     * Null until set; both success callbacks check for null before calling it.
     */
    private TakeOrChooseListener mTakeOrChooseListener;

    public void setTakeOrChooseListener(TakeOrChooseListener listener) {
        this.mTakeOrChooseListener = listener;
    }
}
