/*
 * Base model for saved drafts. It holds the circle id, key, text, tags, save time and a type code,
 * and it can travel both as JSON through CacheManager and as a Parcel. CacheManager fills
 * circleId, key and cacheTime on save and cacheFile on read, through package-private setters.
 * Subclasses append their own fields after the base ones, in both the Parcel writer and the Parcel
 * constructor.
 */
package com.calbedor.community.manager.drafts;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbedor.community.common.base.BaseModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.google.gson.annotations.Expose;

import java.io.File;
import java.util.List;

/**
 * 缓存基类，它是用来作为缓存model的基类。
 */
public class Cache extends BaseModel implements Parcelable {
    /** 所属圈子id */
    private long circleId;

    /** cache 主键 */
    private String key;

    /**
     * 文字内容
     */
    private String text;

    /**保存的标签*/
    private List<DynamicAndReplyModel.DynamicTag> tags;

    private long cacheTime;

    /**
     * Holds one of the CacheType codes, which subclasses set in their constructors.
     */
    private int cacheType;

    /** cache 文件; transient, as @Expose alone does not keep it out of the JSON */
    @Expose(serialize = false, deserialize = false)
    private transient File cacheFile;

    public int getCacheType() {
        return cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    /**
     * Never returns null: a missing text reads as an empty string.
     */
    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<DynamicAndReplyModel.DynamicTag> getTags() {
        return tags;
    }

    public void setTags(List<DynamicAndReplyModel.DynamicTag> tags) {
        this.tags = tags;
    }

    public long getCircleId() {
        return circleId;
    }

    void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public String getKey() {
        return key;
    }

    void setKey(String key) {
        this.key = key;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Filled by CacheManager when a draft is read from disk, and by the Parcel constructor.
     * CacheManager.deleteCache and the trimming in loadAll both rely on it.
     */
    File getCacheFile() {
        return cacheFile;
    }

    void setCacheFile(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    public Cache() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because a Parcel is read
        // back by position.
        dest.writeLong(this.circleId);
        dest.writeString(this.key);
        dest.writeString(this.text);
        dest.writeTypedList(this.tags);
        dest.writeLong(this.cacheTime);
        dest.writeInt(this.cacheType);
        // File is Serializable, so the path crosses the Parcel even though it is left out of the
        // JSON.
        dest.writeSerializable(this.cacheFile);
    }

    protected Cache(Parcel in) {
        this.circleId = in.readLong();
        this.key = in.readString();
        this.text = in.readString();
        this.tags = in.createTypedArrayList(DynamicAndReplyModel.DynamicTag.CREATOR);
        this.cacheTime = in.readLong();
        this.cacheType = in.readInt();
        this.cacheFile = (File) in.readSerializable();
    }

    public static final Creator<Cache> CREATOR = new CacheCreator();

    /**
     * The type codes are not consecutive (0, 4, 21, 31), and any other value gets the default
     * label from getTypeName.
     */
    public static class CacheType {
        /**
         * 动态cache
         */
        public final static int TYPE_DYNAMIC = 0;
        /**
         * 回复cache
         */
        public final static int TYPE_REPLY = 21;
        /**
         * 问题cache
         */
        public final static int TYPE_QUESTION = 4;
        /**
         * 文章cache
         */
        public final static int TYPE_ARTICLE = 31;

        public static String getTypeName(int type) {
            String typeName = "未知";
            switch (type) {
                case TYPE_DYNAMIC:
                    typeName = "动态";
                    break;
                case TYPE_REPLY:
                    typeName = "回复";
                    break;
                case TYPE_QUESTION:
                    typeName = "问题";
                    break;
                case TYPE_ARTICLE:
                    typeName = "文章";
                    break;
            }
            return typeName;
        }
    }
}
