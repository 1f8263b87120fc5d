// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ad and logs each call.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + developerId + " " + appId + " " + returnAds);
    }
}
