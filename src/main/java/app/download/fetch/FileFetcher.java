package app.download.fetch;

import android.graphics.Bitmap;
import android.util.Log;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;

import app.download.ImageSink;
import app.download.ProgressReporter;

/**
 * Despite the name, the frames-to-video encoder: start() takes every frame from the ImageSink and
 * writes them, in order, as an H.264 video (mp4 container) to the output file, through jcodec.
 * frameRate is in frames per second and retryCount the bit rate (not used by jcodec's
 * encoder). Frames are scaled to the album size 720x1280, the size the app's merge step
 * joins them at with the start and end clips. Progress goes to the reporter: 1 and 2 while
 * starting, 2..98 along the frames, 100 at the end. Blocking; run it off the main thread. Returns
 * whether the video was written.
 */
public class FileFetcher {

    private static final String TAG = "FileFetcher";
    static final int WIDTH = 720;
    static final int HEIGHT = 1280;

    private final ImageSink<Bitmap> sink;
    private final int frameRate;
    private final File out;
    private final ProgressReporter reporter;

    public FileFetcher(ImageSink<Bitmap> sink, int frameRate, File out, int retryCount, ProgressReporter reporter) {
        this.sink = sink;
        this.frameRate = frameRate;
        this.out = out;
        this.reporter = reporter;
    }

    /**
     * Calls sink.finish() and reports 100 on every path, including an empty sink (returns false,
     * no encoder made) and any exception (logged, returns false).
     */
    public boolean start() {
        try {
            sink.prepare();
            // Read once, after prepare(). It bounds the loop and is the divisor for progress.
            int size = sink.size();
            if (size > 0) {
                reporter.onProgressChanged(1);
                // The encoder is created only when there is at least one frame, so an empty sink
                // leaves out untouched here.
                SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(out, frameRate);
                reporter.onProgressChanged(2);
                // One pixel buffer and one Picture serve every frame. Each frame overwrites both
                // fully before it is encoded.
                int[] argb = new int[WIDTH * HEIGHT];
                Picture picture = Picture.create(WIDTH, HEIGHT, ColorSpace.RGB);
                // Stops after size frames or when the sink runs dry, whichever comes first. Either
                // way the video is finished and true returned.
                for (int index = 0; index < size && sink.hasNext(); index++) {
                    Bitmap frame = sink.next();
                    // createScaledBitmap can return the frame itself when it is already 720x1280.
                    // The check below keeps that frame from being recycled here.
                    Bitmap scaled = Bitmap.createScaledBitmap(frame, WIDTH, HEIGHT, true);
                    // The pixels are copied out before the scaled bitmap is recycled.
                    scaled.getPixels(argb, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
                    if (scaled != frame) {
                        scaled.recycle();
                    }
                    // The frame is handed back once its pixels are in argb, before it is encoded.
                    sink.finishItem(frame);
                    toPicture(argb, picture);
                    encoder.encodeNativeFrame(picture);
                    // Progress after frame index of size frames. For example, size 4 gives 2, 26,
                    // 50, 74.
                    reporter.onProgressChanged(index * 96 / size + 2);
                }
                // finish() completes the mp4 file. Without it the frames written so far do not
                // form a playable video.
                encoder.finish();
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "encoding " + out + " failed", e);
        } finally {
            // Runs after return true as well, so the sink is finished before the caller sees the
            // result.
            sink.finish();
            reporter.onProgressChanged(100);
        }
        return false;
    }

    /** ARGB pixels to jcodec's RGB plane, which holds each byte as (value - 128). */
    private static void toPicture(int[] argb, Picture picture) {
        // Plane 0 holds WIDTH*HEIGHT*3 bytes in R, G, B order. Alpha is dropped.
        byte[] rgb = picture.getPlaneData(0);
        for (int i = 0, j = 0; i < argb.length; i++, j += 3) {
            int pixel = argb[i];
            // For example, red 255 is stored as 127 and red 0 as -128.
            rgb[j] = (byte) (((pixel >> 16) & 0xff) - 128);
            rgb[j + 1] = (byte) (((pixel >> 8) & 0xff) - 128);
            rgb[j + 2] = (byte) ((pixel & 0xff) - 128);
        }
    }
}
