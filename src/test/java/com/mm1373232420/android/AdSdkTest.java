/*
 * Tests the SDK under Robolectric against a local HttpServer. The server records each request path
 * and replies with whatever the answer field holds at that moment. The tests cover the in-app flow
 * from service to activity to click report, each kind of dialog button, loading and timeout and
 * closing, push-box bridge calls, links inside an ad, banner hiding, showing, refreshing and
 * retrying, and a BannerAd parcel round trip. Started services and activities are never really
 * run: the tests take them from Robolectric's records and drive them directly.
 */
package com.mm1373232420.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because the server's handler threads add paths while the test thread reads
     * them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String answer = "{}"; // "" fails the request

    // The ad server: answers every request on a free port of this machine; the SDK's setting points at it.
    @Before
    public void serve() throws Exception {
        // Port 0 asks for any free port; the real port is read back when the server's address is
        // written into the meta-data below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // Content length is counted in chars, which equals the bytes written because every
            // answer in these tests is ASCII.
            exchange.sendResponseHeaders(answer.isEmpty() ? 500 : 200, answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        server.start();
        // The SDK reads its server from application meta-data, so the test writes it straight into
        // Robolectric's package info. The trailing slash makes a type such as "inapp" land as the
        // path "/inapp".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString(Constants.SERVER, "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void runNextService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Robolectric only records service starts, so this takes the next recorded intent and
        // calls onHandleIntent directly; its HTTP request finishes before this returns.
        Robolectric.buildService(Service1373232420.class, intent).create().get().onHandleIntent(intent);
    }

    private static Intent ad(String action) {
        // Dialog-mode extras: a title makes the activity build its AlertDialog, and the action
        // picks the Open listener.
        return new Intent().putExtra("title", "Ad").putExtra("url", "http://ad/page").putExtra("action", action);
    }

    // Starts the ad and lets its page finish loading.
    private static Ads1373232420 show(Intent intent) {
        Ads1373232420 activity = Robolectric.buildActivity(Ads1373232420.class, intent).setup().get();
        // Robolectric's WebView loads nothing, so calling the client's onPageFinished by hand
        // plays the part of the page loading.
        shadowOf(activity.adView).getWebViewClient().onPageFinished(activity.adView, "http://ad/page");
        return activity;
    }

    // Clicks a dialog button or runs a push box call; returns the activity that it started.
    private Intent clicked(Ads1373232420 activity, Runnable click) {
        click.run();
        // Runs whatever the click posted to the main looper before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        List<Intent> services = shadowOf(app).getAllStartedServices();
        // Checks the most recent service start, since earlier starts may already be in the list.
        assertEquals("clicked", services.get(services.size() - 1).getStringExtra("type"));
        assertTrue(app.getSharedPreferences(SetPreferences1373232420.PREFS, Context.MODE_PRIVATE).contains("timeOfClick"));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Runnable positive(Ads1373232420 activity) {
        return () -> activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showInAppAdStartsTheAdAndReportsItsClick() {
        answer = "{\"title\":\"Ad\",\"url\":\"http://ad/page\",\"creativeid\":\"7\",\"action\":\"android.intent.action.VIEW\",\"data\":\"http://ad/go\"}";
        MiniMob1373232420.showInAppAd(app);
        runNextService();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Ads1373232420.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("creativeid"));
        // The answer has five fields, so there must be exactly five extras: the fields are copied
        // one for one and nothing else is added.
        assertEquals(5, intent.getExtras().size());

        Ads1373232420 activity = show(intent);
        assertTrue(activity.dialog.isShowing());
        assertEquals("http://ad/go", clicked(activity, positive(activity)).getDataString());
        // Runs the "clicked" service so that its request reaches the server before the paths are
        // checked.
        runNextService();
        // The in-app request comes first and carries its own type as a query parameter; the click
        // report follows with the creative id.
        assertTrue(requests.get(0).startsWith("/inapp?type=inapp"));
        assertTrue(requests.get(1).startsWith("/clicked?") && requests.get(1).contains("creativeid=7"));
    }

    @Test
    public void dialogAdButtonsStartTheirIntents() {
        Ads1373232420 activity = show(ad("dial").putExtra("phone", "123"));
        Intent started = clicked(activity, positive(activity));
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:123", started.getDataString());

        activity = show(ad("component").putExtra("class", "p.Main").putExtra("package", "p")
                .putExtra("extras", "[{\"key\":\"k\",\"value\":\"v\"}]").putExtra("flags", "268435456"));
        started = clicked(activity, positive(activity));
        assertEquals("p.Main", started.getComponent().getClassName());
        assertEquals("v", started.getStringExtra("k"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

        // Any other action string is used as the intent's action, with data, MIME type and package
        // taken from the extras.
        activity = show(ad(Intent.ACTION_SEND).putExtra("data", "http://x").putExtra("mimetype", "text/html").putExtra("package", "p"));
        started = clicked(activity, positive(activity));
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("http://x", started.getDataString());
        assertEquals("text/html", started.getType());
        assertEquals("p", started.getPackage());
    }

    @Test
    public void dialogAdShowsOnceLoadedAndFinishes() {
        // The timeout is 5 s. Before the page loads, only the progress dialog is showing; after it
        // loads, the ad dialog takes its place.
        Ads1373232420 activity = Robolectric.buildActivity(Ads1373232420.class, ad("x").putExtra("timeout", "5")).setup().get();
        assertFalse(activity.dialog.isShowing());
        assertTrue(activity.progressDialog.isShowing());
        shadowOf(activity.adView).getWebViewClient().onPageFinished(activity.adView, "http://ad/page");
        assertTrue(activity.dialog.isShowing());
        assertFalse(activity.progressDialog.isShowing());
        // Moving the main looper's clock forward 5 s runs the timeout, which finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.isFinishing());

        activity = show(ad("x"));
        activity.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        activity = show(ad("x"));
        // Cancelling, as the back key does, finishes the activity through the cancel listener,
        // just as the Close button does.
        activity.dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushBoxRunsWhatItsPageCalls() {
        // No title means push-box mode: the WebView is the content view and there is no dialog.
        Intent push = new Intent().putExtra("url", "http://ad/page");
        Ads1373232420 activity = Robolectric.buildActivity(Ads1373232420.class, push).setup().get();
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        shadowOf(activity.adView).getWebViewClient().onPageFinished(activity.adView, "http://ad/page");
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        Ads1373232420.PushBoxInterface box = box(activity);
        assertEquals("http://x", clicked(activity, () -> box.openUrl("7", "http://x")).getDataString());

        // Each bridge call that counts as a click finishes its activity, so each call gets a new
        // activity.
        Ads1373232420 calling = Robolectric.buildActivity(Ads1373232420.class, push).setup().get();
        Intent call = clicked(calling, () -> box(calling).call("false", "7", null, "123"));
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:123", call.getDataString());

        Ads1373232420 acting = Robolectric.buildActivity(Ads1373232420.class, push).setup().get();
        assertEquals("http://y", clicked(acting, () -> box(acting).action("7", Intent.ACTION_VIEW, "http://y", null, null)).getDataString());

        Ads1373232420 closing = Robolectric.buildActivity(Ads1373232420.class, push).setup().get();
        // close() is not a click, so it is checked without clicked(): it only needs the activity
        // to finish.
        box(closing).close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closing.isFinishing());
    }

    private static Ads1373232420.PushBoxInterface box(Ads1373232420 activity) {
        // Fetches the object the activity registered under the name "PushBox".
        return (Ads1373232420.PushBoxInterface) shadowOf(activity.adView).getJavascriptInterface("PushBox");
    }

    @Test
    public void linkInTheAdOpensInTheBrowser() {
        Ads1373232420 activity = show(ad("x"));
        // Returning true means the WebView does not load the link itself; the tests expect it to
        // open as an intent carrying the link, and the ad to finish.
        assertTrue(shadowOf(activity.adView).getWebViewClient().shouldOverrideUrlLoading(activity.adView, "http://z"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://z", view.getDataString());
        assertTrue(activity.isFinishing());
    }

    // Waits for the banner's request and runs what it posts.
    private static void settle(BannerAdView1373232420 banner) throws InterruptedException {
        // Read once into a local, because the thread sets the field to null itself and might do so
        // between the check and the join.
        Thread load = banner.loadThread;
        if (load != null) {
            load.join();
        }
        // After the join, the posted hide, show or refresh runnables are run here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerHidesWithoutAnAdThenShowsOneAndRefreshes() throws Exception {
        BannerAdView1373232420 banner = new BannerAdView1373232420(app);
        // Called directly because the view is never attached, so onAttachedToWindow does not start
        // a load.
        banner.refresh();
        settle(banner);
        // The answer "{}" has no url, so the banner is hidden.
        assertEquals(View.GONE, banner.getVisibility());
        // "refresh" is sent as a string, and optInt still reads it as 30.
        answer = "{\"url\":\"http://ad/banner\",\"refresh\":\"30\"}";
        // With no "refresh" field the first answer waits the default 60 s, and idling that long
        // fires the second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        settle(banner);
        assertEquals("http://ad/banner", shadowOf(banner).getLastLoadedUrl());
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle(banner);
        // Three requests: the empty first answer, the banner, and the one fired 30 s later. The
        // last path has no query because the banner sends no parameters.
        assertEquals(3, requests.size());
        assertEquals("/banner", requests.get(2));
    }

    @Test
    public void bannerRetriesAfterAFailedRequest() throws Exception {
        // An empty answer makes the server reply with status 500, so the request throws inside the
        // load thread.
        answer = "";
        BannerAdView1373232420 banner = new BannerAdView1373232420(app);
        banner.refresh();
        settle(banner);
        // The failure must clear loadThread, because no refresh is scheduled after it, and a
        // manual refresh() would otherwise be ignored.
        assertNull(banner.loadThread);
        answer = "{\"url\":\"http://ad/banner\"}";
        banner.refresh();
        settle(banner);
        assertEquals("http://ad/banner", shadowOf(banner).getLastLoadedUrl());
    }

    @Test
    public void bannerAdComesBackFromAParcel() throws Exception {
        Parcel parcel = Parcel.obtain();
        new BannerAd(new JSONObject("{\"url\":\"http://ad/banner\",\"refresh\":7}")).writeToParcel(parcel, 0);
        // Rewinds to the start, because reading starts where writing stopped.
        parcel.setDataPosition(0);
        BannerAd ad = (BannerAd) BannerAd.CREATOR.createFromParcel(parcel);
        assertEquals("http://ad/banner", ad.url);
        assertEquals(7, ad.refreshSeconds);
    }
}
