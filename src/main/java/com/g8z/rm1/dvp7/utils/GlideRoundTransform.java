/*
 * A Glide bitmap transformation that draws the source image onto a bitmap of the same size with
 * rounded corners, leaving the corners transparent. The radius is fixed at construction from a dp
 * value and the system screen density, and transform ignores the requested output size.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {


    /**
     * This instance's corner radius in pixels.
     */
    public float radius;


    public GlideRoundTransform( Context context) {
        // Defaults to a 4 dp corner radius.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {

        // Converts with the system display density rather than the given context's, e.g. 4 dp at
        // density 2.75 gives a radius of 11 pixels.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }


    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }


    public Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Takes an ARGB_8888 bitmap of the source size from Glide's pool, creating one if the pool
        // returns null; the alpha channel is what lets the corners stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With CLAMP and a rectangle equal to the source bounds, the shader maps source pixels one
        // to one, so the rounded rectangle paints the image itself, clipped at the corners.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // 通过画布进行圆角处理
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

}
