/*
 * Parcelable creator for Cache: the raw-typed interface methods delegate to typed helpers that
 * build a Cache from a Parcel or an empty Cache array.
 */
package com.calbedor.community.manager.drafts;

import android.os.Parcel;
import android.os.Parcelable;

final class CacheCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createCache(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCacheArray(size);
    }

    public Cache createCache(Parcel source) {
        return new Cache(source);
    }

    public Cache[] newCacheArray(int size) {
        return new Cache[size];
    }
}
