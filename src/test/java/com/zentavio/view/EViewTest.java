package com.zentavio.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.TextView;

import com.my.libcore.utils.SPUtils;
import com.zentavio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EViewTest {

    /** An E chart at the given level that logs its level changes and its end into events. */
    private static EView chart(int level, List<String> events) {
        EView eView = new EView(RuntimeEnvironment.getApplication());
        eView.setOnChangeInfoListener(new EView.OnChangeInfoListener() {
            @Override public void changeLevel(int l) { events.add("level " + l); }
            @Override public void completeCollection(int l) { events.add("done " + l); }
            @Override public void rightErrorNum(int right, int error) { }
        });
        eView.setParams(100f, 200, level);
        return eView;
    }

    /** Swipes length px toward the marked E's opening ('R') or away from it ('W'). */
    private static void swipe(EView eView, char answer, float length) throws Exception {
        Field f = EView.class.getDeclaredField("currentDirection");
        f.setAccessible(true);
        int d = (f.getInt(eView) + (answer == 'R' ? 0 : 2)) % 4;
        float dx = d == EView.LEFT_DIRECTION ? -length : d == EView.RIGHT_DIRECTION ? length : 0;
        float dy = d == EView.TOP_DIRECTION ? -length : d == EView.BOTTOM_DIRECTION ? length : 0;
        eView.onTouch(eView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
        eView.onTouch(eView, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0));
    }

    /**
     * A wrong swipe steps down, a right one with fewer than 2 errors at the level steps up, with
     * 2 errors it stays, and the fourth right there ends the test; swipes of 200 px or less do not
     * count. At the top level only four right answers end it.
     */
    @Test
    public void swipesMoveTheLevelAndFourRightEndIt() throws Exception {
        List<String> events = new ArrayList<>();
        EView eView = chart(8, events);
        swipe(eView, 'W', 200);
        for (char a : "WRWRRRRR".toCharArray()) swipe(eView, a, 300);
        assertEquals(Arrays.asList("level 7", "level 8", "level 7", "level 8", "done 8"), events);

        events.clear();
        eView = chart(12, events);
        for (char a : "RRRR".toCharArray()) swipe(eView, a, 300);
        assertEquals(Arrays.asList("level 13"), events);
        swipe(eView, 'R', 300);
        assertEquals(Arrays.asList("level 13", "done 13"), events);
    }

    /** Errors step down one level at a time; at the stored minimum level the third error ends the test there. */
    @Test
    public void errorsStepDownToTheMinimumLevelAndEndThereAfterThree() {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("minVisionLevel", 2);
        List<String> events = new ArrayList<>();
        EView eView = chart(4, events);

        for (int i = 0; i < 5; i++) eView.noSlide();

        assertEquals(Arrays.asList("level 3", "level 2", "done 2"), events);
    }

    /** Form rows follow their layout attributes: a decimal keyboard, a shown value, a chosen option. */
    @Test
    public void rowsFollowTheirLayoutAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        EditRowView decimal = new EditRowView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.ervInputType, "2").build());
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, decimal.getRight_et().getInputType());
        EditRowView shown = new EditRowView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ervRightType, "1").addAttribute(R.attr.ervRightText, "3.5").build());
        assertEquals("3.5", shown.getTextContent());
        SelectRowView yes = new SelectRowView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.srvOption, "1").build());
        assertEquals(context.getResources().getColor(R.color.title_text), ((TextView) yes.findViewById(R.id.yes_tv)).getCurrentTextColor());
    }
}
