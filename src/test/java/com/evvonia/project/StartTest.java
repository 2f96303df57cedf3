/*
 * Robolectric tests of MainScreen0Check, the launcher. start builds it and gets the year
 * NumberPicker from the dialog it shows. confirm sets a year, clicks the confirm view and polls
 * until the activity starts the next one. metaData then reads back, from the logged SDK calls, the
 * flags set for the chosen year.
 */
package com.evvonia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The birth-year check on the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Read once when the class loads; the expected picker range and default are offsets from it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private ActivityController<MainScreen0Check> controller;

    private NumberPicker start() {
        controller = Robolectric.buildActivity(MainScreen0Check.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Null if the latest dialog lacks this id, and the callers' calls on the picker then
        // throw.
        return dialog.findViewById(R.id.klklssadkh);
    }

    /** Confirms the year and waits, in bounded steps, for the SDK's init callback. */
    private Intent confirm(int year) throws InterruptedException {
        NumberPicker picker = start();
        picker.setValue(year);
        ShadowDialog.getLatestDialog().findViewById(R.id.dshfhfhdfsskkk).performClick();
        // Each of up to 100 rounds sleeps 20 ms of real time, so the SDK's background work can go
        // on, then runs 100 ms of looper time for what it posts. The bound gives up after about 2
        // s of real sleep instead of hanging.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ScreensTest.idle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("LevelPlay init never called back");
    }

    /** The value last handed to IronSource.setMetaData for key, as the SDK logs its API calls. */
    private static String metaData(String key) {
        String value = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Scanning goes on, so the last matching entry wins. The value is the text after the
            // last space; for example "setMetaData - key = is_child_directed, value = false" gives
            // "false". If no entry matches, the result is null.
            if (item.msg.contains("setMetaData - key = " + key + ", value = ")) value = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        return value;
    }

    @Test
    public void startForcesNightModeAndAsksForTheYear() {
        NumberPicker picker = start();
        // The launcher sets night mode globally, so this static default is read across the
        // process.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(YEAR - 100, picker.getMinValue());
        assertEquals(YEAR, picker.getMaxValue());
        // The range is 101 years, from YEAR - 100 to YEAR inclusive, and the picker starts 24
        // years back; with wrapping off, scrolling stops at both ends.
        assertEquals(YEAR - 24, picker.getValue());
        assertFalse(picker.getWrapSelectorWheel());
    }

    @Test
    public void confirmingAnAdultYearOpensTheHostScreen() throws InterruptedException {
        // YEAR - 19 gives all three flags false; the next test moves one year later and sees all
        // three turn true.
        Intent next = confirm(YEAR - 19);
        assertEquals(MainScreen0Checkk.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself after starting the host, so Back does not return to it.
        assertTrue(controller.get().isFinishing());
        assertEquals("false", metaData("is_child_directed"));
        assertEquals("false", metaData("Vungle_coppa"));
        assertEquals("false", metaData("Mintegral_COPPA"));
    }

    @Test
    public void aYearLaterThanNineteenYearsAgoIsChildDirected() throws InterruptedException {
        // Only the flags are checked here, not which activity starts.
        confirm(YEAR - 18);
        assertEquals("true", metaData("is_child_directed"));
        assertEquals("true", metaData("Vungle_coppa"));
        assertEquals("true", metaData("Mintegral_COPPA"));
    }
}
