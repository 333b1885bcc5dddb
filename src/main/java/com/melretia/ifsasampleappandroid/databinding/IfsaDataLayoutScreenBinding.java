/*
 * Exposes the views of the ifsa_data_layout_screen layout as typed, final fields: twelve
 * LinearLayout fields and twenty-five TextView fields, all set once in the constructor. Instances
 * come from the static inflate and bind methods, which ask the data binding library to inflate or
 * wrap the layout and build the concrete subclass. That subclass then feeds the views to the
 * constructor. The overloads without a component fetch DataBindingUtil's default component and
 * forward it, so each path ends in inflateInternal or the base bind.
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

public abstract class IfsaDataLayoutScreenBinding extends ViewDataBinding {
  /**
   * The twelve fields from here through llTimeRow are typed as LinearLayout, so callers can use
   * that class's own methods without a cast.
   */
  @NonNull
  public final LinearLayout llActivePowerRow;

  @NonNull
  public final LinearLayout llAmbientLightRow;

  @NonNull
  public final LinearLayout llApparentEnergyRow;

  @NonNull
  public final LinearLayout llApparentPowerRow;

  @NonNull
  public final LinearLayout llBatteryRow;

  @NonNull
  public final LinearLayout llDoorStatusRow;

  @NonNull
  public final LinearLayout llHumidityRow;

  @NonNull
  public final LinearLayout llReactiveEnergyRow;

  @NonNull
  public final LinearLayout llReactivePowerRow;

  @NonNull
  public final LinearLayout llRecordTypeRow;

  @NonNull
  public final LinearLayout llTemperatureRow;

  @NonNull
  public final LinearLayout llTimeRow;

  /**
   * The TextView fields start here. Every txt name except txtId has a txtLabel partner with the
   * same suffix, for example txtHumidity and txtLabelHumidity.
   */
  @NonNull
  public final TextView txtActivePower;

  @NonNull
  public final TextView txtAmbientLight;

  @NonNull
  public final TextView txtApparentEnergy;

  @NonNull
  public final TextView txtApparentPower;

  @NonNull
  public final TextView txtBatteryLevel;

  @NonNull
  public final TextView txtDoor;

  @NonNull
  public final TextView txtHumidity;

  @NonNull
  public final TextView txtId;

  /**
   * The twelve txtLabel fields run from here through txtLabelTime, in name order.
   */
  @NonNull
  public final TextView txtLabelActivePower;

  @NonNull
  public final TextView txtLabelAmbientLight;

  @NonNull
  public final TextView txtLabelApparentEnergy;

  @NonNull
  public final TextView txtLabelApparentPower;

  @NonNull
  public final TextView txtLabelBatteryLevel;

  @NonNull
  public final TextView txtLabelDoor;

  @NonNull
  public final TextView txtLabelHumidity;

  @NonNull
  public final TextView txtLabelReactiveEnergy;

  @NonNull
  public final TextView txtLabelReactivePower;

  @NonNull
  public final TextView txtLabelRecordType;

  @NonNull
  public final TextView txtLabelTemperature;

  @NonNull
  public final TextView txtLabelTime;

  @NonNull
  public final TextView txtReactiveEnergy;

  @NonNull
  public final TextView txtReactivePower;

  @NonNull
  public final TextView txtRecordType;

  @NonNull
  public final TextView txtTemperature;

  @NonNull
  public final TextView txtTime;

  /**
   * Takes the 37 views after the three base-class values, in the same order as the fields: the
   * twelve LinearLayouts first, then the twenty-five TextViews. A subclass must follow this order
   * exactly, because neighbouring parameters share a type. Passing txtLabelTime where
   * txtLabelTemperature belongs would compile and still leave both fields pointing at the wrong
   * widget.
   */
  protected IfsaDataLayoutScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llActivePowerRow, LinearLayout llAmbientLightRow, LinearLayout llApparentEnergyRow,
      LinearLayout llApparentPowerRow, LinearLayout llBatteryRow, LinearLayout llDoorStatusRow,
      LinearLayout llHumidityRow, LinearLayout llReactiveEnergyRow,
      LinearLayout llReactivePowerRow, LinearLayout llRecordTypeRow,
      LinearLayout llTemperatureRow, LinearLayout llTimeRow, TextView txtActivePower,
      TextView txtAmbientLight, TextView txtApparentEnergy, TextView txtApparentPower,
      TextView txtBatteryLevel, TextView txtDoor, TextView txtHumidity, TextView txtId,
      TextView txtLabelActivePower, TextView txtLabelAmbientLight, TextView txtLabelApparentEnergy,
      TextView txtLabelApparentPower, TextView txtLabelBatteryLevel, TextView txtLabelDoor,
      TextView txtLabelHumidity, TextView txtLabelReactiveEnergy, TextView txtLabelReactivePower,
      TextView txtLabelRecordType, TextView txtLabelTemperature, TextView txtLabelTime,
      TextView txtReactiveEnergy, TextView txtReactivePower, TextView txtRecordType,
      TextView txtTemperature, TextView txtTime) {
    // The local field count passed on sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.llActivePowerRow = llActivePowerRow;
    this.llAmbientLightRow = llAmbientLightRow;
    this.llApparentEnergyRow = llApparentEnergyRow;
    this.llApparentPowerRow = llApparentPowerRow;
    this.llBatteryRow = llBatteryRow;
    this.llDoorStatusRow = llDoorStatusRow;
    this.llHumidityRow = llHumidityRow;
    this.llReactiveEnergyRow = llReactiveEnergyRow;
    this.llReactivePowerRow = llReactivePowerRow;
    this.llRecordTypeRow = llRecordTypeRow;
    this.llTemperatureRow = llTemperatureRow;
    this.llTimeRow = llTimeRow;
    this.txtActivePower = txtActivePower;
    this.txtAmbientLight = txtAmbientLight;
    this.txtApparentEnergy = txtApparentEnergy;
    this.txtApparentPower = txtApparentPower;
    this.txtBatteryLevel = txtBatteryLevel;
    this.txtDoor = txtDoor;
    this.txtHumidity = txtHumidity;
    this.txtId = txtId;
    this.txtLabelActivePower = txtLabelActivePower;
    this.txtLabelAmbientLight = txtLabelAmbientLight;
    this.txtLabelApparentEnergy = txtLabelApparentEnergy;
    this.txtLabelApparentPower = txtLabelApparentPower;
    this.txtLabelBatteryLevel = txtLabelBatteryLevel;
    this.txtLabelDoor = txtLabelDoor;
    this.txtLabelHumidity = txtLabelHumidity;
    this.txtLabelReactiveEnergy = txtLabelReactiveEnergy;
    this.txtLabelReactivePower = txtLabelReactivePower;
    this.txtLabelRecordType = txtLabelRecordType;
    this.txtLabelTemperature = txtLabelTemperature;
    this.txtLabelTime = txtLabelTime;
    this.txtReactiveEnergy = txtReactiveEnergy;
    this.txtReactivePower = txtReactivePower;
    this.txtRecordType = txtRecordType;
    this.txtTemperature = txtTemperature;
    this.txtTime = txtTime;
  }

  /**
   * Passes DataBindingUtil's default component, which is null unless one was set, to the overload
   * below.
   */
  @NonNull
  public static IfsaDataLayoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ifsa_data_layout_screen, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static IfsaDataLayoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding built for it. With attachToRoot
    // false, root only lends layout parameters and the new view stays detached.
    return ViewDataBinding.<IfsaDataLayoutScreenBinding>inflateInternal(inflater, R.layout.ifsa_data_layout_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is neither attached nor given parent-based layout
   * parameters.
   */
  @NonNull
  public static IfsaDataLayoutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ifsa_data_layout_screen, null, false, component)
   */
  @NonNull
  @Deprecated
  public static IfsaDataLayoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same library call as above, with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<IfsaDataLayoutScreenBinding>inflateInternal(inflater, R.layout.ifsa_data_layout_screen, null, false, component);
  }

  /**
   * Wraps a view already inflated from ifsa_data_layout_screen, using the default component,
   * instead of inflating a new one.
   */
  public static IfsaDataLayoutScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static IfsaDataLayoutScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view.
    return (IfsaDataLayoutScreenBinding)bind(component, view, R.layout.ifsa_data_layout_screen);
  }
}
