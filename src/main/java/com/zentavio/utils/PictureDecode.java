package com.zentavio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureDecode {

    /**
     * Writes the picture at srcPath to targetPath as a JPEG, lowering the quality in steps of 10
     * until it is at most maxSize KB (or the quality reaches 10).
     */
    public static void compressToFile(String srcPath, String targetPath, int maxSize) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > maxSize && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        FileOutputStream fos = new FileOutputStream(targetPath);
        fos.write(baos.toByteArray());
        fos.close();
        bitmap.recycle();
    }
}
