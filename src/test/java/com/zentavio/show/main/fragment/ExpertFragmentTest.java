/*
 * Robolectric tests of the expert tab's plan, checking what the screen shows against what the test
 * server stores. openPlan() logs in, opens the tab and waits for four plan rows, and it sets the
 * main and expert fields that every other helper except field() reads, so it must run first. The
 * calendar's marks are read by reflection from CalendarView's private "schemes" map. showMonth()
 * moves the calendar by clicking its month arrows. The questionnaire helpers nextScreen, pick and
 * option come from QuestionnaireActivityTest.
 */
package com.zentavio.show.main.fragment;

import static com.zentavio.show.main.QuestionnaireActivityTest.nextScreen;
import static com.zentavio.show.main.QuestionnaireActivityTest.option;
import static com.zentavio.show.main.QuestionnaireActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.haibin.calendarview.CalendarView;
import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.show.main.ExpertQuestionnaireActivity;
import com.zentavio.show.main.MainActivity;
import com.zentavio.show.main.SelfExamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;


public class ExpertFragmentTest extends AppTestBase {
    /**
     * Today in yyyyMMdd form, the same form as the strings marks() returns, so it can be looked up
     * in that set directly.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

    private MainActivity main;
    private View expert;

    /** Logs in (王小明: results, so flag 0) and opens the expert tab from the bottom bar; waits for the plan rows. */
    private ViewGroup openPlan() {
        login(PHONE, PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.channel2).performClick();
        // The fragment only exists after the tab click, so each poll searches the fragment manager
        // again until the view exists and its content layout holds all four rows.
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ExpertFragment && f.getView() != null) expert = f.getView();
            }
            return expert != null && ((ViewGroup) expert.findViewById(R.id.content_layout)).getChildCount() == 4;
        });
        return expert.findViewById(R.id.content_layout);
    }

    /**
     * Reads a private field by reflection. A missing field or refused access becomes an
     * AssertionError, so the test fails without callers declaring checked exceptions.
     */
    private static Object field(Class<?> c, String name, Object of) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The days the calendar marks, as yyyyMMdd. */
    private Set<String> marks() {
        // Each scheme key is converted with toString, so a marked day compares equal to its
        // yyyyMMdd string, e.g. "20261205".
        return ((Map<?, ?>) field(CalendarView.class, "schemes", expert.findViewById(R.id.main_cv))).keySet()
                .stream().map(Object::toString).collect(Collectors.toSet());
    }

    /** The server's stored check-ins of today as plan ids. */
    private List<Integer> checkInsToday() {
        // Keeps only entries whose stored "date" equals LocalDate.toString(), which is yyyy-MM-dd,
        // and returns their plan ids in stored order, so equality checks also check order.
        return stored("checkIns").stream().filter(c -> c.getString("date").equals(LocalDate.now().toString()))
                .map(c -> c.getIntValue("planId")).collect(Collectors.toList());
    }

    /** Shows the given month with the calendar's arrows, one click per month. */
    private void showMonth(YearMonth target) {
        // The header reads like "2026年12月". Dropping 月 and splitting on 年 gives {"2026", "12"}.
        String[] shown = text(expert, R.id.tv_month_day).replace("月", "").split("年");
        // A signed month distance: from 2026-09 to 2026-12 it is 3, so next is clicked three
        // times; a negative value clicks previous instead.
        long steps = ChronoUnit.MONTHS.between(YearMonth.of(Integer.parseInt(shown[0]), Integer.parseInt(shown[1])), target);
        for (long i = 0; i < Math.abs(steps); i++) {
            expert.findViewById(steps > 0 ? R.id.next_month_iv : R.id.pre_month_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        }
        // The month is written without zero padding, so September is expected as "2026年9月",
        // matching getMonthValue().
        assertEquals(target.getYear() + "年" + target.getMonthValue() + "月", text(expert, R.id.tv_month_day));
    }

    /** Job 10: the plan items as rows, the calendar marked from completionDetail, the day's check-in stored and marked. */
    @Test
    public void planRowsCalendarMarksAndTheDaysCheckIn() {
        ViewGroup rows = openPlan();
        String[] titles = {"户外远眺：每天3次，每次10分钟", "在线学习：认识近视与散瞳验光", "用眼习惯问卷", "每周家庭视力自测"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], text(rows.getChildAt(i), R.id.title_tv));

        // The seeded completion days all fall in December 2026, so that month must be shown before
        // its marks can match.
        showMonth(YearMonth.of(2026, 12));
        Set<String> seeded = new HashSet<>(Arrays.asList("20261201", "20261205", "20261210"));
        // Marks load after the page change, hence the wait. Set equality also proves that no other
        // day in the month is marked.
        await(() -> marks().equals(seeded));
        // Returns to the current month so that today's mark can be seen after the check-in.
        showMonth(YearMonth.now());

        expert.findViewById(R.id.rili_daka_layout).performClick();
        // Exactly one check-in stored for today, with plan id 0, and today marked on the calendar.
        await(() -> checkInsToday().equals(Arrays.asList(0)) && marks().contains(TODAY));
    }

    /** Job 11: the expert questionnaire row ends in a check-in that the calendar shows (refreshExpert); the self-exam row saves the inspection and checks in, then only toasts. */
    @Test
    public void expertQuestionnaireAndSelfExamEndInCheckIns() {
        ViewGroup rows = openPlan();
        // Row 2 is the 用眼习惯问卷 item, as the titles in the first test show.
        rows.getChildAt(2).performClick();
        Intent intent = nextScreen(main);
        assertEquals(ExpertQuestionnaireActivity.class.getName(), intent.getComponent().getClassName());
        ExpertQuestionnaireActivity eq = Robolectric.buildActivity(ExpertQuestionnaireActivity.class, intent).setup().get();
        // Waits until the questionnaire has loaded and shows its total of three questions before
        // answering.
        await(() -> text(eq.getWindow().getDecorView(), R.id.sum_num_tv).equals("3"));
        RecyclerView rv = eq.findViewById(R.id.question_rv);
        // Answers each of the three questions with option index 1.
        for (int i = 0; i < 3; i++) pick(rv, i, 1);
        eq.findViewById(R.id.submit_tv).performClick();
        await(eq::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(eq).getResultCode());
        // Nothing but the broadcast reloads the fragment here.
        await(() -> marks().contains(TODAY));

        // Row 3 is the 每周家庭视力自测 self-exam.
        rows.getChildAt(3).performClick();
        intent = nextScreen(main);
        assertEquals(SelfExamActivity.class.getName(), intent.getComponent().getClassName());
        SelfExamActivity se = Robolectric.buildActivity(SelfExamActivity.class, intent).setup().get();
        RecyclerView rv2 = se.findViewById(R.id.self_exam_rv);
        for (int i = 0; i < 4; i++) pick(rv2, i, 1);
        se.findViewById(R.id.submit_tv).performClick();
        await(se::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(se).getResultCode());
        // Equality requires today's stored check-ins to be exactly plan ids 23 and 24, in that
        // order.
        await(() -> checkInsToday().equals(Arrays.asList(23, 24)));

        rows.getChildAt(3).performClick();
        // A third tap on the finished self-exam row only shows this toast.
        await(() -> "本轮自测已完成".equals(latestToast()));
    }

    /** SelfExamActivity: an incomplete submit is refused with the count left; the picks come back on reopening. */
    @Test
    public void selfExamRefusesIncompleteSubmitAndRestoresPicks() {
        openPlan().getChildAt(3).performClick();
        Intent intent = nextScreen(main);
        SelfExamActivity se = Robolectric.buildActivity(SelfExamActivity.class, intent).setup().get();
        // Answers only question 1 with option 0, leaving three of the four questions open, which
        // the toast counts.
        pick(se.findViewById(R.id.self_exam_rv), 1, 0);
        se.findViewById(R.id.submit_tv).performClick();
        assertEquals("您还有3题未完成，请先完成", latestToast());
        // The refused submit leaves the screen open.
        assertFalse(se.isFinishing());

        // A second instance built from the same intent must show the pick saved by the first.
        SelfExamActivity again = Robolectric.buildActivity(SelfExamActivity.class, intent).setup().get();
        assertEquals("1", text(again.getWindow().getDecorView(), R.id.complete_num_tv));
        // Lets the list bind its rows before an option's icon is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = option(again.findViewById(R.id.self_exam_rv), 1, 0).findViewById(R.id.option_iv);
        // The selected state is proven by the drawable resource the icon was created from.
        assertEquals(R.mipmap.selected_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
