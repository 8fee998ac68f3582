/*
 * Drives study cards through the real screens under Robolectric after logging in with the shared
 * test account. One test opens the web card from the online list, sends a comment and advances the
 * clock until the card is recorded as learned. Another finishes the video card from the home page
 * and finds it under My Studies. A third binds one list row to a video card and then to a text
 * card. Learned state is checked twice: on the server's studyRecords store through learned(), and
 * in the local copy through StudyUtils.
 */
package com.zentavio.show.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.entity.Study;
import com.zentavio.show.main.EmptyActivity;
import com.zentavio.show.main.MainActivity;
import com.zentavio.show.main.MyStudyListActivity;
import com.zentavio.show.main.StudyTextInfoActivity;
import com.zentavio.show.main.StudyVideoActivity;
import com.zentavio.utils.StudyUtils;
import com.zentavio.view.LandLayoutVideo;
import com.zentavio.view.ProgressWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

public class StudyListFragmentTest extends AppTestBase {

    /**
     * The online list (type 0) as StudyFragment shows it. Nothing in the app hosts StudyFragment
     * (the home page shows one study card, and its "more" opens the knowledge tab), so it is put
     * into a plain activity here.
     */
    private RecyclerView onlineList(EmptyActivity host) {
        // commitNow attaches the fragment synchronously, so top_tv and my_rv can be looked up on
        // the very next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StudyFragment.newInstance()).commitNow();
        assertEquals("在线学习", text(host.getWindow().getDecorView(), R.id.top_tv));
        RecyclerView rv = host.findViewById(R.id.my_rv);
        // The seeded online list is expected to hold four cards. Callers rely on their order: row
        // 0 is text card 1, row 1 is video card 2 and row 2 is web card 3.
        await(() -> rv.getAdapter().getItemCount() == 4);
        return rv;
    }

    /**
     * True once any record in the server's studyRecords store pairs this student with this study.
     * It is used inside await because the record appears only after the app's request completes.
     */
    private boolean learned(int studentId, int studyId) {
        return stored("studyRecords").stream()
                .anyMatch(r -> r.getIntValue("studentId") == studentId && r.getIntValue("studyId") == studyId);
    }

    @Test
    public void webCardShowsItsPageTakesACommentAndIsLearnedAfter30Seconds() {
        login(PHONE, PASSWORD);
        EmptyActivity host = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        // Clicking row 2, the web card, only records the start of StudyTextInfoActivity, so the
        // recorded intent is replayed into a new activity below.
        KnowledgeFragmentTest.row(onlineList(host), 2).performClick();
        Intent it = nextStarted(host);
        assertEquals(3, it.getIntExtra("studyId", 0));
        StudyTextInfoActivity card = Robolectric.buildActivity(StudyTextInfoActivity.class, it).setup().get();
        RecyclerView rv = card.findViewById(R.id.main_rv);
        ProgressWebView page = KnowledgeFragmentTest.row(rv, 0).findViewById(R.id.main_pw);
        // The loaded URL must match this string exactly, including the double slash before
        // "study".
        await(() -> "http://app.example/client//study/detail/3".equals(page.getUrl()));

        // The comment is typed with spaces around it. The stored content below has none, so the
        // app trims the text before sending it.
        type(card.getWindow().getDecorView(), R.id.comment_et, " 坐姿很重要 ");
        click(card.findViewById(R.id.submit_tv));
        // Submitting first asks for confirmation, and only the dialog's positive button sends the
        // comment.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After sending, main_rv holds two rows: row 0 is the page and row 1 is the new comment.
        await(() -> rv.getAdapter().getItemCount() == 2);
        // The new comment is expected at index 2 of the server's comment store, behind the two
        // seeded ones.
        JSONObject comment = stored("comments").get(2);
        assertEquals("坐姿很重要", comment.getString("content"));
        // The nickname is not typed on this screen; it comes from the logged-in parent.
        assertEquals("王小明妈妈", comment.getString("nickName"));
        assertEquals("王小明妈妈", text(KnowledgeFragmentTest.row(rv, 1), R.id.name_tv));
        assertEquals("", text(card.getWindow().getDecorView(), R.id.comment_et));

        // Advancing the main looper by 30 seconds runs the card's delayed learned step without
        // real waiting. The record for student 1 and study 3 must then exist both on the server
        // and in StudyUtils.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> learned(1, 3));
        await(() -> "学习完成".equals(latestToast()));
        assertTrue(new StudyUtils(app).getStudyById(1, 3).isRecord());
    }

