/*
 * Holds the manifest meta-data key that names the ad server's base URL, and logs SDK errors.
 */
package com.mm1373232420.android;

import android.util.Log;

class Constants {
    static final String SERVER = "com.mm1373232420.android.SERVER";

    static void sendException(Throwable t) {
        Log.e("MiniMob1373232420", "ad error", t);
    }
}
