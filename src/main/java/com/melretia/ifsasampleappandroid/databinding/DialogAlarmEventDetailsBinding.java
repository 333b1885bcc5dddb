package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

/**
 * View references for R.layout.dialog_alarm_event_details. FoundDeviceListAdapter also finds both
 * views through Dialog.findViewById, so their ids must stay as they are.
 */
public abstract class DialogAlarmEventDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ListView alarmEventDataList;

  @NonNull
  public final TextView txtBack;

  /**
   * Parameters follow the field order. Subclasses pass each view from its slot in the bindings
   * array, so a swapped argument of the same type would wire the wrong view into a field.
   */
  protected DialogAlarmEventDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView alarmEventDataList, TextView txtBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmEventDataList = alarmEventDataList;
    this.txtBack = txtBack;
  }

  /**
   * Uses the default component. With attachToRoot true the new view is added to root. With false,
   * root only supplies layout parameters, and the caller adds the view later.
   */
  @NonNull
  public static DialogAlarmEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_alarm_event_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogAlarmEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAlarmEventDetailsBinding>inflateInternal(inflater, R.layout.dialog_alarm_event_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is added to a
   * container or set as a dialog's content.
   */
  @NonNull
  public static DialogAlarmEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_alarm_event_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogAlarmEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAlarmEventDetailsBinding>inflateInternal(inflater, R.layout.dialog_alarm_event_details, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_alarm_event_details layout. The cast below relies on the
   * lookup for that layout id returning this binding type.
   */
  public static DialogAlarmEventDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogAlarmEventDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAlarmEventDetailsBinding)bind(component, view, R.layout.dialog_alarm_event_details);
  }
}
