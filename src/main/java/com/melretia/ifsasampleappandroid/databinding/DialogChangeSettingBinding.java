package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

/**
 * View references for R.layout.dialog_change_setting. etParameterValue accepts a signed decimal,
 * because its text is read with Float.parseFloat.
 */
public abstract class DialogChangeSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final EditText etParameterValue;

  @NonNull
  public final TextView txtMaxValue;

  @NonNull
  public final TextView txtMinValue;

  @NonNull
  public final TextView txtParameterName;

  /**
   * Parameters follow the field order. Subclasses pass each view from its slot in the bindings
   * array, so a swapped argument of the same type would wire the wrong view into a field.
   */
  protected DialogChangeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnSet, EditText etParameterValue, TextView txtMaxValue,
      TextView txtMinValue, TextView txtParameterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSet = btnSet;
    this.etParameterValue = etParameterValue;
    this.txtMaxValue = txtMaxValue;
    this.txtMinValue = txtMinValue;
    this.txtParameterName = txtParameterName;
  }

  /**
   * Uses the default component. With attachToRoot true the new view is added to root. With false,
   * root only supplies layout parameters, and the caller adds the view later.
   */
  @NonNull
  public static DialogChangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_change_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogChangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChangeSettingBinding>inflateInternal(inflater, R.layout.dialog_change_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is added to a
   * container or set as a dialog's content.
   */
  @NonNull
  public static DialogChangeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_change_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogChangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChangeSettingBinding>inflateInternal(inflater, R.layout.dialog_change_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_change_setting layout. The cast below relies on the
   * lookup for that layout id returning this binding type.
   */
  public static DialogChangeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogChangeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChangeSettingBinding)bind(component, view, R.layout.dialog_change_setting);
  }
}
