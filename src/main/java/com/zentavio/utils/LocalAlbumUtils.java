/*
 * Scans the device MediaStore for images and groups them into albums by folder name. localAction
 * clears the previous result and walks the image rows newest first. It keeps only rows whose file
 * still exists on disk and collects them per folder in a map. It then turns each map entry into a
 * LocalAlbum in the shared list that getLocalAlbumList returns. The single instance keeps the
 * content resolver from the first context passed to getInstance.
 */
package com.zentavio.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zentavio.entity.LocalAlbum;
import com.zentavio.entity.LocalPic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 手机相册
 */
public class LocalAlbumUtils {
    private List<LocalAlbum> localAlbumList = new ArrayList<>();
    /**
     * Maps a folder display name to its pictures; rebuilt by each localAction call.
     */
    private HashMap<String, ArrayList<LocalPic>> hash = new HashMap<>();
    private ContentResolver resolver;

    public static LocalAlbumUtils instance;

    private LocalAlbumUtils(Context context) {
        resolver = context.getContentResolver();
    }

    public static LocalAlbumUtils getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (instance == null) {
            instance = new LocalAlbumUtils(context);
        }

        return instance;
    }

    /**
     * 相册分组信息
     */
    public List<LocalAlbum> getLocalAlbumList() {
        // Returns the live list, not a copy, which the next localAction call clears and refills.
        return localAlbumList;
    }

    /**
     * 加载本地图片并按文件夹分组
     */
    public void localAction() {
        localAlbumList.clear();
        hash.clear();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null && cursor.moveToFirst()) {

            do {
                int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));    //获取图片ID

                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));    //获取图片路径


                String directory = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));//获取文件夹名称

                File imageFile = new File(imagePath);
                // Rows whose file is gone are skipped, so an album can hold fewer pictures than
                // the MediaStore lists, and a folder with no remaining file gets no album at all.
                if (imageFile.exists()) {
                    //通过hash_map实现分组功能.
                    if (hash.containsKey(directory)) {
                        LocalPic localPic = new LocalPic();
                        localPic.setId(imageId);
                        localPic.setPath(imagePath);
                        hash.get(directory).add(localPic);
                    } else {
                        ArrayList<LocalPic> list = new ArrayList<>();
                        LocalPic localPic = new LocalPic();
                        localPic.setId(imageId);
                        localPic.setPath(imagePath);
                        list.add(localPic);
                        hash.put(directory, list);
                    }
                }

            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }

        // 取出分组信息，将key中的文件夹名称和value中的List<LocalPic>放入相册实例
        for (String key : hash.keySet()) {
            LocalAlbum localAlbum = new LocalAlbum();
            localAlbum.setName(key);
            localAlbum.setLocalPicList(hash.get(key));
            localAlbumList.add(localAlbum);
        }

    }

    /**
     * Copies bytes in 1 KB chunks; any I/O exception goes to the caller.
     */
    public void copy(String oldPath, String newPath) throws Exception {
        try (InputStream input = new FileInputStream(oldPath);
             OutputStream output = new FileOutputStream(newPath)) {
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        }
    }
}
