/*
 * Checks MainActivity's bottom bar. Each channel click must show the right fragment, and the
 * expert tab checks first whether the current child has results. channel3 launches the guide, the
 * first back press only warns, and a recreated screen keeps one tab fragment. shownTab idles the
 * main looper so pending fragment transactions are applied, then returns the class of the visible
 * fragment in main_fragment_layout, or null. The expert check shows a dialog and answers later, so
 * one test leaves the screen mid-check and expects the expert tab on return.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.entity.User;
import com.zentavio.show.main.fragment.ExpertFragment;
import com.zentavio.show.main.fragment.HomeFragment;
import com.zentavio.show.main.fragment.KnowledgeFragment;
import com.zentavio.show.main.fragment.MineFragment;
import com.zentavio.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


public class MainActivityTest extends AppTestBase {

    /** The tab on screen: the fragment in the tab container that is not hidden. */
    static Class<?> shownTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tabs are hidden and shown, not replaced, so several can sit in the container and
            // only the unhidden one is on screen.
            if (f.getId() == R.id.main_fragment_layout && !f.isHidden()) return f.getClass();
        }
        return null;
    }

    @Test
    public void bottomBarSwitchesTabsOpensTheGuideAndAsksBeforeLeaving() {
        User user = login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        assertEquals(HomeFragment.class, shownTab(main));

        // 王小明 has results: flag 0 opens the expert tab at once.
        root.findViewById(R.id.channel2).performClick();
        await(() -> shownTab(main) == ExpertFragment.class);
        root.findViewById(R.id.channel4).performClick();
        assertEquals(KnowledgeFragment.class, shownTab(main));

        // 王小雨 has none: flag 1 waits for 立即评测 in the popup.
        user.getParentStudent().setId(2);
        UserUtils.getInstance(app).saveUser(user);
        root.findViewById(R.id.channel2).performClick();
        await(() -> lastPopup(main).findViewById(R.id.sure_tv) != null);
        // Until the popup's button is pressed, the previous tab stays shown.
        assertEquals(KnowledgeFragment.class, shownTab(main));
        assertEquals("立即评测", text(lastPopup(main), R.id.sure_tv));
        lastPopup(main).findViewById(R.id.sure_tv).performClick();
        assertEquals(ExpertFragment.class, shownTab(main));

        root.findViewById(R.id.channel1).performClick();
        assertEquals(HomeFragment.class, shownTab(main));
        root.findViewById(R.id.channel5).performClick();
        assertEquals(MineFragment.class, shownTab(main));
        // channel3 opens the guide and puts the bar back on the home tab.
        root.findViewById(R.id.channel3).performClick();
        assertEquals(TestEGuideActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // After starting the guide, the bar is back on the home tab.
        assertEquals(HomeFragment.class, shownTab(main));

        // Only the first press: a second one within 2 s calls System.exit(0), which would end the test JVM.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void expertTabAnsweredAfterLeavingTheAppOpensOnReturn() {
        login(PHONE, PASSWORD);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.channel2).performClick();
        // The latest dialog at this point is the one shown while the expert check runs.
        Dialog checking = ShadowDialog.getLatestDialog();
        // Saving state and stopping puts the screen in the background, and the check finishes
        // there, which the dialog closing shows.
        c.pause().saveInstanceState(new Bundle()).stop();
        await(() -> !checking.isShowing());
        // Coming back must show the expert tab that the check's answer asked for.
        c.start().resume();
        assertEquals(ExpertFragment.class, shownTab(c.get()));
    }

    @Test
    public void recreatedScreenShowsOneTab() {
        login(PHONE, PASSWORD);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.channel4).performClick();
        c.recreate();
        // Idling lets the restored fragments settle before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.main_fragment_layout).count());
        // Clicking again must reuse the restored knowledge fragment and show it.
        c.get().findViewById(R.id.channel4).performClick();
        assertEquals(KnowledgeFragment.class, shownTab(c.get()));
    }
}
