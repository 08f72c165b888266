/*
 * Rebuilds DynamicAndReplyModel.DynamicTag objects from a Parcel through that class's Parcel
 * constructor, and allocates arrays of them.
 */
package com.calbedor.community.model.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicTagCreator implements Parcelable.Creator {
    public DynamicAndReplyModel.DynamicTag createFromParcel(Parcel source) {
        return new DynamicAndReplyModel.DynamicTag(source);
    }

    public DynamicAndReplyModel.DynamicTag[] newArray(int size) {
        return new DynamicAndReplyModel.DynamicTag[size];
    }
}
