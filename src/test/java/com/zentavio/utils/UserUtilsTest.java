/*
 * Tests UserUtils in two ways. A login's token must be sent by the next authenticated call, and
 * saving a null user must clear both the user and the token. Vision test levels default to -1 and
 * are saved and cleared per student. children() makes the authenticated call through HomeHttp and
 * returns either the student list or the OkHttpException.
 */
package com.zentavio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.my.net.OkHttpException;
import com.my.net.okhttp.listener.RequestListener;
import com.zentavio.AppTestBase;
import com.zentavio.model.ParentStudent;
import com.zentavio.model.VisionTest;
import com.zentavio.network.HomeHttp;

import org.junit.Test;

import java.util.List;

public class UserUtilsTest extends AppTestBase {

    /** The parent's children, a call that needs a login: the list, or the failure. */
    private Object children(int parentId) {
        // A one-element array lets the anonymous listener hand back a value, since it can capture
        // only effectively final locals.
        Object[] result = new Object[1];
        new HomeHttp(app).getRelationStudents("" + parentId, new RequestListener<List<ParentStudent>>() {
            @Override
            public void onSuccess(List<ParentStudent> students) {
                result[0] = students;
            }

            @Override
            public void onFailure(OkHttpException e) {
                result[0] = e;
            }
        });
        // The method returns whichever callback fired first, a List on success or an
        // OkHttpException on failure.
        await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void loginTokenIsUsedAtOnceAndSavingNoUserLogsOut() {
        UserUtils userUtils = UserUtils.getInstance(app); // already holds the stored (empty) token
        login(PHONE, PASSWORD);
        // This call comes right after login and succeeds with 2 children, so the UserUtils
        // instance fetched before login already carries the new token.
        Object children = children(1);
        assertTrue("refused: " + children, children instanceof List);
        assertEquals(2, ((List<?>) children).size());

        userUtils.saveUser(null);
        assertNull(currentUser());
        assertEquals("", userUtils.getToken());
        // After saving a null user, the same call fails, and the login timeout toast is expected.
        assertTrue(children(1) instanceof OkHttpException);
        assertEquals("登录超时，请重新登录", latestToast());
    }

    @Test
    public void visionTestDefaultsToNoLevelsAndIsKeptPerStudent() {
        UserUtils userUtils = UserUtils.getInstance(app);
        // Student 1 has no saved test yet, so a new one comes back for that student with all four
        // levels at -1.
        VisionTest fresh = userUtils.getVisionTest(1);
        assertEquals(1, (int) fresh.getStudentId());
        assertEquals("-1 -1 -1 -1", levels(fresh));

        fresh.setRightLslevel(3);
        fresh.setLeftJzlevel(5);
        userUtils.saveVisionTest(fresh);
        // levels() lists the values as right LS, right JZ, left LS and left JZ, so setting right
        // LS to 3 and left JZ to 5 reads back as "3 -1 -1 5". Student 2 keeps the defaults.
        assertEquals("3 -1 -1 5", levels(userUtils.getVisionTest(1)));
        assertEquals("-1 -1 -1 -1", levels(userUtils.getVisionTest(2)));

        userUtils.clearVisionTestByStudentId(1);
        assertEquals("-1 -1 -1 -1", levels(userUtils.getVisionTest(1)));
    }

    /**
     * Joins the four levels in a fixed order so that one string comparison checks them all.
     */
    private static String levels(VisionTest t) {
        return t.getRightLslevel() + " " + t.getRightJzlevel() + " " + t.getLeftLslevel() + " " + t.getLeftJzlevel();
    }
}
