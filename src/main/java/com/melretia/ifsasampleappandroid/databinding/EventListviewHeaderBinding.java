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

/**
 * Holds the one view with an id in R.layout.event_listview_header. The field is final and set once
 * at construction.
 */
public abstract class EventListviewHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView textHeader;

  protected EventListviewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textHeader = textHeader;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only provides layout parameters
   * for the header's root view.
   */
  @NonNull
  public static EventListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.event_listview_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EventListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventListviewHeaderBinding>inflateInternal(inflater, R.layout.event_listview_header, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root has no layout parameters until a list or container
   * adds it.
   */
  @NonNull
  public static EventListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.event_listview_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EventListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EventListviewHeaderBinding>inflateInternal(inflater, R.layout.event_listview_header, null, false, component);
  }

  /**
   * The view must be the root of an inflated event_listview_header layout, or the lookup for that
   * layout id cannot yield this type.
   */
  public static EventListviewHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EventListviewHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (EventListviewHeaderBinding)bind(component, view, R.layout.event_listview_header);
  }
}
