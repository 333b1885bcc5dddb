package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melretia.ifsasampleappandroid.R;

/**
 * View references for R.layout.ifsa_dialog_device_scan, the full-screen scan dialog of MainActivity.
 * deviceScanDialogList is the only child of swipeToRefresh, so a pull on the list starts a refresh.
 */
public abstract class IfsaDialogDeviceScanBinding extends ViewDataBinding {
  @NonNull
  public final Button deviceScanDialogCancel;

  @NonNull
  public final ListView deviceScanDialogList;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView txtSerialNumber;

  /**
   * Parameters follow the field order. Subclasses pass each view from its slot in the bindings
   * array, so a swapped argument of the same type would wire the wrong view into a field.
   */
  protected IfsaDialogDeviceScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deviceScanDialogCancel, ListView deviceScanDialogList, ProgressBar progressBar1,
      SwipeRefreshLayout swipeToRefresh, TextView txtSerialNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceScanDialogCancel = deviceScanDialogCancel;
    this.deviceScanDialogList = deviceScanDialogList;
    this.progressBar1 = progressBar1;
    this.swipeToRefresh = swipeToRefresh;
    this.txtSerialNumber = txtSerialNumber;
  }

  /**
   * Uses the default component. With attachToRoot true the new view is added to root. With false,
   * root only supplies layout parameters, and the caller adds the view later.
   */
  @NonNull
  public static IfsaDialogDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ifsa_dialog_device_scan, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static IfsaDialogDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IfsaDialogDeviceScanBinding>inflateInternal(inflater, R.layout.ifsa_dialog_device_scan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is added to a
   * container or set as a dialog's content.
   */
  @NonNull
  public static IfsaDialogDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ifsa_dialog_device_scan, null, false, component)
   */
  @NonNull
  @Deprecated
  public static IfsaDialogDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IfsaDialogDeviceScanBinding>inflateInternal(inflater, R.layout.ifsa_dialog_device_scan, null, false, component);
  }

  /**
   * The view must be the root of an inflated ifsa_dialog_device_scan layout. The cast below relies on the
   * lookup for that layout id returning this binding type.
   */
  public static IfsaDialogDeviceScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static IfsaDialogDeviceScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (IfsaDialogDeviceScanBinding)bind(component, view, R.layout.ifsa_dialog_device_scan);
  }
}
