/*
 * Rebuilds VoteGroupModel objects from a Parcel through its protected Parcel constructor, and
 * allocates VoteGroupModel arrays.
 */
package com.calbedor.community.model.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VoteGroupModelCreator implements Parcelable.Creator {
    public VoteGroupModel createFromParcel(Parcel source) {
        return new VoteGroupModel(source);
    }

    public VoteGroupModel[] newArray(int size) {
        return new VoteGroupModel[size];
    }
}
