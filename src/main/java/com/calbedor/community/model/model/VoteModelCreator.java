/*
 * Rebuilds VoteModel objects from a Parcel through its protected Parcel constructor, and allocates
 * VoteModel arrays.
 */
package com.calbedor.community.model.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VoteModelCreator implements Parcelable.Creator {
    public VoteModel createFromParcel(Parcel source) {
        return new VoteModel(source);
    }

    public VoteModel[] newArray(int size) {
        return new VoteModel[size];
    }
}
