package com.melretia.ifsasampleappandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.adapter.SDKDeviceListAdapter;
import com.melretia.ifsasampleappandroid.databinding.DialogAlarmEventDetailsBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogChangeSettingBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogImageDataSequenceBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogPartialEventBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogPasswordBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogSearchSmartDeviceBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogWhitelistBinding;
import com.melretia.ifsasampleappandroid.databinding.EventListviewHeaderBinding;
import com.melretia.ifsasampleappandroid.databinding.EventListviewParameterBinding;
import com.melretia.ifsasampleappandroid.databinding.IfsaDialogApikeyUsernameBinding;
import com.melretia.ifsasampleappandroid.databinding.IfsaDialogBleTimeoutBinding;
import com.melretia.ifsasampleappandroid.databinding.IfsaDialogDeviceScanBinding;
import com.melretia.ifsasampleappandroid.databinding.IfsaListitemDeviceBinding;
import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.zendeto.androidlelibrary.ble.BluetoothUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialogs and list rows bound through the project's own binding classes: each layout inflates
 * into its binding with every view found, and MainActivity's own dialogs open with their fields.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @After
    public void clearCredentials() {
        // CommonUtils keeps them in static fields, which outlive the test.
        CommonUtils.bdToken = "";
        CommonUtils.userName = "";
    }

    @Test
    public void everyDialogLayoutInflatesWithItsViewsBound() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        Object[][] layouts = {
                {R.layout.ifsa_dialog_device_scan, IfsaDialogDeviceScanBinding.class},
                {R.layout.ifsa_dialog_apikey_username, IfsaDialogApikeyUsernameBinding.class},
                {R.layout.ifsa_dialog_ble_timeout, IfsaDialogBleTimeoutBinding.class},
                {R.layout.ifsa_listitem_device, IfsaListitemDeviceBinding.class},
                {R.layout.dialog_whitelist, DialogWhitelistBinding.class},
                {R.layout.dialog_search_smart_device, DialogSearchSmartDeviceBinding.class},
                {R.layout.dialog_password, DialogPasswordBinding.class},
                {R.layout.dialog_partial_event, DialogPartialEventBinding.class},
                {R.layout.dialog_image_data_sequence, DialogImageDataSequenceBinding.class},
                {R.layout.dialog_change_setting, DialogChangeSettingBinding.class},
                {R.layout.dialog_alarm_event_details, DialogAlarmEventDetailsBinding.class},
                {R.layout.event_listview_header, EventListviewHeaderBinding.class},
                {R.layout.event_listview_parameter, EventListviewParameterBinding.class},
        };
        for (Object[] layout : layouts) {
            Class<?> bindingClass = (Class<?>) layout[1];
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], null, false);
            String name = bindingClass.getSimpleName();
            assertTrue(name, bindingClass.isInstance(binding));
            // The binding is stored on its root, so a later bind of the same view finds it.
            assertEquals(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            for (Field field : bindingClass.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void mainActivityOpensApiKeyAndTimeoutDialogsPrefilled() {
        CommonUtils.bdToken = "token-1";
        CommonUtils.userName = "user-1";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.llaySetApiKeyAndUsername).performClick();
        Dialog apiKeyDialog = ShadowDialog.getLatestDialog();
        assertTrue(apiKeyDialog.isShowing());
        assertEquals("token-1", ((EditText) apiKeyDialog.findViewById(R.id.edtApiKey)).getText().toString());
        assertEquals("user-1", ((EditText) apiKeyDialog.findViewById(R.id.edtUserName)).getText().toString());
        apiKeyDialog.findViewById(R.id.btnClose).performClick();

        activity.findViewById(R.id.llaySetBleTimeoutInterval).performClick();
        Dialog timeoutDialog = ShadowDialog.getLatestDialog();
        assertTrue(timeoutDialog.isShowing());
        EditText timeout = timeoutDialog.findViewById(R.id.edtBleTimeOut);
        // Prefilled with the timeout MainActivity shows, and limited to digits for Integer.parseInt.
        assertEquals(((TextView) activity.findViewById(R.id.txtSetBleTimeoutInterval)).getText().toString(),
                timeout.getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, timeout.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void mainActivityOpensScanDialogWithItsList() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Looked up afresh: the SDK keeps the adapter of an earlier test in a static field.
        shadowOf(BluetoothUtils.getBluetoothAdapter(RuntimeEnvironment.getApplication(), true)).setEnabled(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.llayStartScan).performClick();
        Dialog scanDialog = ShadowDialog.getLatestDialog();
        assertTrue(scanDialog.isShowing());
        ListView list = scanDialog.findViewById(R.id.deviceScanDialogList);
        assertTrue(list.getAdapter() instanceof SDKDeviceListAdapter);

        scanDialog.findViewById(R.id.deviceScanDialogCancel).performClick();
        assertFalse(scanDialog.isShowing());
    }
}
