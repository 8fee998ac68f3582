/*
 * Checks the measurement record list opened from the home page's "more" link. records lays the
 * list out and turns each row that has a time_tv into one line. Each line holds the date, then
 * left naked, left corrected, right naked and right corrected values. The test expects the seeded
 * results newest first. It then removes the server's results for student 1, triggers the
 * fragment's refresh, and expects the list to empty.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.show.main.fragment.TestRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TestRecordListActivityTest extends AppTestBase {

    /** The record rows as shown: date, left naked, left corrected, right naked, right corrected. */
    static String records(Activity list) {
        RecyclerView rv = list.findViewById(R.id.my_rv);
        // A 4000 px height gives every row a view, so none is left out of the string.
        layOut(rv, 4000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Rows without a time_tv are skipped, so they add no line.
            if (row.findViewById(R.id.time_tv) == null) continue;
            s.append(s.length() > 0 ? "\n" : "").append(text(row, R.id.time_tv));
            for (int id : new int[]{R.id.left_nude_tv, R.id.left_correction_tv, R.id.right_nude_tv, R.id.right_correction_tv}) {
                s.append(' ').append(text(row, id));
            }
        }
        return s.toString();
    }

    @Test
    public void homeMoreLinkListsTheChildsResultsNewestFirst() {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cl_more_tv).performClick();
        TestRecordListActivity list = Robolectric.buildActivity(TestRecordListActivity.class, nextStarted(main)).setup().get();
        assertEquals("测量记录", text(list.findViewById(R.id.top_tlv), R.id.top_title_tv));

        await(() -> !records(list).isEmpty());
        // "-" stands where a record has no corrected value.
        assertEquals("2026-09-12 0.6 1.0 0.8 1.0\n"
                + "2026-06-15 0.8 - 1.0 -\n"
                + "2026-03-10 1.0 - 1.0 -", records(list));

        // Pulled down after the results were removed on the server: the list empties.
        stored("results").removeIf(r -> r.getIntValue("studentId") == 1);
        ((TestRecordFragment) list.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // An empty string means no record row remains.
        await(() -> records(list).isEmpty());
    }
}
