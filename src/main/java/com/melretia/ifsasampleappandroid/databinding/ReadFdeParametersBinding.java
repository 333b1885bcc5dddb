/*
 * Declares a typed holder for the views of the read_fde_parameters layout: four parameter rows,
 * each with a key text, a label, a value text and a pair of decrease and increase buttons, plus a
 * heading text and three guidelines. Instances come from the inflate overloads or from bind on an
 * existing view. Every route goes through ViewDataBinding with layout id read_fde_parameters,
 * which builds the concrete subclass and passes the views it located to the protected constructor.
 * The overloads without a component argument forward DataBindingUtil's default component to the
 * matching component-taking form.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

public abstract class ReadFdeParametersBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCieDecrease;

  @NonNull
  public final Button btnCieIncrease;

  @NonNull
  public final Button btnCinDecrease;

  @NonNull
  public final Button btnCinIncrease;

  @NonNull
  public final Button btnCoeDecrease;

  @NonNull
  public final Button btnCoeIncrease;

  @NonNull
  public final Button btnConDecrease;

  @NonNull
  public final Button btnConIncrease;

  /**
   * Guideline views are invisible ConstraintLayout anchors. Holding them here lets callers
   * reposition them, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * The key texts are AppCompatTextView while the labels and values are plain TextView. The fields
   * keep the exact types so callers reach the AppCompat setters without a cast.
   */
  @NonNull
  public final AppCompatTextView txtCIEKey;

  @NonNull
  public final AppCompatTextView txtCINKey;

  @NonNull
  public final AppCompatTextView txtCOEKey;

  @NonNull
  public final AppCompatTextView txtCONKey;

  @NonNull
  public final AppCompatTextView txtChangeParameterLabel;

  @NonNull
  public final TextView txtCieLabel;

  @NonNull
  public final TextView txtCieValue;

  @NonNull
  public final TextView txtCinLabel;

  @NonNull
  public final TextView txtCinValue;

  @NonNull
  public final TextView txtCoeLabel;

  @NonNull
  public final TextView txtCoeValue;

  @NonNull
  public final TextView txtConLabel;

  @NonNull
  public final TextView txtConValue;

  /**
   * Only stores the views the subclass located. Many parameters share a type, so arguments passed
   * in the wrong order would still compile but would land in the wrong fields.
   */
  protected ReadFdeParametersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCieDecrease, Button btnCieIncrease, Button btnCinDecrease, Button btnCinIncrease,
      Button btnCoeDecrease, Button btnCoeIncrease, Button btnConDecrease, Button btnConIncrease,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      AppCompatTextView txtCIEKey, AppCompatTextView txtCINKey, AppCompatTextView txtCOEKey,
      AppCompatTextView txtCONKey, AppCompatTextView txtChangeParameterLabel, TextView txtCieLabel,
      TextView txtCieValue, TextView txtCinLabel, TextView txtCinValue, TextView txtCoeLabel,
      TextView txtCoeValue, TextView txtConLabel, TextView txtConValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCieDecrease = btnCieDecrease;
    this.btnCieIncrease = btnCieIncrease;
    this.btnCinDecrease = btnCinDecrease;
    this.btnCinIncrease = btnCinIncrease;
    this.btnCoeDecrease = btnCoeDecrease;
    this.btnCoeIncrease = btnCoeIncrease;
    this.btnConDecrease = btnConDecrease;
    this.btnConIncrease = btnConIncrease;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.txtCIEKey = txtCIEKey;
    this.txtCINKey = txtCINKey;
    this.txtCOEKey = txtCOEKey;
    this.txtCONKey = txtCONKey;
    this.txtChangeParameterLabel = txtChangeParameterLabel;
    this.txtCieLabel = txtCieLabel;
    this.txtCieValue = txtCieValue;
    this.txtCinLabel = txtCinLabel;
    this.txtCinValue = txtCinValue;
    this.txtCoeLabel = txtCoeLabel;
    this.txtCoeValue = txtCoeValue;
    this.txtConLabel = txtConLabel;
    this.txtConValue = txtConValue;
  }

  /**
   * Uses the default component. root supplies the layout params, and attachToRoot decides whether
   * the view is added to root immediately.
   */
  @NonNull
  public static ReadFdeParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadFdeParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A single inflate call for the whole layout; the returned binding already holds every view,
    // so callers need no findViewById.
    return ViewDataBinding.<ReadFdeParametersBinding>inflateInternal(inflater, R.layout.read_fde_parameters, root, attachToRoot, component);
  }

  @NonNull
  public static ReadFdeParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and its root layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReadFdeParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReadFdeParametersBinding>inflateInternal(inflater, R.layout.read_fde_parameters, null, false, component);
  }

  /**
   * Wraps a view already inflated from read_fde_parameters, using the default component; the view
   * must be that layout's root.
   */
  public static ReadFdeParametersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadFdeParametersBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which chooses the binding class by layout id.
    return (ReadFdeParametersBinding)bind(component, view, R.layout.read_fde_parameters);
  }
}
