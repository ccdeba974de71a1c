/*
 * Crops an image to a rectangle given in screen pixels. initView parses the "cropArea" extra into
 * area and decodes the source downscaled. Once layout has run, it places the v_crop_area frame
 * over those screen coordinates. crop() maps the same rectangle through the inverse of the
 * ImageView's image matrix into bitmap pixels, writes that region as a JPEG to outPath and
 * finishes. Every exit sets RESULT_OK, and only the "xxx" extra tells the caller whether a file
 * was written.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen: shows the source image fitted to the screen with the caller's crop area (screen
 * pixels "l, t, r, b") framed over it. Confirm writes that part of the image as a JPEG to the output
 * path and returns "xxx"="1"; "重选" or back returns "xxx"="2" (pick again) and writes nothing.
 */
public class ImageCropActivity extends BaseActivity {

    public ImageView iv_crop_image;
    public View v_crop_area;
    public Bitmap bitmap;
    public String outPath;
    /**
     * Holds left, top, right and bottom in screen pixels; a part that is missing or does not parse
     * stays 0.
     */
    public int[] area = new int[4];

    /**
     * cropArea is a comma-separated string of four integers, such as "100,300,980,1200".
     */
    public static Intent createIntent(Context context, String srcPath, String outPath, String cropArea) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra("srcPath", srcPath);
        intent.putExtra("outPath", outPath);
        intent.putExtra("cropArea", cropArea);
        return intent;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_image_crop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iv_crop_image = findViewById(R.id.iv_crop_image);
        v_crop_area = findViewById(R.id.v_crop_area);
        outPath = getIntent().getStringExtra("outPath");
        // String.valueOf turns a missing extra into the text null. That fails to parse, so all
        // four values stay 0. At most four parts are read, and any extra parts are ignored.
        String[] parts = String.valueOf(getIntent().getStringExtra("cropArea")).split(",");
        for (int i = 0; i < 4 && i < parts.length; i++) {
            try {
                area[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                area[i] = 0;
            }
        }
        bitmap = decode(getIntent().getStringExtra("srcPath"));
        if (bitmap != null) iv_crop_image.setImageBitmap(bitmap);
        // The area is given in screen pixels: place the frame once the layout knows where it is.
        iv_crop_image.post(() -> {
            int[] loc = new int[2];
            iv_crop_image.getLocationOnScreen(loc);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v_crop_area.getLayoutParams();
            // Example: area 100,300,980,1200 with the image view at screen (0,200) gives a frame
            // of 880×900 with margins (100,100).
            lp.width = area[2] - area[0];
            lp.height = area[3] - area[1];
            lp.leftMargin = area[0] - loc[0];
            lp.topMargin = area[1] - loc[1];
            v_crop_area.setLayoutParams(lp);
        });
        findViewById(R.id.tv_crop_cancel).setOnClickListener(v -> pickAgain());
        findViewById(R.id.tv_crop_confirm).setOnClickListener(v -> crop());
    }

    /** Decodes the file scaled down so its longer side stays within 2048 px. */
    private static Bitmap decode(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 2048) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void crop() {
        if (bitmap == null || outPath == null) {
            CommonUtil.showToast(this, "获取图片错误,请重试");
            pickAgain();
            return;
        }
        // Screen area -> image view coordinates -> bitmap pixels through the view's fit matrix.
        int[] loc = new int[2];
        iv_crop_image.getLocationOnScreen(loc);
        // Subtracting the view's screen origin turns the screen rectangle into view coordinates.
        // The inverted image matrix then undoes the fit scale and offset, giving drawable
        // coordinates.
        RectF rect = new RectF(area[0] - loc[0], area[1] - loc[1], area[2] - loc[0], area[3] - loc[1]);
        Matrix inverse = new Matrix();
        iv_crop_image.getImageMatrix().invert(inverse);
        inverse.mapRect(rect);
        // The drawable's size may be density-scaled from the bitmap's pixels.
        float sx = (float) bitmap.getWidth() / Math.max(1, iv_crop_image.getDrawable().getIntrinsicWidth());
        float sy = (float) bitmap.getHeight() / Math.max(1, iv_crop_image.getDrawable().getIntrinsicHeight());
        rect.set(rect.left * sx, rect.top * sy, rect.right * sx, rect.bottom * sy);
        Rect src = new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
        // Clamps the rectangle to the bitmap. If the area lies wholly outside the bitmap or
        // collapses to nothing, the whole bitmap is written instead.
        if (!src.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || src.isEmpty()) {
            src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, src.left, src.top, src.width(), src.height());
        File out = new File(outPath);
        // Creates missing parent folders so the output stream can open the file.
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Writes at JPEG quality 100. Only an IOException from the stream sends the user back
            // to pick again.
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtil.showToast(this, "获取图片错误,请重试");
            pickAgain();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("xxx", "1");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Also uses RESULT_OK, so the caller tells the outcomes apart by "xxx" ("2" here), not by the
     * result code.
     */
    private void pickAgain() {
        Intent intent = new Intent();
        intent.putExtra("xxx", "2");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Back counts as picking again, so the caller always gets a result with "xxx" set.
     */
    @Override
    public void onBackPressed() {
        pickAgain();
    }
}
