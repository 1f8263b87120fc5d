/*
 * Drives the ad page shown in a WebView. When the page finishes loading it shows the dialog, arms
 * the auto-finish timer and reveals the ad view; any link the page follows is opened in a new task
 * and the activity is closed.
 */
package com.mm1373232420.android;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
    final Ads1373232420 activity;

    AdWebViewClient(Ads1373232420 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.dialog != null) {
            activity.dialog.show();
            // A timeout of 0 or less means no auto-finish; for example, 10 seconds posts
            // finishRunnable 10000 ms after now on the uptime clock.
            if (activity.timeoutSeconds > 0)
                activity.handler.postAtTime(activity.finishRunnable,
                        SystemClock.uptimeMillis() + activity.timeoutSeconds * 1000);
        }
        if (activity.handler != null && activity.adView != null) {
            activity.adView.setVisibility(View.VISIBLE);
        }
        try {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            Constants.sendException(e);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (activity.progressDialog != null)
                activity.progressDialog.dismiss();
        } catch (Exception e) {
            Constants.sendException(e);
        }
        try {
            // Returning true tells the WebView not to load the url itself; returning false after a
            // failed launch lets it load inline.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
            return true;
        } catch (Throwable t) {
            Constants.sendException(t);
        }
        return false;
    }
}
