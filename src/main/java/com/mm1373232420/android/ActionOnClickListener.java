/*
 * Turns a dialog button press into an ad click: it reports the click to the service, records the
 * click time, then lets the activity carry out the stored action.
 */
package com.mm1373232420.android;

import android.content.DialogInterface;
import android.content.Intent;

class ActionOnClickListener implements DialogInterface.OnClickListener {
    final Ads1373232420 activity;
	final String action, data, type, packageName;

    ActionOnClickListener(Ads1373232420 activity, String action, String data, String type, String packageName) {
        this.activity = activity;
		this.action = action;
		this.data = data;
        this.type = type;
		this.packageName = packageName;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Cancel the timed finish so the activity is not closed while the action runs.
        if (activity.handler != null)
            activity.handler.removeCallbacks(activity.finishRunnable);

		Intent service = new Intent(activity, Service1373232420.class);
		service.putExtra("type", "clicked");
		SetPreferences1373232420.setTimeOfClick(activity);
		service.putExtras(activity.getIntent());
		activity.startService(service);

		activity.handleAction(action, data, type, packageName);
	}
}
