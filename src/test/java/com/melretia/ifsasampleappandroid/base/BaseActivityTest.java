package com.melretia.ifsasampleappandroid.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melretia.ifsasampleappandroid.MainActivity;
import com.melretia.ifsasampleappandroid.R;
import com.melretia.ifsasampleappandroid.utils.ProgressHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen's progress dialog, shown and hidden from a background thread as the download
 * callbacks do, and its toolbar as the action bar.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void toolbarAndProgressFromBackgroundThread() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The theme has no action bar of its own: the bound toolbar became it, and so shows the
        // empty title the screen sets.
        Toolbar toolbar = activity.findViewById(R.id.toolBar);
        assertNotNull(activity.getSupportActionBar());
        assertEquals("", toolbar.getTitle().toString());

        runInBackground(() -> activity.showProgress("Downloading Firmware files..."));
        showPosted();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressHelper);
        assertTrue(dialog.isShowing());
        assertEquals("Downloading Firmware files...",
                ((TextView) dialog.findViewById(R.id.progressText)).getText().toString());

        // A second message reuses the dialog that is showing.
        runInBackground(() -> activity.showProgress("Downloading remote commands..."));
        showPosted();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("Downloading remote commands...",
                ((TextView) dialog.findViewById(R.id.progressText)).getText().toString());

        runInBackground(activity::dismissProgress);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Runs the posted showProgress, then the text update ProgressHelper posts 100 ms later.
     */
    private static void showPosted() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void runInBackground(Runnable runnable) throws InterruptedException {
        Thread thread = new Thread(runnable);
        thread.start();
        thread.join();
    }
}
