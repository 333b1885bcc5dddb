package com.melretia.ifsasampleappandroid.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melretia.ifsasampleappandroid.utils.ProgressHelper;

/**
 * Common base of MainActivity and SampleConnect: one progress dialog per screen and the toolbar
 * set as the action bar.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressHelper progressHelper;

    /**
     * Shows the progress dialog with the message, or changes the message when it is already shown.
     * Callers also use it from background threads, so the dialog is always touched on the UI thread.
     */
    public void showProgress(String message) {
        runOnUiThread(() -> {
            if (progressHelper == null) {
                progressHelper = new ProgressHelper(this);
            }
            progressHelper.showProgress(message);
        });
    }

    /**
     * Hides the progress dialog if it is shown; nothing happens when it was never created.
     */
    public void dismissProgress() {
        runOnUiThread(() -> {
            if (progressHelper != null) {
                progressHelper.dismissProgress();
            }
        });
    }

    /**
     * Makes the screen's bound toolbar the action bar, so the options menu and title appear on it.
     */
    public void setLogoInActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
