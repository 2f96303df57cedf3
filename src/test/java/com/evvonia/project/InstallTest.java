/*
 * Robolectric tests of the install screen at index 8 of MainScreen0Checkk. Setup opens that screen
 * with ScreensTest.open. The tests tap its claim button and check the copied file, the VIEW intent
 * that is started and the toast shown when no app can take the intent. It reuses ScreensTest's
 * helpers, so each tap is followed by the same 1000 ms of looper time.
 */
package com.evvonia.project;

import static com.evvonia.project.ScreensTest.open;
import static com.evvonia.project.ScreensTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The install screen hands the bundled add-on to another app. */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    private MainScreen0Checkk host;
    private Application app;

    @Before
    public void openInstallScreen() {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(MainScreen0Checkk.class).setup().get();
        open(host, 8);
    }

    @Test
    public void claimCopiesTheAddOnAndOffersItToTheGameElseToasts() throws IOException {
        byte[] asset;
        // The bundled asset is read as the expected bytes, and the copy in the cache must match it
        // exactly.
        try (InputStream in = app.getAssets().open("complement.mcaddon")) {
            asset = in.readAllBytes();
        }
        File copy = new File(app.getCacheDir(), "complement/complement.mcaddon");
        // The first round creates the copy, the second repeats it over an existing file, and the
        // third runs after the copy and its folder are gone, so every path must still produce the
        // file.
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                // The system clears the cache; the files folder keeps the earlier copy.
                copy.delete();
                // The folder delete succeeds only because the file inside it was removed first.
                copy.getParentFile().delete();
            }
            tap(host, R.id.dfu63rgfh);
            assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
            // Each tap must start exactly one activity; getNextStartedActivity removes the intent
            // it returns, so the next round sees only its own intent.
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("application/mcaddon", intent.getType());
            Uri uri = intent.getData();
            assertEquals("content", uri.getScheme());
            assertEquals("com.evvonia.project.provider", uri.getAuthority());
            // The read grant lets the receiving app open the content URI without file permissions
            // of its own.
            assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }

        // In the same test: FileProvider keeps its roots in a static cache, which outlives the
        // cache folder of one test. With no app for the file, startActivity throws.
        shadowOf(app).checkActivities(true);
        tap(host, R.id.dfu63rgfh);
        // The toast is what the screen shows when startActivity fails.
        assertEquals("Mod Installed in Minecraft", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void upBackAndLink() {
        // Index 8 must lead up to MainActivity2, the screen at index 7, and its link must open the
        // given address.
        ScreensTest.assertUpBackAndLink(host, 8, MainActivity2.class,
                "https://store.example/developer?id=Sample+Studio");
    }
}
