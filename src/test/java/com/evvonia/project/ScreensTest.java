/*
 * Robolectric tests of MainScreen0Checkk and its numbered screens, plus static helpers that the
 * other tests import. open, tap and back each act, then run 1000 ms of main-looper time so the
 * app's delayed posts, such as the 100 ms button delay, finish before the current fragment is read
 * from the container. assertUpBackAndLink checks a screen's up, back and link, and checks that
 * leaving the screen leaves the dispatcher's callback count unchanged; walk adds the down step
 * first.
 */
package com.evvonia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The host screen and the walk through screens 1 to 5. No ad is ever ready here, so each step
 * takes the branch that requests a new load and moves on at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The link that screens 2 to 4 are expected to open, passed as link to walk.
     */
    static final String STORE = "https://play.google.com/store/apps/developer?id=Example+Studio";

    private MainScreen0Checkk host;

    @Before
    public void startHost() {
        host = Robolectric.buildActivity(MainScreen0Checkk.class).setup().get();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due in that span; tasks
        // due later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen in the fragment container. */
    static Fragment screen(MainScreen0Checkk host) {
        // Null when the container holds no fragment.
        return host.getSupportFragmentManager().findFragmentById(R.id.adhadfaffdd);
    }

    /** Opens screen index as the app does and returns it. */
    static Fragment open(MainScreen0Checkk host, int index) {
        // true gives the forward direction, as a user going down would take.
        host.showFragment(index, true);
        // 1000 ms covers the 100 ms button delay and the fragment change; tests that need longer
        // waits call idle themselves.
        idle(1000);
        return screen(host);
    }

    /** Taps the view with id on the current screen and lets the app's delays run. */
    static Fragment tap(MainScreen0Checkk host, int id) {
        // requireView throws if the current screen has no view, and performClick throws if the id
        // is not found on this screen.
        screen(host).requireView().findViewById(id).performClick();
        idle(1000);
        return screen(host);
    }

    static Fragment back(MainScreen0Checkk host) {
        // Goes through the dispatcher, so the most recently added enabled callback handles it, as
        // it would for a system back press.
        host.getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        return screen(host);
    }

    /** The back callbacks that the host's dispatcher holds; it has no public count. */
    static int backCallbacks(MainScreen0Checkk host) {
        try {
            // Reads the dispatcher's private list by name; if the field is not found, the
            // reflective error surfaces as an AssertionError.
            Field callbacks = OnBackPressedDispatcher.class.getDeclaredField("onBackPressedCallbacks");
            callbacks.setAccessible(true);
            return ((Collection<?>) callbacks.get(host.getOnBackPressedDispatcher())).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void assertOpens(String url) {
        // Takes the oldest started intent not yet read; if none was started it is null and the
        // next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /**
     * Up and Back of the screen at index lead to up; its link, where given, opens link. Screens
     * that are left drop their back callbacks.
     */
    static void assertUpBackAndLink(MainScreen0Checkk host, int index, Class<?> up, String link) {
        open(host, index);
        // The count is taken with the screen freshly opened and compared at the end after three
        // more opens, so every leave must remove what its open added.
        int callbacks = backCallbacks(host);
        assertEquals(up, tap(host, R.id.FloatingActionButtonUp).getClass());
        open(host, index);
        assertEquals(up, back(host).getClass());
        // A null link skips the link check; screen 5 passes null.
        if (link != null) {
            open(host, index);
            tap(host, R.id.a3489vtyuc);
            assertOpens(link);
        }
        // Reopened so the count is read in the same state as at the start.
        open(host, index);
        assertEquals(callbacks, backCallbacks(host));
    }

    /** Down, then Up, Back and link of the screen at index. */
    private void walk(int index, Class<?> up, Class<?> down, String link) {
        open(host, index);
        // Down is checked first, and the helper then opens the screen afresh for the other checks.
        assertEquals(down, tap(host, R.id.FloatingActionButtonDown).getClass());
        assertUpBackAndLink(host, index, up, link);
    }

    @Test
    public void hostShowsTheTextThenScreenOneAndHoldsTheBanner() {
        View text = host.findViewById(R.id.fasdgsgda);
        View container = host.findViewById(R.id.adhadfaffdd);
        FrameLayout banner = host.findViewById(R.id.agdfhasdad);
        // The banner view is the first child of the banner frame, and both ad unit ids must come
        // from string resources.
        LevelPlayBannerAdView bannerView = (LevelPlayBannerAdView) banner.getChildAt(0);
        assertEquals(host.getString(R.string.app_name_s_baner), bannerView.getAdUnitId());
        assertEquals(LevelPlayAdSize.BANNER, bannerView.getAdSize());
        assertEquals(host.getString(R.string.app_name_s_inter), host.interstitialAd.getAdUnitId());
        // At 3900 ms the text still shows and the container is hidden; at 4100 ms they have
        // swapped, so the switch falls between the two checks.
        idle(3900);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, container.getVisibility());
        idle(200);
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(screen(host) instanceof MainScreen0);
    }

    @Test
    public void startScreenStartsOpensThePolicyAndAsksBeforeExit() {
        idle(1000);
        // After 1000 ms the start screen is in the container, and this tap opens the policy link.
        tap(host, R.id.afaef);
        assertOpens("https://policy.example/privacy");

        // Back on the start screen opens an Exit dialog instead of leaving, and its negative
        // button closes the dialog while the screen stays.
        host.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals("Exit", shadowOf(exit).getTitle().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(exit.isShowing());

        // The start button leads to index 2, which shows MainScreen1.
        assertTrue(tap(host, R.id.tv34tv5vtertv4) instanceof MainScreen1);
    }

    /**
     * Indices map to classes as follows: 1 is MainScreen0, 2 is MainScreen1, 3 is MainScreen2, 4
     * is MainScreen3, 5 is MainActivity1, 6 is MainActivity, 7 is MainActivity2 and 8 is
     * MainActivity3.
     */
    @Test
    public void screenTwo() {
        walk(2, MainScreen0.class, MainScreen2.class, STORE);
    }

    @Test
    public void screenThree() {
        walk(3, MainScreen1.class, MainScreen3.class, STORE);
    }

    @Test
    public void screenFour() {
        walk(4, MainScreen2.class, MainActivity1.class, STORE);
    }

    @Test
    public void screenFive() {
        walk(5, MainScreen3.class, MainActivity.class, null);
    }
}
