/*
 * Rebuilds RecycleCirclePageIndicator.SavedState objects from a parcel through its Parcel
 * constructor, and makes typed arrays of them, as Parcelable.Creator requires.
 */
package com.calbedor.community.view;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<RecycleCirclePageIndicator.SavedState> {

    @Override
    public RecycleCirclePageIndicator.SavedState createFromParcel(Parcel in) {
        return new RecycleCirclePageIndicator.SavedState(in);
    }

    @Override
    public RecycleCirclePageIndicator.SavedState[] newArray(int size) {
        return new RecycleCirclePageIndicator.SavedState[size];
    }
}
