/*
 * Manages a folder tree for image files and converts between file paths and Uris. The constructor
 * picks a base directory, which is the external storage root when it is mounted and the app cache
 * directory otherwise, and makes sure crop and image subfolders exist under it. The create methods
 * return random UUID-based names or paths inside those folders without creating any file.
 * createPermissionUri wraps a path in a Uri that another app can open, and getRealFilePath maps a
 * Uri back to a filesystem path.
 */
package com.zentavio.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.UUID;

/**
 * 缓存文件管理
 */
public class FileStorage {
    private File cropImageDir;
    private File imageDir;
    private Context mContext;

    public FileStorage(Context mContext) {
        this.mContext = mContext;
        File baseDir;
        if (Environment.MEDIA_MOUNTED.equals(android.os.Environment
                .getExternalStorageState())) {
            baseDir = android.os.Environment.getExternalStorageDirectory();

        } else {
            baseDir = mContext.getCacheDir();
        }
        // File(parent, child) resolves the child against the parent even with the leading slash,
        // giving baseDir/citypass/crop.
        cropImageDir = new File(baseDir, "/citypass" + "/crop");
        if (!cropImageDir.exists()) {
            // The result of mkdirs is not checked, so a folder that could not be made only shows
            // up later, when a file is written into it.
            cropImageDir.mkdirs();
        }
        imageDir = new File(baseDir, "/citypass" + "/image");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
    }

    /**
     * 创建截图文件
     */
    public File createCropFile() {
        String cropFileName = "";
        if (cropImageDir != null) {

            // A random UUID keeps names from colliding across calls; only the File object is
            // built, and nothing is written to disk.
            cropFileName = UUID.randomUUID().toString() + ".png";
        }
        return new File(cropImageDir, cropFileName);
    }

    /**
     * 创建图片文件
     */
    public File createImageFile() {
        String imageFileName = "";

        if (imageDir != null) {
            imageFileName = UUID.randomUUID().toString() + ".jpg";
        }

        return new File(imageDir, imageFileName);
    }

    /**
     * 创建图片文件
     *
     * @return path
     */
    public String createImagePath() {
        String imageFileName = "";
        if (imageDir != null) {
            imageFileName = UUID.randomUUID().toString() + ".jpg";
        }
        // Joins the folder and the new name as a string, for example
        // baseDir/citypass/image/<uuid>.jpg, the same location createImageFile would give as a
        // File.
        return imageDir + "/" + imageFileName;
    }

    /**
     * 创建拷贝字符串
     *
     * @return path
     */
    public String createImagePath(String filepath) {
        // Joins the image folder with the caller's name as given, without checking it.
        return imageDir + "/" + filepath;
    }


    public String createImageName() {
        return UUID.randomUUID().toString() + ".jpg";
    }

    /**
     * 图片目录
     */
    public File getImageDir() {
        return imageDir;
    }

    public Uri createPermissionUri(Context context, String path) {
        File imgFile = new File(path);

        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context,
                    "com.zentavio.fileProvider", imgFile);
        } else {
            return Uri.fromFile(imgFile);
        }
    }


    public String getRealFilePath(Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();

        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris, the MediaStore DATA column holds the file path; no cursor, no row
            // or no such column leaves the result null, and schemes other than file and content
            // also return null.
            Cursor cursor = mContext
                    .getContentResolver().query(uri,
                            new String[]{MediaStore.Images.ImageColumns.DATA},
                            null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

}
