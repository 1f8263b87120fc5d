/*
 * Dialog button listener for a click-to-call ad. It reports the click, pings the tracking url if
 * any and opens the dialer with the number, then cancels the auto-finish and closes the activity.
 */
package com.mm1373232420.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialClickListener implements DialogInterface.OnClickListener {
    final Ads1373232420 activity;
	final String url;
	final String phone;

    DialClickListener(Ads1373232420 activity, String url, String phone) {
        this.activity = activity;
		this.url = url;
		this.phone = phone;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent service = new Intent(activity, Service1373232420.class);
        service.putExtra("type", "clicked");
        SetPreferences1373232420.setTimeOfClick(activity);
        service.putExtras(activity.getIntent());
        activity.startService(service);

		try {
			// Only null skips the report here; an empty url is still passed to reportClick.
			if (url != null) {
				activity.reportClick(url);
			}
			// Launch failures are swallowed so the activity still finishes.
			Uri phoneNumber = Uri.parse("tel:" + phone);
			Intent call = new Intent(Intent.ACTION_DIAL, phoneNumber);
			activity.startActivity(call);
		} catch (Throwable t) {
		}

        if (activity.handler != null)
            activity.handler.removeCallbacks(activity.finishRunnable);
		activity.finish();
	}
}
