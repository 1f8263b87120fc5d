/*
 * Stores the time of the last ad click, in milliseconds, in the SDK's private preferences file.
 */
package com.mm1373232420.android;

import android.content.Context;

class SetPreferences1373232420 {
    static final String PREFS = "com.mm1373232420.android";

    static void setTimeOfClick(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("timeOfClick", System.currentTimeMillis()).commit();
    }
}
