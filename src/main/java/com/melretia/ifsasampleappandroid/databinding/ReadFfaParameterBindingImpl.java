/*
 * Builds the concrete binding for the read_ffa_parameter layout. The public constructor has
 * mapBindings fill a slot array from the root using the id table, and the private constructor
 * casts each slot into the parent's view fields. It then tags the root and schedules a first
 * rebind. The layout has no variables or observed fields, so the only state is mDirtyFlags:
 * invalidateAll sets it and executeBindings clears it, both under the lock on this.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

public class ReadFfaParameterBindingImpl extends ReadFfaParameterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; the constructor reads the same slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtDNILabel, 1);
        sViewsWithIds.put(R.id.etDNI, 2);
        sViewsWithIds.put(R.id.txtDNOLabel, 3);
        sViewsWithIds.put(R.id.etDNO, 4);
        sViewsWithIds.put(R.id.txtNNILabel, 5);
        sViewsWithIds.put(R.id.etNNI, 6);
        sViewsWithIds.put(R.id.txtNNOLabel, 7);
        sViewsWithIds.put(R.id.etNNO, 8);
        sViewsWithIds.put(R.id.btnSaveSettings, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ReadFfaParameterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots are the root at slot 0 plus the nine mapped ids in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReadFfaParameterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order (alphabetical), not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 holds the layout's root, so this cast needs that root to be a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read; setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag and asks requestRebind to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used here, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the constructor's invalidateAll runs, the field's all-ones start value also
            // reads as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observed field can ever change.
        return false;
    }

    /**
     * There is nothing to bind; it only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
