/*
 * Gives typed access to the views of the activity_sample_connect layout. It includes three nested
 * bindings: FDE parameters, FFA parameters and the toolbar. The constructor stores each view a
 * concrete subclass passes in and registers the three nested bindings as children. The static
 * inflate and bind overloads forward to the component-taking versions with
 * DataBindingUtil.getDefaultComponent(). Those versions then pass R.layout.activity_sample_connect
 * to ViewDataBinding, which creates the concrete binding.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
public abstract class ActivitySampleConnectBinding extends ViewDataBinding {
  /**
   * This field holds a child binding for an included layout, not a plain view.
   */
  @NonNull
  public final ReadFdeParametersBinding fdeParameters;

  @NonNull
  public final ReadFfaParameterBinding ffaParameters;

  @NonNull
  public final ImageView imgBleStatus;

  @NonNull
  public final ImageView imgBleStatus1;

  @NonNull
  public final ListView listEventList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout stmFirmwareLayout;

  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final TextView txtDeviceStatus;

  @NonNull
  public final TextView txtEventCount;

  @NonNull
  public final TextView txtFirmwareVersion;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtSTMFirmwareVersion;

  /**
   * Subclasses must pass the arguments in this order. Views of the same type, such as the five
   * TextViews, would compile even if swapped but would end up in the wrong fields.
   */
  protected ActivitySampleConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ReadFdeParametersBinding fdeParameters,
      ReadFfaParameterBinding ffaParameters, ImageView imgBleStatus, ImageView imgBleStatus1,
      ListView listEventList, ProgressBar progressBar, LinearLayout stmFirmwareLayout,
      ToolBarBinding toolBar, TextView txtDeviceStatus, TextView txtEventCount,
      TextView txtFirmwareVersion, TextView txtMessage, TextView txtSTMFirmwareVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fdeParameters = fdeParameters;
    // Each nested binding is registered as a contained child right after its field is assigned.
    // The same is done for ffaParameters and toolBar below.
    setContainedBinding(this.fdeParameters);
    this.ffaParameters = ffaParameters;
    setContainedBinding(this.ffaParameters);
    this.imgBleStatus = imgBleStatus;
    this.imgBleStatus1 = imgBleStatus1;
    this.listEventList = listEventList;
    this.progressBar = progressBar;
    this.stmFirmwareLayout = stmFirmwareLayout;
    this.toolBar = toolBar;
    setContainedBinding(this.toolBar);
    this.txtDeviceStatus = txtDeviceStatus;
    this.txtEventCount = txtEventCount;
    this.txtFirmwareVersion = txtFirmwareVersion;
    this.txtMessage = txtMessage;
    this.txtSTMFirmwareVersion = txtSTMFirmwareVersion;
  }

  /**
   * Inflates under an optional parent, using the default binding component.
   */
  @NonNull
  public static ActivitySampleConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySampleConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Performs the actual inflation for activity_sample_connect. When attachToRoot is true, the
    // inflated view is added to root.
    return ViewDataBinding.<ActivitySampleConnectBinding>inflateInternal(inflater, R.layout.activity_sample_connect, root, attachToRoot, component);
  }

  /**
   * With no parent, the view is inflated unattached, since the next overload passes a null root
   * and false.
   */
  @NonNull
  public static ActivitySampleConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySampleConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySampleConnectBinding>inflateInternal(inflater, R.layout.activity_sample_connect, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_sample_connect.
   */
  public static ActivitySampleConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySampleConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_sample_connect, because
    // ViewDataBinding.bind looks up the binding by that layout id.
    return (ActivitySampleConnectBinding)bind(component, view, R.layout.activity_sample_connect);
  }
}
