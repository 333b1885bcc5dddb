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
 * Views of R.layout.read_ffa_parameter, SampleConnect's FFA parameter panel (included as
 * ffaParameters): a label and a value field for each of DNI, DNO, NNI and NNO, and the save button.
 */
public abstract class ReadFfaParameterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSaveSettings;

  @NonNull
  public final EditText etDNI;

  @NonNull
  public final EditText etDNO;

  @NonNull
  public final EditText etNNI;

  @NonNull
  public final EditText etNNO;

  @NonNull
  public final TextView txtDNILabel;

  @NonNull
  public final TextView txtDNOLabel;

  @NonNull
  public final TextView txtNNILabel;

  @NonNull
  public final TextView txtNNOLabel;

  protected ReadFfaParameterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSaveSettings, EditText etDNI, EditText etDNO, EditText etNNI, EditText etNNO, TextView txtDNILabel, TextView txtDNOLabel, TextView txtNNILabel, TextView txtNNOLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveSettings = btnSaveSettings;
    this.etDNI = etDNI;
    this.etDNO = etDNO;
    this.etNNI = etNNI;
    this.etNNO = etNNO;
    this.txtDNILabel = txtDNILabel;
    this.txtDNOLabel = txtDNOLabel;
    this.txtNNILabel = txtNNILabel;
    this.txtNNOLabel = txtNNOLabel;
  }

  @NonNull
  public static ReadFfaParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.read_ffa_parameter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ReadFfaParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReadFfaParameterBinding>inflateInternal(inflater, R.layout.read_ffa_parameter, root, attachToRoot, component);
  }

  @NonNull
  public static ReadFfaParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.read_ffa_parameter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ReadFfaParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReadFfaParameterBinding>inflateInternal(inflater, R.layout.read_ffa_parameter, null, false, component);
  }

  public static ReadFfaParameterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ReadFfaParameterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReadFfaParameterBinding)bind(component, view, R.layout.read_ffa_parameter);
  }
}
