/*
 * Gives typed access to the views of a 38-view layout of labelled data rows, and it has no data to
 * bind. The static table maps each view id to a slot, mapBindings fills a 38-slot array from the
 * inflated root once, and the private constructor casts those slots into the parent's public
 * fields. The constructor then tags the root with this binding and calls invalidateAll. The rebind
 * pass that follows only clears the dirty flags, because the layout declares no variables and no
 * observed fields.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.R;

public class IfsaDataLayoutScreenBindingImpl extends IfsaDataLayoutScreenBinding {

    /**
     * Null because the layout has no include tags, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; the constructor reads the same slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root and is not in this table. Each row then takes three slots in
        // layout order: the row LinearLayout, its label, then its value, as in llTimeRow 5,
        // txtLabelTime 6, txtTime 7.
        sViewsWithIds.put(R.id.txtId, 1);
        sViewsWithIds.put(R.id.llRecordTypeRow, 2);
        sViewsWithIds.put(R.id.txtLabelRecordType, 3);
        sViewsWithIds.put(R.id.txtRecordType, 4);
        sViewsWithIds.put(R.id.llTimeRow, 5);
        sViewsWithIds.put(R.id.txtLabelTime, 6);
        sViewsWithIds.put(R.id.txtTime, 7);
        sViewsWithIds.put(R.id.llTemperatureRow, 8);
        sViewsWithIds.put(R.id.txtLabelTemperature, 9);
        sViewsWithIds.put(R.id.txtTemperature, 10);
        sViewsWithIds.put(R.id.llHumidityRow, 11);
        sViewsWithIds.put(R.id.txtLabelHumidity, 12);
        sViewsWithIds.put(R.id.txtHumidity, 13);
        sViewsWithIds.put(R.id.llAmbientLightRow, 14);
        sViewsWithIds.put(R.id.txtLabelAmbientLight, 15);
        sViewsWithIds.put(R.id.txtAmbientLight, 16);
        sViewsWithIds.put(R.id.llBatteryRow, 17);
        sViewsWithIds.put(R.id.txtLabelBatteryLevel, 18);
        sViewsWithIds.put(R.id.txtBatteryLevel, 19);
        sViewsWithIds.put(R.id.llDoorStatusRow, 20);
        sViewsWithIds.put(R.id.txtLabelDoor, 21);
        sViewsWithIds.put(R.id.txtDoor, 22);
        sViewsWithIds.put(R.id.llActivePowerRow, 23);
        sViewsWithIds.put(R.id.txtLabelActivePower, 24);
        sViewsWithIds.put(R.id.txtActivePower, 25);
        sViewsWithIds.put(R.id.llReactiveEnergyRow, 26);
        sViewsWithIds.put(R.id.txtLabelReactiveEnergy, 27);
        sViewsWithIds.put(R.id.txtReactiveEnergy, 28);
        sViewsWithIds.put(R.id.llReactivePowerRow, 29);
        sViewsWithIds.put(R.id.txtLabelReactivePower, 30);
        sViewsWithIds.put(R.id.txtReactivePower, 31);
        sViewsWithIds.put(R.id.llApparentEnergyRow, 32);
        sViewsWithIds.put(R.id.txtLabelApparentEnergy, 33);
        sViewsWithIds.put(R.id.txtApparentEnergy, 34);
        sViewsWithIds.put(R.id.llApparentPowerRow, 35);
        sViewsWithIds.put(R.id.txtLabelApparentPower, 36);
        sViewsWithIds.put(R.id.txtApparentPower, 37);
    }
    /**
     * Holds slot 0. It is kept only so the constructor can clear the root's tag.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public IfsaDataLayoutScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is root slot 0 plus the 37 id slots 1 to 37. Any new id in the table must raise this
        // count, because its slot would otherwise fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private IfsaDataLayoutScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order (alphabetical), not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read; setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 0 and schedules the first pass of
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, so a read never
        // sees a flag half set by another thread.
        synchronized(this) {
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
        // The constructor passed zero local fields, so nothing is observed and no change ever asks
        // for a rebind.
        return false;
    }

    /**
     * There is nothing to bind; it only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
