package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.zentavio.AppTestBase;
import com.zentavio.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.AppServer;

import java.lang.reflect.Field;
import java.time.LocalDate;

public class QuestionnaireActivityTest extends AppTestBase {

    /** Logs in, taps the home page's questionnaire entry and returns the Intent it fired. */
    private Intent openFromHome() {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.dcwj_top_layout).performClick();
        Intent next = nextScreen(main);
        assertEquals(QuestionnaireActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the next activity the given one starts (after a server answer). */
    public static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    /** Clicks option {@code option} (0 = A) of question {@code question} (0-based). */
    public static void pick(RecyclerView rv, int question, int option) {
        rv.scrollToPosition(question);
        shadowOf(Looper.getMainLooper()).idle();
        option(rv, question, option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View option(RecyclerView rv, int question, int option) {
        View row = rv.findViewHolderForAdapterPosition(question).itemView;
        return ((ViewGroup) row.findViewById(R.id.option_layout)).getChildAt(option);
    }

    /** Job 9: every question answered, submitted, stored; the result screen shows the server's score, date and advice. */
    @Test
    public void answeredQuestionnaireIsStoredAndItsResultShown() {
        QuestionnaireActivity q = Robolectric.buildActivity(QuestionnaireActivity.class, openFromHome()).setup().get();
        assertEquals("5", text(q.getWindow().getDecorView(), R.id.sum_num_tv));
        RecyclerView rv = q.findViewById(R.id.question_rv);
        // Options C(3), B(1), B(2), A(0), C(2): the server sums 8, the top advice band.
        int[] picks = {2, 1, 1, 0, 2};
        for (int i = 0; i < picks.length; i++) pick(rv, i, picks[i]);
        assertEquals("5", text(q.getWindow().getDecorView(), R.id.complete_num_tv));
        q.findViewById(R.id.submit_tv).performClick();
        await(q::isFinishing);

        Intent next = nextStarted(q);
        assertEquals(QuestionnaireResultActivity.class.getName(), next.getComponent().getClassName());
        View result = Robolectric.buildActivity(QuestionnaireResultActivity.class, next).setup().get().getWindow().getDecorView();
        await(() -> text(result, R.id.score_tv).equals("8分"));
        assertEquals("测试于：" + LocalDate.now(), text(result, R.id.time_tv));
        assertEquals("孩子的近视风险较高。建议尽快到医院眼科检查，并在医生指导下调整用眼习惯。", text(result, R.id.content_tv));
    }

    /** A second pick replaces the first; an incomplete submit is refused; the picks come back on reopening. */
    @Test
    public void incompleteSubmitIsRefusedAndPicksAreRestoredOnReopening() {
        Intent intent = openFromHome();
        QuestionnaireActivity q = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
        RecyclerView rv = q.findViewById(R.id.question_rv);
        pick(rv, 0, 0);
        pick(rv, 0, 2);
        pick(rv, 1, 1);
        assertEquals("2", text(q.getWindow().getDecorView(), R.id.complete_num_tv));
        q.findViewById(R.id.submit_tv).performClick();
        assertEquals("您还有3题未完成，请先完成", latestToast());
        assertNull(nextStarted(q));

        QuestionnaireActivity again = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.question_rv);
        assertEquals("2", text(again.getWindow().getDecorView(), R.id.complete_num_tv));
        shadowOf(Looper.getMainLooper()).idle();
        int selected = R.mipmap.selected_icon, none = R.mipmap.no_selected_icon;
        int[][] expected = {{none, none, selected}, {none, selected, none}};
        for (int i = 0; i < expected.length; i++) {
            for (int j = 0; j < expected[i].length; j++) {
                ImageView icon = option(rv2, i, j).findViewById(R.id.option_iv);
                assertEquals("question " + i + " option " + j, expected[i][j], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        // Finishing the rest after reopening sends A/C for question 1 only once: the server accepts it.
        for (int i = 2; i < 5; i++) pick(rv2, i, 0);
        again.findViewById(R.id.submit_tv).performClick();
        await(again::isFinishing);
    }

    /** Picks of another theme, or of a round already submitted, do not come back as this one's. */
    @Test
    public void onlyUnsubmittedPicksOfTheSameThemeAreRestored() throws Exception {
        QuestionnaireActivity q = Robolectric.buildActivity(QuestionnaireActivity.class, openFromHome()).setup().get();
        pick(q.findViewById(R.id.question_rv), 0, 0);
        pick(q.findViewById(R.id.question_rv), 1, 0);
        // The server's questionnaire is updated to theme 3 (three questions).
        Field seed = AppServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        ((JSONObject) seed.get(server)).put("questionnaireThemeId", 3);
        q = Robolectric.buildActivity(QuestionnaireActivity.class, openFromHome()).setup().get();
        assertEquals("0", text(q.getWindow().getDecorView(), R.id.complete_num_tv));
        for (int i = 0; i < 3; i++) pick(q.findViewById(R.id.question_rv), i, 0);
        q.findViewById(R.id.submit_tv).performClick();
        await(q::isFinishing);
        nextStarted(q); // the result screen
        // A new round: the server offers the same theme again.
        stored("answers").clear();
        q = Robolectric.buildActivity(QuestionnaireActivity.class, openFromHome()).setup().get();
        assertEquals("0", text(q.getWindow().getDecorView(), R.id.complete_num_tv));
    }
}
