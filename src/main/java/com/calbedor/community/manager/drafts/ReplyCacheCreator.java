/*
 * Parcelable creator that rebuilds a ReplyCache through its Parcel constructor and allocates
 * ReplyCache arrays for unparcelling.
 */
package com.calbedor.community.manager.drafts;

import android.os.Parcel;
import android.os.Parcelable;

final class ReplyCacheCreator implements Parcelable.Creator<ReplyCache> {
    @Override
    public ReplyCache createFromParcel(Parcel source) {
        return new ReplyCache(source);
    }

    @Override
    public ReplyCache[] newArray(int size) {
        return new ReplyCache[size];
    }
}
