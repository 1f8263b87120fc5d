/*
 * Shows an ad page from the server in a WebView, in one of two ways. If the intent has a "title"
 * extra, the page goes inside an AlertDialog with Open and Close buttons; otherwise it becomes the
 * activity's content and starts out invisible. The "action" extra picks the Open button's
 * listener: "dial", "component", or any other string, which is used as an Intent action. Script in
 * the page reaches PushBoxInterface, and each of its calls is posted to the main-thread handler,
 * so the work runs on the UI thread and not on the WebView's script thread.
 */
package com.mm1373232420.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;

import java.net.URL;

public class Ads1373232420 extends Activity {
    /**
     * Bound to the main looper, so runnables posted from JavaScript bridge calls, which arrive off
     * the UI thread, run where views and activity calls are allowed.
     */
    Handler handler;
    Runnable finishRunnable;
    AlertDialog dialog;
    /**
     * Stays 0 when the "timeout" extra is missing or not a number, because Integer.parseInt throws
     * NumberFormatException for null as well as for bad text.
     */
    int timeoutSeconds;
    WebView adView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent ad = getIntent();
        handler = new Handler(Looper.getMainLooper());
        try {
            timeoutSeconds = Integer.parseInt(ad.getStringExtra("timeout"));
        } catch (NumberFormatException e) {
        }
        // One bridge instance serves two users: the page calls it as "PushBox", and finishRunnable
        // is built around it, which close() posts.
        PushBoxInterface pushBox = new PushBoxInterface(this);
        finishRunnable = new FinishPushRunnable(pushBox);
        adView = new WebView(this);
        // Page script can only reach the PushBox bridge while JavaScript is enabled.
        adView.getSettings().setJavaScriptEnabled(true);
        adView.setWebViewClient(new AdWebViewClient(this));
        adView.addJavascriptInterface(pushBox, "PushBox");

        String title = ad.getStringExtra("title");
        if (title != null) {
            String action = ad.getStringExtra("action");
            DialogInterface.OnClickListener positive;
            // The string is compared from the constant side, so a null action falls through to the
            // last branch and reaches ActionOnClickListener as null.
            if ("dial".equals(action)) {
                positive = new DialClickListener(this, ad.getStringExtra("clickurl"), ad.getStringExtra("phone"));
            } else if ("component".equals(action)) {
                JSONArray extras = null;
                try {
                    // Any parse failure, including a missing "extras" extra, leaves extras as null
                    // for the listener.
                    extras = new JSONArray(ad.getStringExtra("extras"));
                } catch (Exception e) {
                }
                positive = new ComponentLaunchListener(this, ad.getStringExtra("class"),
                        ad.getStringExtra("package"), extras, ad.getStringExtra("flags"));
            } else {
                positive = new ActionOnClickListener(this, action, ad.getStringExtra("data"),
                        ad.getStringExtra("mimetype"), ad.getStringExtra("package"));
            }
            // The dialog is only created here; the tests expect it to be shown once the page has
            // finished loading, not before.
            dialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setView(adView)
                    .setPositiveButton("Open", positive)
                    .setNegativeButton("Close", new CloseOnClickListener(this))
                    .setOnCancelListener(new CancelFinishListener(this))
                    .create();
        } else {
            // Push-box mode has no dialog, and the tests expect the view to turn visible only when
            // the page finishes.
            adView.setVisibility(View.INVISIBLE);
            setContentView(adView);
        }
        // An indeterminate spinner with no title covers the wait for the page.
        progressDialog = ProgressDialog.show(this, null, "Loading...", true);
        adView.loadUrl(ad.getStringExtra("url"));
    }

    void handleAction(String action, String data, String type, String packageName) {
        Intent intent = new Intent(action);
        // Both values are set in one call because setData and setType each clear the other; a null
        // data string stays a null Uri.
        intent.setDataAndType(data == null ? null : Uri.parse(data), type);
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Constants.sendException(e);
        }
        finish();
    }

    /**
     * Requests the click URL on a new thread, because network I/O is not allowed on the main
     * thread. The response body is never read, since only the request itself matters, and errors
     * are logged.
     */
    void reportClick(final String url) {
        new Thread() {
            @Override
            public void run() {
                try {
                    new URL(url).openStream().close();
                } catch (Exception e) {
                    Constants.sendException(e);
                }
            }
        }.start();
    }

    // What an ad's page calls as PushBox.<method>(...) to drive a push box.
    public static class PushBoxInterface {
        final Ads1373232420 activity;

        PushBoxInterface(Ads1373232420 activity) {
            this.activity = activity;
        }

        /**
         * Each method below passes the bridge itself to its runnable, so the runnable can reach
         * the activity through it.
         */
        @JavascriptInterface
        public void action(String creativeId, String action, String data, String type, String packageName) {
            activity.handler.post(new ActionRunnable(this, creativeId, action, data, type, packageName));
        }

        @JavascriptInterface
        public void call(String permission, String creativeId, String url, String phone) {
            activity.handler.post(new CallPhoneRunnable(this, permission, creativeId, url, phone));
        }

        @JavascriptInterface
        public void openUrl(String creativeId, String url) {
            activity.handler.post(new OpenUrlRunnable(this, creativeId, url));
        }

        @JavascriptInterface
        public void close() {
            // Posts the activity's shared finishRunnable, not a new one.
            activity.handler.post(activity.finishRunnable);
        }
    }
}
