/*
 * Supplies frames to an ImageSink consumer by storing each bitmap as PNG bytes in a FIFO queue and
 * decoding one back on each next() call. The list constructor downsamples every input through
 * BitmapUtil to a 720 by 1280 bound and encodes it. It also recycles the inputs, except the first.
 * The second constructor accepts a queue already filled with encoded frames. prepare, finish and
 * finishItem do nothing.
 */
package com.g8z.rm1.dvp7.phototovedio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.g8z.rm1.dvp7.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.download.ImageSink;

/**
 * 图片视频合成
 */
public class BitmapProvider implements ImageSink<Bitmap>{

    /**
     * Frames leave in insertion order, so next() returns them in the list's order.
     */
    public Queue<byte[]> queue;
    public int size;
    /**
     * Counts next() calls; hasNext compares it with size.
     */
    public int index = 0;

    public BitmapProvider(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        queue = new LinkedList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            if (i < bitmaps.size()) {
                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile2(bitmaps.get(i), 720, 1280);
                queue.add(getBytesByPNG(bitmap));
                // The sampled bitmap is released once its PNG bytes are stored in the queue.
                bitmap.recycle();
                // The first input bitmap is left unrecycled; every later one is recycled unless it
                // already was.
                if (i == 0) {
                    continue;
                }
                if (bitmaps.get(i).isRecycled()) {
                    continue;
                }
                bitmaps.get(i).recycle();
            }
        }
        size = bitmaps.size();
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the output. Returns null if
     * an IOException is caught.
     */
    public static byte[] getBytesByPNG(Bitmap bitmap) {
        byte[] bytes = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            bytes = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    public boolean hasNext() {
        return index < size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Bitmap next() {
        // Callers check hasNext first; on an empty queue poll returns null and bytes.length throws
        // a NullPointerException.
        byte[] bytes = queue.poll();
        index++;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public void prepare() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void finishItem(Bitmap bitmap) {

    }

    public List<Bitmap> bitmaps;

    public BitmapProvider(List<Bitmap> bitmaps, Queue<byte[]> queue) {
        this.bitmaps = bitmaps;
        this.queue = queue;
        // size is fixed at the queue's length when it is passed in; items added to the queue later
        // do not raise it.
        size = queue.size();
        Log.e("asdj", "" + queue.size());
    }

}
