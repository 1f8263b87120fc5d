package com.mm1373232420.android;

import android.content.DialogInterface;
import android.content.Intent;

class ActionOnClickListener implements DialogInterface.OnClickListener {
    final Ads1373232420 activity;
	final String first, second, third, fourth;

    ActionOnClickListener(Ads1373232420 activity, String first, String second, String third, String fourth) {
        this.activity = activity;
		this.first = first;
		this.second = second;
        this.third = third;
		this.fourth = fourth;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
        if (activity.handler != null)
            activity.handler.removeCallbacks(activity.finishRunnable);

		Intent service = new Intent(activity, Service1373232420.class);
		service.putExtra("type", "clicked");
		SetPreferences1373232420.setTimeOfClick(activity);
		service.putExtras(activity.getIntent());
		activity.startService(service);

		activity.handleAction(first, second, third, fourth);
	}
}
