/*
 * Parcelable creator that rebuilds a DynamicCache through its Parcel constructor and allocates
 * DynamicCache arrays for unparcelling.
 */
package com.calbedor.community.manager.drafts;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicCacheCreator implements Parcelable.Creator<DynamicCache> {
    @Override
    public DynamicCache createFromParcel(Parcel source) {
        return new DynamicCache(source);
    }

    @Override
    public DynamicCache[] newArray(int size) {
        return new DynamicCache[size];
    }
}
