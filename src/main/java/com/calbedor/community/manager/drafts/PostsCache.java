/*
 * Draft of an article made of PublishEntity items, with a flag for whether it has photos. Both
 * public constructors set TYPE_ARTICLE.
 */
package com.calbedor.community.manager.drafts;

import android.os.Parcel;

import com.calbedor.community.entity.PublishEntity;

import java.util.ArrayList;

public class PostsCache extends Cache {

    ArrayList<PublishEntity> posts;
    boolean hasPhotos;

    public PostsCache(ArrayList<PublishEntity> posts) {
        setCacheType(CacheType.TYPE_ARTICLE);
        this.posts = posts;
    }

    public PostsCache() {
        setCacheType(CacheType.TYPE_ARTICLE);
    }

    public ArrayList<PublishEntity> getCacheData() {
        return posts;
    }

    public void setCacheData(ArrayList<PublishEntity> posts) {
        this.posts = posts;
    }

    public boolean isHasPhotos() {
        return hasPhotos;
    }

    public void setHasPhotos(boolean hasPhotos) {
        this.hasPhotos = hasPhotos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then posts and hasPhotos, and the Parcel constructor reads them
        // back in that order.
        super.writeToParcel(dest, flags);
        // writeList records each entry along with its class, which readList resolves using
        // PublishEntity's class loader.
        dest.writeList(this.posts);
        dest.writeByte(this.hasPhotos ? (byte) 1 : (byte) 0);
    }

    protected PostsCache(Parcel in) {
        super(in);
        this.posts = new ArrayList<PublishEntity>();
        in.readList(this.posts, PublishEntity.class.getClassLoader());
        // hasPhotos travels as a byte: 1 for true and 0 for false.
        this.hasPhotos = in.readByte() != 0;
    }

    public static final Creator<PostsCache> CREATOR = new PostsCacheCreator();
}
