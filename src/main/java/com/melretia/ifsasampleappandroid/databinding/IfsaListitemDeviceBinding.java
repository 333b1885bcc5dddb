/*
 * Declares a typed holder for the views of the ifsa_listitem_device layout, with one public final
 * field per identified view, grouped into battery, Eddystone, iBeacon, hub and door sections.
 * Callers get an instance either by inflating the layout through an inflate overload or by
 * wrapping an already inflated view with bind. Both routes go through ViewDataBinding, which
 * builds the concrete subclass and passes the views it located into the protected constructor. The
 * overloads without a component argument fetch DataBindingUtil's default component and forward it,
 * so each shape ends in a single inflateInternal or bind call for this layout id. The fields never
 * change after construction, so a caller can keep the binding and write into its views again and
 * again.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

/**
 * Abstract with a protected constructor, so instances come from the static factories and the
 * concrete subclass rather than from direct construction.
 */
public abstract class IfsaListitemDeviceBinding extends ViewDataBinding {
  /**
   * Every view field is final and set exactly once in the constructor, so a stored binding always
   * points at the same view objects for the life of the row.
   */
  @NonNull
  public final GridLayout gridLayoutCoolerId;

  @NonNull
  public final GridLayout gridLayoutEddyStone;

  @NonNull
  public final GridLayout hubActivityLayout;

  @NonNull
  public final GridLayout iBeaconSectionLayout;

  @NonNull
  public final ImageView imgBatteryLevel;

  @NonNull
  public final LinearLayout llBatteryLevelContainer;

  @NonNull
  public final LinearLayout llayMultiDoor;

  @NonNull
  public final TextView txtBatteryCountValue;

  @NonNull
  public final TextView txtBatteryInfo;

  @NonNull
  public final TextView txtBatteryLevel;

  @NonNull
  public final TextView txtCommStatus;

  @NonNull
  public final TextView txtCoolerId;

  @NonNull
  public final TextView txtDataFlagsValue;

  @NonNull
  public final TextView txtDeepSleepStatus;

  @NonNull
  public final TextView txtDeviceAddress;

  @NonNull
  public final TextView txtDeviceLastUpdate;

  @NonNull
  public final TextView txtDeviceName;

  @NonNull
  public final TextView txtDeviceRssi;

  @NonNull
  public final TextView txtDeviceRssiRange;

  @NonNull
  public final TextView txtDistanceInMM;

  @NonNull
  public final TextView txtDoor1Status;

  @NonNull
  public final TextView txtDoor1Timeout;

  @NonNull
  public final TextView txtDoor2Status;

  @NonNull
  public final TextView txtDoor2Timeout;

  @NonNull
  public final TextView txtDoor3Status;

  @NonNull
  public final TextView txtDoor3Timeout;

  @NonNull
  public final TextView txtEddyStoneInstance;

  @NonNull
  public final TextView txtEddyStoneNameSpace;

  @NonNull
  public final TextView txtEddystoneLabel;

  @NonNull
  public final TextView txtFirmwareVersion;

  @NonNull
  public final TextView txtGprsActivity;

  @NonNull
  public final TextView txtGprsStatus;

  @NonNull
  public final TextView txtHealthAvailable;

  @NonNull
  public final TextView txtIBeaconDistance;

  @NonNull
  public final TextView txtIBeaconLabel;

  @NonNull
  public final TextView txtIBeaconMajor;

  @NonNull
  public final TextView txtIBeaconMinor;

  @NonNull
  public final TextView txtIBeaconTxPower;

  @NonNull
  public final TextView txtIbeaconUUID;

  @NonNull
  public final TextView txtLabelBatteryCount;

  @NonNull
  public final TextView txtLabelBatteryLevel;

  @NonNull
  public final TextView txtLabelDistanceInMM;

  @NonNull
  public final TextView txtLabelGprsActivity;

  @NonNull
  public final TextView txtLabelGprsStatus;

