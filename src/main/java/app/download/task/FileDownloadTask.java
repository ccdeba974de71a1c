/*
 * Builds a FileFetcher in doInBackground and passes it the image sink, the frame rate, a File for
 * the task's path, the retry count and the task itself as progress reporter. Its boolean outcome
 * becomes the result that the base class reports. Progress from the fetcher reaches
 * onProgressChanged, which feeds the base class's progress path. The static starters build a task
 * and execute it.
 */
package app.download.task;

import android.graphics.Bitmap;

import java.io.File;

import app.download.ImageSink;
import app.download.ProgressReporter;
import app.download.callback.TaskCallback;
import app.download.fetch.FileFetcher;

public class FileDownloadTask extends BaseDownloadTask implements ProgressReporter {

    public final int retryCount;

    public FileDownloadTask(ImageSink<Bitmap> imageTarget, int frameRate, TaskCallback<String> callback, String path, int retryCount) {
        super(imageTarget, frameRate, callback, path);
        this.retryCount = retryCount;
    }

    @Override
    public String doInBackground(Void... params) {
        // 启动下载
        FileFetcher fileFetcher = new FileFetcher(imageTarget, frameRate, new File(path), retryCount, this);

        // A null result makes onPostExecute report the failure; an empty string reports success.
        return fileFetcher.start() ? "" : null;
    }

    /**
     * The url argument becomes the task's path, which doInBackground opens as a local File.
     */
    public static void startDownloadWithRetries(ImageSink<Bitmap> imageTarget, int frameRate,
                                                TaskCallback callback, String url, int retryCount) {
        try {
            new FileDownloadTask(imageTarget, frameRate, callback, url, retryCount).execute();
        } catch (Exception e) {
            // Any exception from building or executing the task goes to onFailure with its
            // message, which can be null.
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    public static void startDownload(ImageSink<Bitmap> imageTarget, int frameRate,
                                     TaskCallback callback, String url) {
        // This is startDownloadWithRetries with retryCount fixed at 0.
        startDownloadWithRetries(imageTarget, frameRate, callback, url, 0);
    }

    @Override
    public void onProgressChanged(int progress) {
        // Called on the fetcher's thread. publishProgress moves the value to the UI thread.
        notifyProgress(progress);
    }
}
