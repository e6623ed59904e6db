/*
 * Decodes a drawable resource off the UI thread at a sample size aimed at 300x300, caches the
 * result under the resource ID as a string, and sets it on the given image view.
 * ZFApplication.loadThumbnail starts this task only on a cache miss. The decode takes two passes:
 * a bounds-only pass reads the source dimensions, and those dimensions choose inSampleSize before
 * the real decode runs.
 */
package com.garmetia.personalstat.application;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

final class ThumbnailLoadTask
        extends AsyncTask<Integer, Void, Bitmap>
{
    final ZFApplication application;
    private int reqHeight;
    private int reqWidth;
    private ImageView imageView;

    public ThumbnailLoadTask(final ZFApplication application, final ImageView imageView)
    {
        this.application = application;
        this.imageView =imageView;
        this.reqWidth = this.reqHeight = 300;
    }

    protected final Bitmap doInBackground(final Integer... resId)
    {
        Resources res = this.application.getResources();
        final int realWidth = this.reqWidth;
        final int realHeight = this.reqHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId[0], options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Sample size is the smaller of the height and width ratios
        if ((height > realHeight) || (width > realWidth))
        {
            // Example: a 1200-wide, 900-high image gives a height ratio of 3 and a width ratio of
            // 4, so 3 is used. A side below 150 rounds its ratio to 0, which BitmapFactory treats
            // as 1.
            inSampleSize = Math.round((float) height / realHeight);
            final int widthRatio = Math.round((float) width / realWidth);
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        final Bitmap bitmap = BitmapFactory.decodeResource(res, resId[0], options);
        // The cache is written from the background thread; cacheBitmap skips keys already present.
        this.application.cacheBitmap(String.valueOf(resId[0]), bitmap);
        return bitmap;
    }

    protected final void onPostExecute(final Bitmap bitmap)
    {
        if ((this.application.bitmapCache != null) && (bitmap != null) && (this.imageView != null)) {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
