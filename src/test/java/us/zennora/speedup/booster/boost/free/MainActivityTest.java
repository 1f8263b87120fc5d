/*
 * Tests the booster app's MainActivity under Robolectric. The tests check the state shown at
 * launch and the progress dialog that appears after a toggle tap, which stays up until the
 * activity's background thread, kept in the static field _thread, has finished and its message has
 * been handled. They also check the rate and more-apps questions and the flags they store in the
 * app's preferences. Ads are detected through StartAppAd's log lines and through the SDK's last
 * started service.
 */
package us.zennora.speedup.booster.boost.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file is named after the package; the tests seed and check their flags there.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Taps the toggle, then lets WaitingThread post its message and the activity handle it.
    private void tapAndWait(MainActivity activity, String progressTitle) throws Exception {
        // Passes a task that does nothing, for tests where the screen does nothing during the
        // wait.
        tapAndWait(activity, progressTitle, () -> { });
    }

    // As above, with what happens to the screen during the wait.
    private void tapAndWait(MainActivity activity, String progressTitle, Runnable meanwhile) throws Exception {
        activity.findViewById(R.id.toggleButton1).performClick();
        // Right after the tap, the newest dialog must be the progress dialog, with the title
        // given.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(progressTitle, shadowOf(progress).getTitle());
        meanwhile.run();
        // The field is private and static, so it is read by reflection with a null target and
        // joined to wait until the work is done.
        Field thread = MainActivity.class.getDeclaredField("_thread");
        thread.setAccessible(true);
        ((Thread) thread.get(null)).join();
        // Delivers the message the thread posted, so the activity reacts before the progress
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
    }

    private int image(MainActivity activity) {
        // Finds out which drawable resource the image was made from, so the state can be compared
        // by resource id.
        return shadowOf(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
    }

    private int bar(MainActivity activity, int id) {
        return ((ProgressBar) activity.findViewById(id)).getProgress();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertAdsShown() {
        // StartAppAd writes each call to the log under its tag, so the log shows whether an ad was
        // loaded and shown.
        List<String> calls = ShadowLog.getLogsForTag("StartAppAd").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(calls.contains("showAd") && calls.contains("loadAd"));
        List<Intent> services = shadowOf(app).getAllStartedServices();
        assertEquals("inapp", services.get(services.size() - 1).getStringExtra("type"));
    }

    @Test
    public void launchShowsNotBoosted() {
        MainActivity activity = launch();
        assertEquals(R.drawable.no2, image(activity));
        assertFalse(((ToggleButton) activity.findViewById(R.id.toggleButton1)).isChecked());
        // Before boosting, the first bar must be lower than the second; after boosting they are
        // equal.
        assertTrue(bar(activity, R.id.progressBar1) < bar(activity, R.id.progressBar2));
        assertEquals("start", shadowOf(app).getNextStartedService().getStringExtra("type"));
    }

    @Test
    public void boostOnThenRate() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Copies the current configuration and changes only the orientation to landscape.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The phone is turned during the wait: the same screen ends it.
        tapAndWait(activity, "Increasing speed...", () -> controller.configurationChange(landscape));
        // assertSame confirms that the rotation did not recreate the activity, so the thread's
        // result reaches the screen that started it.
        assertSame(activity, controller.get());
        assertFalse(activity.isDestroyed());
        assertEquals("Boosting completed!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ok2, image(activity));
        assertTrue(((ToggleButton) activity.findViewById(R.id.toggleButton1)).isChecked());
        assertEquals(bar(activity, R.id.progressBar1), bar(activity, R.id.progressBar2));
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Like this app?", shadowOf(question).getTitle());
        // Yes on the rating question opens the app's market page and stores "clicked???".
        click(question, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("clicked???", false));
    }

    @Test
    public void afterRateAsksForMoreApps() throws Exception {
        // With the rating already stored, the next question after boosting is the more-apps one.
        prefs.edit().putBoolean("clicked???", true).commit();
        MainActivity activity = launch();
        tapAndWait(activity, "Increasing speed...");
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Want more apps?", shadowOf(question).getTitle());
        click(question, AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("clicked???2", false));
        assertAdsShown();
    }

    @Test
    public void boostOffShowsAdsOnceBothAreRemembered() throws Exception {
        // With these three flags set, launch shows the boosted image, and a tap undoes the boost
        // instead of starting one.
        prefs.edit().putBoolean("dassssasasas", true).putBoolean("clicked???", true).putBoolean("clicked???2", true).commit();
        MainActivity activity = launch();
        assertEquals(R.drawable.ok2, image(activity));
        tapAndWait(activity, "Reversing...");
        assertEquals("All changes have been reversed!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.no2, image(activity));
        // The newest dialog is still the dismissed progress dialog, which shows that no question
        // follows an undo.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        assertAdsShown();
    }
}
