package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.my.libcore.utils.SPUtils;
import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.model.VisionTest;
import com.zentavio.utils.UserUtils;
import com.zentavio.view.EView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDate;

/** A 411 dp wide xxhdpi phone: about 63 mm usable, enough for the test (minimum level 1). */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class VisionCollectionActivityTest extends AppTestBase {

    /**
     * Answers on the E chart: 'R' swipes toward the marked E's opening, 'W' the opposite way,
     * '?' taps 看不清 (which takes one tap a second, by the wall clock).
     */
    static TestEActivity answer(Intent started, String answers) throws Exception {
        TestEActivity test = Robolectric.buildActivity(TestEActivity.class, started).setup().get();
        EView eView = test.findViewById(R.id.main_eview);
        Field direction = EView.class.getDeclaredField("currentDirection");
        direction.setAccessible(true);
        for (char a : answers.toCharArray()) {
            // Renders the chart, which draws a new row of E's and marks one.
            shadowOf(Looper.getMainLooper()).idle();
            eView.draw(new Canvas(Bitmap.createBitmap(eView.getWidth(), eView.getHeight(), Bitmap.Config.ARGB_8888)));
            if (a == '?') {
                test.findViewById(R.id.test_tv).performClick();
                continue;
            }
            int d = (direction.getInt(eView) + (a == 'R' ? 0 : 2)) % 4;
            float dx = d == EView.LEFT_DIRECTION ? -300 : d == EView.RIGHT_DIRECTION ? 300 : 0;
            float dy = d == EView.TOP_DIRECTION ? -300 : d == EView.BOTTOM_DIRECTION ? 300 : 0;
            long t = SystemClock.uptimeMillis();
            eView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
            eView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400 + dx, 400 + dy, 0));
        }
        return test;
    }

    /** Hands the finished test's result back to the screen that started it. */
    static void returnTo(Activity caller, TestEActivity test) {
        assertTrue(test.isFinishing());
        shadowOf(caller).receiveResult(test.getIntent(), shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
    }

    @Test
    public void guideFourMeasurementsAndUploadShowOnTheHomePage() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.channel3).performClick();
        TestEGuideActivity guide = Robolectric.buildActivity(TestEGuideActivity.class, nextStarted(main)).setup().get();
        guide.findViewById(R.id.jump_tv).performClick();
        VisionCollectionActivity vc = Robolectric.buildActivity(VisionCollectionActivity.class, nextStarted(guide)).setup().get();

        // Right naked: all right from level 8 up to the top, where four right end it (2.0).
        returnTo(vc, answer(nextStarted(vc), "RRRRRRRRR"));
        assertEquals("裸眼视力右(2.0/5.3)", text(vc.findViewById(R.id.right_ls_crv), R.id.content_tv));
        // Left naked: 看不清 and wrong answers step down to the minimum level, where the third
        // error ends it (0.12).
        TestEActivity test = answer(nextStarted(vc), "?WWWWWWWWW");
        lastPopup(test).findViewById(R.id.sure_tv).performClick();
        returnTo(vc, test);
        assertEquals("裸眼视力左(0.12/4.1)", text(vc.findViewById(R.id.left_ls_crv), R.id.content_tv));
        // Right corrected: two errors at 0.6 keep it there until four right (0.6).
        returnTo(vc, answer(nextStarted(vc), "WRWRRRRR"));
        assertEquals("矫正视力右(0.6/4.8)", text(vc.findViewById(R.id.right_jz_crv), R.id.content_tv));
        returnTo(vc, answer(nextStarted(vc), "RRRRRRRRR"));
        assertNull(nextStarted(vc));
        assertEquals("矫正视力左(2.0/5.3)", text(vc.findViewById(R.id.left_jz_crv), R.id.content_tv));

        vc.findViewById(R.id.end_test_sb).performClick();
        await(vc::isFinishing);
        // The home page reloads on the upload's broadcast and lists the new result first.
        LinearLayout records = main.findViewById(R.id.measure_record_layout);
        String today = LocalDate.now().toString();
        await(() -> records.getChildCount() > 1 && text(records.getChildAt(1), R.id.time_tv).equals(today));
        View first = records.getChildAt(1);
        assertEquals("0.12 2.0 2.0 0.6", text(first, R.id.left_nude_tv) + " " + text(first, R.id.left_correction_tv)
                + " " + text(first, R.id.right_nude_tv) + " " + text(first, R.id.right_correction_tv));
    }

    private VisionCollectionActivity open(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        return Robolectric.buildActivity(VisionCollectionActivity.class).setup().get();
    }

    /**
     * The first measurement starts at level 8 once the screen's usable width (less 35 px) is at
     * least 50 mm, and stores the smallest level whose E fits; a smaller screen is refused for good.
     */
    @Test
    public void screenWidthDecidesTheMinimumLevelOrRefusesToMeasure() {
        login(PHONE, PASSWORD);
        SPUtils sp = SPUtils.getInstance(app);
        // 600 px at 160 dpi: 89 mm, wider than the level 0 E (72.7 mm).
        assertEquals(8, nextStarted(open("w600dp-h960dp-mdpi")).getIntExtra("visionLevel", -1));
        assertEquals(0, sp.get("minVisionLevel", -1));
        // 360 px: 51.6 mm, narrower than the level 1 E (57.7 mm).
        assertEquals(8, nextStarted(open("w360dp-h640dp-mdpi")).getIntExtra("visionLevel", -1));
        assertEquals(2, sp.get("minVisionLevel", -1));

        // 320 px: 45 mm.
        assertNull(nextStarted(open("w320dp-h480dp-mdpi")));
        assertEquals("手机屏幕过小，无法测量", latestToast());
        assertEquals(true, sp.get("notAdapt", false));
        assertNull(nextStarted(open("w600dp-h960dp-mdpi")));
    }

    private void store(int rightLs, int leftLs, int rightJz, int leftJz) {
        VisionTest t = UserUtils.getInstance(app).getVisionTest(1);
        t.setRightLslevel(rightLs); t.setLeftLslevel(leftLs); t.setRightJzlevel(rightJz); t.setLeftJzlevel(leftJz);
        UserUtils.getInstance(app).saveVisionTest(t);
    }

    private VisionCollectionActivity upload() {
        VisionCollectionActivity vc = Robolectric.buildActivity(VisionCollectionActivity.class).setup().get();
        vc.findViewById(R.id.end_test_sb).performClick();
        return vc;
    }

    /** Upload takes both naked eyes with both or no corrected ones, or both corrected eyes alone. */
    @Test
    public void uploadNeedsBothEyesOfEachMeasuredKind() {
        login(PHONE, PASSWORD);
        store(10, -1, -1, -1);
        assertFalse(upload().isFinishing());
        assertEquals("没有检查完成，请继续检查", latestToast());
        store(10, 9, 8, -1);
        assertFalse(upload().isFinishing());
        assertEquals("没有检查完成，请继续检查", latestToast());

        // Accepted uploads finish the screen once the server has stored them.
        store(-1, -1, 8, 9);
        VisionCollectionActivity corrected = upload();
        await(corrected::isFinishing);
        store(10, 9, -1, -1);
        VisionCollectionActivity naked = upload();
        await(naked::isFinishing);
    }
}
