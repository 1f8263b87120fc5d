/*
 * Requests a banner from the server on a background thread, then shows the answer on the UI
 * thread. If the answer has no url, the view is hidden; otherwise that url is loaded and the view
 * is shown. The loadThread field lets only one request run at a time, and each successful answer
 * schedules the next refresh after its refreshSeconds. A failed request throws inside the thread,
 * and the exception handler attached to it must clear loadThread so that a later refresh() can
 * start again.
 */
package com.mm1373232420.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

// A banner for an app's layout: loads an ad when attached, then again after each ad's refresh seconds.
public class BannerAdView1373232420 extends WebView {
    final Handler handler = new Handler(Looper.getMainLooper());
    Thread loadThread;

    public BannerAdView1373232420(Context context) {
        super(context);
    }

    public BannerAdView1373232420(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    void refresh() {
        // While a request is running, any other call to refresh() returns at once, so attaching
        // the view and a pending refresh cannot overlap.
        if (loadThread != null) {
            return;
        }
        loadThread = new Thread() {
            @Override
            public void run() {
                final BannerAd ad;
                try {
                    // The request has no parameters, so it goes to the server's "banner" path with
                    // no query.
                    ad = new BannerAd(Service1373232420.request(getContext(), "banner", new Bundle()));
                } catch (Exception e) {
                    // On this path no refresh is scheduled, because the postDelayed below is never
                    // reached.
                    throw new RuntimeException(e);
                }
                if (ad.url == null) {
                    handler.post(new HideViewRunnable(BannerAdView1373232420.this));
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadUrl(ad.url);
                            setVisibility(VISIBLE);
                        }
                    });
                }
                // Cleared before the refresh is scheduled, so that the refresh() it later triggers
                // is not turned away by the guard.
                loadThread = null;
                // For example, refresh 30 becomes 30000 ms; when the answer has no "refresh",
                // BannerAd uses 60, so the delay is 60000 ms.
                handler.postDelayed(new RefreshRunnable(BannerAdView1373232420.this), ad.refreshSeconds * 1000L);
            }
        };
        // Attached before start() so that the RuntimeException thrown above is caught by it.
        loadThread.setUncaughtExceptionHandler(new ClearPendingExceptionHandler(this));
        loadThread.start();
    }
}
