/*
 * Robolectric tests of the registration form shown inside the login screen. openRegister() builds
 * LoginActivity, clicks 注册 and returns the container holding the form, and fill() types the phone
 * and both passwords. One test registers and is logged in straight away. The other runs the form's
 * checks in order, then has the server refuse a phone that is already registered.
 */
package com.zentavio.show.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.show.main.LoginActivity;
import com.zentavio.show.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterFragmentTest extends AppTestBase {

    private LoginActivity login;

    /** The registration form, opened by the login screen's 注册. */
    private View openRegister() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.register_tv));
        return login.findViewById(R.id.contain_layout);
    }

    private static void fill(View form, String phone, String password, String again) {
        type(form.findViewById(R.id.phone_erv), R.id.right_et, phone);
        type(form.findViewById(R.id.password_erv), R.id.right_et, password);
        type(form.findViewById(R.id.password_again_erv), R.id.right_et, again);
    }

    @Test
    public void registerThenLogInOpensTheMainScreen() {
        View form = openRegister();
        fill(form, "13900001234", "abc123", "abc123");
        // The agreement box must be ticked, or the last input check refuses the submit.
        click(form.findViewById(R.id.agreement_iv));
        click(form.findViewById(R.id.submit_sb));
        await(login::isFinishing);
        assertEquals("登录成功", latestToast());
        // The nickname is 家长 followed by the phone's last four digits, 1234 from 13900001234.
        assertEquals("家长1234", currentUser().getNickName());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void inputChecksRunInOrderAndARefusedPhoneRegistersNothing() {
        View form = openRegister();
        View submit = form.findViewById(R.id.submit_sb);
        // Each case passes every earlier check and fails only the next one: empty phone, empty
        // password, a five-character password, a mismatch, then the unticked agreement. The toast
        // therefore names the first rule that is not met.
        String[][] cases = {
                {"", "abc123", "abc123", "账号不能为空"},
                {"13900001234", "", "abc123", "密码不能为空"},
                {"13900001234", "abc12", "abc12", "密码长度不能少于6位"},
                {"13900001234", "abc123", "abc124", "两次输入密码不一致"},
                {"13900001234", "abc123", "abc123", "请先同意用户协议"},
        };
        // All three fields are typed again for each case. The agreement stays unticked through the
        // loop and is ticked only afterwards.
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            click(submit);
            assertEquals(c[3], latestToast());
        }

        // An already registered phone: the server refuses and the app shows why.
        fill(form, PHONE, "abc123", "abc123");
        click(form.findViewById(R.id.agreement_iv));
        click(submit);
        await(() -> "该手机号已注册".equals(latestToast()));
        // After the refusal no user is stored, the screen stays open and nothing is started.
        assertNull(currentUser());
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
    }
}
