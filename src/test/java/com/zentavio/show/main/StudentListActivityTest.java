/*
 * Tests the child list reached from the home page's default-student row, the add-child form it
 * opens, and the list after recreation. rows renders the list as a string of names with the
 * default one starred. It decides which row is the default by the drawable each row's mark was
 * created from. shown finds a view by its text, which is how rows in lists and popups are tapped.
 * Results are handed back by hand with receiveResult.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zentavio.AppTestBase;
import com.zentavio.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class StudentListActivityTest extends AppTestBase {

    /** The rows as shown: names, the marked (default) one followed by "*". */
    private static String rows(Activity list) {
        RecyclerView rv = list.findViewById(R.id.my_rv);
        // Gives the RecyclerView a 2000 px height so its rows exist as child views before they are
        // read or clicked.
        layOut(rv, 2000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            ImageView mark = row.findViewById(R.id.item_iv);
            // A row counts as the default only when its mark was inflated from selected_icon; any
            // other drawable leaves it unmarked.
            boolean marked = shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.selected_icon;
            // Names are joined with single spaces, and '*' follows the marked one, giving strings
            // such as "A* B".
            s.append(s.length() > 0 ? " " : "").append(text(row, R.id.item_tv)).append(marked ? "*" : "");
        }
        return s.toString();
    }

    /** The view showing text in the window given, or null. */
    private static View shown(View window, String text) {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is returned, so the text looked for must be unique in that window.
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void tappingAChildMakesItDefaultAndAnAddedChildAppearsAfterReload() {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.def_student_layout).performClick();
        StudentListActivity list = Robolectric.buildActivity(StudentListActivity.class, nextStarted(main)).setup().get();
        // await retries rows until the server's list has arrived with the first child as the
        // default.
        await(() -> rows(list).equals("王小明* 王小雨"));

        // The row's view holder is laid out by rows().
        ((View) shown(list.findViewById(R.id.my_rv), "王小雨").getParent()).performClick();
        await(() -> rows(list).equals("王小明 王小雨*"));
        // The tap also updates the default child in the locally stored user.
        assertEquals("王小雨", currentUser().getParentStudent().getName());

        list.findViewById(R.id.top_right_tv).performClick();
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, nextStarted(list)).setup().get();
        // The relations come from the server; the popup lists them once they have arrived.
        await(() -> {
            // Each attempt clicks the dropdown again, because the popup lacks the entry until the
            // relations have loaded.
            click(add.findViewById(R.id.relation_ddv));
            return shown(lastPopup(add), "父亲") != null;
        });
        shown(lastPopup(add), "父亲").performClick();
        assertEquals("父亲", text(add.findViewById(R.id.relation_ddv), R.id.right_tv));
        type(add.findViewById(R.id.name_erv), R.id.right_et, "王小乐");
        click(add.findViewById(R.id.submit_sb));
        await(add::isFinishing);
        assertEquals("添加成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Hands RESULT_OK back to the list, which then reloads: the added child appears last and
        // the default stays unchanged.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        await(() -> rows(list).equals("王小明 王小雨* 王小乐"));
        // The server keeps the new default: a fresh login gets it back.
        assertEquals("王小雨", login(PHONE, PASSWORD).getParentStudent().getName());
    }

    /** The form refuses to submit without a name, then without a relation. */
    @Test
    public void addFormAsksForNameThenRelation() {
        login(PHONE, PASSWORD);
        // Built without an intent. The name check runs before the relation check, so two submits
        // show the two toasts in that order.
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class).setup().get();
        click(add.findViewById(R.id.submit_sb));
        assertEquals("学生姓名不能为空", latestToast());
        type(add.findViewById(R.id.name_erv), R.id.right_et, "王小乐");
        click(add.findViewById(R.id.submit_sb));
        assertEquals("请选择与学生的关系", latestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void recreatedListHoldsOneList() {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.def_student_layout).performClick();
        ActivityController<StudentListActivity> c = Robolectric.buildActivity(StudentListActivity.class, nextStarted(main)).setup();
        c.recreate();
        // Counts fragments placed in contain_layout after recreate; exactly one means the restored
        // fragment was not joined by a second copy.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.contain_layout).count());
    }
}
