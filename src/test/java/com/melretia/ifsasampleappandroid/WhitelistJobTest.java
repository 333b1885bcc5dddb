/*
 * Fills the whitelist dialog of MainActivity and presses Save. A complete entry at spinner
 * position 1 is stored and read back by MAC through Utils.getWhiteListDeviceModel. An entry at
 * position 3 with a blank password group is refused with a toast naming that group. Changing the
 * device-type spinner swaps which password fields show, so the main looper is idled after each
 * selection before fields are typed.
 */
package com.melretia.ifsasampleappandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;
import com.zendeto.androidlelibrary.config.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * MainActivity's whitelist dialog stores an entry in the local WhiteListDevice table, and
 * a missing field keeps the dialog open with nothing stored.
 */
@RunWith(RobolectricTestRunner.class)
public class WhitelistJobTest {


    /**
     * Opens the dialog from the saveWhitelist row and returns the latest dialog shown.
     */
    private Dialog openWhitelistDialog(MainActivity activity) {
        activity.findViewById(R.id.saveWhitelist).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void brivotecEntryIsStored() {
        String mac = "00:11:22:33:44:55";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = openWhitelistDialog(activity);
        ((Spinner) dialog.findViewById(R.id.spnDeviceType)).setSelection(1); // Brivotec PJ CCH
        // Runs the posted selection callback so the dialog's fields match the chosen type before
        // they are filled.
        shadowOf(Looper.getMainLooper()).idle();
        type(dialog, R.id.edtSerial, "4001234");
        type(dialog, R.id.edtMACAddress, mac);
        type(dialog, R.id.edtPassword, "secret");

        // Save acts without an idle: the toast, the dismissal and the stored row are all checked
        // right after the click.
        dialog.findViewById(R.id.btnSave).performClick();

        assertEquals("Whitelist Store :true", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        SqLiteWhiteListDeviceModel stored = Utils.getWhiteListDeviceModel(activity, mac);
        assertEquals("4001234", stored.getSerialNumber());
        // Position 1 stores type id 70, and the device id is the hashCode of the MAC string.
        assertEquals(70, stored.getSmartDeviceTypeId());
        assertEquals("secret", stored.getDefaultPassword());
        assertEquals(mac.hashCode(), stored.getSmartDeviceId());
    }

    @Test
    public void sollatekEntryMissingPasswordGroupIsNotStored() {
        String mac = "66:77:88:99:AA:BB";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = openWhitelistDialog(activity);
        ((Spinner) dialog.findViewById(R.id.spnDeviceType)).setSelection(3); // Sollatek
        shadowOf(Looper.getMainLooper()).idle();
        // Sollatek swaps the single password for the five password groups.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sollatekLayout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.edtPassword).getVisibility());
        type(dialog, R.id.edtSerial, "4001234");
        type(dialog, R.id.edtMACAddress, mac);
        type(dialog, R.id.edtPasswordOne, "1111");
        type(dialog, R.id.edtPasswordTwo, "2222");
        // Group 3 holds only spaces and counts as empty. Groups 4 and 5 are never filled, yet the
        // toast names group 3, the first blank group.
        type(dialog, R.id.edtPasswordThree, "  ");

        dialog.findViewById(R.id.btnSave).performClick();

        assertEquals("Enter Password Group 3", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // No row: the lookup gives an empty model.
        assertEquals("", Utils.getWhiteListDeviceModel(activity, mac).getSerialNumber());
    }
}
