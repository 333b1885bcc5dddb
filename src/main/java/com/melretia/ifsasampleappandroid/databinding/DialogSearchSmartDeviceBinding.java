package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

/**
 * View references for R.layout.dialog_search_smart_device. The two radio buttons sit inside
 * rgSmartDeviceType, whose listener tells them apart by R.id.
 */
public abstract class DialogSearchSmartDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnScanBarcode;

  @NonNull
  public final EditText edtSearchSerialNumber;

  @NonNull
  public final RadioButton rdMacAddress;

  @NonNull
  public final RadioButton rdSerialNumber;

  @NonNull
  public final RadioGroup rgSmartDeviceType;

  /**
   * Parameters follow the field order. Subclasses pass each view from its slot in the bindings
   * array, so a swapped argument of the same type would wire the wrong view into a field.
   */
  protected DialogSearchSmartDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnScanBarcode, EditText edtSearchSerialNumber,
      RadioButton rdMacAddress, RadioButton rdSerialNumber, RadioGroup rgSmartDeviceType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnScanBarcode = btnScanBarcode;
    this.edtSearchSerialNumber = edtSearchSerialNumber;
    this.rdMacAddress = rdMacAddress;
    this.rdSerialNumber = rdSerialNumber;
    this.rgSmartDeviceType = rgSmartDeviceType;
  }

  /**
   * Uses the default component. With attachToRoot true the new view is added to root. With false,
   * root only supplies layout parameters, and the caller adds the view later.
   */
  @NonNull
  public static DialogSearchSmartDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_search_smart_device, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogSearchSmartDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSearchSmartDeviceBinding>inflateInternal(inflater, R.layout.dialog_search_smart_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is added to a
   * container or set as a dialog's content.
   */
  @NonNull
  public static DialogSearchSmartDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_search_smart_device, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogSearchSmartDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSearchSmartDeviceBinding>inflateInternal(inflater, R.layout.dialog_search_smart_device, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_search_smart_device layout. The cast below relies on the
   * lookup for that layout id returning this binding type.
   */
  public static DialogSearchSmartDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogSearchSmartDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSearchSmartDeviceBinding)bind(component, view, R.layout.dialog_search_smart_device);
  }
}
