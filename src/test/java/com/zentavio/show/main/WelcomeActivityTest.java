/*
 * Robolectric tests of the splash screen. splash() builds the activity, checks that the countdown
 * label starts at "3s", advances the main looper by three seconds and requires the activity to be
 * finishing. Each test then reads the next started intent to see whether the login screen or the
 * main screen follows, depending on whether a user was stored first.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zentavio.AppTestBase;
import com.zentavio.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class WelcomeActivityTest extends AppTestBase {

    private WelcomeActivity splash() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = controller.get();
        assertEquals("3s", text(activity.getWindow().getDecorView(), R.id.time_tv));
        // idleFor runs the delayed tasks posted within three seconds of looper time, so the
        // countdown completes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void splashCountsDownThenOpensLoginWhenNobodyIsStored() {
        Intent next = nextStarted(splash());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashOpensMainScreenForAStoredUser() {
        // Storing a user before the splash is built is what switches the target from LoginActivity
        // to MainActivity.
        login(PHONE, PASSWORD);
        Intent next = nextStarted(splash());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
