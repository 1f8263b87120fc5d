/*
 * Same flow as OpenUrlRunnable: the click is reported with the creative id and launching extras
 * and the click time is saved. The url is then viewed in a new task, and the activity is closed
 * after its finish timer is cancelled.
 */
package com.mm1373232420.android;

import android.content.Intent;
import android.net.Uri;

class ViewUrlRunnable implements Runnable {
    final Ads1373232420.PushBoxInterface pushBox;
    final String creativeId;
    final String url;

    ViewUrlRunnable(Ads1373232420.PushBoxInterface pushBox, String creativeId, String url) {
        this.pushBox = pushBox;
        this.creativeId = creativeId;
        this.url = url;
    }

    @Override
    public void run() {
        Intent service = new Intent(pushBox.activity, Service1373232420.class);
        service.putExtra("type", "clicked");
        SetPreferences1373232420.setTimeOfClick(pushBox.activity);
        service.putExtra("creativeid", creativeId);
        service.putExtras(pushBox.activity.getIntent());
        pushBox.activity.startService(service);
        // A bad url or a missing handler activity is swallowed so the activity still closes.
        try {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pushBox.activity.startActivity(view);
        } catch (Throwable t) {
        }
        pushBox.activity.handler.removeCallbacks(pushBox.activity.finishRunnable);
        pushBox.activity.finish();
    }
}
