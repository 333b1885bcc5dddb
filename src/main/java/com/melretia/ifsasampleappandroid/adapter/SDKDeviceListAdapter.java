/*
 * Shows scanned SmartDevice objects as rows of a list, one row per device. updateArrayListData
 * replaces the adapter's contents, optionally narrowed to one address, and triggers a single
 * refresh. getView reuses or inflates a data-binding row, hides every optional section through
 * HideView, then picks one branch by device kind. In that branch setBatteryStatus, setDoorEvents,
 * setSollatekParameter and setGPRSEvents show and fill only the sections that device has. Because
 * rows are recycled, each bind depends on this hide-then-reveal order, and setSollatekParameter
 * runs after setDoorEvents so its standby text is the one that stays.
 */
package com.melretia.ifsasampleappandroid.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.melretia.ifsasampleappandroid.R;
import com.melretia.ifsasampleappandroid.databinding.IfsaListitemDeviceBinding;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.config.SPreferences;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Rows are built from IfsaListitemDeviceBinding rather than from a layout id given to the
 * superclass. The binding is kept in each row view's tag so a recycled row can reach it again.
 */
public class SDKDeviceListAdapter extends ArrayAdapter<SmartDevice> {
    /**
     * Used as the context for LayoutInflater when a new row is inflated. It is the same object the
     * constructor passes to the superclass as its context.
     */
    private Activity activity;

    /**
     * Formats with at most two fraction digits and no trailing zeros, using the default locale's
     * symbols: 3.14159 becomes 3.14, 2.5 stays 2.5 and 2.0 becomes 2. Every row shares it for both
     * the iBeacon accuracy and the distance text.
     */
    private static final DecimalFormat DOUBLE_TWO_DIGIT_ACCURACY = new DecimalFormat("#.##");

    public SDKDeviceListAdapter(Activity contractedActivity, List<SmartDevice> bluetoothDeviceList) {
        // The resource id is 0 because getView is overridden and inflates its own layout, so the
        // superclass never inflates from this id.
        super(contractedActivity, 0, bluetoothDeviceList);
        this.activity = contractedActivity;
    }

