/*
 * Draft of a reply. It adds the dynamic id, the id being replied to, a reply type and images to
 * the base Cache fields, and the no-argument constructor sets TYPE_REPLY. CacheManager's read-type
 * map has no entry for this class, so loadAll does not list these drafts.
 */
package com.calbedor.community.manager.drafts;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbedor.community.common.bean.Image;

import java.util.List;

public class ReplyCache extends Cache {

    private long dynamicId;

    private long replyToWhoId;
    /**
     * 图片
     */
    private List<Image> images;
    /**
     * 回复类型
     */
    private int replyType;

    public long getReplyToWhoId() {
        return replyToWhoId;
    }

    public void setReplyToWhoId(long replyToWhoId) {
        this.replyToWhoId = replyToWhoId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public ReplyCache() {
        setCacheType(CacheType.TYPE_REPLY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Images are written last even though they are declared before replyType. The Parcel
        // constructor mirrors this order, so both must change together.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.dynamicId);
        dest.writeLong(this.replyToWhoId);
        dest.writeInt(this.replyType);
        dest.writeTypedList(this.images);
    }

    protected ReplyCache(Parcel in) {
        super(in);
        this.dynamicId = in.readLong();
        this.replyToWhoId = in.readLong();
        this.replyType = in.readInt();
        // The images are rebuilt into a new list through Image.CREATOR.
        this.images = in.createTypedArrayList(Image.CREATOR);
    }

    public static final Parcelable.Creator<ReplyCache> CREATOR = new ReplyCacheCreator();
}