  @NonNull
  public final TextView txtLabelNoOfBottles;

  @NonNull
  public final TextView txtLabelSerialNumber;

  @NonNull
  public final TextView txtLabelSmartDeviceType;

  @NonNull
  public final TextView txtMotionEventAvailable;

  @NonNull
  public final TextView txtNoOfBottles;

  @NonNull
  public final TextView txtPictureAvailable;

  @NonNull
  public final TextView txtPowerStatus;

  @NonNull
  public final TextView txtSerialNumber;

  @NonNull
  public final TextView txtSmartDeviceType;

  @NonNull
  public final TextView txtStandByControlStatus;

  @NonNull
  public final TextView txtTakePicEnable;

  /**
   * Receives views that the subclass has already found and cast, in alphabetical field order, and
   * only stores them. _localFieldCount tells ViewDataBinding how many observable fields to track
   * for change notifications.
   */
  protected IfsaListitemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridLayout gridLayoutCoolerId, GridLayout gridLayoutEddyStone, GridLayout hubActivityLayout,
      GridLayout iBeaconSectionLayout, ImageView imgBatteryLevel,
      LinearLayout llBatteryLevelContainer, LinearLayout llayMultiDoor,
      TextView txtBatteryCountValue, TextView txtBatteryInfo, TextView txtBatteryLevel,
      TextView txtCommStatus, TextView txtCoolerId, TextView txtDataFlagsValue,
      TextView txtDeepSleepStatus, TextView txtDeviceAddress, TextView txtDeviceLastUpdate,
      TextView txtDeviceName, TextView txtDeviceRssi, TextView txtDeviceRssiRange,
      TextView txtDistanceInMM, TextView txtDoor1Status, TextView txtDoor1Timeout,
      TextView txtDoor2Status, TextView txtDoor2Timeout, TextView txtDoor3Status,
      TextView txtDoor3Timeout, TextView txtEddyStoneInstance, TextView txtEddyStoneNameSpace,
      TextView txtEddystoneLabel, TextView txtFirmwareVersion, TextView txtGprsActivity,
      TextView txtGprsStatus, TextView txtHealthAvailable, TextView txtIBeaconDistance,
      TextView txtIBeaconLabel, TextView txtIBeaconMajor, TextView txtIBeaconMinor,
      TextView txtIBeaconTxPower, TextView txtIbeaconUUID, TextView txtLabelBatteryCount,
      TextView txtLabelBatteryLevel, TextView txtLabelDistanceInMM, TextView txtLabelGprsActivity,
      TextView txtLabelGprsStatus, TextView txtLabelNoOfBottles, TextView txtLabelSerialNumber,
      TextView txtLabelSmartDeviceType, TextView txtMotionEventAvailable, TextView txtNoOfBottles,
      TextView txtPictureAvailable, TextView txtPowerStatus, TextView txtSerialNumber,
      TextView txtSmartDeviceType, TextView txtStandByControlStatus, TextView txtTakePicEnable) {
    // The base constructor has to run first because it records the root view and the binding
    // component that the rebind machinery uses later.
    super(_bindingComponent, _root, _localFieldCount);
    this.gridLayoutCoolerId = gridLayoutCoolerId;
    this.gridLayoutEddyStone = gridLayoutEddyStone;
    this.hubActivityLayout = hubActivityLayout;
    this.iBeaconSectionLayout = iBeaconSectionLayout;
    this.imgBatteryLevel = imgBatteryLevel;
    this.llBatteryLevelContainer = llBatteryLevelContainer;
    this.llayMultiDoor = llayMultiDoor;
    this.txtBatteryCountValue = txtBatteryCountValue;
    this.txtBatteryInfo = txtBatteryInfo;
    this.txtBatteryLevel = txtBatteryLevel;
    this.txtCommStatus = txtCommStatus;
    this.txtCoolerId = txtCoolerId;
    this.txtDataFlagsValue = txtDataFlagsValue;
    this.txtDeepSleepStatus = txtDeepSleepStatus;
    this.txtDeviceAddress = txtDeviceAddress;
    this.txtDeviceLastUpdate = txtDeviceLastUpdate;
    this.txtDeviceName = txtDeviceName;
    this.txtDeviceRssi = txtDeviceRssi;
    this.txtDeviceRssiRange = txtDeviceRssiRange;
    this.txtDistanceInMM = txtDistanceInMM;
    this.txtDoor1Status = txtDoor1Status;
    this.txtDoor1Timeout = txtDoor1Timeout;
    this.txtDoor2Status = txtDoor2Status;
    this.txtDoor2Timeout = txtDoor2Timeout;
    this.txtDoor3Status = txtDoor3Status;
    this.txtDoor3Timeout = txtDoor3Timeout;
    this.txtEddyStoneInstance = txtEddyStoneInstance;
    this.txtEddyStoneNameSpace = txtEddyStoneNameSpace;
    this.txtEddystoneLabel = txtEddystoneLabel;
    this.txtFirmwareVersion = txtFirmwareVersion;
    this.txtGprsActivity = txtGprsActivity;
    this.txtGprsStatus = txtGprsStatus;
    this.txtHealthAvailable = txtHealthAvailable;
    this.txtIBeaconDistance = txtIBeaconDistance;
    this.txtIBeaconLabel = txtIBeaconLabel;
    this.txtIBeaconMajor = txtIBeaconMajor;
    this.txtIBeaconMinor = txtIBeaconMinor;
    this.txtIBeaconTxPower = txtIBeaconTxPower;
    this.txtIbeaconUUID = txtIbeaconUUID;
    this.txtLabelBatteryCount = txtLabelBatteryCount;
    this.txtLabelBatteryLevel = txtLabelBatteryLevel;
    this.txtLabelDistanceInMM = txtLabelDistanceInMM;
    this.txtLabelGprsActivity = txtLabelGprsActivity;
    this.txtLabelGprsStatus = txtLabelGprsStatus;
    this.txtLabelNoOfBottles = txtLabelNoOfBottles;
    this.txtLabelSerialNumber = txtLabelSerialNumber;
    this.txtLabelSmartDeviceType = txtLabelSmartDeviceType;
    this.txtMotionEventAvailable = txtMotionEventAvailable;
    this.txtNoOfBottles = txtNoOfBottles;
    this.txtPictureAvailable = txtPictureAvailable;
    this.txtPowerStatus = txtPowerStatus;
    this.txtSerialNumber = txtSerialNumber;
    this.txtSmartDeviceType = txtSmartDeviceType;
    this.txtStandByControlStatus = txtStandByControlStatus;
    this.txtTakePicEnable = txtTakePicEnable;
  }

  /**
   * Uses the default component. root supplies the parent whose layout params the row's root is
   * measured against, and attachToRoot decides whether the inflated view is added to root
   * immediately or left for the caller, such as a list, to attach.
   */
  @NonNull
  public static IfsaListitemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IfsaListitemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the path every inflate with a parent takes: inflateInternal inflates
    // ifsa_listitem_device and returns the binding created for it, typed as this class. component
    // may be null.
    return ViewDataBinding.<IfsaListitemDeviceBinding>inflateInternal(inflater, R.layout.ifsa_listitem_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached anywhere and its XML layout params
   * are not resolved against a container; callers must add it themselves.
   */
  @NonNull
  public static IfsaListitemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IfsaListitemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking path with root null and attachToRoot false.
    return ViewDataBinding.<IfsaListitemDeviceBinding>inflateInternal(inflater, R.layout.ifsa_listitem_device, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component; the view
   * passed must be that layout's root view.
   */
  public static IfsaListitemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IfsaListitemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind chooses the binding class from the layout id,
    // and ifsa_listitem_device maps to a subclass of this type.
    return (IfsaListitemDeviceBinding)bind(component, view, R.layout.ifsa_listitem_device);
  }
}
