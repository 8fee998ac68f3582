/*
 * Tests the desk-and-chair suggestion screen. A height typed into height_et is sent to the server
 * on submit, and the table and chair ranges it returns are shown. The first test reaches the
 * screen from the 我的 tab. The second builds the screen directly and covers a blank height and one
 * the server refuses.
 */
package com.zentavio.show.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zentavio.AppTestBase;
import com.zentavio.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TableSuggestActivityTest extends AppTestBase {

    @Test
    public void heightFromTheMineTabGivesDeskAndChairRanges() {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.channel5).performClick();
        // The tab's row may not exist right after the click, so the test waits for it before
        // clicking.
        await(() -> main.findViewById(R.id.mine_zytj_crv) != null);
        main.findViewById(R.id.mine_zytj_crv).performClick();
        TableSuggestActivity table = Robolectric.buildActivity(TableSuggestActivity.class, nextStarted(main)).setup().get();
        View root = table.getWindow().getDecorView();

        type(root, R.id.height_et, "140");
        click(table.findViewById(R.id.submit_sb));
        // The ranges come from the server; a text ending in "CM" shows they have been written.
        await(() -> text(root, R.id.table_tv).endsWith("CM"));
        assertEquals("57.0CM-61.0CM", text(root, R.id.table_tv));
        assertEquals("33.0CM-37.0CM", text(root, R.id.chair_tv));
    }

    @Test
    public void emptyHeightIsAskedForAndARefusedOneShowsNoRange() {
        login(PHONE, PASSWORD);
        TableSuggestActivity table = Robolectric.buildActivity(TableSuggestActivity.class).setup().get();
        View root = table.getWindow().getDecorView();
        // Keeps the initial text so the test can show that a refused height leaves it unchanged.
        String before = text(root, R.id.table_tv);

        // Spaces alone count as empty, so the form asks for a height instead of calling the
        // server.
        type(root, R.id.height_et, "  ");
        click(table.findViewById(R.id.submit_sb));
        assertEquals("请输入身高", latestToast());

        // The server refuses 50 cm; the screen shows its message and no range.
        type(root, R.id.height_et, "50");
        click(table.findViewById(R.id.submit_sb));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, text(root, R.id.table_tv));
        assertEquals("身高应在80至200厘米之间", latestToast());
    }
}