    /**
     * Replaces the rows shown with scannedDeviceList. A non-empty deviceAddress keeps only devices
     * whose address matches it ignoring case, so "aa:bb:cc:dd:ee:ff" selects a device reporting
     * "AA:BB:CC:DD:EE:FF". A null or empty address keeps every device. Any exception thrown while
     * rebuilding is caught and printed, not passed to the caller.
     */
    public void updateArrayListData(List<SmartDevice> scannedDeviceList, String deviceAddress) {
        try {
            // Clearing and adding with notification off means the list does not refresh to
            // empty. The one refresh comes from notifyDataSetChanged at the end, also when
            // nothing was added.
            setNotifyOnChange(false);
            clear();

            if (!TextUtils.isEmpty(deviceAddress)) {
                List<SmartDevice> selectedAddressList = new ArrayList<>();
                for (SmartDevice device : scannedDeviceList) {
                    // Each device in the list needs a non-null address here, since
                    // equalsIgnoreCase is called on it.
                    if (device.getAddress().equalsIgnoreCase(deviceAddress)) {
                        selectedAddressList.add(device);
                    }
                }
                // If no device matches the address, the adapter stays empty.
                if (selectedAddressList.size() > 0) {
                    addAll(selectedAddressList);
                }
            } else {
                // A null or empty list leaves the adapter cleared, so the refresh below shows an
                // empty list.
                if (scannedDeviceList != null && scannedDeviceList.size() > 0) {
                    addAll(scannedDeviceList);
                }
            }
            // In ArrayAdapter this call also switches notify-on-change back on. That undoes the
            // setNotifyOnChange(false) above, so later single edits refresh the list again.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets every optional view of a row to GONE so a recycled row carries no section from the
     * device it showed before. It changes visibility only, not text. The name, address, RSSI, time
     * and data-flag views are not touched here because getView writes them for each non-null
     * device. An optional view added to the layout needs a line here too, or a recycled row may
     * keep it visible for the wrong device.
     */
    private void HideView(IfsaListitemDeviceBinding deviceBaseListitemBinding) {

        deviceBaseListitemBinding.txtLabelSerialNumber.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtSerialNumber.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtLabelSmartDeviceType.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtSmartDeviceType.setVisibility(View.GONE);

        deviceBaseListitemBinding.txtPowerStatus.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtCommStatus.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtBatteryLevel.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtBatteryInfo.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtLabelBatteryCount.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtBatteryCountValue.setVisibility(View.GONE);

        deviceBaseListitemBinding.txtBatteryLevel.setVisibility(View.GONE);
        deviceBaseListitemBinding.llBatteryLevelContainer.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtLabelBatteryLevel.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtLabelGprsStatus.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtGprsStatus.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtLabelGprsActivity.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtGprsActivity.setVisibility(View.GONE);

        // The iBeacon block and its label are hidden together; getView shows both again only when
        // isIBeacon is true.
        deviceBaseListitemBinding.iBeaconSectionLayout.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtIBeaconLabel.setVisibility(View.GONE);

        deviceBaseListitemBinding.txtDoor1Status.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtDoor1Timeout.setVisibility(View.GONE);
        deviceBaseListitemBinding.llayMultiDoor.setVisibility(View.GONE);

        deviceBaseListitemBinding.txtStandByControlStatus.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtHealthAvailable.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtMotionEventAvailable.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtTakePicEnable.setVisibility(View.GONE);

        deviceBaseListitemBinding.txtLabelNoOfBottles.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtNoOfBottles.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtLabelDistanceInMM.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtDistanceInMM.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtPictureAvailable.setVisibility(View.GONE);
        // The Eddystone and cooler-id grids reappear in getView only when their strings are
        // non-empty.
        deviceBaseListitemBinding.gridLayoutEddyStone.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtEddystoneLabel.setVisibility(View.GONE);
        deviceBaseListitemBinding.gridLayoutCoolerId.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtFirmwareVersion.setVisibility(View.GONE);
        deviceBaseListitemBinding.txtDeepSleepStatus.setVisibility(View.GONE);
    }

    /**
     * Binds one row in this order: get or inflate the binding and set the name. Then hide all
     * optional sections. For a non-null device, fill the common fields and take the first matching
     * branch of the device-kind chain. Last, write the time, address, RSSI and distance lines.
     */
    @Override
    public View getView(int i, final View convertView, ViewGroup viewGroup) {
        View retView;
        IfsaListitemDeviceBinding deviceBaseListitemBinding;
        // Check for reused view, if not available inflate new
        if (convertView == null) {
            deviceBaseListitemBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.ifsa_listitem_device, viewGroup, false);
            retView = deviceBaseListitemBinding.getRoot();
            // The binding is stored as the tag so the else branch below can fetch it from a
            // recycled view without looking up child views again. This works because every row
            // view this adapter returns is created in this branch.
            retView.setTag(deviceBaseListitemBinding);
        } else {
            deviceBaseListitemBinding = (IfsaListitemDeviceBinding) convertView.getTag();
            retView = convertView;
        }

        String deviceName = "";
        double rssi = 0.0;
        // The name is reset because the view may be recycled. The check below then writes either
        // the device name or Unknown.
        deviceBaseListitemBinding.txtDeviceName.setText("");

        SmartDevice device = getItem(i);
        if (device != null) {
            deviceName = device.getName();
        }

        // The fallback RSSI from preferences is read only when the item is null. The RSSI text
        // further down is written only for a non-null device.
        if (device != null) {
            rssi = device.getRssi();
        } else {
            rssi = SPreferences.getRSSIRange(getContext());
        }

        // A null or empty name shows as Unknown.
        if (!TextUtils.isEmpty(deviceName)) {
            deviceBaseListitemBinding.txtDeviceName.setText(deviceName);
        } else {
            deviceBaseListitemBinding.txtDeviceName.setText("Unknown");
        }

        // Must run after the binding is obtained and before the branches below, which switch on
        // only what the current device needs.
        HideView(deviceBaseListitemBinding);

        // instanceof is false for null, so everything inside runs only for a non-null device.
        if (device instanceof SmartDevice) {

            deviceBaseListitemBinding.txtLabelSerialNumber.setVisibility(View.VISIBLE);
            deviceBaseListitemBinding.txtSerialNumber.setVisibility(View.VISIBLE);
            deviceBaseListitemBinding.txtSerialNumber.setText(device.getSerialNumber());
            // The type text is always shown, even when empty, but its label appears only when the
            // type name is non-empty.
            deviceBaseListitemBinding.txtSmartDeviceType.setVisibility(View.VISIBLE);
            deviceBaseListitemBinding.txtSmartDeviceType.setText(device.getDeviceTypeName());
            if (!TextUtils.isEmpty(device.getDeviceTypeName())) {
                deviceBaseListitemBinding.txtLabelSmartDeviceType.setVisibility(View.VISIBLE);
            }

            // Set for each non-null device: green with the available text, or the red colour with
            // the not-available text.
            if (device.isEventDataAvailable()) {
                deviceBaseListitemBinding.txtDataFlagsValue.setTextColor(getContext().getResources().getColor(R.color.green));
                deviceBaseListitemBinding.txtDataFlagsValue.setText(getContext().getString(R.string.str_data_available));
            } else {
                deviceBaseListitemBinding.txtDataFlagsValue.setTextColor(getContext().getResources().getColor(R.color.coke_red));
                deviceBaseListitemBinding.txtDataFlagsValue.setText(getContext().getString(R.string.str_data_not_available));
            }

            if (device.isIBeacon()) {
                // Accuracy goes through the two-digit format, so 1.8765 becomes 1.88. It is
                // appended after the distance descriptor with one space between.
                String accurancyText = DOUBLE_TWO_DIGIT_ACCURACY.format(device.getAccuracy());

                deviceBaseListitemBinding.iBeaconSectionLayout.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtIBeaconLabel.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtIBeaconMajor.setText(String.valueOf(device.getMajor()));
                deviceBaseListitemBinding.txtIBeaconMinor.setText(String.valueOf(device.getMinor()));
                deviceBaseListitemBinding.txtIBeaconTxPower.setText(String.valueOf(device.getCalibratedTxPower()));
                deviceBaseListitemBinding.txtIbeaconUUID.setText(device.getIbeaconUUID());
                deviceBaseListitemBinding.txtIBeaconDistance.setText(device.getDistanceDescriptor().toString() + " " + accurancyText);
            }

            // The Eddystone grid and label are shown when either the namespace or the instance is
            // non-empty. Each text field is written only when its own value is non-empty.
            if (device.getSmartDeviceModel() != null) {
                if (!TextUtils.isEmpty(device.getSmartDeviceModel().getEddyStoneNameSpace())) {
                    deviceBaseListitemBinding.gridLayoutEddyStone.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtEddystoneLabel.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtEddyStoneNameSpace.setText(device.getSmartDeviceModel().getEddyStoneNameSpace());
                }

                if (!TextUtils.isEmpty(device.getSmartDeviceModel().getEddyStoneInstance())) {
                    deviceBaseListitemBinding.gridLayoutEddyStone.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtEddystoneLabel.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtEddyStoneInstance.setText(device.getSmartDeviceModel().getEddyStoneInstance());
                }
            }

            // The cooler-id grid is shown only for a non-empty id.
            if (!TextUtils.isEmpty(device.getCoolerId())) {
                deviceBaseListitemBinding.gridLayoutCoolerId.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtCoolerId.setText(device.getCoolerId());
            }

            // Only the first matching test in this chain runs, so a device passing several tests
            // is shown by the earliest one. Beacon gets battery only; tag gets battery and doors.
            // SmartTagAON adds optional GPRS, firmware and deep-sleep lines; vision adds the
            // picture flag. Hub and SmartTrackAON get doors and inline GPRS. The rest get details
            // only for BLE type SMART_DEVICE.
            if (device.isSmartBEACON()) {
                setBatteryStatus(deviceBaseListitemBinding, device);
            } else if (device.isSmartTAG()) {
                setBatteryStatus(deviceBaseListitemBinding, device);
                setDoorEvents(deviceBaseListitemBinding, device);
            } else if (device.getSmartDeviceType() == SmartDeviceType.SmartTagAON) {
                setBatteryStatus(deviceBaseListitemBinding, device);
                setDoorEvents(deviceBaseListitemBinding, device);

                // GPRS details for this type go through setGPRSEvents, which also sets the two
                // GPRS label texts from resources, unlike the inline hub branch below.
                if (device.getEnableGprsField()) {
                    setGPRSEvents(deviceBaseListitemBinding, device);
                }

                // The firmware and deep-sleep lines each depend on the device's own support flag
                // and are shown only when it is set.
                if (device.isFirmwareVersionSupported()) {
                    deviceBaseListitemBinding.txtFirmwareVersion.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtFirmwareVersion.setText("FW: " + device.getFirmwareVersion());
                }

                if (device.isBitField3Supported()) {
                    deviceBaseListitemBinding.txtDeepSleepStatus.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtDeepSleepStatus.setText(device.isInDeepSleep() ? "Deep Sleep: Yes" : "Deep Sleep: No");
                }
            } else if (device.isSmartVISION()) {
                setBatteryStatus(deviceBaseListitemBinding, device);
                setDoorEvents(deviceBaseListitemBinding, device);
                deviceBaseListitemBinding.txtTakePicEnable.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtTakePicEnable.setText(device.isTakePictureEnable() ? "Pic" : "No Pic");
            } else if (device.isSmartHUB() || device.getSmartDeviceType() == SmartDeviceType.SmartTrackAON) {
                setDoorEvents(deviceBaseListitemBinding, device);
                // Logged at error level through MyBugfender each time such a row is bound.
                MyBugfender.Log.e("setDoorEvents", "getEnableGprsField => " + device.getEnableGprsField());
                if (device.getEnableGprsField()) {
                    String[] gprsStatusList = {"Successful GPRS Connection", "No Response from GPRS module", "SIM not detected or Not working", "Fail in Network registration", "Fail in GPRS communication", "Fail in getting Local IP", "Fail in URL connection", "Fail in Data GPRS data send", "Bad cloud response"};
                    deviceBaseListitemBinding.txtLabelGprsStatus.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtLabelGprsActivity.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtGprsStatus.setVisibility(View.VISIBLE);
                    // The length check maps codes 0 to 8 to the list, so 8 gives Bad cloud
                    // response, while 9 or more gives Unknown Status.
                    deviceBaseListitemBinding.txtGprsStatus.setText(gprsStatusList.length > device.getGprsStatus() ? gprsStatusList[device.getGprsStatus()] : "Unknown Status");
                    int gprsActivityInMinute = device.getLastGprsActivityTimeInMinute();
                    // The last activity is given as minutes before now. For 30 minutes, 30 * 60 *
                    // 1000 = 1,800,000 ms is taken from the current time. The result is divided by
                    // 1000, giving the epoch seconds passed to DateUtils.getDate with the default
                    // time zone. The 60L makes the product long arithmetic before it is multiplied
                    // further.
                    String gprsAcptimeText = DateUtils.getDate(((System.currentTimeMillis() - gprsActivityInMinute * 60L * 1000L) / 1000), TimeZone.getDefault());
                    deviceBaseListitemBinding.txtGprsActivity.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtGprsActivity.setText(gprsAcptimeText);
                }
            } else {

                // Devices that fail every earlier test get details only when their BLE type is
                // SMART_DEVICE; any other BLE type shows just the common fields. setDoorEvents
                // must run before setSollatekParameter because both write the standby text, and
                // the second call's text is what stays.
                if (device.getBLEType() == SmartDevice.BLETYPE.SMART_DEVICE) {

                    setDoorEvents(deviceBaseListitemBinding, device);

                    setSollatekParameter(deviceBaseListitemBinding, device);

                    // SmartShelf rows add the bottle count and the distance in millimetres, each
                    // written through toString on the getter's result.
                    if (device.getSmartDeviceType() == SmartDeviceType.SmartShelf) {

                        deviceBaseListitemBinding.txtNoOfBottles.setVisibility(View.VISIBLE);
                        deviceBaseListitemBinding.txtNoOfBottles.setText(device.getNoOfBottle().toString());
                        deviceBaseListitemBinding.txtDistanceInMM.setVisibility(View.VISIBLE);
                        deviceBaseListitemBinding.txtDistanceInMM.setText(device.getSmartShelfDistanceInMM().toString());
                    }

                }
            }
        }

        // The RSSI is written via String.valueOf of a double, so -67 appears as -67.0 inside the
        // formatter_db string.
        String rssiDescription = retView.getContext().getString(R.string.formatter_db, String.valueOf(rssi));
        if (device != null) {
            // The running average uses the same formatter, and the line reads current / average.
            String avgDescription = retView.getContext().getString(R.string.formatter_db, String.valueOf(device.getRunningAverageRssiAccurate()));

            // The timestamp is read as milliseconds since the epoch and shown in the device's time
            // zone with the 24-hour pattern given here.
            deviceBaseListitemBinding.txtDeviceLastUpdate.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(device.getTimestamp())));
            deviceBaseListitemBinding.txtDeviceAddress.setText(device.getAddress());
            deviceBaseListitemBinding.txtDeviceRssi.setText(rssiDescription + " / " + avgDescription);

            // The distance in metres is formatted to at most two decimals, so 1.236 becomes 1.24.
            // It is appended after the range text that getRSSIRange returns for that same
            // distance.
            double distance = device.getDistanceInMeter(getContext());
            String distanceText = DOUBLE_TWO_DIGIT_ACCURACY.format(distance);
            deviceBaseListitemBinding.txtDeviceRssiRange.setText(device.getRSSIRange(distance) + " " + distanceText);
        }
        return retView;
    }

    /**
     * Shows the battery percentage and an icon picked by range: above 75 full, 51 to 75 medium, 26
     * to 50 low, 0 to 25 poor. So 76 is full, 75 medium and 25 poor. A device with battery status
     * disabled, or a negative level, hides the icon container and label. For a negative level the
     * percentage text is still shown, so -1 appears as -1%.
     */
    private void setBatteryStatus(IfsaListitemDeviceBinding deviceBaseListitemBinding, SmartDevice device) {

        if (device.isBatteryStatusEnable()) {
            deviceBaseListitemBinding.llBatteryLevelContainer.setVisibility(View.VISIBLE);
            deviceBaseListitemBinding.txtLabelBatteryLevel.setVisibility(View.VISIBLE);
            int batteryLevel = device.getBatteryLevel();
            deviceBaseListitemBinding.txtBatteryLevel.setVisibility(View.VISIBLE);
            deviceBaseListitemBinding.txtBatteryLevel.setText(batteryLevel + "%");

            if (batteryLevel > 75) {

                deviceBaseListitemBinding.imgBatteryLevel.setImageResource(R.drawable.full_battery);

            } else if (batteryLevel <= 75 && batteryLevel > 50) {

                deviceBaseListitemBinding.imgBatteryLevel.setImageResource(R.drawable.battery_medium);

            } else if (batteryLevel <= 50 && batteryLevel > 25) {

                deviceBaseListitemBinding.imgBatteryLevel.setImageResource(R.drawable.battery_low);

            } else if (batteryLevel <= 25 && batteryLevel >= 0) {

                deviceBaseListitemBinding.imgBatteryLevel.setImageResource(R.drawable.battery_poor);
            } else {
                deviceBaseListitemBinding.llBatteryLevelContainer.setVisibility(View.GONE);
                deviceBaseListitemBinding.txtLabelBatteryLevel.setVisibility(View.GONE);
            }
        } else {
            deviceBaseListitemBinding.llBatteryLevelContainer.setVisibility(View.GONE);
            deviceBaseListitemBinding.txtLabelBatteryLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows power, communication and standby text for twelve Sollatek types and ImberaCMD. Five of
     * those types also get GPRS details when the device enables the GPRS field. Other types only
     * get the short standby text, the same one setDoorEvents writes. In the shown code it is
     * called only after setDoorEvents, which makes the standby view visible; this method sets its
     * text only.
     */
    private void setSollatekParameter(IfsaListitemDeviceBinding deviceBaseListitemBinding, SmartDevice device) {

        SmartDeviceType smartDeviceType = device.getSmartDeviceType();

        if (smartDeviceType == SmartDeviceType.SollatekFFMB || smartDeviceType == SmartDeviceType.SollatekFFM2BB
                || smartDeviceType == SmartDeviceType.SollatekFFX || smartDeviceType == SmartDeviceType.SollatekFFXY
                || smartDeviceType == SmartDeviceType.SollatekFFXV2 || smartDeviceType == SmartDeviceType.SollatekFFXYV2
                || smartDeviceType == SmartDeviceType.SollatekGBR1 || smartDeviceType == SmartDeviceType.SollatekGBR3
                || smartDeviceType == SmartDeviceType.SollatekGBR4 || smartDeviceType == SmartDeviceType.SollatekFDE
                || smartDeviceType == SmartDeviceType.SollatekJEA || smartDeviceType == SmartDeviceType.SollatekGMC4
                || smartDeviceType == SmartDeviceType.ImberaCMD) {

            deviceBaseListitemBinding.txtPowerStatus.setVisibility(View.VISIBLE);
            deviceBaseListitemBinding.txtCommStatus.setVisibility(View.VISIBLE);

            // Replaces the shorter standby text that setDoorEvents wrote, stating ON or OFF
            // explicitly.
            deviceBaseListitemBinding.txtStandByControlStatus.setText(device.isStandByControlStatus() ? "Standby : ON" : "Standby : OFF");

            // isPowerStatus reads the other way for ImberaCMD: true means battery there, while for
            // the Sollatek types true means mains.
            if (device.getSmartDeviceType() == SmartDeviceType.ImberaCMD) {
                deviceBaseListitemBinding.txtPowerStatus.setText(device.isPowerStatus() ? "Power : Battery" : "Power : Mains");
            } else {
                deviceBaseListitemBinding.txtPowerStatus.setText(device.isPowerStatus() ? "Power : Mains" : "Power : Battery");
            }
            deviceBaseListitemBinding.txtCommStatus.setText(device.isCommunicationOkay() ? "Com : OK" : "Com : NOK");

            // Only the FFM2BB, FFX, FFXY, FFXV2 and FFXYV2 types carry GPRS fields here.
            if ((smartDeviceType == SmartDeviceType.SollatekFFM2BB || smartDeviceType == SmartDeviceType.SollatekFFX || smartDeviceType == SmartDeviceType.SollatekFFXY || smartDeviceType == SmartDeviceType.SollatekFFXV2 || smartDeviceType == SmartDeviceType.SollatekFFXYV2)) {
                if (device.getEnableGprsField()) {
                    String[] gprsStatusList = {"Successful GPRS Connection", "No Response from GPRS module", "SIM not detected or Not working", "Fail in Network registration", "Fail in GPRS communication", "Fail in getting Local IP", "Fail in URL connection", "Fail in Data GPRS data send", "Bad cloud response", "Device Powered Cycle", "Terminated to capture image"};
                    deviceBaseListitemBinding.txtLabelGprsStatus.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtLabelGprsActivity.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtGprsStatus.setVisibility(View.VISIBLE);
                    // This list has eleven entries, so codes 0 to 10 map to text and 11 or more
                    // gives Unknown Status. Code 9 gives Device Powered Cycle, unlike the hub and
                    // setGPRSEvents lists.
                    deviceBaseListitemBinding.txtGprsStatus.setText(device.getGprsStatus() < 11 ? gprsStatusList[device.getGprsStatus()] : "Unknown Status");

                    int gprsActivityInMinute = device.getLastGprsActivityTimeInMinute();
                    // Same conversion as in getView: minutes before now become epoch seconds,
                    // computed in long arithmetic.
                    String gprsAcptimeText = DateUtils.getDate(((System.currentTimeMillis() - (gprsActivityInMinute * 60L) * 1000L) / 1000L), TimeZone.getDefault());

                    deviceBaseListitemBinding.txtGprsActivity.setVisibility(View.VISIBLE);
                    deviceBaseListitemBinding.txtGprsActivity.setText(gprsAcptimeText);
                }

            }
        } else {
            deviceBaseListitemBinding.txtStandByControlStatus.setText(device.isStandByControlStatus() ? "Standby" : "");
        }
    }

    /**
     * Fills the door lines, then the standby, health, motion and image flags. SmartTrackAON rows
     * follow getSmartDoorCount: 1 shows door 1 only, 2 also opens the multi-door block with door 3
     * cleared, and 3 fills all three doors. Any other count leaves the door views hidden as
     * HideView set them. Other devices use isMultiDoorEnable to choose three numbered doors or one
     * unnumbered door.
     */
    private void setDoorEvents(IfsaListitemDeviceBinding deviceBaseListitemBinding, SmartDevice device) {


        if (device.getSmartDeviceType() == SmartDeviceType.SmartTrackAON) {
            // Logs the door count at error level each time a SmartTrackAON row is bound.
            MyBugfender.Log.e("setDoorEvents", "setDoorEvents: smartTrekAONDoorCount => " + device.getSmartDoorCount());
            if (device.getSmartDoorCount() == 1) {

                deviceBaseListitemBinding.txtDoor1Status.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtDoor1Timeout.setVisibility(View.VISIBLE);

                deviceBaseListitemBinding.txtDoor1Status.setText(device.isDoorOpen() ? "Door 1: Open" : "Door 1: Close");
                deviceBaseListitemBinding.txtDoor1Timeout.setText(device.isDoorTimeout() ? "Door 1 Timeout" : "");

            } else if (device.getSmartDoorCount() == 2) {

                deviceBaseListitemBinding.txtDoor1Status.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtDoor1Timeout.setVisibility(View.VISIBLE);

                deviceBaseListitemBinding.llayMultiDoor.setVisibility(View.VISIBLE);

                deviceBaseListitemBinding.txtDoor1Status.setText(device.isDoorOpen() ? "Door 1: Open" : "Door 1: Close");
                deviceBaseListitemBinding.txtDoor1Timeout.setText(device.isDoorTimeout() ? "Door 1 Timeout" : "");

                deviceBaseListitemBinding.txtDoor2Status.setText(device.isDoor2Open() ? "Door 2: Open" : "Door 2: Close");
                deviceBaseListitemBinding.txtDoor2Timeout.setText(device.isDoor2Timeout() ? "Door 2 Timeout" : "");
                deviceBaseListitemBinding.txtDoor3Status.setText("");
                deviceBaseListitemBinding.txtDoor3Timeout.setText("");

            } else if (device.getSmartDoorCount() == 3) {

                deviceBaseListitemBinding.txtDoor1Status.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtDoor1Timeout.setVisibility(View.VISIBLE);

                // The multi-door block holds the door 2 and door 3 views. With three doors both
                // sets are filled; with two, door 3 is left empty.
                deviceBaseListitemBinding.llayMultiDoor.setVisibility(View.VISIBLE);

                deviceBaseListitemBinding.txtDoor1Status.setText(device.isDoorOpen() ? "Door 1: Open" : "Door 1: Close");
                deviceBaseListitemBinding.txtDoor1Timeout.setText(device.isDoorTimeout() ? "Door 1 Timeout" : "");

                deviceBaseListitemBinding.txtDoor2Status.setText(device.isDoor2Open() ? "Door 2: Open" : "Door 2: Close");
                deviceBaseListitemBinding.txtDoor2Timeout.setText(device.isDoor2Timeout() ? "Door 2 Timeout" : "");

                deviceBaseListitemBinding.txtDoor3Status.setText(device.isDoor3Open() ? "Door 3: Open" : "Door 3: Close");
                deviceBaseListitemBinding.txtDoor3Timeout.setText(device.isDoor3Timeout() ? "Door 3 Timeout" : "");
            }
        } else {

            if (device.isSmartHUB()) { // For Smart HUB Door Event is immaterial So Hide it
                deviceBaseListitemBinding.txtDoor1Status.setText("");
                deviceBaseListitemBinding.txtDoor1Timeout.setText("");
            }

            // With multi-door enabled, all three doors are filled without checking a door count.
            if (device.isMultiDoorEnable()) {

                deviceBaseListitemBinding.txtDoor1Status.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtDoor1Status.setText(device.isDoorOpen() ? "Door 1: Open" : "Door 1: Close");

                deviceBaseListitemBinding.txtDoor1Timeout.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtDoor1Timeout.setText(device.isDoorTimeout() ? "Door 1 Timeout" : "");

                deviceBaseListitemBinding.llayMultiDoor.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtDoor2Status.setText(device.isDoor2Open() ? "Door 2: Open" : "Door 2: Close");
                deviceBaseListitemBinding.txtDoor3Status.setText(device.isDoor3Open() ? "Door 3: Open" : "Door 3: Close");
                deviceBaseListitemBinding.txtDoor2Timeout.setText(device.isDoor2Timeout() ? "Door 2 Timeout" : "");
                deviceBaseListitemBinding.txtDoor3Timeout.setText(device.isDoor3Timeout() ? "Door 3 Timeout" : "");
            } else {

                // The single-door wording has no door number, and the multi-door block is hidden
                // explicitly.
                deviceBaseListitemBinding.txtDoor1Status.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtDoor1Status.setText(device.isDoorOpen() ? "Door : Open" : "Door : Close");

                deviceBaseListitemBinding.txtDoor1Timeout.setVisibility(View.VISIBLE);
                deviceBaseListitemBinding.txtDoor1Timeout.setText(device.isDoorTimeout() ? "Door Timeout" : "");

                deviceBaseListitemBinding.llayMultiDoor.setVisibility(View.GONE);
            }
        }
        // These four flag views are always made visible. A false flag gives empty text, so the
        // view stays in the row but reads blank.
        deviceBaseListitemBinding.txtStandByControlStatus.setVisibility(View.VISIBLE);
        deviceBaseListitemBinding.txtStandByControlStatus.setText(device.isStandByControlStatus() ? "Standby" : "");

        deviceBaseListitemBinding.txtHealthAvailable.setVisibility(View.VISIBLE);
        deviceBaseListitemBinding.txtHealthAvailable.setText(device.isHealthEventAvailable() ? "Health" : "");

        deviceBaseListitemBinding.txtMotionEventAvailable.setVisibility(View.VISIBLE);
        deviceBaseListitemBinding.txtMotionEventAvailable.setText(device.isMotionEventAvailable() ? "Motion" : "");

        deviceBaseListitemBinding.txtPictureAvailable.setVisibility(View.VISIBLE);
        deviceBaseListitemBinding.txtPictureAvailable.setText(device.isImageDataAvailable() ? "Image" : "");

    }

    /**
     * Shows the GPRS status and last activity time, and sets both label texts from string
     * resources. SmartHubWifi uses a nine-entry WiFi status list whose index 7 is an empty string,
     * so code 7 shows nothing. Other types use a ten-entry GPRS list where code 9 gives Terminated
     * to capture image. A code at or past the list length gives Unknown Status. In the shown code
     * only the SmartTagAON branch of getView calls it.
     */
    private void setGPRSEvents(IfsaListitemDeviceBinding deviceBaseListitemBinding, SmartDevice itemValue) {
        String[] gprsStatusList;
        if (itemValue.getSmartDeviceType() == SmartDeviceType.SmartHubWifi) {
            gprsStatusList = new String[]{"Successful WiFi Connection", "No Response from WiFi module", "Can Not Find The Target AP.", "Wrong Password", "Fail in URL connection", "Fail in Data GPRS data send", "Bad Cloud Response", "", "Access Point not configured"};
        } else {
            gprsStatusList = new String[]{"Successful GPRS Connection", "No Response from GPRS module", "SIM not detected or Not working", "Fail in Network registration", "Fail in GPRS communication", "Fail in getting Local IP", "Fail in URL connection", "Fail in Data GPRS data send", "Bad cloud response", "Terminated to capture image"};

        }

        deviceBaseListitemBinding.txtLabelGprsStatus.setText(getContext().getResources().getString(R.string.gprs_status_lbl));
        deviceBaseListitemBinding.txtLabelGprsActivity.setText(getContext().getResources().getString(R.string.gprs_activity_Time));
        deviceBaseListitemBinding.txtLabelGprsStatus.setVisibility(View.VISIBLE);
        deviceBaseListitemBinding.txtLabelGprsActivity.setVisibility(View.VISIBLE);
        deviceBaseListitemBinding.txtGprsStatus.setVisibility(View.VISIBLE);
        deviceBaseListitemBinding.txtGprsStatus.setText(gprsStatusList.length > itemValue.getGprsStatus() ? gprsStatusList[itemValue.getGprsStatus()] : "Unknown Status");

        int gprsActivityInMinute = itemValue.getLastGprsActivityTimeInMinute();
        // Minutes before now become epoch seconds, so 5 minutes subtracts 300,000 ms from the
        // current time before dividing by 1000.
        String gprsAcptimeText = DateUtils.getDate(((System.currentTimeMillis() - gprsActivityInMinute * 60L * 1000L) / 1000), TimeZone.getDefault());
        deviceBaseListitemBinding.txtGprsActivity.setVisibility(View.VISIBLE);
        deviceBaseListitemBinding.txtGprsActivity.setText(gprsAcptimeText);

    }

    /**
     * The position serves as the id, so an item's id changes whenever updateArrayListData filters
     * or reorders the list.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }
}
