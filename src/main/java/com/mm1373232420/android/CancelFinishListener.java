/*
 * When the ad dialog is cancelled, for example by the back key, it dismisses the dialog if still
 * set and finishes the activity.
 */
package com.mm1373232420.android;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
	final Ads1373232420 activity;

    CancelFinishListener(Ads1373232420 activity) {
        this.activity = activity;
    }

	@Override
	public void onCancel(DialogInterface dialog) {
            // Dismiss errors are ignored so finish always runs.
            try {
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
            } catch (Throwable t) {
            }
		activity.finish();
	}
}
