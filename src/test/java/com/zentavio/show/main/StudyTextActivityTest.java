/*
 * Opens the study-text screen for study item 3, leaves it before thirty seconds have passed, and
 * checks that the server's study records have not grown.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zentavio.AppTestBase;
import com.zentavio.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StudyTextActivityTest extends AppTestBase {

    /** Nothing in the app opens this screen; leaving it within 30 s records nothing. */
    @Test
    public void leavingBeforeThirtySecondsRecordsNoStudy() throws Exception {
        login(PHONE, PASSWORD);
        // The record count before opening is the baseline compared at the end.
        int records = stored("studyRecords").size();
        ActivityController<StudyTextActivity> c = Robolectric.buildActivity(StudyTextActivity.class,
                new Intent().putExtra("studyId", 3)).setup();
        // The title fills once the server answers, so the screen has really loaded before it is
        // left.
        await(() -> {
            TextView top = c.get().findViewById(R.id.top_tv);
            return top != null && top.getText().length() > 0;
        });
        c.pause().stop().destroy();
        // Advancing the main looper past 30 s runs any delayed task that was posted; the sleep and
        // the second idle let background answers land before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(records, stored("studyRecords").size());
    }
}
