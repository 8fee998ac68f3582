/*
 * Activity that lists local photo albums and forwards the user's photo selection back to its
 * caller. initInstance reads the limit extra, then loads the albums on a worker thread and posts
 * message 1 to a Handler, which fills the ListView on the main thread. Tapping an album opens
 * PicSelectActivity for that album index, and a successful result is passed straight up before
 * this activity finishes.
 */
package com.zentavio.show.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.show.common.adapter.PicFolderAdapter;
import com.zentavio.utils.LocalAlbumUtils;

public class PicFolderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String LIMIT_NUM = "limit_num";
    public static final String COMPRESS_SIZE = "compress_size";
    private ListView album_lv;
    private int amount_num;//限制了多少张图片
    private int compress_size;//图片压缩处理
    private LocalAlbumUtils localAlbumUtils;
    private PicFolderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pic_folder);

        initWidget();
    }

    @Override
    protected void initInstance() {
        // -1 is the default and means no limit, the same meaning PicSelectActivity gives it.
        amount_num = getIntent().getIntExtra(LIMIT_NUM, -1);
        compress_size = getIntent().getIntExtra(COMPRESS_SIZE, 0);
        localAlbumUtils = LocalAlbumUtils.getInstance(this);

        // localAction runs off the main thread; the Handler message moves the list update back
        // onto the thread that owns the views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                localAlbumUtils.localAction();
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        album_lv = (ListView) findViewById(R.id.album_lv);
        album_lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PicSelectActivity.class);
        // The list position doubles as the index into LocalAlbumUtils' album list, which
        // PicSelectActivity reads from the same singleton.
        intent.putExtra(PicSelectActivity.ALBUM_INDEX, position);
        intent.putExtra(LIMIT_NUM, amount_num);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed selection closes this screen; when the picker is cancelled the user
        // returns to the album list.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * The Handler is created with the activity on the main thread, so handleMessage can touch
     * album_lv and build the adapter.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Message 1 is sent only after localAction has returned, so the album list is
                // already populated here.
                adapter = new PicFolderAdapter(PicFolderActivity.this, localAlbumUtils.getLocalAlbumList());
                album_lv.setAdapter(adapter);
            }
            return false;
        }
    });

}
