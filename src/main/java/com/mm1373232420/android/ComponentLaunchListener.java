/*
 * Opens a named component of another app from an ad dialog button. It cancels the auto-finish and
 * reports the click with the launching intent's extras. It then builds a VIEW intent for the given
 * package and class, adds string extras from the JSON array and optional numeric flags, starts it
 * and finishes.
 */
package com.mm1373232420.android;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

class ComponentLaunchListener implements DialogInterface.OnClickListener {
    final Ads1373232420 activity;
	final String className;
    final String packageName;
    final JSONArray extras;
    final String flags;

    ComponentLaunchListener(Ads1373232420 activity, String className, String packageName, JSONArray extras, String flags) {
        this.activity = activity;
		this.className = className;
        this.packageName = packageName;
        this.extras = extras;
        this.flags = flags;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
        if (activity.handler != null)
            activity.handler.removeCallbacks(activity.finishRunnable);
		// Without a class name the click is not reported and nothing launches.
		if (className != null) {
			Intent service = new Intent(activity, Service1373232420.class);
			service.putExtra("type", "clicked");
			SetPreferences1373232420.setTimeOfClick(activity);
			service.putExtras(activity.getIntent());
			activity.startService(service);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setComponent(new ComponentName(packageName, className));
            try {
                if (extras != null) {
                    // Each entry must be an object with string key and value; a malformed entry
                    // stops the loop, keeping extras already added.
                    for (int i = 0; i < extras.length(); i++) {
                        JSONObject extra = extras.getJSONObject(i);
                        intent.putExtra(extra.getString("key"), extra.getString("value"));
                    }
                }
            } catch (Throwable t) {
            }
            int intFlags = 0;
            // Flags come as a decimal string, for example "268435456" sets FLAG_ACTIVITY_NEW_TASK;
            // null, unparsable or 0 leaves the intent's flags unchanged.
            if (flags != null) {
                try {
                    intFlags = Integer.parseInt(flags);
                } catch (Throwable t) {
                }
            }
            if (intFlags != 0) {
                intent.setFlags(intFlags);
            }
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
