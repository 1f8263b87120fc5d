/*
 * Carries out a click-to-call ad from the push box. Both branches report the click with the
 * creative id, record the click time, ping the optional tracking url, launch the phone app and
 * finish the activity. They differ only in whether the number is called directly or just put in
 * the dialer.
 */
package com.mm1373232420.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

class CallPhoneRunnable implements Runnable {
    final Ads1373232420.PushBoxInterface pushBox;
    final String url;
    final String permission;
    final String phone;
    final String creativeId;

    CallPhoneRunnable(Ads1373232420.PushBoxInterface pushBox, String permission, String creativeId, String url, String phone) {
        this.pushBox = pushBox;
        this.creativeId = creativeId;
        this.url = url;
        this.phone = phone;
        this.permission = permission;
    }

    @Override
    public void run() {
        // A direct call is placed only when the ad allows it with the string "true" and the host
        // app holds CALL_PHONE; otherwise the dialer opens with the number filled in.
        if ("true".equals(permission)
                && (pushBox.activity.getPackageManager()
                        .checkPermission(Manifest.permission.CALL_PHONE, pushBox.activity.getPackageName()) == PackageManager.PERMISSION_GRANTED)) {
            Intent service = new Intent(pushBox.activity, Service1373232420.class);
            service.putExtra("type", "clicked");
            service.putExtra("creativeid", creativeId);
            SetPreferences1373232420.setTimeOfClick(pushBox.activity);
            pushBox.activity.startService(service);

            try {
                // A null or empty tracking url skips the report.
                if (url != null && url.length() > 0) {
                    pushBox.activity.reportClick(url);
                }
                // Failures in reporting or launching are swallowed so the activity still finishes
                // below.
                Uri phoneNumber = Uri.parse("tel:" + phone);
                Intent call = new Intent(Intent.ACTION_CALL, phoneNumber);
                pushBox.activity.startActivity(call);
            } catch (Throwable t) {
            }
            pushBox.activity.finish();
        } else {
            Intent service = new Intent(pushBox.activity, Service1373232420.class);
            service.putExtra("type", "clicked");
            service.putExtra("creativeid", creativeId);
            SetPreferences1373232420.setTimeOfClick(pushBox.activity);
            pushBox.activity.startService(service);

            try {
                if (url != null && url.length() > 0) {
                    pushBox.activity.reportClick(url);
                }
                Uri phoneNumber = Uri.parse("tel:" + phone);
                Intent call = new Intent(Intent.ACTION_DIAL, phoneNumber);
                pushBox.activity.startActivity(call);
            } catch (Throwable t) {
            }
            pushBox.activity.finish();
        }
    }
}
