/*
 * Binds the sample-connect screen from its root LinearLayout: it finds the screen's views and its
 * three included layouts, hands them to the parent class, and relays rebinding to the includes.
 * The layout has no variables or expressions of its own. The dirty-flag bits only track whether a
 * full rebind, or a change in one of the included bindings, is pending. executeBindings just
 * clears them and runs the includes' pending bindings.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melretia.ifsasampleappandroid.BR;
import com.melretia.ifsasampleappandroid.R;

public class ActivitySampleConnectBindingImpl extends ActivitySampleConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots: 0 is the root; the includes, direct children of the root, take slots 1, 10, 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The three arrays are parallel and in the same order: include names, their slots and
        // their layout ids. So slot 1 is tool_bar, slot 10 is read_fde_parameters and slot 11 is
        // read_ffa_parameter.
        sIncludes.setIncludes(0,
            new String[] {"tool_bar", "read_fde_parameters", "read_ffa_parameter"},
            new int[] {1, 10, 11},
            new int[] {R.layout.tool_bar, R.layout.read_fde_parameters, R.layout.read_ffa_parameter});
        // Each id maps to its slot in the bindings array; the constructor reads the same slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBleStatus, 2);
        sViewsWithIds.put(R.id.imgBleStatus1, 3);
        sViewsWithIds.put(R.id.txtDeviceStatus, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.txtFirmwareVersion, 6);
        sViewsWithIds.put(R.id.stmFirmwareLayout, 7);
        sViewsWithIds.put(R.id.txtSTMFirmwareVersion, 8);
        sViewsWithIds.put(R.id.txtMessage, 9);
        sViewsWithIds.put(R.id.txtEventCount, 12);
        // Together with the include slots 1, 10 and 11, these ids fill every slot from 1 to 13
        // exactly once.
        sViewsWithIds.put(R.id.listEventList, 13);
    }
    /**
     * Slot 0 of the bindings array, kept here because the parent constructor call takes no
     * argument for the root layout.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySampleConnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 14-element array, from which
        // every bindings[n] used below is read. The count must match the 14 given to
        // IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySampleConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order (alphabetical), not the slot order.
        super(bindingComponent, root, 3
            , (com.melretia.ifsasampleappandroid.databinding.ReadFdeParametersBinding) bindings[10]
            , (com.melretia.ifsasampleappandroid.databinding.ReadFfaParameterBinding) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ListView) bindings[13]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.melretia.ifsasampleappandroid.databinding.ToolBarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read; setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones start value of mDirtyFlags
        // with 0x8 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8L marks a full rebind; the lower bits are set when an included binding reports a change.
            mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so a full rebind of this screen also rebinds
        // the toolbar and both parameter layouts.
        toolBar.invalidateAll();
        fdeParameters.invalidateAll();
        ffaParameters.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the change handlers use. The includes are then
        // asked in turn, and the first one with pending work makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (fdeParameters.hasPendingBindings()) {
            return true;
        }
        if (ffaParameters.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        fdeParameters.setLifecycleOwner(lifecycleOwner);
        ffaParameters.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local id returns false, meaning no rebind is recorded for it.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.melretia.ifsasampleappandroid.databinding.ToolBarBinding) object, fieldId);
            case 1 :
                return onChangeFdeParameters((com.melretia.ifsasampleappandroid.databinding.ReadFdeParametersBinding) object, fieldId);
            case 2 :
                return onChangeFfaParameters((com.melretia.ifsasampleappandroid.databinding.ReadFfaParameterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(ToolBarBinding ToolBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Worked case: fdeParameters reporting BR._all sets bit 0x2, so hasPendingBindings returns
     * true until executeBindings clears the flags. Any other fieldId leaves the flags unchanged.
     */
    private boolean onChangeFdeParameters(ReadFdeParametersBinding FdeParameters, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFfaParameters(ReadFfaParameterBinding FfaParameters, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run. A change reported while they execute sets
            // a bit again, which hasPendingBindings will then report.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(fdeParameters);
        executeBindingsOn(ffaParameters);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
