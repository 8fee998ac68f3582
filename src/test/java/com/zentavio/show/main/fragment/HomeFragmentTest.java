package com.zentavio.show.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.show.main.AddStudentActivity;
import com.zentavio.show.main.MainActivity;
import com.zentavio.show.main.TestEGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class HomeFragmentTest extends AppTestBase {

    @Test
    public void homeShowsTheFollowedChildsResultsTrendRecordsAnalysisAndArticle() {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        await(() -> !text(root, R.id.right_ls_tv).isEmpty());

        assertEquals("王小明", text(root, R.id.def_student_name_tv));
        // Latest result of 2026-09-12: naked right 0.8, left 0.6; corrected 1.0 both.
        assertEquals("0.8 0.6 1.0 1.0", text(root, R.id.right_ls_tv) + " " + text(root, R.id.left_ls_tv) + " "
                + text(root, R.id.right_jz_tv) + " " + text(root, R.id.left_jz_tv));

        // Trend: three points per eye, y axis from the last yaxis value (0) up to the first (1.0).
        LineChart chart = root.findViewById(R.id.lc_home_top);
        assertEquals(6, chart.getData().getEntryCount());
        YAxis y = chart.getAxisLeft();
        assertTrue(y.getAxisMinimum() < y.getAxisMaximum());
        assertEquals("0.0 1.0", y.getAxisMinimum() + " " + y.getAxisMaximum());
        // Evenly spaced labels, shown with one decimal, read exactly the steps the server sent.
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < y.getLabelCount(); i++) {
            labels.append(y.getValueFormatter().getFormattedValue(i * 1.0f / (y.getLabelCount() - 1))).append(' ');
        }
        assertEquals("0.0 0.2 0.4 0.6 0.8 1.0 ", labels.toString());

        // Records card: a header row and the three results, newest first.
        ViewGroup records = root.findViewById(R.id.measure_record_layout);
        assertEquals(4, records.getChildCount());
        assertEquals("0.8", text(records.getChildAt(1), R.id.right_nude_tv));

        // Analysis: a naked-eye and a corrected panel; the row of the child's level carries the value.
        ViewGroup analysis = root.findViewById(R.id.slfx_layout);
        assertEquals(2, analysis.getChildCount());
        assertEquals("裸视", text(analysis.getChildAt(0), R.id.title_tv));
        assertEquals("矫正", text(analysis.getChildAt(1), R.id.title_tv));
        GridView naked = analysis.getChildAt(0).findViewById(R.id.right_mgv);
        assertEquals("0.6", text(naked.getAdapter().getView(1, null, naked), R.id.level_value_tv));
        // The 裸眼/矫正 rows name the level of the worse eye and show its badge.
        assertEquals("视力轻度下降 视力正常", text(root, R.id.sl_analyze_tv) + " " + text(root, R.id.jz_analyze_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.sl_bq_iv).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.jz_bq_iv).getVisibility());

        // Article: the newest knowledge item.
        assertEquals("散瞳验光是怎么回事", text(root.findViewById(R.id.knowledge_layout), R.id.title_tv));

        root.findViewById(R.id.zxsljc_tv).performClick();
        assertEquals(TestEGuideActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** Also the rule that MainActivity hands a result on to its fragments. */
    @Test
    public void parentWithoutChildrenIsAskedToBindOneAndHomeShowsTheChildAdded() {
        login(INIT_PHONE, "DEFAULT_PASSWORD_PLACEHOLDER");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The empty student list asks at once; cancel, then a row that needs a child asks again.
        await(() -> lastPopup(main).findViewById(R.id.cancel_tv) != null);
        assertEquals("是否绑定学生", text(lastPopup(main), R.id.content_tv));
        lastPopup(main).findViewById(R.id.cancel_tv).performClick();
        root.findViewById(R.id.sjzajc_layout).performClick();
        assertNull(nextStarted(main));
        assertEquals("是否绑定学生", text(lastPopup(main), R.id.content_tv));
        lastPopup(main).findViewById(R.id.sure_tv).performClick();
        Intent toAdd = nextStarted(main);
        assertEquals(AddStudentActivity.class.getName(), toAdd.getComponent().getClassName());

        Activity add = Robolectric.buildActivity(AddStudentActivity.class, toAdd).setup().get();
        type(add.findViewById(R.id.name_erv), R.id.right_et, "王小乐");
        ArrayList<View> relation = new ArrayList<>();
        await(() -> {
            add.findViewById(R.id.relation_ddv).performClick();
            lastPopup(add).findViewsWithText(relation, "父亲", View.FIND_VIEWS_WITH_TEXT);
            return !relation.isEmpty();
        });
        relation.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after the looper ran
        add.findViewById(R.id.submit_sb).performClick();
        await(add::isFinishing);

        shadowOf(main).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        await(() -> text(root, R.id.def_student_name_tv).equals("王小乐"));
        assertEquals("王小乐", currentUser().getParentStudent().getName());
    }
}
