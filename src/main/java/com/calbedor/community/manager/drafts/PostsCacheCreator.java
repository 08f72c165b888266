/*
 * Parcelable creator that rebuilds a PostsCache through its Parcel constructor and allocates
 * PostsCache arrays.
 */
package com.calbedor.community.manager.drafts;

import android.os.Parcel;
import android.os.Parcelable;

final class PostsCacheCreator implements Parcelable.Creator<PostsCache> {
    @Override
    public PostsCache createFromParcel(Parcel source) {
        return new PostsCache(source);
    }

    @Override
    public PostsCache[] newArray(int size) {
        return new PostsCache[size];
    }
}
