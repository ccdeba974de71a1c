/*
 * A TaskCallback that forwards progress text to a LoadingDialog. When the task finishes, it
 * replaces the file at dPath with a copy of sPath. Only onProgress and onFinish do anything;
 * onStart, onSuccess and onFailure are empty.
 */
package com.g8z.rm1.dvp7.phototovedio;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.download.callback.TaskCallback;

public class MergyHandler implements TaskCallback {
    public LoadingDialog mLoadingDialog;
    public String sPath, dPath;

    public MergyHandler(LoadingDialog mLoadingDialog, String sPath, String dPath) {
        this.mLoadingDialog = mLoadingDialog;
        this.sPath = sPath;
        this.dPath = dPath;
    }

    /**
     * Byte-for-byte copy in 1 KiB chunks; returns false on any exception. The streams are closed
     * either way.
     */
    public static boolean copyFile(String sourceDirPath, String destinationDirPath) {
        try {
            File destination = new File(destinationDirPath);
            File source = new File(sourceDirPath);
            source.list();
            try (FileInputStream inputStream = new FileInputStream(source);
                 FileOutputStream outputStream = new FileOutputStream(destination)) {
                // Only the bytes read in each pass are written, so a final partial chunk, e.g. 300
                // bytes of a 1324-byte file, is not padded to 1024.
                byte[] buffer = new byte[1024];
                int nread = 0;
                while ((nread = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, nread);
                }
                outputStream.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(Object error) {

    }

    @Override
    public void onProgress(Object progress) {
        // The dialog shows whatever toString gives for the progress object; a null progress throws
        // here.
        mLoadingDialog.setLoadingInfo(progress.toString());
    }

    @Override
    public void onFinish() {
        // Any existing destination file is removed before the copy starts.
        File file = new File(dPath);
        if (file.exists()) {
            file.delete();
        }
        Log.e("文件开始复制", "");
        // The boolean from copyFile is not checked here, so a failed copy shows up only as a
        // printed stack trace.
        copyFile(sPath, dPath);
    }
}
