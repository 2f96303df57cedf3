/*
 * Robolectric tests of the task screens at indices 6 and 7 of MainScreen0Checkk. runTask drives
 * one task through the overlay dialog (loading, ad text, action, close) and checks the ticks and
 * the button colour. walk runs three tasks, checks that the next control is refused with a toast
 * until all three are done, and then checks that it moves on and that the ticks are cleared. The
 * last test puts a Mockito mock in the host's interstitialAd field to take the branch where an ad
 * reports ready but fails to show.
 */
package com.evvonia.project;

import static com.evvonia.project.ScreensTest.idle;
import static com.evvonia.project.ScreensTest.open;
import static com.evvonia.project.ScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The task screens "Download Mod" (6) and "Activate Mod" (7). */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    private MainScreen0Checkk host;

    @Before
    public void startHost() {
        host = Robolectric.buildActivity(MainScreen0Checkk.class).setup().get();
    }

    /** Runs one task through its dialog and closes it, as a user does. */
    private void runTask(View screen, int button, int check, String action, int doneColour) {
        // The overlay is part of the screen's view, so it is found before the tap and stays the
        // same object throughout.
        View overlay = screen.findViewById(R.id.dsfffgddsssass);
        tap(host, button);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        TextView status = overlay.findViewById(R.id.er7g2378hrui);
        TextView dialogButton = overlay.findViewById(R.id.fd5vtewexwx);
        // Right after the tap and its 1000 ms idle the status reads "Loading..." and the extra
        // view is hidden. After 2700 ms more both have changed, so loading ends between 1000 and
        // 3700 ms after the tap.
        assertEquals("Loading...", status.getText().toString());
        assertEquals(action, dialogButton.getText().toString());
        assertEquals(View.GONE, overlay.findViewById(R.id.ecrwrg3w87rhcu).getVisibility());
        idle(2700);
        assertEquals("Ad " + action, status.getText().toString());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.ecrwrg3w87rhcu).getVisibility());

        // The first click runs the action. 3200 ms later the task is ticked in the overlay and on
        // the screen, the button has the done colour, and the dialog button reads "Close".
        dialogButton.performClick();
        idle(3200);
        assertEquals("Close", dialogButton.getText().toString());
        assertTrue(((CheckBox) overlay.findViewById(R.id.vtryrvy34)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(check)).isChecked());
        assertEquals(doneColour, colourOf(screen.findViewById(button)));

        // The second click closes the overlay and removes its children, so each task builds its
        // dialog anew.
        dialogButton.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, ((ViewGroup) overlay).getChildCount());
    }

    /** The colour that MaterialButton.setBackgroundColor gives the button's shape (layer 1). */
    private static int colourOf(View button) {
        // Walks the drawable tree: ripple layer 0 is an inset wrapping a layer list whose layer 1
        // is the shape; any other structure fails with a ClassCastException.
        Drawable inset = ((RippleDrawable) button.getBackground()).getDrawable(0);
        Drawable shape = ((LayerDrawable) ((InsetDrawable) inset).getDrawable()).getDrawable(1);
        return ((MaterialShapeDrawable) shape).getTintList().getDefaultColor();
    }

    private void assertCompleteAllRefused(int next) {
        Fragment before = ScreensTest.screen(host);
        // assertSame requires that a refused tap keeps the same fragment instance, not only a
        // fragment of the same class.
        assertSame(before, tap(host, next));
        assertEquals("COMPLETE ALL", ShadowToast.getTextOfLatestToast().toString());
    }

    /**
     * Runs the three tasks (button and check box ids in turn) of the screen at index: next is
     * refused until all are ticked, then opens nextScreen and the ticks are cleared.
     */
    private void walk(int index, int[] tasks, String action, int doneColour, int next,
                      Class<?> nextScreen, Class<?> up, String link) {
        View screen = open(host, index).requireView();
        // The next control is refused with no tasks done and again with two done, so a partial set
        // never passes.
        assertCompleteAllRefused(next);
        runTask(screen, tasks[0], tasks[1], action, doneColour);
        runTask(screen, tasks[2], tasks[3], action, doneColour);
        assertCompleteAllRefused(next);
        runTask(screen, tasks[4], tasks[5], action, doneColour);

        assertEquals(nextScreen, tap(host, next).getClass());
        // The old screen's view, held from before, shows its first tick cleared after moving on.
        assertFalse(((CheckBox) screen.findViewById(tasks[1])).isChecked());
        ScreensTest.assertUpBackAndLink(host, index, up, link);
    }

    @Test
    public void downloadModTasksUnlockScreenSeven() {
        // Pairs of task button and check box ids; the hex value is the done colour that runTask
        // compares.
        walk(6, new int[] {R.id.nhgfertyuipi, R.id.vghyt5456, R.id.uytertyio8u7ytfd, R.id.bwihgfxcevr,
                        R.id.dffjkogy, R.id.g87tomerthe}, "Download Mod", 0xFFFFF8CA,
                R.id.FloatingActionButtonDown, MainActivity2.class, MainActivity1.class,
                "https://play.google.com/store/apps/developer?id=Example+Developer");
    }

    @Test
    public void activateModTasksUnlockTheInstallScreen() {
        walk(7, new int[] {R.id.wr7tveughjn, R.id.we87ftgiudsjn, R.id.dncgdewejghtyru, R.id.nchfureiu45,
                        R.id.dfhreueiyrdcsr43, R.id.heyu8t74tdf}, "Activate Mod", 0xFFFFF4D2,
                R.id.dfu63rgfh, MainActivity3.class, MainActivity.class,
                "https://store.example/developer?id=Sample+Studio");
    }

    @Test
    public void tappingTheOverlayClosesAnOpenTask() {
        // Tapping the overlay itself, not its button, must also close the open task.
        View overlay = open(host, 6).requireView().findViewById(R.id.dsfffgddsssass);
        tap(host, R.id.nhgfertyuipi);
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, ((ViewGroup) overlay).getChildCount());
    }

    /**
     * The second task of screens 6 and 7 goes through the ad both to open and to finish; here the
     * interstitial (a mock) reports ready, then fails to show.
     */
    @Test
    public void anAdThatIsReadyButFailsToShowStillOpensAndFinishesTheTask() {
        AtomicReference<LevelPlayInterstitialAdListener> listener = new AtomicReference<>();
        // Replaced before any screen opens, so the screens read the mock from host.interstitialAd.
        host.interstitialAd = mock(LevelPlayInterstitialAd.class);
        when(host.interstitialAd.isAdReady()).thenReturn(true);
        // setListener stores the listener so that showAd can call it, and showAd reports a display
        // failure at once.
        doAnswer(call -> { listener.set(call.getArgument(0)); return null; })
                .when(host.interstitialAd).setListener(any());
        doAnswer(call -> { listener.get().onAdDisplayFailed(null, null); return null; })
                .when(host.interstitialAd).showAd(host);
        // Each row holds the screen index, the second task's button and that task's check box.
        int[][] tasks = {{6, R.id.uytertyio8u7ytfd, R.id.bwihgfxcevr}, {7, R.id.dncgdewejghtyru, R.id.nchfureiu45}};
        for (int[] task : tasks) {
            View screen = open(host, task[0]).requireView();
            tap(host, task[1]);
            screen.findViewById(R.id.fd5vtewexwx).performClick();
            // 3200 ms, as in runTask, for the task to finish after its action.
            idle(3200);
            assertTrue(((CheckBox) screen.findViewById(task[2])).isChecked());
            // Null means the last setListener call on the mock passed null or no call was made, so
            // no listener stays set between the two rounds.
            assertNull(listener.get());
        }
    }
}
