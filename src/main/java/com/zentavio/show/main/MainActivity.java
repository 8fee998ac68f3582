/*
 * Hosts the app's four main tabs in one container and keeps a bottom bar of buttons in step with
 * whichever tab is shown. onCreate binds views, builds the four fragments through initWidget and
 * initDefaultFragment, and registers a local receiver for the "refreshMain" action, which
 * onDestroy unregisters. Every tab switch goes through changeFragment, which hides the current
 * fragment, adds the target on first use, shows it and recolors the bar through changeBottom.
 * currentFragment and toChangeFragment are shared by the click handler, the home fragment's page
 * listener, the receiver and onResume, which applies a pending switch. One bar button opens a
 * separate screen instead of a tab.
 */
package com.zentavio.show.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.User;
import com.zentavio.model.ExpertCheckModel;
import com.zentavio.network.HomeHttp;
import com.zentavio.show.main.fragment.ExpertFragment;
import com.zentavio.show.main.fragment.HomeFragment;
import com.zentavio.show.main.fragment.KnowledgeFragment;
import com.zentavio.show.main.fragment.MineFragment;
import com.zentavio.utils.CheckPermissionUtils;
import com.my.libcore.utils.MyToastUtils;
import com.my.libcore.utils.MyWindowUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_fragment_layout)
    FrameLayout mainFragmentLayout;
    @BindView(R.id.img01)
    ImageView img01;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.channel1)
    LinearLayout channel1;
    @BindView(R.id.img02)
    ImageView img02;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.channel2)
    LinearLayout channel2;
    @BindView(R.id.img03)
    ImageView img03;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.channel3)
    LinearLayout channel3;
    @BindView(R.id.img04)
    ImageView img04;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.channel4)
    LinearLayout channel4;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.img05)
    ImageView img05;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.channel5)
    LinearLayout channel5;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Indexed by tab position 0–3, the same index as viewHolderList and fragments; channel3 has no
     * entry because it is not a tab. For example, position 2 is channel4 and uses the third icon
     * of each array.
     */
    private int unSelectedIcon[] = {R.mipmap.home_menu1, R.mipmap.home_menu2, R.mipmap.home_menu4, R.mipmap.home_menu5};

    private int selectedIcon[] = {R.mipmap.home_menu_selected1, R.mipmap.home_menu_selected2, R.mipmap.home_menu_selected4, R.mipmap.home_menu_selected5};

    /**
     * Resolved in initInstance and used by changeBottom: the selected button gets white text on
     * the title background, and the others get gray text on white.
     */
    private int unSelectedTextColor;
    private int selectedTextColor;
    private int unSelectedLayoutColor;
    private int selectedLayoutColor;

    /**
     * currentFragment is the tab on screen. toChangeFragment is the requested tab: the refresh
     * broadcast, or a tab change asked for after the state was saved, sets it and the next
     * onResume applies it.
     */
    private int currentFragment;
    private int toChangeFragment;

    /**
     * Holds only the buttons that map to tabs, in tab order: channel1, channel2, channel4,
     * channel5.
     */
    private List<MainActivity.ViewHolder> viewHolderList = new ArrayList<>();

    /**
     * The four tab fragments in position order (home, expert, knowledge, mine);
     * initDefaultFragment clears and refills it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private RefreshRecieve refreshRecieve;

    /**
     * Kept as a field so the channel2 handler can pass it the server's theme id and flag before
     * the tab opens.
     */
    private ExpertFragment expertFragment;

    private HomeHttp homeHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initWidget();

        refreshRecieve = new RefreshRecieve();
        // Registered with the local broadcast manager, so only senders in this process reach it;
        // onDestroy removes the registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshRecieve, new IntentFilter("refreshMain"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies a switch that was requested by the refresh broadcast or deferred because the
        // state was already saved. For example, a broadcast with mainItem 3 sent while another
        // screen is on top makes the mine tab show when this one returns.
        if (toChangeFragment != currentFragment) {
            changeFragment(toChangeFragment);
        }
    }

    @Override
    protected void initInstance() {
        unSelectedTextColor = getResources().getColor(R.color.main_bt_gray);
        selectedTextColor = getResources().getColor(R.color.white);
        unSelectedLayoutColor = getResources().getColor(R.color.white);
        selectedLayoutColor = getResources().getColor(R.color.title_bg);

        homeHttp = new HomeHttp(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Only four of the five bar buttons get a holder, and list order is tab order, so index i
        // here is the tab index that changeFragment and changeBottom use.
        ViewHolder viewHolder1 = new ViewHolder(channel1, img01, textView1);
        ViewHolder viewHolder2 = new ViewHolder(channel2, img02, textView2);
        ViewHolder viewHolder4 = new ViewHolder(channel4, img04, textView4);
        ViewHolder viewHolder5 = new ViewHolder(channel5, img05, textView5);
        viewHolderList.add(viewHolder1);
        viewHolderList.add(viewHolder2);
        viewHolderList.add(viewHolder4);
        viewHolderList.add(viewHolder5);

        initDefaultFragment();
    }

    /**
     * Only the home fragment is added now. changeFragment adds the others on first use and relies
     * on isAdded to avoid adding them twice. Tabs restored after a recreation are removed, as new
     * instances replace them.
     */
    private void initDefaultFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Matches by container id, so fragments the manager holds for other containers are left
        // alone.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == R.id.main_fragment_layout) transaction.remove(fragment);
        }

        HomeFragment homeFragment = HomeFragment.newInstance();
        // Lets the home fragment switch tabs through the same path the bar buttons use.
        homeFragment.setChangePageListener(new HomeFragment.ChangePageListener() {
            @Override
            public void change(int position) {
                changeFragment(position);
            }
        });
        expertFragment = ExpertFragment.newInstance();
        KnowledgeFragment knowledgeFragment = KnowledgeFragment.newInstance();
        MineFragment mineFragment = MineFragment.newInstance();

        fragments.clear();
        fragments.add(homeFragment);
        fragments.add(expertFragment);
        fragments.add(knowledgeFragment);
        fragments.add(mineFragment);

        // Both indices start at the home tab, so onResume sees no pending change right after
        // creation.
        currentFragment = 0;
        toChangeFragment = currentFragment;

        // Only the home fragment is added, and nothing hides it here, so it starts visible.
        transaction.add(R.id.main_fragment_layout, homeFragment);
        transaction.commit();

        checkVersion();
    }

    private void checkVersion() {
    }

    private void checkDownloadPermission(final String url) {
        // Asks for both storage permissions; downloadApk runs only from the success callback.
        CheckPermissionUtils.checkPermission(MainActivity.this, new CheckPermissionUtils.CheckListener() {
            @Override
            public void success() {
                downloadApk(url);
            }

            @Override
            public void failed() {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void downloadApk(String url) {
    }

    @OnClick({R.id.channel1, R.id.channel2, R.id.channel3, R.id.channel4, R.id.channel5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.channel1:
                changeFragment(0);
                break;
            case R.id.channel2:
                // With no user or no linked student the click does nothing, so the expert tab
                // cannot be opened from the bar in that case.
                User user = userUtils.getmUser();
                if(user!=null&&user.getParentStudent()!=null){
                    Integer id = user.getParentStudent().getId();
                    // The student id is sent as a decimal string, so 42 becomes "42". The tab
                    // changes only inside the success callback.
                    homeHttp.checkPredictionRecord1(id+"", new RequestListener<ExpertCheckModel>() {
                        @Override
                        public void onSuccess(ExpertCheckModel expertCheckModel) {
                            // Both values reach the fragment before either branch runs, so it
                            // already has them when shown, whether directly or after the popup.
                            expertFragment.setmSchemeId(expertCheckModel.getThemeId());
                            expertFragment.setFlag(expertCheckModel.getFlag());
                            // Flag 1 shows a prompt first, and its button then opens tab 1; any
                            // other flag opens tab 1 at once.
                            if(expertCheckModel.getFlag()==1){
                                showExpertPopup();
                            }else{
                                changeFragment(1);
                            }
                        }

                        @Override
                        public void onFailure(OkHttpException e) {

                        }
                    });
                }
                break;
            case R.id.channel3:
                // hasCurrentStudent decides whether to go on; if it passes, the guide screen
                // starts and the bar moves back to the home tab behind it.
                if (userUtils.hasCurrentStudent(this, mainLayout, 0)) {
                    startActivity(TestEGuideActivity.class);
                    changeFragment(0);
                }
                break;
            case R.id.channel4:
                changeFragment(2);
                break;
            case R.id.channel5:
                changeFragment(3);
                break;
            default:
                break;
        }
    }

    private void showExpertPopup(){
        // Inflated with no parent, so the root's own layout params are dropped and the popup's
        // full-width, wrap-height size applies.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_sure_popup, null);
        PopupWindow popupWindow = new PopupWindow(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView contentTv = relativeLayout.findViewById(R.id.content_tv);
        TextView sureTv = relativeLayout.findViewById(R.id.sure_tv);
        contentTv.setText("评测个人视力信息\n获得专业护眼建议");
        sureTv.setText("立即评测");
        // Dismissing first lets the dismiss listener restore the window alpha before the tab
        // switch.
        sureTv.setOnClickListener(v -> {
            popupWindow.dismiss();
            changeFragment(1);
        });
        popupWindow.setAnimationStyle(R.style.center_popup_animation);
        popupWindow.setOnDismissListener(() -> MyWindowUtils.changeWindowAlpha(MainActivity.this,1.0f));
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        // Dims the window to 0.6 while the popup shows; the dismiss listener sets it back to 1.0
        // when the popup closes.
        MyWindowUtils.changeWindowAlpha(this,0.6f);
    }

    /**
     * position must be 0–3, because fragments.get throws for anything else, including an
     * out-of-range broadcast value. The old fragment is hidden before currentFragment is
     * overwritten, so this order matters. After the state was saved the change waits for onResume.
     */
    private void changeFragment(int position) {
        if (position == currentFragment) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            toChangeFragment = position;
            return;
        }
        // For example, going from tab 0 to 2 hides home, adds knowledge on its first visit, shows
        // it and commits, all in one transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.hide(fragments.get(currentFragment));

        currentFragment = position;
        toChangeFragment = currentFragment;

        if (!fragments.get(currentFragment).isAdded()) {
            transaction.add(R.id.main_fragment_layout, fragments.get(currentFragment));
        }

        transaction.show(fragments.get(currentFragment));
        transaction.commit();

        // The bar changes only after a transaction has been committed; the early returns leave it
        // as it was until the deferred switch runs in onResume.
        changeBottom(position);
    }

    private void changeBottom(int position) {
        // Walks all four holders so exactly one is highlighted. For example, position 2 gives
        // channel4 the selected icon and colors and resets the other three.
        for (int i = 0; i < viewHolderList.size(); i++) {
            MainActivity.ViewHolder viewHolder = viewHolderList.get(i);
            if (i == position) {
                viewHolder.imageView.setImageResource(selectedIcon[i]);
                viewHolder.textView.setTextColor(selectedTextColor);
                viewHolder.linearLayout.setBackgroundColor(selectedLayoutColor);
            } else {
                viewHolder.imageView.setImageResource(unSelectedIcon[i]);
                viewHolder.textView.setTextColor(unSelectedTextColor);
                viewHolder.linearLayout.setBackgroundColor(unSelectedLayoutColor);
            }
        }
    }

    /**
     * Groups one bar button's container, icon and label so changeBottom can style them together.
     */
    class ViewHolder {
        LinearLayout linearLayout;
        ImageView imageView;
        TextView textView;

        public ViewHolder(LinearLayout linearLayout, ImageView imageView, TextView textView) {
            this.linearLayout = linearLayout;
            this.imageView = imageView;
            this.textView = textView;
        }
    }

    /**
     * Time of the last back press that showed the exit hint. 0 means none yet, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A second press within 2000 ms exits. Presses at 10000 and 11500 ms differ by 1500,
            // so the second finishes and ends the process; presses 2500 ms apart show the hint
            // again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                MyToastUtils.showShort(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handler never finishes the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshRecieve);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to every attached tab, whichever one started the request; fragments
        // that were never added are skipped.
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only records the requested tab, and the switch happens in the next onResume. A missing
     * mainItem extra yields -1 and is ignored.
     */
    private class RefreshRecieve extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int mainItem = intent.getIntExtra("mainItem", -1);
                if (mainItem != -1) {
                    toChangeFragment = mainItem;
                }
            }
        }
    }
}
