/*
 * Holds direct, typed references to the views of the dialog_whitelist layout, so callers reach its
 * buttons, text fields, two LinearLayout sections and the Spinner without findViewById. The static
 * inflate and bind methods build an instance through the data binding library, which creates the
 * concrete subclass and hands it the views. The overloads without a component fetch the default
 * one from DataBindingUtil and pass it on to the overloads that take one. Every view field is
 * final and filled once in the constructor, so a binding keeps the same widgets for its whole
 * life.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

public abstract class DialogWhitelistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout brivotecLayout;

  @NonNull
  public final EditText edtMACAddress;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPasswordFive;

  @NonNull
  public final EditText edtPasswordFour;

  @NonNull
  public final EditText edtPasswordOne;

  @NonNull
  public final EditText edtPasswordThree;

  @NonNull
  public final EditText edtPasswordTwo;

  @NonNull
  public final EditText edtSerial;

  @NonNull
  public final LinearLayout sollatekLayout;

  @NonNull
  public final Spinner spnDeviceType;

  /**
   * Views arrive by position after the three base-class values, so a subclass must keep this exact
   * order. Nine of them are EditText, and swapping two of them, say edtPasswordOne and
   * edtPasswordTwo, would still compile but leave each field pointing at the other widget.
   */
  protected DialogWhitelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, Button btnSave, LinearLayout brivotecLayout, EditText edtMACAddress,
      EditText edtPassword, EditText edtPasswordFive, EditText edtPasswordFour,
      EditText edtPasswordOne, EditText edtPasswordThree, EditText edtPasswordTwo,
      EditText edtSerial, LinearLayout sollatekLayout, Spinner spnDeviceType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.brivotecLayout = brivotecLayout;
    this.edtMACAddress = edtMACAddress;
    this.edtPassword = edtPassword;
    this.edtPasswordFive = edtPasswordFive;
    this.edtPasswordFour = edtPasswordFour;
    this.edtPasswordOne = edtPasswordOne;
    this.edtPasswordThree = edtPasswordThree;
    this.edtPasswordTwo = edtPasswordTwo;
    this.edtSerial = edtSerial;
    this.sollatekLayout = sollatekLayout;
    this.spnDeviceType = spnDeviceType;
  }

  /**
   * Uses whatever component DataBindingUtil holds as its default, which is null unless one was
   * set, and passes it to the overload that inflates.
   */
  @NonNull
  public static DialogWhitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_whitelist, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogWhitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout, builds the binding for it and returns it. When attachToRoot
    // is false, root only supplies layout parameters and the new view is not added to it.
    return ViewDataBinding.<DialogWhitelistBinding>inflateInternal(inflater, R.layout.dialog_whitelist, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root is not attached anywhere and gets no
   * parent-based layout parameters.
   */
  @NonNull
  public static DialogWhitelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_whitelist, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogWhitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWhitelistBinding>inflateInternal(inflater, R.layout.dialog_whitelist, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_whitelist instead of inflating a new one.
   */
  public static DialogWhitelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogWhitelistBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWhitelistBinding)bind(component, view, R.layout.dialog_whitelist);
  }
}
