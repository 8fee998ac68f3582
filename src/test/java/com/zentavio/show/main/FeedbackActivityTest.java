/*
 * Checks the feedback screen. Opened from the mine tab, it trims the text, stores it with the
 * parent and student ids, and closes. With no bound child, submitting first asks to bind one and
 * opens AddStudentActivity. Blank text is refused with a toast, the screen stays open and nothing
 * is stored.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.entity.User;
import com.zentavio.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;



public class FeedbackActivityTest extends AppTestBase {

    @Test
    public void feedbackFromTheMineTabIsStoredThenTheScreenCloses() {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.channel5).performClick();
        await(() -> main.findViewById(R.id.mine_jyfk_crv) != null);
        main.findViewById(R.id.mine_jyfk_crv).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, nextStarted(main)).setup().get();

        // Spaces are typed around the text so the stored content shows they were trimmed.
        type(feedback.getWindow().getDecorView(), R.id.content_et, "  希望增加夜间模式  ");
        click(feedback.findViewById(R.id.submit_sb));
        await(feedback::isFinishing);
        assertEquals("反馈成功", latestToast());
        JSONObject f = stored("feedbacks").get(0);
        assertEquals("希望增加夜间模式", f.getString("content"));
        assertEquals(1, f.getIntValue("parentId"));
        assertEquals(1, f.getIntValue("studentId"));
    }

    @Test
    public void feedbackAsksToBindAChildThenForText() {
        User user = login(PHONE, PASSWORD);
        // Saving the user without a parent-student link is what makes submit ask about binding
        // instead of sending.
        user.setParentStudent(null);
        UserUtils.getInstance(app).saveUser(user);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback.getWindow().getDecorView(), R.id.content_et, "建议");
        click(feedback.findViewById(R.id.submit_sb));
        assertEquals("是否绑定学生", text(lastPopup(feedback), R.id.content_tv));
        lastPopup(feedback).findViewById(R.id.sure_tv).performClick();
        assertEquals(AddStudentActivity.class.getName(), nextStarted(feedback).getComponent().getClassName());

        // Logging in again restores the bound child, so the next submit on the same screen reaches
        // the text check.
        login(PHONE, PASSWORD);
        // Text of spaces only counts as empty once trimmed.
        type(feedback.getWindow().getDecorView(), R.id.content_et, "   ");
        click(feedback.findViewById(R.id.submit_sb));
        assertEquals("请输入您的建议", latestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(stored("feedbacks").isEmpty());
    }
}
