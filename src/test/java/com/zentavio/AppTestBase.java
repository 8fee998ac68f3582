package com.zentavio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.my.libcore.utils.SPUtils;
import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;
import com.zentavio.entity.User;
import com.zentavio.network.MineHttp;
import com.zentavio.utils.UserUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Runs each test against a fresh server stand-in on a free loopback port, with the app's
 * singletons reset, and waits for the app's requests by running the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Seeded accounts: a parent with children and results, and one still on its initial password. */
    protected static final String PHONE = "13800138001";
    protected static final String PASSWORD = "123456";
    protected static final String INIT_PHONE = "13800138002";

    protected AppServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty("zentavio.server", "http://127.0.0.1:" + server.getPort());
        app = RuntimeEnvironment.getApplication();
        clearStatic(SPUtils.class, "instance");
        clearStatic(UserUtils.class, "userUtils");
        // Receivers of earlier tests' screens must not answer this test's broadcasts.
        clearStatic(LocalBroadcastManager.class, "mInstance");
        // ButterKnife takes no click until the main looper has run after the last one; a test
        // that ended right after a click must not swallow the next test's first click.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("zentavio.server");
    }

    private static void clearStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds, while the app's requests come back. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Logs in through the app's MineHttp and stores the user as the login screen does. */
    protected User login(String phone, String password) {
        final User[] result = new User[1];
        final boolean[] done = new boolean[1];
        new MineHttp(app).login(phone, password, new RequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                result[0] = user;
                done[0] = true;
            }

            @Override
            public void onFailure(OkHttpException e) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
        assertNotNull("login refused", result[0]);
        UserUtils.getInstance(app).saveUser(result[0]);
        return result[0];
    }

    protected User currentUser() {
        return UserUtils.getInstance(app).getmUser();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks once the main looper has run (ButterKnife takes no click before that), then runs it. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the window (popup) added last to the activity's window manager. */
    protected static View lastPopup(Activity activity) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /** One of the server stand-in's stored lists, e.g. "feedbacks", as it holds it. */
    @SuppressWarnings("unchecked")
    protected List<JSONObject> stored(String name) {
        try {
            Field f = AppServer.class.getDeclaredField(name);
            f.setAccessible(true);
            return (List<JSONObject>) f.get(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Measures and lays the view out at 480 px wide and the given height, as a screen would. */
    protected static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
