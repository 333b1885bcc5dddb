/*
 * Drives the MainActivity home screen under Robolectric with no device and no server. Each test
 * clicks a row, works the dialog it opens, and checks the resulting labels, static CommonUtils
 * fields, SDK preferences or toasts. The token and user name live in static fields that outlive a
 * test, so setUp and tearDown clear them around each run. Dialog buttons post their work to the
 * main looper, so tests call idle before asserting on what a save or cancel changed.
 */
package com.melretia.ifsasampleappandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.zendeto.androidlelibrary.ble.BluetoothUtils;
import com.zendeto.androidlelibrary.config.SPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's jobs that need no device and no server: versions, release history and the
 * phone MAC on long press, API key and user name, Bluetooth status, BLE timeout, and closing the
 * scan dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built fresh in setUp for each test; the scan test replaces it after changing the Bluetooth
     * setup.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Cleared before the activity is built, because the activity reads these fields as it
        // starts and shows them in its API key and user name labels.
        CommonUtils.bdToken = "";
        CommonUtils.userName = "";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        CommonUtils.bdToken = "";
        CommonUtils.userName = "";
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the tasks queued on the paused main looper, so dismissals and label updates posted by a
     * click have happened before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionsShown() {
        assertEquals("IFSA Sample App (v 5.3)", text(R.id.txtTitle));
        assertEquals("5.3", text(R.id.txtIFSAVersion));
        assertEquals("4.2", text(R.id.txtIFSASDKVersion));
    }

    @Test
    public void releaseHistoryAndMacOnLongPress() {
        activity.findViewById(R.id.llaySDKReleaseHistory).performClick();
        AlertDialog history = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(history.isShowing());
        // Only the start of the message is checked, and the history must begin with SDK version
        // 4.2.
        assertTrue(shadowOf(history).getMessage().toString().startsWith("4.2 / 09-07-2024"));

        // The long press reads ANDROID_ID, so it is set first. The toast shows the ID's first
        // twelve hex digits as six upper-case pairs joined by colons, so 0123456789ab becomes
        // 01:23:45:67:89:AB.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        activity.findViewById(R.id.llaySDKReleaseHistory).performLongClick();
        assertEquals("01:23:45:67:89:AB", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void apiKeyAndUserNameSetAndShown() {
        CommonUtils.bdToken = "token-1";
        CommonUtils.userName = "user-1";
        activity.findViewById(R.id.llaySetApiKeyAndUsername).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Prefilled with the values in use.
        assertEquals("token-1", ((EditText) dialog.findViewById(R.id.edtApiKey)).getText().toString());
        assertEquals("user-1", ((EditText) dialog.findViewById(R.id.edtUserName)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edtApiKey)).setText("key-42");
        ((EditText) dialog.findViewById(R.id.edtUserName)).setText("tester");
        // Saving writes both fields into CommonUtils and refreshes the home labels, which carry
        // the prefixes "API Key: " and "Username: ".
        dialog.findViewById(R.id.btnSave).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("key-42", CommonUtils.bdToken);
        assertEquals("tester", CommonUtils.userName);
        assertEquals("API Key: key-42", text(R.id.txtApikey));
        assertEquals("Username: tester", text(R.id.txtUsername));
    }

    @Test
    public void emptyFieldAsksToFillData() {
        activity.findViewById(R.id.llaySetApiKeyAndUsername).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtApiKey)).setText("key-42");
        ((EditText) dialog.findViewById(R.id.edtUserName)).setText("   ");
        // A user name of only spaces counts as empty, so saving raises a separate alert instead of
        // storing anything.
        dialog.findViewById(R.id.btnSave).performClick();
        idle();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert is a new dialog, distinct from the input dialog, which stays showing. The
        // token stays empty and the label keeps its bare prefix.
        assertNotSame(dialog, alert);
        assertEquals("Please fill data", shadowOf(alert).getMessage().toString());
        assertTrue(dialog.isShowing());
        assertEquals("", CommonUtils.bdToken);
        assertEquals("API Key: ", text(R.id.txtApikey));
    }

    @Test
    public void bluetoothStatusRefreshed() {
        // The adapter the SDK keeps and reads.
        BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter(activity, false);
        // The status label is read again on each click, so toggling the shadow adapter between
        // clicks flips it from ON to OFF.
        shadowOf(adapter).setEnabled(true);
        activity.findViewById(R.id.llayIsBluetoothOn).performClick();
        assertEquals("ON", text(R.id.txtBluetoothStatus));

        shadowOf(adapter).setEnabled(false);
        activity.findViewById(R.id.llayIsBluetoothOn).performClick();
        assertEquals("OFF", text(R.id.txtBluetoothStatus));
    }

    @Test
    public void bleTimeoutSet() {
        activity.findViewById(R.id.llaySetBleTimeoutInterval).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText timeout = dialog.findViewById(R.id.edtBleTimeOut);
        // Prefilled with the timeout the screen shows, and limited to digits for Integer.parseInt.
        assertEquals(text(R.id.txtSetBleTimeoutInterval), timeout.getText().toString());
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so extra input flags on the
        // field don't affect the check.
        assertEquals(InputType.TYPE_CLASS_NUMBER, timeout.getInputType() & InputType.TYPE_MASK_CLASS);
        timeout.setText("120");
        dialog.findViewById(R.id.btnSave).performClick();
        idle();

        assertFalse(dialog.isShowing());
        // 120 lies inside the accepted range of 30 to 600, so it is stored in the SDK preferences
        // and shown on the row.
        assertEquals(120, SPreferences.getDeviceConnectionTimeout(activity));
        assertEquals("120", text(R.id.txtSetBleTimeoutInterval));
    }

    @Test
    public void timeoutOutsideRangeRefused() {
        // Read first so the test can show that the stored timeout is unchanged after the refusal.
        long before = SPreferences.getDeviceConnectionTimeout(activity);
        activity.findViewById(R.id.llaySetBleTimeoutInterval).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtBleTimeOut)).setText("601");
        // 601 is one above the upper limit of 600, so save shows the range toast, keeps the dialog
        // open and stores nothing.
        dialog.findViewById(R.id.btnSave).performClick();
        idle();

        assertEquals("Please enter value between 30 and 600", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(before, SPreferences.getDeviceConnectionTimeout(activity));
    }

    @Test
    public void cancelStopsTheScanAndClosesTheDialog() {
        // BLE support is declared and the adapter enabled before a new activity is built, so the
        // scan started from the row can run.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Looked up afresh: the SDK keeps the adapter of an earlier test in a static field.
        BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter(activity, true);
        shadowOf(adapter).setEnabled(true);
        // Rebuilt after the setup above so the activity starts with BLE available and Bluetooth
        // on.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.llayStartScan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // A registered scan callback shows the scan has started. Cancel must both close the dialog
        // and unregister that callback.
        assertFalse(scanner.getScanCallbacks().isEmpty());

        dialog.findViewById(R.id.deviceScanDialogCancel).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertTrue(scanner.getScanCallbacks().isEmpty());
    }
}
