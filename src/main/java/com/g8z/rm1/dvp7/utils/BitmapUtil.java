package com.g8z.rm1.dvp7.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtil {

    /**
     * A new bitmap of the source scaled down (keeping its proportions) to fit reqWidth x reqHeight;
     * a source that already fits is copied at its size. The source is left as it is.
     */
    public static Bitmap decodeSampledBitmapFromFile2(Bitmap source, int reqWidth, int reqHeight) {
        // Capped at 1, so a small source is never enlarged. For example, 4000x3000 into 1080x1920:
        // min(0.27, 0.64) = 0.27, giving 1080x810.
        float scale = Math.min(1f, Math.min(reqWidth / (float) source.getWidth(), reqHeight / (float) source.getHeight()));
        // At least 1 pixel, since createBitmap rejects a size of 0.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A null source rect draws the whole source; the filter flag smooths the scaling.
        new Canvas(result).drawBitmap(source, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
