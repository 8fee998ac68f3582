/*
 * Checks the login screen as the splash opens it. A good login stores the user, shows a toast and
 * starts MainActivity. An account still on its initial password is sent to ModifyPasswordActivity
 * with type 1 before anything is stored. Empty fields and a refused password keep the screen open,
 * and a recreated screen keeps a single RegisterFragment. The password travels in the POST body.
 * submit() types both fields, clicks, then idles the main looper so the same LoginActivity can
 * take another submit.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.show.main.fragment.RegisterFragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LoginActivityTest extends AppTestBase {

    /** The login screen as the splash opens it when nobody is stored. */
    private LoginActivity openLogin() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The splash starts the login screen only after a delay. Advancing the looper clock three
        // seconds lets that run before nextStarted reads the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Robolectric.buildActivity(LoginActivity.class, nextStarted(splash)).setup().get();
    }

    private static void submit(LoginActivity login, String phone, String password) {
        type(login.findViewById(R.id.phone_erv), R.id.right_et, phone);
        type(login.findViewById(R.id.password_erv), R.id.right_et, password);
        login.findViewById(R.id.submit_sb).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() {
        LoginActivity login = openLogin();
        submit(login, PHONE, PASSWORD);
        await(login::isFinishing);
        assertEquals("登录成功", latestToast());
        assertEquals("王小明妈妈", currentUser().getNickName());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void initialPasswordMustBeChangedBeforeTheNewOneLogsIn() {
        LoginActivity login = openLogin();
        // This account's reply sends the app to the change screen instead of storing the user.
        submit(login, INIT_PHONE, "DEFAULT_PASSWORD_PLACEHOLDER");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = nextStarted(login);
        assertEquals(ModifyPasswordActivity.class.getName(), intent.getComponent().getClassName());
        // In type 1 mode the old-password field is hidden, as the next check shows.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertNull("not stored before the change", currentUser());
        assertFalse(login.isFinishing());

        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        assertFalse(modify.findViewById(R.id.old_pwd_erv).isShown());
        type(modify.findViewById(R.id.new_pwd_erv), R.id.right_et, "654321");
        type(modify.findViewById(R.id.confirm_pwd_erv), R.id.right_et, "654321");
        modify.findViewById(R.id.submit_sb).performClick();
        await(modify::isFinishing);
        assertEquals("修改成功", latestToast());

        // The login screen stayed open, so the same instance takes the new password.
        submit(login, INIT_PHONE, "654321");
        await(login::isFinishing);
        assertEquals("李家长", currentUser().getNickName());
        assertEquals("1", currentUser().getInitPwd());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndARefusedPasswordKeepTheLoginOpen() {
        LoginActivity login = openLogin();
        // Each empty field is refused locally with its own toast, the phone checked before the
        // password.
        submit(login, "", PASSWORD);
        assertEquals("账号不能为空", latestToast());
        submit(login, PHONE, "");
        assertEquals("密码不能为空", latestToast());

        // The server refuses a wrong password; the app shows why and stores nobody.
        submit(login, PHONE, "wrong1");
        // The server's refusal arrives later, so the toast is awaited instead of read at once.
        await(() -> "手机号或密码错误".equals(latestToast()));
        assertNull(currentUser());
        assertFalse(login.isFinishing());
        // A null from nextStarted means no screen was started.
        assertNull(nextStarted(login));
    }

    @Test
    public void recreatedLoginKeepsOneRegistrationForm() {
        // The registration link is on the login screen itself, so no splash is needed.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        click(screen.get().findViewById(R.id.register_tv));
        // After recreate the restored RegisterFragment must be reused when the link is clicked
        // again, not joined by a second one.
        screen.recreate();
        click(screen.get().findViewById(R.id.register_tv));
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RegisterFragment).count());
    }

    @Test
    public void passwordGoesInThePostBodyNotInTheAddress() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer spy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler records method, path with query and body, then answers 404 with no body.
        spy.createContext("/", ex -> {
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        spy.start();
        LoginActivity login = openLogin();
        // The address is switched only once the login screen is up, so seen.get(0) is expected to
        // be the login call.
        System.setProperty("zentavio.server", "http://127.0.0.1:" + spy.getAddress().getPort());
        submit(login, PHONE, PASSWORD);
        await(() -> !seen.isEmpty());
        spy.stop(0);
        // The path carries no query string, so the password appears only in the body part after
        // the space.
        assertTrue(seen.get(0), seen.get(0).startsWith("POST /client//app/base/login "));
        assertTrue(seen.get(0), seen.get(0).contains("password=123456"));
    }
}
