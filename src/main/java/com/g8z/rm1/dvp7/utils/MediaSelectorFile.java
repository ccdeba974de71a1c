/*
 * A Parcelable record of one media item in a picker, holding file name, path, size, pixel size,
 * parent folder, selection and camera-button flags, a video flag with duration, and a photo time.
 * checkFileToThis fills the file fields from a File and marks the item selected. Equality and
 * hashing go by path, and hasData tells whether the file fields are all filled. writeToParcel and
 * the Parcel constructor must list the fields in the same order and types.
 */
package com.g8z.rm1.dvp7.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.g8z.rm1.dvp7.mediaUtil.FileUtils;

import java.io.File;

public class MediaSelectorFile implements Parcelable {

    public String fileName;
    public String filePath;
    public long fileSize;
    public int width;
    public int height;
    public String folderName;
    public String folderPath;
    public boolean isCheck; // 是否被选中
    public boolean isShowCamera; // 相册的拍照按钮
    public boolean isVideo;
    public long videoDuration;
    public long photoTime;//拍照时间

    public MediaSelectorFile() {

    }

    /**
     * Reads size, dimensions and folder through FileUtils at call time; isVideo, videoDuration,
     * isShowCamera and photoTime keep their defaults of false and 0.
     */
    public static MediaSelectorFile checkFileToThis(@NonNull File file) {
        MediaSelectorFile thisBean = new MediaSelectorFile();
        thisBean.fileName = file.getName();
        thisBean.filePath = file.getAbsolutePath();
        thisBean.fileSize = file.length();
        thisBean.width = FileUtils.getFileWidth(file.getAbsolutePath());
        thisBean.height = FileUtils.getFileHeight(file.getAbsolutePath());
        thisBean.folderName = FileUtils.getParentFileName(file.getAbsolutePath());
        thisBean.folderPath = FileUtils.getParentFilePath(file.getAbsolutePath());
        thisBean.isCheck = true;
        return thisBean;
    }

    /**
     * Two items are equal when both have non-null, equal paths. Otherwise this falls back to
     * identity. hashCode below matches.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj != null && obj instanceof MediaSelectorFile) {
                if (((MediaSelectorFile) obj).filePath != null) {
                if (this.filePath != null) {
                    return ((MediaSelectorFile) obj).filePath.equals(this.filePath);
                }
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // For example, two items with the same path put into a HashSet collapse to one entry even
        // when their flags or sizes differ.
        return this.filePath != null ? this.filePath.hashCode() : super.hashCode();
    }

    public boolean hasData() {

        // Each string field must be non-null and contain a non-blank character, and size and both
        // dimensions must be positive; a name of only spaces fails because its trimmed length is
        // 0. Flags, videoDuration and photoTime are not checked.
        return !TextUtils.isEmpty(fileName) && TextUtils.getTrimmedLength(fileName) > 0
                && !TextUtils.isEmpty(filePath) && TextUtils.getTrimmedLength(filePath) > 0
                && fileSize > 0
                && width > 0
                && height > 0
                && !TextUtils.isEmpty(folderName) && TextUtils.getTrimmedLength(folderName) > 0
                && !TextUtils.isEmpty(folderPath) && TextUtils.getTrimmedLength(folderPath) > 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.folderName);
        dest.writeString(this.folderPath);
        // Booleans are written as one byte each, 1 for true, and are read back as true for any
        // non-zero byte.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeLong(this.videoDuration);
        dest.writeLong(this.photoTime);

    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must go at the same position
     * in both or every later field is misread.
     */
    public MediaSelectorFile(Parcel in) {
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.folderName = in.readString();
        this.folderPath = in.readString();
        this.isCheck = in.readByte() != 0;
        this.isShowCamera = in.readByte() != 0;
        this.isVideo = in.readByte() != 0;
        this.videoDuration = in.readLong();
        this.photoTime = in.readLong();
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel, for example when the item
     * is passed in an Intent.
     */
    public static final Creator<MediaSelectorFile> CREATOR = new Creator<MediaSelectorFile>() {
        @Override
        public MediaSelectorFile createFromParcel(Parcel source) {
            return new MediaSelectorFile(source);
        }

        @Override
        public MediaSelectorFile[] newArray(int size) {
            return new MediaSelectorFile[size];
        }
    };
}
