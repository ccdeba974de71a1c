/*
 * A Parcelable record for one media item: file name, path, size, pixel size, parent folder,
 * selection, camera and video flags, a video duration and a photo time. checkFileToThis fills most
 * fields from a File through FileUtils helpers. equals and hashCode key on filePath, so two
 * instances built for the same path match in collections. hasData checks that the file and folder
 * fields are present, and the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.g8z.rm1.dvp7.mediaUtil;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;

public class MediaSelectorFile
        implements Parcelable {
    /**
     * Parcelable requires this static creator; each instance is rebuilt through the Parcel
     * constructor below.
     */
    public static final Creator<MediaSelectorFile> CREATOR = new Creator<MediaSelectorFile>() {
        @Override
        public MediaSelectorFile createFromParcel(Parcel parcel) {
            return new MediaSelectorFile(parcel);
        }

        @Override
        public MediaSelectorFile[] newArray(int size) {
            return new MediaSelectorFile[size];
        }
    };
    public long fileSize;
    public String fileName;
    public String filePath;

    public int width;
    public int height;

    public String folderName;
    public String folderPath;

    public boolean isCheck;
    public boolean isShowCamera;
    public boolean isVideo;

    public long videoDuration;
    public long photoTime;


    public MediaSelectorFile() {
    }

    /**
     * 转现有的文件为这个格式数据
     *
     * @param file File
     * @return MediaSelectorFile
     */
    public static MediaSelectorFile checkFileToThis(@NonNull File file) {
        // Only the file, size, dimension and folder fields are filled here; isShowCamera, isVideo,
        // videoDuration and photoTime keep their defaults of false and 0.
        MediaSelectorFile mediaSelectorFile = new MediaSelectorFile();
        mediaSelectorFile.fileName = file.getName();
        mediaSelectorFile.filePath = file.getAbsolutePath();
        mediaSelectorFile.fileSize = file.length();

        // Width and height come from FileUtils on the absolute path, so a file it cannot measure
        // can give values that make hasData return false.
        mediaSelectorFile.width = FileUtils.getFileWidth(file.getAbsolutePath());
        mediaSelectorFile.height = FileUtils.getFileHeight(file.getAbsolutePath());

        mediaSelectorFile.folderName = FileUtils.getParentFileName(file.getAbsolutePath());
        mediaSelectorFile.folderPath = FileUtils.getParentFilePath(file.getAbsolutePath());

        // The item comes back already marked as selected.
        mediaSelectorFile.isCheck = true;
        return mediaSelectorFile;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal when both have the same non-null filePath; otherwise it falls back
        // to identity. hashCode below matches.
        if ((obj != null) && ((obj instanceof MediaSelectorFile))) {
            String otherPath = ((MediaSelectorFile) obj).filePath;
            if ((otherPath != null) && (this.filePath != null) && (otherPath.equals(this.filePath))) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses the same path as equals, so equal items hash alike; an item with a null path uses
        // its identity hash, matching the identity fallback in equals.
        return this.filePath != null ? this.filePath.hashCode() : super.hashCode();
    }

    /**
     * Returns false at the first failing check; everything after the first failure is skipped.
     * Video flags and times are never checked. For example, fileName "a.jpg" with height 0 fails
     * at the height check even though every string field is set.
     */
    public boolean hasData() {
        // isEmpty rejects null and "", and the trimmed-length check that follows rejects
        // whitespace-only text such as "  ". The same pair is repeated for the path and folder
        // fields.
        if (TextUtils.isEmpty(this.fileName)) {
            return false;
        }
        if (TextUtils.getTrimmedLength(this.fileName) <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(this.filePath)) {
            return false;
        }
        if (TextUtils.getTrimmedLength(this.filePath) <= 0) {
            return false;
        }
        if (this.fileSize <= 0) {
            return false;
        }
        if (this.width <= 0) {
            return false;
        }
        if (this.height <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(this.folderName)) {
            return false;
        }
        if (TextUtils.getTrimmedLength(this.folderName) <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(this.folderPath)) {
            return false;
        }
        return TextUtils.getTrimmedLength(this.folderPath) > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is the wire format; the Parcel constructor reads in this order, and
        // swapping any two writes shifts every later field. Booleans go out as the bytes 1 and 0.
        parcel.writeString(this.fileName);
        parcel.writeString(this.filePath);
        parcel.writeLong(this.fileSize);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.folderName);
        parcel.writeString(this.folderPath);
        parcel.writeByte((byte) (this.isCheck ? 1 : 0));
        parcel.writeByte((byte) (this.isShowCamera ? 1 : 0));
        parcel.writeByte((byte) (this.isVideo ? 1 : 0));
        parcel.writeLong(this.videoDuration);
        parcel.writeLong(this.photoTime);
    }

    public MediaSelectorFile(Parcel parcel) {
        this.fileName = parcel.readString();
        this.filePath = parcel.readString();
        this.fileSize = parcel.readLong();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.folderName = parcel.readString();
        this.folderPath = parcel.readString();
        // Any non-zero byte reads back as true.
        this.isCheck = (parcel.readByte() != 0);
        this.isShowCamera = (parcel.readByte() != 0);
        this.isVideo = (parcel.readByte() != 0);
        this.videoDuration = parcel.readLong();
        this.photoTime = parcel.readLong();
    }
}
