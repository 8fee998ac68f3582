/*
 * Can log in first through MineHttp and store the user, which can change where the launcher leads.
 * It then starts the manifest's launcher activity and advances the main looper three seconds. Next
 * it builds whichever activity the launcher started and runs it for about a second. Finally it
 * prints that activity's visible support fragments.
 */
package com.zentavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;
import com.zentavio.entity.User;
import com.zentavio.network.MineHttp;
import com.zentavio.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app on its host: Robolectric runs the manifest's launcher against the server given by
 * -Dzentavio.server and prints which screen comes up after the splash. With -Dapp.phone and
 * -Dapp.password it first logs in through the app, so that a user is stored. Not part of the
 * test run: mvn test -Dtest=AppStart -Dzentavio.server=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = System.getProperty("app.phone");
        if (phone != null) {
            // A one-element array lets the anonymous listener hand the user back to this method.
            final User[] user = new User[1];
            new MineHttp(app).login(phone, System.getProperty("app.password", ""), new RequestListener<User>() {
                @Override
                public void onSuccess(User data) {
                    user[0] = data;
                }

                @Override
                public void onFailure(OkHttpException e) {
                    System.out.println("login refused: " + e.getEmsg());
                }
            });
            // Waits at most 500 × 20 ms, about 10 s, idling the main looper so the response
            // callback is delivered; a refused login leaves user[0] null, so the loop runs to the
            // limit.
            for (int i = 0; i < 500 && user[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The user is stored only on success; otherwise the app starts as logged out.
            if (user[0] != null) UserUtils.getInstance(app).saveUser(user[0]);
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is taken from the manifest's launcher intent rather than named in
        // code.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("launcher: " + launcher.getSimpleName());
        // Moves the main looper's clock forward 3 s so delayed posts from the splash, such as its
        // next-screen start, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The started intent is only recorded by Robolectric, so the next screen is built here
        // from that intent.
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        // Runs the looper 50 times with 20 ms pauses, roughly one second, so the screen's first
        // requests can answer before fragments are listed.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("after the splash: " + screen.getSimpleName());
        if (shown instanceof AppCompatActivity) {
            // Only fragments that are visible are printed; hidden tabs are skipped.
            for (Fragment fragment : ((AppCompatActivity) shown).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) System.out.println("showing: " + fragment.getClass().getSimpleName());
            }
        }
    }
}
