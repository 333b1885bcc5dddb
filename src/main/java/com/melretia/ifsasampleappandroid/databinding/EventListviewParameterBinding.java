/*
 * Gives typed access to the two TextViews of the event_listview_parameter layout, a label view and
 * a value view, through final fields set once by the constructor. Callers get an instance from the
 * static inflate or bind methods, which go through the data binding library. The overloads without
 * a component pass DataBindingUtil's default component to the ones that take it.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

public abstract class EventListviewParameterBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtEventParameterValue;

  @NonNull
  public final TextView txtLabelEventParameter;

  /**
   * The value view comes before the label view in this parameter list, so a subclass must pass
   * them in that order. Both are TextView, so a swap would compile and silently cross the two
   * fields.
   */
  protected EventListviewParameterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtEventParameterValue, TextView txtLabelEventParameter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtEventParameterValue = txtEventParameterValue;
    this.txtLabelEventParameter = txtLabelEventParameter;
  }

  @NonNull
  public static EventListviewParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which is null unless one was set, and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.event_listview_parameter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EventListviewParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventListviewParameterBinding>inflateInternal(inflater, R.layout.event_listview_parameter, root, attachToRoot, component);
  }

  @NonNull
  public static EventListviewParameterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root can be added to any
    // container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.event_listview_parameter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EventListviewParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EventListviewParameterBinding>inflateInternal(inflater, R.layout.event_listview_parameter, null, false, component);
  }

  public static EventListviewParameterBinding bind(@NonNull View view) {
    // Binds to a view already inflated from event_listview_parameter instead of creating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EventListviewParameterBinding bind(@NonNull View view, @Nullable Object component) {
    return (EventListviewParameterBinding)bind(component, view, R.layout.event_listview_parameter);
  }
}
