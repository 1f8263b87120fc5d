/*
 * Dialog button listener that just finishes the ad activity, leaving any pending finish timer in
 * place.
 */
package com.mm1373232420.android;

import android.content.DialogInterface;

class CloseOnClickListener implements DialogInterface.OnClickListener {
    final Ads1373232420 activity;

    CloseOnClickListener(Ads1373232420 activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
