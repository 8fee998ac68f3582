/*
 * Drives the password-change form against the test server: openFromMine reaches it the way a user
 * would, submit fills the three fields and presses the button, and accepted asks the server
 * directly whether a phone and password can log in. Both tests call accepted after submitting, so
 * they check what the server now holds and not only what the screen shows. Each test depends on
 * the server state left by its login and by its own earlier steps.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;
import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.entity.User;
import com.zentavio.network.MineHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ModifyPasswordActivityTest extends AppTestBase {

    /** The form as the 我的 tab's 修改密码 row opens it for the logged-in parent. */
    private ModifyPasswordActivity openFromMine() {
        // Logs in before the main screen is built; PHONE and PASSWORD are the account whose
        // password the tests later change.
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.channel5));
        click(main.findViewById(R.id.mine_xgmm_crv));
        Intent intent = nextStarted(main);
        // The 我的 row passes type 0, and the first test checks that the old-password field is shown
        // in this mode.
        assertEquals(0, intent.getIntExtra("type", -1));
        return Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
    }

    /**
     * Writes each value into the right_et inside its compound row, then clicks submit; the outcome
     * shows up as a toast or, after a server answer, as the form finishing.
     */
    private static void submit(ModifyPasswordActivity form, String oldPwd, String newPwd, String confirm) {
        type(form.findViewById(R.id.old_pwd_erv), R.id.right_et, oldPwd);
        type(form.findViewById(R.id.new_pwd_erv), R.id.right_et, newPwd);
        type(form.findViewById(R.id.confirm_pwd_erv), R.id.right_et, confirm);
        click(form.findViewById(R.id.submit_sb));
    }

    /** Whether the server lets the phone log in with the password. */
    private boolean accepted(String phone, String password) {
        // The one-element array lets the anonymous listener hand its result back; null means no
        // answer yet, which is what await polls for.
        final Boolean[] result = new Boolean[1];
        new MineHttp(app).login(phone, password, new RequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                result[0] = true;
            }

            @Override
            public void onFailure(OkHttpException e) {
                result[0] = false;
            }
        });
        // Waits until either callback has run, so the unboxing return never meets null.
        await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneIsRefused() {
        ModifyPasswordActivity form = openFromMine();
        assertTrue(form.findViewById(R.id.old_pwd_erv).isShown());
        submit(form, PASSWORD, "new654321", "new654321");
        // The form finishes only after the server answers, so the test waits instead of asserting
        // at once.
        await(form::isFinishing);
        assertEquals("修改成功", latestToast());
        // Both logins go to the server: the new password works and the old one no longer does, so
        // the change was stored there.
        assertTrue(accepted(PHONE, "new654321"));
        assertFalse(accepted(PHONE, PASSWORD));
    }

    @Test
    public void inputChecksRunInOrderAndAWrongOldPasswordChangesNothing() {
        ModifyPasswordActivity form = openFromMine();
        // Each row holds old, new, confirm and the expected toast; each row fails exactly one
        // check while passing the earlier ones, so the toasts prove the checks run in this order.
        String[][] cases = {
                {"", "new654321", "new654321", "旧密码不能为空"},
                {PASSWORD, "", "new654321", "新密码不能为空"},
                {PASSWORD, "new654321", "", "确认新密码不能为空"},
                {PASSWORD, "new654321", "new654322", "两次新密码输入不一致"},
        };
        for (String[] c : cases) {
            submit(form, c[0], c[1], c[2]);
            assertEquals(c[3], latestToast());
        }

        // The server refuses a wrong old password; the form stays open with its message.
        submit(form, "wrong1", "new654321", "new654321");
        // The progress dialog closing marks the server's answer, and the toast is read only after
        // it.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("旧密码错误", latestToast());
        assertFalse(form.isFinishing());
        // The old password still logs in and the new one does not, so the refused request changed
        // nothing.
        assertTrue(accepted(PHONE, PASSWORD));
        assertFalse(accepted(PHONE, "new654321"));
    }
}
