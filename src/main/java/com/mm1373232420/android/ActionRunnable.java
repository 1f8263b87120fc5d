/*
 * Runnable form of an ad click for the push box: it reports the click with the creative id to the
 * service, records the click time, then has the activity perform the stored action.
 */
package com.mm1373232420.android;

import android.content.Intent;

class ActionRunnable implements Runnable {
    final Ads1373232420.PushBoxInterface pushBox;
    final String creativeId;
    final String action, data, type, packageName;

    ActionRunnable(Ads1373232420.PushBoxInterface pushBox, String creativeId, String action, String data, String type, String packageName) {
        this.pushBox = pushBox;
        this.creativeId = creativeId;
        this.action = action;
        this.data = data;
        this.type = type;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // Only the creative id is sent here; the launching intent's extras are not copied.
        Intent service = new Intent(pushBox.activity, Service1373232420.class);
        service.putExtra("type", "clicked");
        service.putExtra("creativeid", creativeId);
        SetPreferences1373232420.setTimeOfClick(pushBox.activity);
        pushBox.activity.startService(service);

        pushBox.activity.handleAction(action, data, type, packageName);
    }
}
