package com.evvonia.project;

import static com.evvonia.project.ScreensTest.STORE;
import static com.evvonia.project.ScreensTest.back;
import static com.evvonia.project.ScreensTest.idle;
import static com.evvonia.project.ScreensTest.open;
import static com.evvonia.project.ScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: the task screens "Download Mod" (6) and "Activate Mod" (7). */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    private MainScreen0Checkk host;

    @Before
    public void startHost() {
        host = Robolectric.buildActivity(MainScreen0Checkk.class).setup().get();
    }

    /** Runs one task through its dialog and closes it, as a user does. */
    private void runTask(View screen, int button, int check, String action, int doneColour) {
        View overlay = screen.findViewById(R.id.dsfffgddsssass);
        tap(host, button);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        TextView status = overlay.findViewById(R.id.er7g2378hrui);
        TextView dialogButton = overlay.findViewById(R.id.fd5vtewexwx);
        assertEquals("Loading...", status.getText().toString());
        assertEquals(action, dialogButton.getText().toString());
        assertEquals(View.GONE, overlay.findViewById(R.id.ecrwrg3w87rhcu).getVisibility());
        idle(2700);
        assertEquals("Ad " + action, status.getText().toString());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.ecrwrg3w87rhcu).getVisibility());

        dialogButton.performClick();
        idle(3200);
        assertEquals("Close", dialogButton.getText().toString());
        assertTrue(((CheckBox) overlay.findViewById(R.id.vtryrvy34)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(check)).isChecked());
        assertEquals(doneColour, colourOf(screen.findViewById(button)));

        dialogButton.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, ((android.view.ViewGroup) overlay).getChildCount());
    }

    /** The colour that MaterialButton.setBackgroundColor gives the button's shape (layer 1). */
    private static int colourOf(View button) {
        Drawable inset = ((RippleDrawable) button.getBackground()).getDrawable(0);
        Drawable shape = ((LayerDrawable) ((InsetDrawable) inset).getDrawable()).getDrawable(1);
        return ((MaterialShapeDrawable) shape).getTintList().getDefaultColor();
    }

    private void assertCompleteAllRefused(int index, int next) {
        assertEquals(index, indexOf(tap(host, next)));
        assertEquals("COMPLETE ALL", ShadowToast.getTextOfLatestToast().toString());
    }

    private static int indexOf(Fragment screen) {
        return screen instanceof MainActivity ? 6 : screen instanceof MainActivity2 ? 7 : 0;
    }

    @Test
    public void downloadModTasksUnlockScreenSeven() {
        View screen = open(host, 6).requireView();
        assertCompleteAllRefused(6, R.id.FloatingActionButtonDown);
        runTask(screen, R.id.nhgfertyuipi, R.id.vghyt5456, "Download Mod", 0xFFFFF8CA);
        runTask(screen, R.id.uytertyio8u7ytfd, R.id.bwihgfxcevr, "Download Mod", 0xFFFFF8CA);
        assertCompleteAllRefused(6, R.id.FloatingActionButtonDown);
        runTask(screen, R.id.dffjkogy, R.id.g87tomerthe, "Download Mod", 0xFFFFF8CA);

        assertTrue(tap(host, R.id.FloatingActionButtonDown) instanceof MainActivity2);
        assertFalse(((CheckBox) screen.findViewById(R.id.vghyt5456)).isChecked());
        open(host, 6);
        assertTrue(tap(host, R.id.FloatingActionButtonUp) instanceof MainActivity1);
        open(host, 6);
        assertTrue(back(host) instanceof MainActivity1);
        open(host, 6);
        tap(host, R.id.a3489vtyuc);
        ScreensTest.assertOpens("https://play.google.com/store/apps/developer?id=Example+Developer");
    }

    @Test
    public void activateModTasksUnlockTheInstallScreen() {
        View screen = open(host, 7).requireView();
        assertCompleteAllRefused(7, R.id.dfu63rgfh);
        runTask(screen, R.id.wr7tveughjn, R.id.we87ftgiudsjn, "Activate Mod", 0xFFFFF4D2);
        runTask(screen, R.id.dncgdewejghtyru, R.id.nchfureiu45, "Activate Mod", 0xFFFFF4D2);
        assertCompleteAllRefused(7, R.id.dfu63rgfh);
        runTask(screen, R.id.dfhreueiyrdcsr43, R.id.heyu8t74tdf, "Activate Mod", 0xFFFFF4D2);

        assertTrue(tap(host, R.id.dfu63rgfh) instanceof MainActivity3);
        assertFalse(((CheckBox) screen.findViewById(R.id.we87ftgiudsjn)).isChecked());
        open(host, 7);
        assertTrue(tap(host, R.id.FloatingActionButtonUp) instanceof MainActivity);
        open(host, 7);
        assertTrue(back(host) instanceof MainActivity);
        open(host, 7);
        tap(host, R.id.a3489vtyuc);
        ScreensTest.assertOpens("https://store.example/developer?id=Sample+Studio");
    }

    @Test
    public void tappingTheOverlayClosesAnOpenTask() {
        View overlay = open(host, 6).requireView().findViewById(R.id.dsfffgddsssass);
        tap(host, R.id.nhgfertyuipi);
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, ((android.view.ViewGroup) overlay).getChildCount());
    }
}
