/*
 * Fills the data entry form, reached from the mine tab, with one answer of each kind. It then
 * checks the record the server stored: the student id, plus one detail per answered question keyed
 * by questionId. A blank question produces no detail. Multi-pick answers are joined with '#',
 * followed by any typed text. question() reaches a question through two layers that share the
 * questions_layout id: the outer one holds groups, and each group holds its own inner list.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.my.libcore.view.FlowLayout;
import com.zentavio.AppTestBase;
import com.zentavio.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Map;
import java.util.stream.Collectors;

public class DataEntryActivityTest extends AppTestBase {

    /** The view of question n (0-based) of group g, as the form lays them out. */
    private static ViewGroup question(DataEntryActivity form, int g, int n) {
        // findViewById on the form finds the outer list first. The same id is then looked up
        // inside the group's view to get that group's inner list.
        ViewGroup groups = form.findViewById(R.id.questions_layout);
        ViewGroup container = groups.getChildAt(g).findViewById(R.id.questions_layout);
        return (ViewGroup) container.getChildAt(n);
    }

    @Test
    public void eachKindOfAnswerIsStoredForTheChild() {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.channel5).performClick();
        await(() -> main.findViewById(R.id.mine_slsjlr_crv) != null);
        main.findViewById(R.id.mine_slsjlr_crv).performClick();
        // The data entry row starts the form only after some loading, so the wait is on the
        // started intent.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        DataEntryActivity form = Robolectric.buildActivity(DataEntryActivity.class, nextStarted(main)).setup().get();

        // 基本情况: 是否配戴眼镜 (select row), 眼镜类型 (drop-down).
        question(form, 0, 0).findViewById(R.id.yes_layout).performClick();
        // Clicking the question row opens a popup, and the option is found in it by its text.
        question(form, 0, 1).performClick();
        ArrayList<View> picks = new ArrayList<>();
        lastPopup(form).findViewsWithText(picks, "角膜塑形镜", View.FIND_VIEWS_WITH_TEXT);
        picks.get(0).performClick();
        // 眼部检查: 右眼 (text), 左眼 left blank, 眼部不适 (multi-pick and text), 医生建议 (multi-line).
        type(question(form, 1, 0), R.id.right_et, "-1.25");
        FlowLayout flow = question(form, 1, 2).findViewById(R.id.flow_layout);
        // The first and third chips of the flow layout are picked.
        flow.getChildAt(0).performClick();
        flow.getChildAt(2).performClick();
        type(question(form, 1, 2), R.id.content_et, "看屏幕久了");
        type(question(form, 1, 3), R.id.right_et, "半年后复查");

        click(form.findViewById(R.id.submit_sb));
        await(form::isFinishing);
        assertEquals("提交成功", latestToast());
        JSONObject saved = stored("eyeInspections").get(0);
        assertEquals(1, saved.getIntValue("studentId"));
        Map<Integer, String> values = saved.getJSONArray("details").toJavaList(JSONObject.class).stream()
                .collect(Collectors.toMap(d -> d.getInteger("questionId"), d -> d.getString("value")));
        assertEquals("是", values.get(41));
        assertEquals("角膜塑形镜", values.get(42));
        assertEquals("-1.25", values.get(43));
        // Question 44 is the one left blank, so no detail is sent for it.
        assertFalse(values.containsKey(44));
        // Picked chips come first in chip order, then the typed text, all joined by '#'.
        assertEquals("眼干#畏光#看屏幕久了", values.get(45));
        assertEquals("半年后复查", values.get(46));
        // Five of the six questions were answered, so five details are expected.
        assertEquals(5, values.size());
    }
}
