/*
 * Checks the activity-record screen for one scheme item. The test opens MotionActivity directly
 * with an ExpertScheme extra, waits for the seeded record, and adds another through
 * InputDateActivity. It then feeds RESULT_OK back and expects the list to reload with both
 * records. records collects each row as time plus content into a set, so the comparisons ignore
 * row order.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.model.ExpertScheme;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

public class MotionActivityTest extends AppTestBase {

    /**
     * Joins each row's time_tv and content_tv with a space; two rows with identical text would
     * collapse into one set entry.
     */
    private static Set<String> records(ViewGroup list) {
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.time_tv) + " " + text(list.getChildAt(i), R.id.content_tv));
        }
        return rows;
    }

    /** Job 19: the scheme item's records are listed; a record saved in InputDateActivity shows up after RESULT_OK. */
    @Test
    public void recordsAreListedAndANewOneShowsAfterSaving() {
        login(PHONE, PASSWORD);
        // Nothing in the app opens this screen, so it is started with the extra it reads: plan item 21.
        ExpertScheme scheme = new ExpertScheme();
        // Only the id is set; 21 is the scheme item whose record the server seeds.
        scheme.setId(21);
        Intent open = new Intent(app, MotionActivity.class).putExtra("EXPERT_SCHEME", scheme);
        MotionActivity motion = Robolectric.buildActivity(MotionActivity.class, open).setup().get();
        View root = motion.getWindow().getDecorView();
        ViewGroup list = motion.findViewById(R.id.content_layout);
        // The list fills after the server answers, so the test waits for the single seeded row.
        await(() -> list.getChildCount() == 1);
        assertEquals("打卡成功", text(root, R.id.yd_tv));
        assertEquals(View.GONE, root.findViewById(R.id.no_data_tv).getVisibility());
        String seeded = "2026-12-10 19:30 放学后在操场跳绳30分钟，晚饭后远眺10分钟。";
        assertEquals(Set.of(seeded), records(list));

        root.findViewById(R.id.record_tv).performClick();
        Intent input = nextStarted(motion);
        assertEquals(InputDateActivity.class.getName(), input.getComponent().getClassName());
        InputDateActivity add = Robolectric.buildActivity(InputDateActivity.class, input).setup().get();
        View form = add.getWindow().getDecorView();
        // The add form starts on today's date, which is why the new record's expected text begins
        // with LocalDate.now().
        assertEquals(LocalDate.now().toString(), text(form, R.id.date_tv));
        type(form, R.id.content_et, "周末爬山两小时");
        form.findViewById(R.id.submit_sb).performClick();
        await(add::isFinishing);
        // RESULT_OK is what MotionActivity is fed next, so the test first checks that the form
        // really set it.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric does not deliver the result on its own, so it is handed to the list screen
        // here together with the intent the screen started.
        shadowOf(motion).receiveResult(input, Activity.RESULT_OK, null);
        await(() -> list.getChildCount() == 2);
        assertEquals(Set.of(seeded, LocalDate.now() + " 周末爬山两小时"), records(list));
    }
}
