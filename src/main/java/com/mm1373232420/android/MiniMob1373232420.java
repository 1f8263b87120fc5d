/*
 * Starts Service1373232420 with a "type" extra; the service uses it as the request path, and only
 * "inapp" opens an ad.
 */
package com.mm1373232420.android;

import android.content.Context;
import android.content.Intent;

public class MiniMob1373232420 {
    public static void start(Context context) {
        context.startService(new Intent(context, Service1373232420.class).putExtra("type", "start"));
    }

    public static void showInAppAd(Context context) {
        context.startService(new Intent(context, Service1373232420.class).putExtra("type", "inapp"));
    }
}
