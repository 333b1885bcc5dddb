/*
 * Builds the concrete binding for activity_main from an already inflated root view. The static
 * tables describe 22 slots: slot 0 is the root, slot 1 is the included toolbar, and slots 2 to 21
 * are views found by id. mapBindings fills an array with these slots, and the constructor passes
 * them to the superclass in its parameter order. A dirty-flag field, guarded by this object's
 * lock, records whether a rebind is pending. No binding variables exist, and only the toolbar
 * takes part in change tracking.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melretia.ifsasampleappandroid.BR;
import com.melretia.ifsasampleappandroid.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * This table says that slot 0 includes the tool_bar layout, whose binding lands in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 22 must match the slot count given to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"tool_bar"}, new int[]{1}, new int[]{R.layout.tool_bar});
        // Maps each view id to the slot where mapBindings stores that view. For example,
        // R.id.downloadDFUFileLayout goes to slot 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llayAppVersion, 2);
        sViewsWithIds.put(R.id.txtIFSAVersionLabel, 3);
        sViewsWithIds.put(R.id.txtIFSAVersion, 4);
        sViewsWithIds.put(R.id.llaySDKVersion, 5);
        sViewsWithIds.put(R.id.txtIFSASDKLabel, 6);
        sViewsWithIds.put(R.id.txtIFSASDKVersion, 7);
        sViewsWithIds.put(R.id.llaySDKReleaseHistory, 8);
        sViewsWithIds.put(R.id.llaySetApiKeyAndUsername, 9);
        sViewsWithIds.put(R.id.txtApikey, 10);
        sViewsWithIds.put(R.id.txtUsername, 11);
        sViewsWithIds.put(R.id.llaySetBleTimeoutInterval, 12);
        sViewsWithIds.put(R.id.txtSetBleTimeoutInterval, 13);
        sViewsWithIds.put(R.id.llayIsBluetoothOn, 14);
        sViewsWithIds.put(R.id.txtBluetoothStatus, 15);
        sViewsWithIds.put(R.id.llayStartScan, 16);
        sViewsWithIds.put(R.id.txtScanResult, 17);
        sViewsWithIds.put(R.id.llayStopScan, 18);
        sViewsWithIds.put(R.id.llayRemoteCommandDownload, 19);
        sViewsWithIds.put(R.id.downloadDFUFileLayout, 20);
        sViewsWithIds.put(R.id.saveWhitelist, 21);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree, using the tables above, to produce the 22-element
     * slot array.
     */
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 is the number of local fields tracked, namely the toolbar as field 0.
        // Each slot is cast to the type of its target field, so bindings[20] becomes
        // downloadDFUFileLayout, matching the id table.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[21]
                , (com.melretia.ifsasampleappandroid.databinding.ToolBarBinding) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root LinearLayout. Its layout tag is cleared once the views have been
        // mapped.
        this.mboundView0.setTag(null);
        // Tags the root so that later lookups of a binding from this view find this instance.
        setRootTag(root);
        // Marks everything dirty so that the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation. Bit 0x1 is set separately when the toolbar
            // reports a change.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so both bindings rebind together.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is pending. For example, after invalidateAll the flag is 0x2,
            // and this returns true until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind inside the toolbar also counts as pending for this binding.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as handled and nothing is
        // stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down to the nested toolbar binding.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar. Any other id causes no change and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeToolBar((com.melretia.ifsasampleappandroid.databinding.ToolBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolBar(ToolBarBinding ToolBar, int fieldId) {
        // Only a change to every property (BR._all) marks the toolbar bit. Any other fieldId
        // returns false without marking anything.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the toolbar executes its bindings. A
            // change that arrives during execution therefore marks the flags again instead of
            // being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
    }
}
