/*
 * Robolectric tests drive MainActivity through its list, playback, ringtone screen, settings
 * dialog and back flow, using the ad classes from the stubs folder, whose readiness a test sets by
 * hand. Each test launches a fresh activity through launch, which keeps the controller in a field
 * so pause and resume can be driven later. Rows are reached through row, which idles the main
 * looper first so layout and posted work finish before a view is looked up. giveMedia makes every
 * ringtone report a fixed duration and one second of playback.
 */
package com.ralralin.ringtone.callertune.marathiringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.startapp.sdk.adsbase.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch and used later to pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;

    /** Tells Robolectric what a device would report for each raw ringtone: mh2 lasts over an hour. */
    @Before
    public void giveMedia() {
        for (int i = 1; i <= 50; i++) {
            // Durations are in milliseconds: 3725000 is 3725 s, or 1 h 2 min 5 s, shown as
            // "01:02:05", and 185000 is 3 min 5 s, shown as "03:05". The metadata key has "/raw/"
            // before the numeric id, while source(i) has none; each has to match the string the
            // activity hands over.
            ShadowMediaMetadataRetriever.addMetadata("android.resource://" + app.getPackageName() + "/raw/" + raw(i),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, i == 2 ? "3725000" : "185000");
            // 1000 ms of media with no preparation delay, so playback completes after one second
            // of looper time.
            ShadowMediaPlayer.addMediaInfo(source(i), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // LoadData measures on the calling thread; its onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * With nothing cached, launch measures all fifty files, formats each as mm:ss or, past an
     * hour, hh:mm:ss, and saves the list as Gson JSON under the app_name key in default
     * preferences.
     */
    @Test
    public void firstLaunchMeasuresCachesAndListsFifty() {
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        assertEquals(50, list.getAdapter().getItemCount());
        assertRow(activity, 0, "Deewana Nako Nandi Lagu Tu Mazya", "03:05");
        assertRow(activity, 1, "Baban Marathi Ringtone", "01:02:05");
        int color = ((ColorDrawable) row(activity, 0).getBackground()).getColor();
        // Only membership in androidcolors is checked, so any entry of that array passes.
        assertTrue(Arrays.stream(app.getResources().getIntArray(R.array.androidcolors)).anyMatch(c -> c == color));
        ArrayList<?> cached = new Gson().fromJson(prefs(), ArrayList.class);
        assertEquals(50, cached.size());
        assertEquals("01:02:05", cached.get(1));
        // The latest dialog is the progress dialog from measuring, and it must be dismissed once
        // durations are in.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof MaxAdView);
    }

    /**
     * Fifty cached "00:07" strings are shown unchanged, and no dialog at all is created, so
     * nothing was measured.
     */
    @Test
    public void laterLaunchListsCachedDurationsWithoutMeasuring() {
        // commit writes synchronously, so the cache exists before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.app_name), new Gson().toJson(Collections.nCopies(50, "00:07"))).commit();
        MainActivity activity = launch();
        assertRow(activity, 1, "Baban Marathi Ringtone", "00:07");
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Row positions are 0-based and ringtone numbers 1-based, so row 0 plays mh1. The trace is:
     * tap row 0 plays it, a second tap stops it, row 1 switches to mh2, and row 0 switches back
     * with row 1's icon reset.
     */
    @Test
    public void playButtonPlaysStopsSwitchesAndPausesOnLeaving() {
        MainActivity activity = launch();
        click(activity, 0, R.id.idPlayPause);
        assertPlaying(activity, 1, true);
        assertIcon(activity, 0, android.R.drawable.ic_media_pause);
        click(activity, 0, R.id.idPlayPause);
        assertPlaying(activity, 1, false);
        assertIcon(activity, 0, android.R.drawable.ic_media_play);
        click(activity, 1, R.id.idPlayPause);
        assertPlaying(activity, 2, true);
        click(activity, 0, R.id.idPlayPause);
        assertPlaying(activity, 1, true);
        assertIcon(activity, 0, android.R.drawable.ic_media_pause);
        assertIcon(activity, 1, android.R.drawable.ic_media_play);

        controller.pause();
        assertFalse(player(activity).isPlaying());
        assertIcon(activity, 0, android.R.drawable.ic_media_play);

        // A ringtone that plays to its end leaves its row flagged until the screen comes back.
        controller.resume();
        click(activity, 1, R.id.idPlayPause);
        // Two seconds outlast the 1000 ms media length from giveMedia, so the player completes on
        // its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(player(activity).isPlaying());
        controller.pause().resume();
        assertIcon(activity, 1, android.R.drawable.ic_media_play);
    }

    /**
     * Tapping next on a playing row stops playback and starts RingtoneActivity with that row's
     * extras.
     */
    @Test
    public void nextOpensRingtoneScreenDirectlyOrAfterInterstitial() {
        MainActivity activity = launch();
        click(activity, 1, R.id.idPlayPause);
        click(activity, 1, R.id.idNext);
        assertFalse(player(activity).isPlaying());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingtoneActivity.class.getName(), intent.getComponent().getClassName());
        // index carries the adapter position, 1, while ringtone carries the id of mh2, one number
        // higher.
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals("Baban Marathi Ringtone", intent.getStringExtra("title"));
        assertEquals(raw(2), intent.getIntExtra("ringtone", 0));
        assertEquals("01:02:05", intent.getStringExtra("duration"));
        int color = ((ColorDrawable) row(activity, 1).getBackground()).getColor();
        assertEquals(color, intent.getIntExtra("color", 0));

        // With an interstitial ready, some taps show it and open the screen only once it is hidden.
        MaxInterstitialAd ad = MaxManager.getInstance().getAd();
        ad.setReady(true);
        View next = row(activity, 1).findViewById(R.id.idNext);
        // Taps repeat until one shows the ad, which clears its ready flag, giving up after 200.
        // Clearing started activities each round leaves only what the last tap started.
        for (int i = 0; i < 200 && ad.isReady(); i++) {
            shadowOf(activity).clearNextStartedActivities();
            next.performClick();
        }
        assertFalse(ad.isReady());
        // The tap that showed the ad started nothing yet. The stub posts displayed and hidden to
        // the main looper, so idling it runs the hide callback, and the screen opens then.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Baban Marathi Ringtone", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        // Builds the ringtone screen from the first intent, so its extras come from row 1.
        RingtoneActivity screen = Robolectric.buildActivity(RingtoneActivity.class, intent).setup().get();
        assertEquals("Baban Marathi Ringtone", text(screen, R.id.idRingtoneTitle));
        assertEquals("01:02:05", text(screen, R.id.idRingtoneDuration));
        assertEquals(color, ((ColorDrawable) screen.findViewById(R.id.idRingtoneLayout).getBackground()).getColor());
        View playPause = screen.findViewById(R.id.idRingtonePlayPause);
        playPause.performClick();
        MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
        assertTrue(player.isPlaying());
        assertEquals(source(2), shadowOf(player).getDataSource());
        playPause.performClick();
        // The second tap released the player, so the old instance has reached END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /**
     * Each settings button dismisses the dialog and starts one activity, except cancel, which
     * starts none.
     */
    @Test
    public void settingsDialogLikesSharesOpensPolicyAndCancels() {
        MainActivity activity = launch();
        String store = "details?id=" + app.getPackageName();
        Intent like = settingsAction(activity, R.id.idLikeUs);
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals(Uri.parse("market://" + store), like.getData());
        Intent chooser = settingsAction(activity, R.id.idShareUs);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/" + store, share.getStringExtra(Intent.EXTRA_TEXT));
        Intent policy = settingsAction(activity, R.id.idPrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse("https://privacy-policy.example/"), policy.getData());
        // Null means cancel started no activity.
        assertNull(settingsAction(activity, R.id.idSettingCanecl));
    }

    /**
     * With the StartApp ad not ready, back still leads to the exit dialog, whose negative button
     * only dismisses it.
     */
    @Test
    public void backShowsStartAppAdThenExitDialog() {
        MainActivity activity = launch();
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // The private field is read by reflection to make the activity's own ad ready.
        StartAppAd ad = ReflectionHelpers.getField(activity, "startAppAd");
        ad.setReady(true);
        activity.onBackPressed();
        // The stub clears readiness inside showAd, so false proves back tried to show the ad.
        assertFalse(ad.isReady());
        AlertDialog afterAd = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new exit dialog follows the ad, not the earlier one again.
        assertNotSame(exit, afterAd);
        afterAd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * setup runs create, start and resume before the activity is returned.
     */
    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Resource id of the raw file mhN; getIdentifier gives 0 when no such resource exists.
     */
    private int raw(int number) {
        return app.getResources().getIdentifier("mh" + number, "raw", app.getPackageName());
    }

    /**
     * The URI form the player is given: the numeric id with no "/raw/" segment.
     */
    private DataSource source(int number) {
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw(number));
    }

    /**
     * Null when nothing has been cached yet.
     */
    private String prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.app_name), null);
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows not laid out, so only the first rows
     * are reached.
     */
    private View row(MainActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(MainActivity activity, int position, int id) {
        row(activity, position).findViewById(id).performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertRow(MainActivity activity, int position, String title, String duration) {
        View row = row(activity, position);
        assertEquals(title, ((TextView) row.findViewById(R.id.idTitle)).getText().toString());
        assertEquals(duration, ((TextView) row.findViewById(R.id.idDuration)).getText().toString());
    }

    private void assertIcon(MainActivity activity, int position, int icon) {
        ImageButton button = row(activity, position).findViewById(R.id.idPlayPause);
        // Compares the resource id Robolectric records for the drawable currently on the button.
        assertEquals(icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    private MediaPlayer player(MainActivity activity) {
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    /**
     * ringtone is the 1-based raw number, not the row position.
     */
    private void assertPlaying(MainActivity activity, int ringtone, boolean playing) {
        assertEquals(source(ringtone), shadowOf(player(activity)).getDataSource());
        assertEquals(playing, player(activity).isPlaying());
    }

    /**
     * Opens the dialog anew on each call, taps one button, requires the dialog to be dismissed,
     * and returns the next started activity or null.
     */
    private Intent settingsAction(MainActivity activity, int button) {
        activity.findViewById(R.id.idSetting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
