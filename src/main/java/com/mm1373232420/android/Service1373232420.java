/*
 * Runs on IntentService's worker thread, one intent at a time. The intent's "type" becomes the
 * request path, and all its extras, including "type" itself, become the query. For "inapp", every
 * field of the JSON answer is copied as a string extra into an intent that starts Ads1373232420.
 * Any failure is logged and nothing is started.
 */
package com.mm1373232420.android;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Scanner;

public class Service1373232420 extends IntentService {
    public Service1373232420() {
        super("Service1373232420");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String type = intent.getStringExtra("type");
            JSONObject answer = request(this, type, intent.getExtras());
            if ("inapp".equals(type)) {
                Intent ad = new Intent(this, Ads1373232420.class);
                // NEW_TASK is required because a service is not an activity context, and starting
                // an activity from one without this flag throws.
                ad.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // getString turns numbers into text, so fields such as "timeout" reach the
                    // activity as strings, which is how it reads them.
                    ad.putExtra(key, answer.getString(key));
                }
                startActivity(ad);
            }
        } catch (Exception e) {
            Constants.sendException(e);
        }
    }

    // Asks the ad server for <server><type>, with params as the query; the answer is a JSON object.
    static JSONObject request(Context context, String type, Bundle params) throws Exception {
        Bundle meta = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        Uri.Builder url = Uri.parse(meta.getString(Constants.SERVER) + type).buildUpon();
        for (String key : params.keySet()) {
            // String.valueOf lets extras of any kind go into the query as text.
            url.appendQueryParameter(key, String.valueOf(params.get(key)));
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            // The "\\A" delimiter makes Scanner return the whole stream as one token; an empty
            // body makes next() throw NoSuchElementException.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
