/*
 * A Robolectric test of the mine tab. After login it checks the profile and the followed child. It
 * then uses open() on each row to assert which screen starts and with which extras, and finally
 * runs the version check and logout. open() idles the looper first and polls nextStarted, because
 * a row may start its screen only after a request finishes. The main field must be set before
 * open() runs.
 */
package com.zentavio.show.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.show.common.MyWebActivity;
import com.zentavio.show.main.DataEntryActivity;
import com.zentavio.show.main.FeedbackActivity;
import com.zentavio.show.main.LoginActivity;
import com.zentavio.show.main.MainActivity;
import com.zentavio.show.main.ModifyPasswordActivity;
import com.zentavio.show.main.MyStudyListActivity;
import com.zentavio.show.main.QuestionnaireActivity;
import com.zentavio.show.main.SelfExamActivity;
import com.zentavio.show.main.TableSuggestActivity;
import com.zentavio.show.main.TestEGuideActivity;
import com.zentavio.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineFragmentTest extends AppTestBase {

    private MainActivity main;

    /** Clicks a row of the mine tab and returns the screen it opened, waiting for its request. */
    private Intent open(int row, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after the looper ran
        main.findViewById(row).performClick();
        // A one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent polled last; polling stops at the
        // first non-null one.
        await(() -> (next[0] = nextStarted(main)) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void mineTabShowsTheProfileAndEachRowOpensItsScreenThenLogsOut() {
        login(PHONE, PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.channel5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        assertEquals("王小明妈妈", text(root, R.id.name_tv));
        assertEquals("王小明 母亲 阳光实验小学 五年级", text(root, R.id.follow_name_tv) + " " + text(root, R.id.follow_relation_tv)
                + " " + text(root, R.id.follow_school_tv) + " " + text(root, R.id.follow_grade_tv));

        open(R.id.mine_wdxx_crv, MyStudyListActivity.class);
        assertNotNull(open(R.id.mine_dcwj_crv, QuestionnaireActivity.class).getParcelableExtra("questionnaireTheme"));
        Intent entry = open(R.id.mine_slsjlr_crv, DataEntryActivity.class);
        assertNotNull(entry.getParcelableExtra("eyeInspectModel"));
        // A default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(1, entry.getIntExtra("studentId", -1));
        open(R.id.mine_slcj_crv, TestEGuideActivity.class);
        open(R.id.mine_zytj_crv, TableSuggestActivity.class);
        assertNotNull(open(R.id.mine_jtzc_crv, SelfExamActivity.class).getParcelableExtra("inspectionTheme"));
        Intent password = open(R.id.mine_xgmm_crv, ModifyPasswordActivity.class);
        // Type 0 is the value this row sends; the -1 default again tells a missing extra apart
        // from 0.
        assertEquals(0, password.getIntExtra("type", -1));
        assertEquals(1, password.getIntExtra("parentId", -1));
        open(R.id.mine_jyfk_crv, FeedbackActivity.class);
        assertEquals("关于我们", open(R.id.mine_gywm_crv, MyWebActivity.class).getStringExtra("webTitle"));

        // The seeded server offers the app's own version.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_bbjc_crv).performClick();
        // The check only toasts; no screen is started, so open() is not used here.
        await(() -> "当前已为最新版本".equals(latestToast()));

        // Logging out opens the login screen and drops the stored user and token; the tab's name
        // row then falls back to 点击登录.
        open(R.id.mine_tcdl_crv, LoginActivity.class);
        assertNull(currentUser());
        assertEquals("", UserUtils.getInstance(app).getToken());
        assertEquals("点击登录", text(root, R.id.name_tv));
    }
}
