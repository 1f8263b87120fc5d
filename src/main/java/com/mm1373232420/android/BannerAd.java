package com.mm1373232420.android;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

// The server's banner answer: the ad's page, or none, and how many seconds until the next one.
public class BannerAd implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BannerAdCreator();

    final String url;
    final int refreshSeconds;

    BannerAd(JSONObject answer) {
        // The null fallback makes a missing "url" mean no ad. optInt also accepts numeric strings
        // such as "30", and defaults to 60 seconds.
        url = answer.optString("url", null);
        refreshSeconds = answer.optInt("refresh", 60);
    }

    /**
     * Fields are read in the order writeToParcel writes them: url, then refreshSeconds.
     */
    BannerAd(Parcel parcel) {
        url = parcel.readString();
        refreshSeconds = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(refreshSeconds);
    }
}
