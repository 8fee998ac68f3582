/*
 * Starts the account-completion form with the extras a third-party sign-in would pass, an openid
 * and a type. It fills the phone and the password twice, then submits. The test checks that the
 * server's user is stored locally, that the form finishes with RESULT_OK, and that MainActivity is
 * started next.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zentavio.AppTestBase;
import com.zentavio.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PerfectInfoActivityTest extends AppTestBase {

    @Test
    public void completingAThirdPartyAccountStoresTheUserAndOpensTheMainScreen() {
        // Nothing in this build reaches the screen: the third-party sign-in would start it so.
        Intent intent = new Intent(app, PerfectInfoActivity.class).putExtra("openid", "open-1").putExtra("type", 1);
        PerfectInfoActivity form = Robolectric.buildActivity(PerfectInfoActivity.class, intent).setup().get();
        type(form.findViewById(R.id.phone_erv), R.id.right_et, "13900005678");
        type(form.findViewById(R.id.password_erv), R.id.right_et, "abc123");
        type(form.findViewById(R.id.password_again_erv), R.id.right_et, "abc123");
        form.findViewById(R.id.submit_sb).performClick();
        await(form::isFinishing);
        // The expected nickname ends with the typed phone number's last four digits, so it must
        // come from the newly registered account.
        assertEquals("家长5678", currentUser().getNickName());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(MainActivity.class.getName(), nextStarted(form).getComponent().getClassName());
    }
}
