/*
 * Full-screen pager that shows one PictureFragment per image. The images come either as drawable
 * ids (type 0) or as URLs or local file paths (types 1 and 2) passed in the Intent. initData wraps
 * each source in a MyPicture carrying the type, builds the fragment list, and attaches it to
 * main_vp at the requested starting page. topLayoutMove slides the top bar horizontally over 200
 * ms, and the moving flag stops it from starting a new slide while one is running.
 */
package com.zentavio.show.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.MyPicture;
import com.zentavio.view.BigPhotoViewPager;
import com.my.libcore.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureActivity extends BaseActivity implements View.OnClickListener{

    public static final String PIC_TYPE = "pic_type";//图片来源
    public static final String CURRENT_PIC = "current_pic";//当前第几张图图片
    public static final String PIC_IDS = "pic_ids";
    public static final String PIC_PATHS = "pic_paths";
    private List<Fragment> fragmentList = new ArrayList<>();
    private BigPhotoViewPager main_vp;
    private int picType = 0;//图片来源0:drawable,1:网络图片，2：本地图片
    private List<Integer> picIds = new ArrayList<>();
    private List<String> picPaths = new ArrayList<>();
    private int currentPic;
    private RelativeLayout top_layout;
    private ImageView back_iv;
    private boolean moving;//是否在移动中
    private float topHeight;
    private boolean topShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setFlags(lp.FLAG_FULLSCREEN, lp.FLAG_FULLSCREEN);//全屏显示

        setContentView(R.layout.activity_picture);

        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {
        // The type defaults to -1; any type other than 0 reads the path list, and initData only
        // builds pages for 0, 1 and 2.
        picType = getIntent().getIntExtra(PIC_TYPE, -1);
        if (picType == 0) {
            picIds = getIntent().getIntegerArrayListExtra(PIC_IDS);
        } else {
            picPaths = getIntent().getStringArrayListExtra(PIC_PATHS);
        }
        // Zero-based page shown first; the default is the first image.
        currentPic = getIntent().getIntExtra(CURRENT_PIC, 0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        top_layout = (RelativeLayout) findViewById(R.id.top_layout);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        main_vp = (BigPhotoViewPager) findViewById(R.id.main_vp);
    }

    @Override
    protected void initData() {
        topHeight = DensityUtils.dp2px(PictureActivity.this, getResources().getDimension(R.dimen.title_layout_height));
        // The type is copied into every MyPicture so that PictureFragment can choose the matching
        // loader.
        if (picType == 0) {
            for (int i = 0; i < picIds.size(); i++) {
                MyPicture myPicture = new MyPicture();
                myPicture.setType(picType);
                myPicture.setResId(picIds.get(i));
                createPictrueFragment(myPicture);
            }
        } else if (picType == 1 || picType == 2) {
            for (int i = 0; i < picPaths.size(); i++) {
                MyPicture myPicture = new MyPicture();
                myPicture.setType(picType);
                myPicture.setPath(picPaths.get(i));
                createPictrueFragment(myPicture);
            }
        }

        // With no pages the pager gets no adapter at all.
        if (fragmentList.size() > 0) {
            PicAdapter picAdapter = new PicAdapter(getSupportFragmentManager(), fragmentList);
            main_vp.setAdapter(picAdapter);
            main_vp.setCurrentItem(currentPic);
        }
    }

    private void createPictrueFragment(MyPicture myPicture) {
        PictureFragment pictureFragment = PictureFragment.newInstance(myPicture);

        fragmentList.add(pictureFragment);
    }

    //top的移动 from:起始位置 to：结束位置
    private void topLayoutMove(float from, float to) {
        // A call made while a slide is running is ignored entirely, including the topShow toggle.
        if (moving) return;

        // topShow is flipped as the slide starts, so it already holds the bar's target state.
        topShow = !topShow;

        // Animates translationX, so the from and to arguments are horizontal offsets in pixels.
        ObjectAnimator pageIn = ObjectAnimator.ofFloat(top_layout, "translationX", from, to);
        pageIn.setDuration(200);
        pageIn.start();
        pageIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                moving = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                moving = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Pager adapter over the prebuilt fragment list: each page returns the fragment already stored
     * at that position, and the count follows the list's size.
     */
    class PicAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public PicAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
