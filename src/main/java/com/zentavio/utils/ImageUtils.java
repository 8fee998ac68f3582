/*
 * Loads images into ImageViews through Glide, copies image files and rotates bitmaps. Every show
 * method returns quietly when the view is null and uses buildOptions, so the same fallback
 * resource appears while loading and on failure. The url and head variants load that fallback
 * directly when the string is empty. copyImage either copies the bytes unchanged or hands off to
 * PictureDecode, and getRotateBitmap returns a new bitmap that is rotated and mirrored.
 */
package com.zentavio.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentavio.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片数据工具类, 主要用于网络图片加载
 */
public class ImageUtils {
    /**
     * 展示url图片 传为空图片
     */
    public static void showUrlImage(Context context, String url,
                                    ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // An empty or null url loads the default image resource directly, the same picture a
            // failed url load shows through the error option.
            Glide.with(context).load(R.mipmap.default_img).apply(ImageUtils.buildOptions(R.mipmap.default_img)).into(imageView);
        } else {
            Glide.with(context).load(url).apply(ImageUtils.buildOptions(R.mipmap.default_img)).into(imageView);
        }
    }

    /**
     * 展示资源ID图片
     */
    public static void showIdImage(Context context, int resId,
                                   ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(resId).apply(ImageUtils.buildOptions(R.mipmap.default_icon)).into(imageView);
    }

    /**
     * 展示文件图片
     */
    public static void showFileImage(Context context, String fileName,
                                     ImageView imageView) {
        // An empty file name leaves the view untouched, so it keeps whatever image it showed
        // before.
        if (imageView == null || TextUtils.isEmpty(fileName)) {
            return;
        }

        Glide.with(context).load(new File(fileName)).apply(ImageUtils.buildOptions(R.mipmap.default_icon)).into(imageView);
    }

    /**
     * 展示头像 传为默认头像
     */
    public static void showHead(Context context, String url,
                                ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(R.mipmap.app_icon).apply(ImageUtils.buildOptions(R.mipmap.app_icon)).into(imageView);
        } else {
            Glide.with(context).load(url).apply(ImageUtils.buildOptions(R.mipmap.app_icon)).into(imageView);
        }
    }

    @SuppressLint("CheckResult")
    public static RequestOptions buildOptions(int resId) {
        RequestOptions options = new RequestOptions();
        // fitCenter scales the image to fit inside the view while keeping its aspect ratio; one
        // resource serves as both the placeholder and the error image.
        options.fitCenter()
                .error(resId)
                .placeholder(resId);
        return options;
    }

    /**
     * 复制单个文件
     *
     * @param sourcePath 原文件路径 如：c:/fqf.txt
     * @param targetPath 复制后路径 如：f:/fqf.txt
     * @param popt        为0时直接复制，否则按该参数压缩
     */
    public void copyImage(String sourcePath, String targetPath, int popt) {
        try {
            File tarFile = new File(targetPath);
            if (!tarFile.exists()) {
                tarFile.createNewFile();
            }
            // A popt of 0 means a plain byte copy in 1 KB chunks; any other value is passed to
            // PictureDecode.compressToFile as it is.
            if (popt == 0) {
                try (InputStream input = new FileInputStream(sourcePath);
                     OutputStream output = new FileOutputStream(targetPath)) {
                    byte[] buf = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }
                }
            } else {
                PictureDecode.compressToFile(sourcePath, targetPath, popt);
            }
        } catch (Exception e) {
            // Errors are only printed and the caller gets no signal; the target file created above
            // can remain as an empty file when the source cannot be read.
            e.printStackTrace();
        }
    }

    public static Bitmap getRotateBitmap(Bitmap bitmap, float rotateDegree){
        Matrix matrix = new Matrix();
        // Rotation is applied first, then a scale of -1 on x mirrors the result left to right; at
        // 90 degrees a 640x480 bitmap comes back as 480x640, mirrored.
        matrix.postRotate(rotateDegree);
        matrix.postScale(-1,1);
        // With filter set to false, pixels are sampled without smoothing; the input bitmap is left
        // as it is.
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(),
                matrix, false);
    }


}
