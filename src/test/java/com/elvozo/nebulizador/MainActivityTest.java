/*
 * Robolectric tests that launch the app's launcher activity, click its views, and check view
 * visibility, window flags, MediaPlayer states and the shown-ad count. launch() runs before each
 * test and registers media info for the three sounds before the activity is built. Tests read
 * MainActivity's player field directly and keep their own reference to it, because the activity
 * sets the field to null once it stops the sound. The ad and night-mode tests idle the main
 * looper, because callbacks posted there only run when it is idled.
 */
package com.elvozo.nebulizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The three arrays are parallel: index 0 is bajo, 1 medio and 2 alto, and tests index each
     * array with the same level.
     */
    private static final int[] LEVELS = {R.id.volumen_bajo, R.id.volumen_medio, R.id.volumen_alto};
    private static final int[] SWITCHES = {R.id.botonenc, R.id.botonenc2, R.id.botonenc3};
    private static final int[] SOUNDS =
            {R.raw.nebulizador_bajo, R.raw.nebulizador_medio, R.raw.nebulizador_alto};

    private ActivityController<? extends Activity> controller;

    @Before
    public void launch() throws Exception {
        // ShadowMediaPlayer needs media info registered for a data source before a player can
        // prepare it. Each URI is built from the package name and the raw resource id. The info
        // gives a 1000 ms duration and no preparation delay.
        for (int sound : SOUNDS) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.elvozo.nebulizador/" + sound),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class comes from the manifest's launch intent. activity() casts it to
        // MainActivity, so the launcher must be MainActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // every test starts on a resumed activity.
        controller = Robolectric.buildActivity(launcher, intent).setup();
    }

    private MainActivity activity() {
        return (MainActivity) controller.get();
    }

    private int visibility(int id) {
        return activity().findViewById(id).getVisibility();
    }

    private void click(int id) {
        activity().findViewById(id).performClick();
    }

    @Test
    public void startsWithOnlyTheLevelButtonsAndNightSwitch() {
        assertTrue((activity().getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        for (int id : new int[] {R.id.volumen_bajo, R.id.volumen_medio, R.id.volumen_alto, R.id.modo_noche}) {
            assertEquals(View.VISIBLE, visibility(id));
        }
        for (int id : new int[] {R.id.botonenc, R.id.botonenc2, R.id.botonenc3, R.id.play, R.id.play1,
                R.id.play2, R.id.button2, R.id.humito}) {
            assertEquals(View.GONE, visibility(id));
        }
    }

    @Test
    public void eachLevelButtonStopsTheSoundAndShowsOnlyItsSwitch() {
        for (int level = 0; level < 3; level++) {
            // First start a different level's sound. For level 2, (2 + 1) % 3 = 0, so bajo is
            // playing when alto is clicked.
            click(LEVELS[(level + 1) % 3]);
            click(SWITCHES[(level + 1) % 3]);
            // Kept because the assertions below expect the field to be null.
            MediaPlayer playing = activity().player;

            click(LEVELS[level]);

            assertEquals(State.END, shadowOf(playing).getState());
            assertNull(activity().player);
            assertEquals(View.GONE, visibility(R.id.humito));
            for (int other = 0; other < 3; other++) {
                assertEquals(other == level ? View.VISIBLE : View.GONE, visibility(SWITCHES[other]));
            }
        }
    }

    @Test
    public void eachLevelSwitchPlaysItsLoopingSoundWithSmokeAndStopsIt() {
        for (int level = 0; level < 3; level++) {
            click(LEVELS[level]);
            click(SWITCHES[level]);
            MediaPlayer player = activity().player;
            assertEquals(State.STARTED, shadowOf(player).getState());
            assertEquals(SOUNDS[level], shadowOf(player).getSourceResId());
            assertTrue(player.isLooping());
            assertEquals(View.VISIBLE, visibility(R.id.humito));

            click(SWITCHES[level]);
            assertEquals(State.END, shadowOf(player).getState());
            assertNull(activity().player);
            assertEquals(View.GONE, visibility(R.id.humito));
        }

        // Destroying the activity while a sound plays must end its player.
        click(LEVELS[0]);
        click(SWITCHES[0]);
        MediaPlayer player = activity().player;
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void onlyTheAltoSwitchShowsTheRewardedAdOnceLoaded() {
        // shown is static and is not reset between tests, so the test compares against this
        // baseline.
        int shown = RewardedVideoAd.shown;
        click(R.id.volumen_bajo);
        click(R.id.botonenc);
        click(R.id.volumen_alto);
        click(R.id.botonenc3);
        // Nothing is shown yet, because the loaded callback is posted to the main looper and has
        // not run.
        assertEquals(shown, RewardedVideoAd.shown);

        // Running the posted callbacks must raise the count by exactly one. This means only the
        // alto switch's ad was shown, not the bajo switch's.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, RewardedVideoAd.shown);
    }

    @Test
    public void nightSwitchStopsTheSoundAndRecreatesInNightThenDayMode() {
        click(R.id.volumen_bajo);
        click(R.id.botonenc);
        MediaPlayer playing = activity().player;
        Activity day = activity();

        click(R.id.modo_noche);
        // Idling lets the queued recreation run. activity() is then expected to return a new
        // instance.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(State.END, shadowOf(playing).getState());
        assertNotEquals(day, activity());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightMode());
        // In night mode, the window background is expected to be a dark gray ColorDrawable.
        assertEquals(Color.DKGRAY,
                ((ColorDrawable) activity().getWindow().getDecorView().getBackground()).getColor());

        click(R.id.modo_noche);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightMode());
    }

    private int nightMode() {
        // The mask keeps only the night bits of uiMode, so the result compares equal to
        // UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
        return activity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}
