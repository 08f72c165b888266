package com.calbedor.community.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picture of a post or an album: where it is (path; type "file", "url", or "btn" for the add
 * button cell), and once compressed for upload its source path (orignPath), its size, its display
 * size and the uploaded url. Two images are equal when their paths are.
 */
public class Image implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;
    public static final Parcelable.Creator CREATOR = new ImageCreator();

    private String path;
    private String type;
    private int width;
    private int height;
    public String orignPath;
    public String thumbnail;
    public String url;
    public int[] displaySize;

    public Image(String path, String type) {
        this.path = path;
        this.type = type;
    }

    Image(Parcel in) {
        path = in.readString();
        type = in.readString();
        width = in.readInt();
        height = in.readInt();
        orignPath = in.readString();
        thumbnail = in.readString();
        url = in.readString();
        displaySize = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(orignPath);
        dest.writeString(thumbnail);
        dest.writeString(url);
        dest.writeIntArray(displaySize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDisplaySize(int[] displaySize) {
        this.displaySize = displaySize;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Image)) {
            return false;
        }
        String other = ((Image) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
