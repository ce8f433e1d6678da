// Stand-in for the Album library (served only as an old support-library build without the app's changes): one image or video with its attributes and selection state.
package com.yanzhenjie.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Files sort newest first by the date they were added.
 */
public class AlbumFile implements Parcelable, Comparable<AlbumFile> {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private String mPath;
    private String mBucketName;
    private String mMimeType;
    private long mAddDate;
    private long mSize;
    private long mDuration;
    private int mMediaType;
    private boolean isChecked;
    private boolean isDisable;

    public AlbumFile() {
    }

    protected AlbumFile(Parcel in) {
        mPath = in.readString();
        mBucketName = in.readString();
        mMimeType = in.readString();
        mAddDate = in.readLong();
        mSize = in.readLong();
        mDuration = in.readLong();
        mMediaType = in.readInt();
        isChecked = in.readByte() != 0;
        isDisable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeString(mBucketName);
        dest.writeString(mMimeType);
        dest.writeLong(mAddDate);
        dest.writeLong(mSize);
        dest.writeLong(mDuration);
        dest.writeInt(mMediaType);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isDisable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            return new AlbumFile(in);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };

    @Override
    public int compareTo(AlbumFile o) {
        return Long.compare(o.mAddDate, mAddDate);
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    /**
     * This stub has only setters for the bucket name, MIME type, add date and size, unlike the
     * Album library's AlbumFile, which also has getters for them, so those four values can be
     * stored and parcelled but not read back.
     */
    public void setBucketName(String bucketName) {
        mBucketName = bucketName;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public void setAddDate(long addDate) {
        mAddDate = addDate;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * No thumbnail is made: the file itself.
     */
    public String getThumbPath() {
        return mPath;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }
}
