/*
 * Checks three things about MyWebActivity. First, every entry point that opens it passes a URL and
 * title that it loads. Second, its web view sends file requests to the system chooser. Third, it
 * sends tel: links to the dialer. Clicks in MainActivity and LoginActivity produce an Intent that
 * nextStarted reads back, and that Intent then builds the web activity, so the URL and title come
 * only from it. File choosing and dialing are driven by calling the web view's chrome client and
 * view client directly, with no page content.
 */
package com.zentavio.show.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.show.main.LoginActivity;
import com.zentavio.show.main.MainActivity;
import com.zentavio.show.main.TeacherH5Activity;
import com.zentavio.view.ProgressWebView;
import com.tencent.smtt.sdk.ValueCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyWebActivityTest extends AppTestBase {

    private static String loaded(Activity activity) {
        // The URL is whatever the page's ProgressWebView reports through getUrl.
        return ((ProgressWebView) activity.findViewById(R.id.main_wv)).getUrl();
    }

    /** Opens the page the app asked for and checks what it loads under which title. */
    private static void assertPage(Intent it, String url, String title) {
        // The intent is the one captured from the previous screen, so the page's title and URL
        // come from its extras.
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, it).setup().get();
        assertEquals(title, text(page.findViewById(R.id.top_layout), R.id.top_title_tv));
        assertEquals(url, loaded(page));
    }

    @Test
    public void pagesOpenedFromTheAppLoadTheirUrlUnderTheirTitle() {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The report entry exists only once the home tab has loaded, hence the wait before
        // clicking it.
        await(() -> main.findViewById(R.id.sjjkbg_layout) != null);
        main.findViewById(R.id.sjjkbg_layout).performClick();
        // Both report entry points open the same address. The double slash after "client" is part
        // of the URL the app builds and is matched as it is.
        assertPage(nextStarted(main), "http://eye-health.example/client//prescription/1", "视觉健康报告");
        main.findViewById(R.id.jkbg_tv).performClick();
        assertPage(nextStarted(main), "http://eye-health.example/client//prescription/1", "视觉健康报告");

        // channel5 switches to the mine tab, whose about row opens the about page.
        main.findViewById(R.id.channel5).performClick();
        await(() -> main.findViewById(R.id.mine_gywm_crv) != null);
        main.findViewById(R.id.mine_gywm_crv).performClick();
        assertPage(nextStarted(main), "http://app-server.example/client//about", "关于我们");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement and privacy links sit on the registration form, so that form is opened
        // first.
        login.findViewById(R.id.register_tv).performClick();
        await(() -> login.findViewById(R.id.yhxy_tv) != null);
        login.findViewById(R.id.yhxy_tv).performClick();
        assertPage(nextStarted(login), "http://app-server.example/client//agreement", "用户协议");
        login.findViewById(R.id.yszc_tv).performClick();
        assertPage(nextStarted(login), "http://app-server.example/client//privacy", "隐私政策");

        // Nothing in the app starts the teachers' page.
        assertEquals("http://f.app.example/login.html", loaded(Robolectric.buildActivity(TeacherH5Activity.class).setup().get()));
    }

    /** A page asking for a file, with camera and storage granted, opens the picker and gets the picked file. */
    @Test
    public void aPageAskingForAFileOpensThePickerAndGetsThePickedFile() {
        // With both permissions granted up front, the chooser opens without a permission request
        // in between.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class).setup().get();
        ProgressWebView wv = page.findViewById(R.id.main_wv);
        List<Uri> got = new ArrayList<>();
        ValueCallback<Uri[]> callback = uris -> got.addAll(Arrays.asList(uris));
        // A true return means the page keeps the callback and answers it later.
        assertTrue(wv.getWebChromeClient().onShowFileChooser(wv, callback, null));
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // A result with a single data Uri, fed back into the activity, reaches the callback as a
        // one-element array.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        assertEquals("[content://media/external/images/1]", got.toString());
    }

    @Test
    public void phoneLinkOnAPageOpensTheDialer() {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.channel5).performClick();
        await(() -> main.findViewById(R.id.mine_gywm_crv) != null);
        main.findViewById(R.id.mine_gywm_crv).performClick();
        // The page is built from the about-page intent captured just above.
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, nextStarted(main)).setup().get();
        ProgressWebView wv = page.findViewById(R.id.main_wv);
        // A true return means the web view does not load the tel: address itself; the activity
        // starts an intent carrying it instead.
        assertTrue(wv.getWebViewClient().shouldOverrideUrlLoading(wv, "tel:4008001234"));
        assertEquals("tel:4008001234", nextStarted(page).getDataString());
    }
}
