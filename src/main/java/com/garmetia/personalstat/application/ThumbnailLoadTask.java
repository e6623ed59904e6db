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

    public ThumbnailLoadTask(final ZFApplication paramZFApplicationnew, final ImageView paramImageView)
    {
        this.application = paramZFApplicationnew;
        this.imageView =paramImageView;
        this.reqWidth = this.reqHeight = 300;
    }

    protected final Bitmap doInBackground(final Integer... resId)
    {
        Resources res = this.application.getResources();
        final int realWidth = this.reqWidth;
        final int realHeight = this.reqHeight;
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId[0], localOptions);
        final int i = localOptions.outHeight;
        final int j = localOptions.outWidth;
        int k = 1;
        // Sample size is the smaller of the height and width ratios
        if ((i > realHeight) || (j > realWidth))
        {
            k = Math.round((float) i / realHeight);
            final int m = Math.round((float) j / realWidth);
            if (k >= m) {
                k = m;
            }
        }
        localOptions.inSampleSize = k;
        localOptions.inJustDecodeBounds = false;
        final Bitmap localBitmap = BitmapFactory.decodeResource(res, resId[0], localOptions);
        this.application.cacheBitmap(String.valueOf(resId[0]), localBitmap);
        return localBitmap;
    }

    protected final void onPostExecute(final Bitmap bitmap)
    {
        if ((this.application.bitmapCache != null) && (bitmap != null) && (this.imageView != null)) {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
