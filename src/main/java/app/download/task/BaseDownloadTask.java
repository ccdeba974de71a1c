/*
 * Runs work on a background thread and reports start, progress and outcome to a TaskCallback.
 * Subclasses call notifyProgress, which goes through publishProgress to onProgressUpdate.
 * onPostExecute sends a non-null result to onSuccess and a null one to onFailure, then calls
 * onFinish.
 */
package app.download.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.download.ImageSink;
import app.download.callback.TaskCallback;

/**
 * Base download task with convenient type constructors and basic UI callback implementation. See {@link
 * FileDownloadTask} for usage example.
 */
public abstract class BaseDownloadTask extends AsyncTask<Void, Integer, String> {

    public final String path;

    /**
     * Raw type, so any Param type is accepted, but every report this class sends is a String.
     */
    public final TaskCallback callback;
    public final ImageSink<Bitmap> imageTarget;

    public final int frameRate;

    public BaseDownloadTask(ImageSink<Bitmap> imageTarget, int frameRate, TaskCallback<String> callback, String path) {
        this.callback = callback;
        this.imageTarget = imageTarget;
        this.frameRate = frameRate;
        this.path = path;
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        // Nothing is reported for an empty call or a null first value. Only progress[0] is
        // forwarded, as text, so 42 arrives as "42".
        if (progress.length <= 0 || progress[0] == null) {
            return;
        }
        if (callback != null) {
            callback.onProgress(progress[0].toString());
        }
    }

    /**
     * Notify UI thread about progress.
     */
    public void notifyProgress(int progress) {
        // 反馈给UI线程的进度条
        publishProgress(progress);
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public void onPostExecute(String result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailure("结果为空!");
        }
        // Runs after either outcome, so the caller can clean up in one place.
        callback.onFinish();
    }

}
