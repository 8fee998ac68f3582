/*
 * Supplies drawables for img tags when HTML is turned into text for a TextView, loading each image
 * in the background. getDrawable returns a placeholder at once and starts an AsyncTask that
 * fetches the bitmap through Glide. When the task finishes on the UI thread, it puts the loaded
 * drawable inside the placeholder and resets the view's text, so the view lays out again with the
 * new size. Weak references to the view and the placeholder let both be collected while a load is
 * still running.
 */
package com.zentavio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zentavio.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

public class MyImageGetter implements Html.ImageGetter {
    Context mContext;
    WeakReference<TextView> mTextViewReference;

    public MyImageGetter(Context context,
                         TextView textView) {
        // Holding the application context keeps pending loads from pinning an Activity.
        mContext = context.getApplicationContext();
        mTextViewReference = new WeakReference<>(textView);
    }

    @Override
    public Drawable getDrawable(String url) {
        // Creates one placeholder and one task per image tag; the returned object stays in the
        // text, so the later load updates it in place.
        URLDrawable urlDrawable = new URLDrawable(mContext);

        ImageGetterAsyncTask getterTask =
                new ImageGetterAsyncTask(url, urlDrawable);

        getterTask.execute();

        return urlDrawable;
    }


    //This is the placeholder Drawable that we return immediately to Html.fromHtml()
    public class URLDrawable extends BitmapDrawable {

        protected Drawable drawable;

        @SuppressWarnings("deprecation")
        public URLDrawable(Context context) {
            // The placeholder starts at 100 by 100 pixels and shows default_icon until the real
            // image arrives.
            Rect rect = new Rect(0, 0, 100, 100);
            this.setBounds(rect);
            this.drawable = context.getResources().getDrawable(R.mipmap.default_icon);
            this.drawable.setBounds(rect);
        }

        @Override
        public void draw(Canvas canvas) {
            // Draws whatever inner drawable it holds at the moment; the placeholder's own bitmap
            // is never drawn.
            if (this.drawable != null) {
                this.drawable.draw(canvas);
            }
        }

    }


    //Asynctask to load the images from a url in the background
    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        WeakReference<URLDrawable> mURLDrawableReference;
        String mUrl;

        public ImageGetterAsyncTask(String url, URLDrawable drawable) {
            this.mURLDrawableReference = new WeakReference<>(drawable);
            this.mUrl = url;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            Bitmap bm = null;
            try {
                // submit().get() blocks this background thread until Glide finishes loading the
                // image at its original size.
                bm = Glide.with(mContext)
                        .asBitmap()
                        .load(mUrl)
                        .submit()
                        .get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // A failed or interrupted load returns null, and onPostExecute then leaves the
            // placeholder as it is.
            if (bm == null) {
                return null;
            }
            BitmapDrawable d = new BitmapDrawable(mContext.getResources(), bm);


            // Bounds become the bitmap's pixel size, for example 640×480. The outer drawable takes
            // them on the UI thread in onPostExecute, so the text reserves that space.
            Rect rect = new Rect(0, 0,
                    bm.getWidth(), bm.getHeight());

            d.setBounds(rect);
            return d;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Drawable result) {
            if (result != null) {
                //Change the reference of the current drawable to the loaded result
                if (mURLDrawableReference.get() != null) {
                    // Bounds are copied before the inner drawable is swapped, so the next layout
                    // reserves the loaded image's size.
                    mURLDrawableReference.get().setBounds(result.getBounds());
                    mURLDrawableReference.get().drawable = result;
                }

                //Redraw the image by resetting the text of the container
                if (mTextViewReference.get() != null) {
                    // Setting the same text back forces the TextView to lay out again with the
                    // placeholder's new bounds; the existing spans are reused, so getDrawable is
                    // not called again.
                    mTextViewReference.get().setText(mTextViewReference.get().getText());
                }
            }
        }
    }
}
