/*
 * Gives typed access to the views of the activity_main layout. Each view is held in a final public
 * field, assigned once by the constructor that a concrete subclass calls with the views it found.
 * The toolbar is held as a nested ToolBarBinding rather than a plain view. The static inflate and
 * bind overloads forward to the versions that take a binding component, passing
 * DataBindingUtil.getDefaultComponent(). Those versions then hand the layout id
 * R.layout.activity_main to ViewDataBinding, which builds the concrete binding.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

/**
 * The non-deprecated inflate and bind overloads call the deprecated component-taking overloads, so
 * the warning is suppressed for the whole class.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout downloadDFUFileLayout;

  @NonNull
  public final LinearLayout llayAppVersion;

  @NonNull
  public final LinearLayout llayIsBluetoothOn;

  @NonNull
  public final LinearLayout llayRemoteCommandDownload;

  @NonNull
  public final LinearLayout llaySDKReleaseHistory;

  @NonNull
  public final LinearLayout llaySDKVersion;

  @NonNull
  public final LinearLayout llaySetApiKeyAndUsername;

  @NonNull
  public final LinearLayout llaySetBleTimeoutInterval;

  @NonNull
  public final LinearLayout llayStartScan;

  @NonNull
  public final LinearLayout llayStopScan;

  @NonNull
  public final LinearLayout saveWhitelist;

  /**
   * This field holds a binding for an included layout, not a view, so the constructor also
   * registers it as a child binding.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final TextView txtApikey;

  @NonNull
  public final TextView txtBluetoothStatus;

  @NonNull
  public final TextView txtIFSASDKLabel;

  @NonNull
  public final TextView txtIFSASDKVersion;

  @NonNull
  public final TextView txtIFSAVersion;

  @NonNull
  public final TextView txtIFSAVersionLabel;

  @NonNull
  public final TextView txtScanResult;

  @NonNull
  public final TextView txtSetBleTimeoutInterval;

  @NonNull
  public final TextView txtUsername;

  /**
   * The views must be passed in this exact parameter order. Two arguments of the same type can be
   * swapped and still compile, but the fields would then point at the wrong views.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout downloadDFUFileLayout, LinearLayout llayAppVersion,
      LinearLayout llayIsBluetoothOn, LinearLayout llayRemoteCommandDownload,
      LinearLayout llaySDKReleaseHistory, LinearLayout llaySDKVersion,
      LinearLayout llaySetApiKeyAndUsername, LinearLayout llaySetBleTimeoutInterval,
      LinearLayout llayStartScan, LinearLayout llayStopScan, LinearLayout saveWhitelist,
      ToolBarBinding toolBar, TextView txtApikey, TextView txtBluetoothStatus,
      TextView txtIFSASDKLabel, TextView txtIFSASDKVersion, TextView txtIFSAVersion,
      TextView txtIFSAVersionLabel, TextView txtScanResult, TextView txtSetBleTimeoutInterval,
      TextView txtUsername) {
    // _localFieldCount tells the base class how many observable local fields this binding tracks
    // for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadDFUFileLayout = downloadDFUFileLayout;
    this.llayAppVersion = llayAppVersion;
    this.llayIsBluetoothOn = llayIsBluetoothOn;
    this.llayRemoteCommandDownload = llayRemoteCommandDownload;
    this.llaySDKReleaseHistory = llaySDKReleaseHistory;
    this.llaySDKVersion = llaySDKVersion;
    this.llaySetApiKeyAndUsername = llaySetApiKeyAndUsername;
    this.llaySetBleTimeoutInterval = llaySetBleTimeoutInterval;
    this.llayStartScan = llayStartScan;
    this.llayStopScan = llayStopScan;
    this.saveWhitelist = saveWhitelist;
    this.toolBar = toolBar;
    // Registering toolBar as a contained binding links the child binding to this one. This must
    // happen after the field is assigned.
    setContainedBinding(this.toolBar);
    this.txtApikey = txtApikey;
    this.txtBluetoothStatus = txtBluetoothStatus;
    this.txtIFSASDKLabel = txtIFSASDKLabel;
    this.txtIFSASDKVersion = txtIFSASDKVersion;
    this.txtIFSAVersion = txtIFSAVersion;
    this.txtIFSAVersionLabel = txtIFSAVersionLabel;
    this.txtScanResult = txtScanResult;
    this.txtSetBleTimeoutInterval = txtSetBleTimeoutInterval;
    this.txtUsername = txtUsername;
  }

  /**
   * Inflates under an optional parent, using the default binding component.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the actual inflation for activity_main. When attachToRoot is true, the inflated view
   * is added to root.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * With no parent, the view is inflated unattached, as the next overload passes a null root and
   * false.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from activity_main, rather than inflating a new one.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for the given layout id, so the cast to
    // ActivityMainBinding holds only when the view came from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
