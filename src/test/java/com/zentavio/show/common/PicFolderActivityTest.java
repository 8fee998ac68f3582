/*
 * Walks the local picture flow from album list to returned paths. PicFolderActivity groups
 * MediaStore images into albums. PicSelectActivity lets the user pick up to a limit.
 * PictureActivity previews the picks. The chosen paths come back as "selectedImgs" through both
 * result intents. The MediaStore is replaced by a content provider that returns a fixed cursor.
 * LocalAlbumUtils.instance is cleared so no instance from an earlier run is reused. One row points
 * at a file that was never written, and the album count shows it is left out.
 */
package com.zentavio.show.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zentavio.AppTestBase;
import com.zentavio.R;
import com.zentavio.entity.MyPicture;
import com.zentavio.utils.LocalAlbumUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class PicFolderActivityTest extends AppTestBase {

    private String picture(String name) throws Exception {
        // Three bytes are written to a cache file so the path exists on disk; the content does not
        // matter.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    /** The phone's images as MediaStore lists them, newest first: Robolectric has no media provider. */
    private void mediaStore(final MatrixCursor images) {
        // Registering under MediaStore.AUTHORITY sends the app's resolver queries to this
        // provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Only the external images URI gets the cursor; every other query gets null.
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? images : null;
            }

            // Nothing else is asked of it.
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    @Test
    public void picturesPickedFromAnAlbumArePreviewedAndReturned() throws Exception {
        String a = picture("a.jpg"), b = picture("b.jpg"), c = picture("c.jpg"), shot = picture("s.png");
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        // Rows are in falling _ID order to read as newest first. Camera gets four rows and
        // Screenshots gets one.
        images.addRow(new Object[]{4, a, "Camera"});
        images.addRow(new Object[]{3, shot, "Screenshots"});
        images.addRow(new Object[]{2, b, "Camera"});
        // deleted.jpg is never written, so this row points at a missing file.
        images.addRow(new Object[]{1, new File(app.getCacheDir(), "deleted.jpg").getPath(), "Camera"});
        images.addRow(new Object[]{0, c, "Camera"});
        mediaStore(images);
        LocalAlbumUtils.instance = null;

        PicFolderActivity folder = Robolectric.buildActivity(PicFolderActivity.class,
                new Intent(app, PicFolderActivity.class).putExtra("limit_num", 2)).setup().get();
        ListView albums = folder.findViewById(R.id.album_lv);
        await(() -> albums.getAdapter() != null);
        // There are two albums, and their order is not fixed, so the Camera row's position is
        // found from its name.
        assertEquals(2, albums.getAdapter().getCount());
        int camera = text(albums.getAdapter().getView(0, null, albums), R.id.name_tv).equals("Camera") ? 0 : 1;
        View cameraRow = albums.getAdapter().getView(camera, null, albums);
        // Camera shows 3. Of its four rows, the one for the missing file is not counted.
        assertEquals("(3)", text(cameraRow, R.id.num_tv));
        albums.performItemClick(cameraRow, camera, camera);

        Intent pick = nextStarted(folder);
        PicSelectActivity select = Robolectric.buildActivity(PicSelectActivity.class, pick).setup().get();
        View top = select.findViewById(R.id.top_tlv);
        assertEquals("Camera", text(top, R.id.top_title_tv));
        GridView grid = select.findViewById(R.id.pic_gv);
        // With limit_num 2, the third click is refused with the limit toast and the counter stays
        // at 2/2.
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        assertEquals("最多只能选择2张照片", latestToast());
        assertEquals("完成(2/2)", text(top, R.id.top_right_tv));

        select.findViewById(R.id.preview_tv).performClick();
        PictureActivity preview = Robolectric.buildActivity(PictureActivity.class, nextStarted(select)).setup().get();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) preview.findViewById(R.id.main_vp)).getAdapter();
        assertEquals(2, pages.getCount());
        // The second preview page is b, the second picture picked.
        assertEquals(b, ((MyPicture) pages.getItem(1).getArguments().getParcelable("my_picture")).getPath());

        // Pressing the counter button finishes the select screen with RESULT_OK and the paths in
        // pick order.
        top.findViewById(R.id.top_right_tv).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals(Arrays.asList(a, b), picked.getStringArrayListExtra("selectedImgs"));
        // The select screen's result is fed to the folder screen with the intent it was started
        // from. The folder screen then finishes and passes the same list on.
        shadowOf(folder).receiveResult(pick, Activity.RESULT_OK, picked);
        assertTrue(folder.isFinishing());
        assertEquals(Arrays.asList(a, b), shadowOf(folder).getResultIntent().getStringArrayListExtra("selectedImgs"));
        // Cancel clears the selection, and the counter shows 0/2.
        select.findViewById(R.id.cancel_tv).performClick();
        assertEquals("完成(0/2)", text(top, R.id.top_right_tv));
    }
}
