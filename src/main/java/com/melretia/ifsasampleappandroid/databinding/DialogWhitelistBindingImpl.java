/*
 * Fills the view fields of DialogWhitelistBinding by locating each view of an inflated
 * dialog_whitelist layout in one pass and passing them to the parent constructor. The class binds
 * no expressions, so the rebind cycle the library drives through invalidateAll, hasPendingBindings
 * and executeBindings only sets and clears one dirty flag.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

public class DialogWhitelistBindingImpl extends DialogWhitelistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array that mapBindings fills. Slot 0 is kept for the root
     * layout, so the 13 ids take slots 1 to 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.brivotecLayout, 1);
        sViewsWithIds.put(R.id.edtSerial, 2);
        sViewsWithIds.put(R.id.edtMACAddress, 3);
        sViewsWithIds.put(R.id.edtPassword, 4);
        sViewsWithIds.put(R.id.sollatekLayout, 5);
        sViewsWithIds.put(R.id.edtPasswordOne, 6);
        sViewsWithIds.put(R.id.edtPasswordTwo, 7);
        sViewsWithIds.put(R.id.edtPasswordThree, 8);
        sViewsWithIds.put(R.id.edtPasswordFour, 9);
        sViewsWithIds.put(R.id.edtPasswordFive, 10);
        sViewsWithIds.put(R.id.spnDeviceType, 11);
        sViewsWithIds.put(R.id.btnClose, 12);
        sViewsWithIds.put(R.id.btnSave, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DialogWhitelistBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 14 is one past the largest slot, 13, so every listed view and the root
        // fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogWhitelistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id table, but arguments follow the parent's parameter order. That is
        // why btnClose comes first as slot 12, while brivotecLayout is slot 1. Zero local fields
        // means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Spinner) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root layout carried for mapping, leaving the view's tag free once
        // binding is set up.
        this.rootLayout.setTag(null);
        // Stores this binding on root so the library can later return it from the view alone.
        setRootTag(root);
        // The field initializer ran before this point, so invalidateAll replaces the all-ones
        // start value with the single flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
