package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

/**
 * View references for R.layout.ifsa_dialog_ble_timeout. edtBleTimeOut takes digits only, because its
 * text is read with Integer.parseInt.
 */
public abstract class IfsaDialogBleTimeoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtBleTimeOut;

  /**
   * Parameters follow the field order. Subclasses pass each view from its slot in the bindings
   * array, so a swapped argument of the same type would wire the wrong view into a field.
   */
  protected IfsaDialogBleTimeoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, Button btnSave, EditText edtBleTimeOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.edtBleTimeOut = edtBleTimeOut;
  }

  /**
   * Uses the default component. With attachToRoot true the new view is added to root. With false,
   * root only supplies layout parameters, and the caller adds the view later.
   */
  @NonNull
  public static IfsaDialogBleTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ifsa_dialog_ble_timeout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static IfsaDialogBleTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IfsaDialogBleTimeoutBinding>inflateInternal(inflater, R.layout.ifsa_dialog_ble_timeout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is added to a
   * container or set as a dialog's content.
   */
  @NonNull
  public static IfsaDialogBleTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ifsa_dialog_ble_timeout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static IfsaDialogBleTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IfsaDialogBleTimeoutBinding>inflateInternal(inflater, R.layout.ifsa_dialog_ble_timeout, null, false, component);
  }

  /**
   * The view must be the root of an inflated ifsa_dialog_ble_timeout layout. The cast below relies on the
   * lookup for that layout id returning this binding type.
   */
  public static IfsaDialogBleTimeoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static IfsaDialogBleTimeoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (IfsaDialogBleTimeoutBinding)bind(component, view, R.layout.ifsa_dialog_ble_timeout);
  }
}
