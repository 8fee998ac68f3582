/*
 * Robolectric tests of the knowledge tab and its article lists against the test server. One test
 * follows the category grid to a list whose rows open a web page or a video player. The other
 * drives paging, pull-to-refresh and the no-data reload text. row() scrolls and lays out a
 * RecyclerView so that a holder exists for the asked position. addArticles() writes straight into
 * the server's stored "knowledge" list, so its rows appear on the next request. The second test
 * stops and restarts the server, pointing the app at the new port through the zentavio.server
 * system property.
 */
package com.zentavio.show.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.show.common.MyWebActivity;
import com.zentavio.show.main.KnowledgeListActivity;
import com.zentavio.show.main.KnowledgeVideoActivity;
import com.zentavio.show.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import server.AppServer;

public class KnowledgeFragmentTest extends AppTestBase {

    /** Lays the list out on a 480x400 screen scrolled to position and returns that row. */
    static View row(RecyclerView rv, int position) {
        // Scrolling alone binds no rows under Robolectric. layOut gives the list a size so the
        // holder exists; without it the next line would dereference null.
        rv.scrollToPosition(position);
        layOut(rv, 400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoryGridOpensItsListWhoseArticlesOpenAsWebPageOrVideo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.channel4).performClick();
        // The categories arrive asynchronously, so the wait covers both the grid view and its
        // adapter.
        await(() -> main.findViewById(R.id.top_mgv) != null
                && ((GridView) main.findViewById(R.id.top_mgv)).getAdapter() != null);
        GridView grid = main.findViewById(R.id.top_mgv);
        assertEquals(4, grid.getAdapter().getCount());
        // Item 0 is the 近视防控 category; the started intent must carry its id 1.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        Intent it = nextStarted(main);
        assertEquals(1, it.getIntExtra("category", -1));
        KnowledgeListActivity list = Robolectric.buildActivity(KnowledgeListActivity.class, it).setup().get();
        assertEquals("近视防控", text(list.findViewById(R.id.top_tlv), R.id.top_title_tv));
        RecyclerView rv = list.findViewById(R.id.my_rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);

        // Newest first: the video (id 2), then the text article (id 1).
        row(rv, 1).performClick();
        // The article row starts its screen only after an asynchronous step, so the test polls
        // before reading the intent.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent web = nextStarted(list);
        // The text article opens as a web page whose url ends in its id, 1.
        assertEquals("http://api.example/client//knowledge/detail/1", web.getStringExtra("loadUrl"));
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, web).setup().get();
        assertEquals("科普知识", text(page.findViewById(R.id.top_layout), R.id.top_title_tv));

        row(rv, 0).performClick();
        Intent video = nextStarted(list);
        // The video row passes its id, 2, as knowledgeId.
        assertEquals(2, video.getIntExtra("knowledgeId", 0));
        KnowledgeVideoActivity player = Robolectric.buildActivity(KnowledgeVideoActivity.class, video).setup().get();
        await(() -> text(player.getWindow().getDecorView(), R.id.title_tv).length() > 0);
        assertEquals("一分钟了解近视的成因", text(player.getWindow().getDecorView(), R.id.title_tv));
        // The player stand-in keeps the url it was given in mUrl.
        Field url = GSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals("http://api.service.example/video/knowledge-2.mp4", url.get(player.findViewById(R.id.player_llv)));
    }

    /** Adds n text articles of category 1 dated prefix01.., older than the seeded ones. */
    private void addArticles(int n, String prefix) {
        List<JSONObject> knowledge = stored("knowledge");
        for (int i = 1; i <= n; i++) {
            JSONObject k = new JSONObject();
            // The size grows with each add, so ids never repeat: a list holding 2 entries gives
            // 102, then 103, and so on.
            k.put("id", knowledge.size() + 100);
            k.put("category", 1);
            k.put("type", 1);
            k.put("title", prefix + i);
            // The date gets a two-digit day and the title does not, so "2025-01-" with i = 1 gives
            // the date "2025-01-01" and the title "2025-01-1".
            k.put("createDate", prefix + String.format("%02d", i));
            knowledge.add(k);
        }
    }

    @Test
    public void pagesReplaceAppendAndEndWhileEmptyOrFailedAnswersOfferAReload() throws Exception {
        // Nine extra articles plus the two seeded in category 1 make 11 rows, one more than a
        // first page of 10.
        addArticles(9, "2025-01-");
        Intent it = new Intent(app, KnowledgeListActivity.class).putExtra("category", 1).putExtra("titleName", "近视防控");
        KnowledgeListActivity list = Robolectric.buildActivity(KnowledgeListActivity.class, it).setup().get();
        await(() -> list.findViewById(R.id.my_rv) != null);
        RecyclerView rv = list.findViewById(R.id.my_rv);
        TextView retry = list.findViewById(R.id.nodata_tv);
        KnowledgeListFragment fragment = (KnowledgeListFragment) list.getSupportFragmentManager().getFragments().get(0);
        await(() -> rv.getAdapter().getItemCount() == 10);

        // Reaching the last of 10 rows asks for page 2, which is appended; its 1 row ends paging.
        row(rv, 9);
        // Page 2 brings the eleventh and last row.
        await(() -> rv.getAdapter().getItemCount() == 11);
        // Showing its last row asks for no page 3, though the server now has more.
        addArticles(10, "2024-01-");
        // The last row is the oldest of the 2025 batch, whose title is "2025-01-1".
        assertEquals("2025-01-1", text(row(rv, 10), R.id.title_tv));
        // Gives a page-3 request, if any were made, ten rounds of idling and 50 ms waits to land
        // before the count is checked again.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(11, rv.getAdapter().getItemCount());

        // Pulled down at the top, a refresh asks for page 1 again, which replaces the list.
        row(rv, 0);
        // Calls the refresh handler directly, as a pull-down at the top would.
        fragment.onRefresh();
        await(() -> rv.getAdapter().getItemCount() == 10);
        // Newest first after the refresh: the seeded video again heads the list.
        assertEquals("一分钟了解近视的成因", text(row(rv, 0), R.id.title_tv));

        // A failed page 1 shows the reload text; a click on it loads again.
        server.stop();
        fragment.onRefresh();
        await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据\n点击重新加载", retry.getText().toString());
        assertEquals(View.GONE, rv.getVisibility());
        // Port 0 takes any free port. The reload then expects only the two seeded articles, not
        // the 21 added ones.
        server = AppServer.start(0);
        System.setProperty("zentavio.server", "http://127.0.0.1:" + server.getPort());
        retry.performClick();
        await(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 2);

        // An empty page 1 shows the same no-data text.
        stored("knowledge").clear();
        fragment.onRefresh();
        await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据\n点击重新加载", retry.getText().toString());
        assertEquals(View.GONE, rv.getVisibility());
    }
}
