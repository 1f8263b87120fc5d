/*
 * Parcelable creator that rebuilds BannerAd objects from a Parcel and sizes arrays for them; the
 * untyped overrides delegate to the typed methods.
 */
package com.mm1373232420.android;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerAdCreator implements Parcelable.Creator {
    public BannerAd createBannerAd(Parcel parcel) {
        return new BannerAd(parcel);
    }

    public BannerAd[] createBannerAdArray(int size) {
        return new BannerAd[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBannerAd(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createBannerAdArray(size);
    }
}
