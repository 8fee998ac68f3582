/*
 * Wraps FileTransfer to build UploadFile requests for two shapes of upload: a map of several file
 * paths under a key name the caller chooses (type 1), or one file path sent under the fixed key
 * "file" (type 0). Each call builds a fresh UploadFile and passes it, with the listener, to the
 * FileTransfer created in the constructor.
 */
package com.zentavio.utils;

import android.content.Context;
import android.text.TextUtils;

import com.my.net.FileTransfer;
import com.my.net.okhttp.UploadFile;
import com.my.net.okhttp.listener.OkFileLisener;

import java.io.File;
import java.util.Map;

/**
 * 图片等文件上传工具类
 */

public class UploadUtils {
    private static final String UPLOAD_KEY = "file";
    private FileTransfer fileTransfer;
    private Context mContext;

    public UploadUtils(Context context) {
        this.mContext = context;
        fileTransfer = new FileTransfer(mContext);
    }

    public void uploadFile(String key, Map<String, String> fileParam, Map<String, String> params, String url, OkFileLisener lisener) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setType(1);
        uploadFile.setFilePathMap(fileParam);
        uploadFile.setUrl(url);
        uploadFile.setUploadParams(params);
        uploadFile.setKeyName(key);
        fileTransfer.upload(uploadFile, lisener);

    }

    public void uploadFile(String filePath, Map<String, String> map, String url, OkFileLisener lisener) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setType(0);
        uploadFile.setFilePath(filePath);
        uploadFile.setUrl(url);
        uploadFile.setUploadParams(map);
        // The server file name is set only for a non-empty path and keeps just the last path
        // segment, e.g. /sdcard/a/b.jpg gives b.jpg.
        if (!TextUtils.isEmpty(filePath)) {
           File file = new File(filePath);
            uploadFile.setServerFileName(file.getName());
        }
        uploadFile.setKeyName(UPLOAD_KEY);
        fileTransfer.upload(uploadFile, lisener);
    }
}
