/*
 * Fragment that shows one zoomable image in a PhotoView. The MyPicture it gets through newInstance
 * is read back in onCreate, and its type selects the ImageUtils loader: 0 for a resource id, 1 for
 * a URL and 2 for a file path.
 */
package com.zentavio.show.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zentavio.R;
import com.zentavio.base.BaseFragment;
import com.zentavio.entity.MyPicture;
import com.zentavio.utils.ImageUtils;

import uk.co.senab.photoview.PhotoView;

public class PictureFragment extends BaseFragment implements View.OnClickListener {
    public static final String MY_PICTURE = "my_picture";
    private PhotoView main_pv;
    private MyPicture myPicture;

    public static PictureFragment newInstance(MyPicture myPicture) {
        PictureFragment pictureFragment = new PictureFragment();
        Bundle bundle = new Bundle();
        // Stored as a Parcelable in the arguments so the platform can restore it when it recreates
        // the fragment.
        bundle.putParcelable(MY_PICTURE, myPicture);
        pictureFragment.setArguments(bundle);

        return pictureFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires a fragment built through newInstance; otherwise getArguments has no MY_PICTURE
        // entry.
        myPicture = getArguments().getParcelable(MY_PICTURE);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.fragment_picture, null);
    }

    @Override
    protected void initWidget() {
        main_pv = (PhotoView) findViewById(R.id.main_pv);

        // Any type other than 0, 1 or 2 leaves the PhotoView empty.
        switch (myPicture.getType()) {
            case 0:
                ImageUtils.showIdImage(mContext, myPicture.getResId(), main_pv);
                break;
            case 1:
                ImageUtils.showUrlImage(mContext, myPicture.getPath(), main_pv);
                break;
            case 2:
                ImageUtils.showFileImage(mContext, myPicture.getPath(), main_pv);
                break;
        }
    }

    /**
     * The listener is kept here so the hosting screen can be told about picture taps.
     */
    private OnPicClickListener mOnPicClickListener;

    public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
        mOnPicClickListener = onPicClickListener;
    }

    public interface OnPicClickListener {
        void picClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
