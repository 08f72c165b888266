/*
 * Rebuilds Image objects from a Parcel through Image's Parcel constructor and sizes Image arrays,
 * with typed helpers behind the raw Parcelable.Creator methods.
 */
package com.calbedor.community.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createImage(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newImageArray(size);
    }

    public Image createImage(Parcel parcel) {
        return new Image(parcel);
    }

    public Image[] newImageArray(int size) {
        return new Image[size];
    }
}
