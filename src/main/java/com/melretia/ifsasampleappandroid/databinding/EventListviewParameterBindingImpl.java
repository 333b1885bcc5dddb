/*
 * Locates the label and value TextViews in an inflated event_listview_parameter layout, whose root
 * is a RelativeLayout, and hands them to EventListviewParameterBinding. The rebind cycle carries
 * only one dirty flag, since no expressions are bound.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

public class EventListviewParameterBindingImpl extends EventListviewParameterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The label takes slot 1 and the value slot 2, and slot 0 is the root, giving mapBindings
        // an array size of 3.
        sViewsWithIds.put(R.id.txtLabelEventParameter, 1);
        sViewsWithIds.put(R.id.txtEventParameterValue, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public EventListviewParameterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EventListviewParameterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants the value view first, so slot 2 goes in ahead of slot 1. Following the
        // table order here would swap the label and value fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first, empty pass.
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
