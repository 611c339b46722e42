/*
 * Glide bitmap transformation that gives images corners of one fixed radius. The radius is
 * converted from dp to pixels once in the constructor, using the system display density, and is
 * shared by every transform call. roundBitmap draws the cropped bitmap into an ARGB_8888 bitmap of
 * the same size, taken from Glide's pool when one is available.
 */
package com.melrivel.facemaker.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Scales the input with TransformationUtils.centerCrop, then redraws it with rounded corners.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private float radius = 0f;

    public RoundedCornersTransform(Context context, int dp) {
        // Example: dp 8 at density 3 gives a radius of 24 pixels.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners can be
        // transparent. A new bitmap is created only if the pool returns null.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With CLAMP tiling, the shader maps the source pixel for pixel onto the canvas.
        // drawRoundRect then paints those pixels only inside a rounded shape that spans the whole
        // bitmap.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A null bitmap from centerCrop makes this return null.
        return roundBitmap(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