    @Test
    public void watchedVideoIsLearnedAndListedUnderMyStudies() throws Exception {
        login(PHONE, PASSWORD);
        // The home page's study card: the first card the child has not learned, the video card 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout card = main.findViewById(R.id.study_layout);
        // The home page fills study_layout with exactly one card, and its title identifies video
        // card 2.
        await(() -> card.getChildCount() == 1);
        assertEquals("认识近视与散瞳验光", text(card, R.id.title_tv));
        card.getChildAt(0).performClick();
        StudyVideoActivity video = Robolectric.buildActivity(StudyVideoActivity.class, nextStarted(main)).setup().get();
        LandLayoutVideo player = video.findViewById(R.id.player_llv);
        // The start button does nothing until the player has attached its click listeners, so the
        // test waits for them before clicking.
        await(() -> player.getFullscreenButton() != null && player.findViewById(R.id.start).hasOnClickListeners());
        player.findViewById(R.id.start).performClick();
        // Calling onAutoCompletion directly plays out the end of the video, which records study 2
        // as learned for student 1.
        player.onAutoCompletion();
        await(() -> learned(1, 2));
        await(() -> "学习完成".equals(latestToast()));

        // mine_wdxx_crv exists only after the tab behind channel5 has shown its fragment.
        main.findViewById(R.id.channel5).performClick();
        await(() -> main.findViewById(R.id.mine_wdxx_crv) != null);
        main.findViewById(R.id.mine_wdxx_crv).performClick();
        // The controller is kept so that the screen can be destroyed at the end of the test.
        ActivityController<MyStudyListActivity> screen = Robolectric.buildActivity(MyStudyListActivity.class, nextStarted(main)).setup();
        MyStudyListActivity mine = screen.get();
        await(() -> mine.findViewById(R.id.my_rv) != null);
        RecyclerView rv = mine.findViewById(R.id.my_rv);
        // Only the video just watched has a record, so My Studies lists one row.
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("认识近视与散瞳验光", text(KnowledgeFragmentTest.row(rv, 0), R.id.title_tv));

        // Once the screen is gone, its list no longer listens for "refreshStudyList".
        screen.destroy();
        // LocalBroadcastManager keeps its registrations in the private map mActions, keyed by
        // action. A missing "refreshStudyList" key means that every receiver for it was
        // unregistered on destroy.
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        assertNull(((Map<?, ?>) actions.get(LocalBroadcastManager.getInstance(app))).get("refreshStudyList"));
    }

    @Test
    public void rowReusedForATextCardShowsNoProgressOfTheVideoBefore() {
        login(PHONE, PASSWORD);
        Study watched = new Study();
        watched.setId(2);
        watched.setProgress(40);
        // Storing card 2 at 40 % progress for student 1 gives the video row a progress cover to
        // show.
        new StudyUtils(app).insertStudy(1, watched);
        RecyclerView rv = onlineList(Robolectric.buildActivity(EmptyActivity.class).setup().get());
        RecyclerView.Adapter adapter = rv.getAdapter();
        // One holder is created and then bound twice, as RecyclerView does when it reuses a row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rv, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1); // video card 2, watched 40 %
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.cover_layout).getVisibility());
        adapter.bindViewHolder(row, 0); // text card 1
        // If binding did not reset cover_layout, the VISIBLE left over from video card 2 would
        // still show on text card 1.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.cover_layout).getVisibility());
    }
}
