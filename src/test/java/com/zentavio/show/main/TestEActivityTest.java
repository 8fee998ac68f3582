package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.my.libcore.utils.SPUtils;
import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.model.VisionTest;
import com.zentavio.utils.UserUtils;

import org.junit.Test;

public class TestEActivityTest extends AppTestBase {

    /** Item started at the minimum level 2, ended by 看不清 and two wrong swipes there. */
    private TestEActivity runAtMinimum(int item) throws Exception {
        Intent intent = new Intent(app, TestEActivity.class)
                .putExtra("visionItem", item).putExtra("studentId", 1).putExtra("visionLevel", 2)
                .putExtra("eWidth", 300f).putExtra("fingerHeight", 150);
        return VisionCollectionActivityTest.answer(intent, "?WW");
    }

    private static int next(TestEActivity test) {
        assertTrue(test.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(test).getResultCode());
        Intent data = shadowOf(test).getResultIntent();
        return data == null ? -1 : data.getIntExtra("toVisionItem", -1);
    }

    /**
     * Left naked ends with the 矫正 popup (cancel: 99); a corrected item goes on to the other eye's
     * corrected item until both have a result, then ends without a next item.
     */
    @Test
    public void itemsStoreTheirLevelAndChainToTheNext() throws Exception {
        login(PHONE, PASSWORD);
        SPUtils.getInstance(app).put("minVisionLevel", 2);

        TestEActivity test = runAtMinimum(2);
        assertFalse(test.isFinishing());
        lastPopup(test).findViewById(R.id.cancel_tv).performClick();
        assertEquals(99, next(test));

        assertEquals(1, next(runAtMinimum(3)));
        assertEquals(-1, next(runAtMinimum(1)));

        VisionTest stored = UserUtils.getInstance(app).getVisionTest(1);
        assertEquals("-1 2 2 2", stored.getRightLslevel() + " " + stored.getLeftLslevel() + " "
                + stored.getRightJzlevel() + " " + stored.getLeftJzlevel());
    }

    /** With no minimum level stored, the third error at level 0 ends the item there. */
    @Test
    public void withoutAStoredMinimumThreeErrorsAtLevelZeroEndTheItem() throws Exception {
        login(PHONE, PASSWORD);
        Intent intent = new Intent(app, TestEActivity.class)
                .putExtra("visionItem", 0).putExtra("studentId", 1).putExtra("visionLevel", 0)
                .putExtra("eWidth", 300f).putExtra("fingerHeight", 150);
        assertEquals(2, next(VisionCollectionActivityTest.answer(intent, "WWW")));
        assertEquals(0, UserUtils.getInstance(app).getVisionTest(1).getRightLslevel());
    }
}
