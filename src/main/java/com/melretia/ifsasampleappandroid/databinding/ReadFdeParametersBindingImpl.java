/*
 * Finds the 24 id-bearing views of an inflated layout whose root is a LinearLayout and hands them
 * to the parent's fields; there are no variables or observables to bind. The public constructor
 * has mapBindings fill a 25-slot array, and the private one casts each slot into the parent
 * constructor, clears the root tag, stores itself on the root and marks itself dirty.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

public class ReadFdeParametersBindingImpl extends ReadFdeParametersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; the constructor reads the same slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // The three guidelines take slots 1 to 3; the change label takes slot 4, and each of the
        // four groups (key, label, value, decrease, increase) then fills five slots: 5 to 9, 10 to
        // 14, 15 to 19 and 20 to 24.
        sViewsWithIds.put(R.id.guidelineStart, 1);
        sViewsWithIds.put(R.id.guidelineEnd, 2);
        sViewsWithIds.put(R.id.guidelineTop, 3);
        sViewsWithIds.put(R.id.txtChangeParameterLabel, 4);
        sViewsWithIds.put(R.id.txtCINKey, 5);
        sViewsWithIds.put(R.id.txtCinLabel, 6);
        sViewsWithIds.put(R.id.txtCinValue, 7);
        sViewsWithIds.put(R.id.btnCinDecrease, 8);
        sViewsWithIds.put(R.id.btnCinIncrease, 9);
        sViewsWithIds.put(R.id.txtCONKey, 10);
        sViewsWithIds.put(R.id.txtConLabel, 11);
        sViewsWithIds.put(R.id.txtConValue, 12);
        sViewsWithIds.put(R.id.btnConDecrease, 13);
        sViewsWithIds.put(R.id.btnConIncrease, 14);
        sViewsWithIds.put(R.id.txtCIEKey, 15);
        sViewsWithIds.put(R.id.txtCieLabel, 16);
        sViewsWithIds.put(R.id.txtCieValue, 17);
        sViewsWithIds.put(R.id.btnCieDecrease, 18);
        sViewsWithIds.put(R.id.btnCieIncrease, 19);
        sViewsWithIds.put(R.id.txtCOEKey, 20);
        sViewsWithIds.put(R.id.txtCoeLabel, 21);
        sViewsWithIds.put(R.id.txtCoeValue, 22);
        sViewsWithIds.put(R.id.btnCoeDecrease, 23);
        sViewsWithIds.put(R.id.btnCoeIncrease, 24);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ReadFdeParametersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots are the root slot 0 plus the 24 id slots, so adding an id to the map means
        // raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ReadFdeParametersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order (alphabetical), not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 always holds the root view itself; the cast fails if the layout's root is changed
        // to another view type.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read; setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just bit 0, the only flag this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later pass instead of binding now; that pass ends in executeBindings, which
        // clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading inside the lock sees a whole write from invalidateAll or executeBindings on
            // another thread; the result stays true until a pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every variableId is accepted with no effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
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
