/*
 * Grid picker for the photos in one album, chosen by its index in LocalAlbumUtils' shared album
 * list. Taps toggle paths in selectedLocalImagePaths, which is capped at limit_num unless that is
 * -1. After each change the same list is passed to the adapter and the "完成(n/limit)" label is
 * refreshed. Cancel clears the selection and preview opens the selected paths. The title bar's
 * right text returns the paths as the "selectedImgs" extra with RESULT_OK.
 */
package com.zentavio.show.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zentavio.R;
import com.zentavio.base.BaseActivity;
import com.zentavio.entity.LocalAlbum;
import com.zentavio.entity.LocalPic;
import com.zentavio.show.common.adapter.PicSelectedAdapter;
import com.zentavio.utils.CommonStartUtils;
import com.zentavio.utils.LocalAlbumUtils;
import com.zentavio.view.TopLayoutView;
import com.my.libcore.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PicSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String ALBUM_INDEX = "album_index";
    private int mAlbumIndex;
    private List<LocalPic> mLocalPicList = new ArrayList<>();
    private TopLayoutView top_tlv;
    private GridView pic_gv;
    private String mAlbumName;
    private PicSelectedAdapter adapter;
    private String album;
    private List<String> selectedLocalImagePaths = new ArrayList<>();
    private int limit_num;
    private TextView cancel_tv;
    private TextView preview_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pic_selected);

        initInstance();

        initWidget();
    }

    @Override
    protected void initInstance() {
        // An index of 0 is used when none is given.
        mAlbumIndex = getIntent().getIntExtra(ALBUM_INDEX, 0);

        limit_num = getIntent().getIntExtra(PicFolderActivity.LIMIT_NUM, -1);

        // Relies on the singleton's album list already being loaded, as PicFolderActivity does,
        // and on the index being within it.
        LocalAlbum localAlbum = LocalAlbumUtils.getInstance(this).getLocalAlbumList().get(mAlbumIndex);
        mLocalPicList = localAlbum.getLocalPicList();
        mAlbumName = localAlbum.getName();
        adapter = new PicSelectedAdapter(this, mLocalPicList);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        top_tlv = (TopLayoutView) findViewById(R.id.top_tlv);
        top_tlv.setTitle(mAlbumName);
        top_tlv.setRightText("完成(0/" + limit_num + ")");

        pic_gv = (GridView) findViewById(R.id.pic_gv);
        pic_gv.setAdapter(adapter);
        pic_gv.setOnItemClickListener(this);

        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);
        preview_tv = (TextView) findViewById(R.id.preview_tv);
        preview_tv.setOnClickListener(this);

        top_tlv.setOnRightTextClick(new TopLayoutView.OnRightTextClick() {
            @Override
            public void click() {
                //finish all select
                Intent intent = new Intent();
                // The cast holds because the field was created as an ArrayList; the result carries
                // every selected path, or an empty list if none were chosen.
                intent.putStringArrayListExtra("selectedImgs", (ArrayList<String>) selectedLocalImagePaths);
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                // Clearing happens only if something is selected, so an empty selection leaves the
                // adapter and label as they are.
                if (selectedLocalImagePaths.size() > 0) {
                    selectedLocalImagePaths.clear();
                    adapter.setSelectedImagePath(selectedLocalImagePaths);
                    top_tlv.setRightText("完成(0/" + limit_num + ")");
                }
                break;
            case R.id.preview_tv: {
                if (selectedLocalImagePaths.size() > 0) {
                    // Preview starts at the first selected image, index 0.
                    CommonStartUtils.startPathPicture(this, 2 ,selectedLocalImagePaths,0);
                }else {
                    MyToastUtils.showShort(PicSelectActivity.this,"请选择预览图片");
                }
            }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = mLocalPicList.get(position).getPath();

        // The size is read before any change, so a limit of 3 with 3 already chosen refuses a
        // fourth path but still lets an already-selected one be removed.
        int size = selectedLocalImagePaths.size();
        if (limit_num == -1) {
            //不限制
            if (selectedLocalImagePaths.contains(path)) {
                selectedLocalImagePaths.remove(path);
            } else {
                selectedLocalImagePaths.add(path);
            }
        } else {
            if (selectedLocalImagePaths.contains(path)) {
                selectedLocalImagePaths.remove(path);
            } else {
                //限制图片数量
                if (size < limit_num) {
                    selectedLocalImagePaths.add(path);
                } else {
                    MyToastUtils.showShort(PicSelectActivity.this, "最多只能选择" + limit_num + "张照片");
                }
            }
        }

        // The label is refreshed after every tap, including a refused one, and then shows the
        // unchanged count.
        top_tlv.setRightText("完成(" + selectedLocalImagePaths.size() + "/" + limit_num + ")");

        // The adapter receives the same list instance, so it sees the current selection.
        adapter.setSelectedImagePath(selectedLocalImagePaths);
    }

}
