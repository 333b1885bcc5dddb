/*
 * Builds the concrete binding for ifsa_listitem_device by locating every identified view of an
 * inflated row once and passing them to the abstract parent. A static table gives each view id a
 * slot in an array. The public constructor has ViewDataBinding.mapBindings fill a 56-entry array
 * by walking the view tree, and the private constructor casts each slot to its widget type in the
 * order the parent's constructor expects. The layout has no variables and no observed fields, so
 * the rebind cycle only toggles a dirty flag: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports whether it is set.
 */
package com.melretia.ifsasampleappandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melretia.ifsasampleappandroid.R;

public class IfsaListitemDeviceBindingImpl extends IfsaListitemDeviceBinding {

    /**
     * No include tags are mapped, so mapBindings receives null for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put gives a view id its slot in the bindings array. Slot 0 is kept for the root, so
        // the 55 ids fill slots 1 through 55 and the array needs 56 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, txtDeviceName gets slot 1, and the private constructor later passes
        // bindings[1] as its txtDeviceName argument.
        sViewsWithIds.put(R.id.txtDeviceName, 1);
        sViewsWithIds.put(R.id.txtLabelSerialNumber, 2);
        sViewsWithIds.put(R.id.txtSerialNumber, 3);
        sViewsWithIds.put(R.id.txtLabelSmartDeviceType, 4);
        sViewsWithIds.put(R.id.txtSmartDeviceType, 5);
        sViewsWithIds.put(R.id.txtDeviceAddress, 6);
        sViewsWithIds.put(R.id.txtDeviceLastUpdate, 7);
        sViewsWithIds.put(R.id.txtDeviceRssi, 8);
        sViewsWithIds.put(R.id.txtDeviceRssiRange, 9);
        sViewsWithIds.put(R.id.txtLabelBatteryLevel, 10);
        sViewsWithIds.put(R.id.llBatteryLevelContainer, 11);
        sViewsWithIds.put(R.id.imgBatteryLevel, 12);
        sViewsWithIds.put(R.id.txtBatteryLevel, 13);
        sViewsWithIds.put(R.id.txtBatteryInfo, 14);
        sViewsWithIds.put(R.id.txtLabelBatteryCount, 15);
        sViewsWithIds.put(R.id.txtBatteryCountValue, 16);
        sViewsWithIds.put(R.id.txtEddystoneLabel, 17);
        sViewsWithIds.put(R.id.gridLayoutEddyStone, 18);
        sViewsWithIds.put(R.id.txtEddyStoneNameSpace, 19);
        sViewsWithIds.put(R.id.txtEddyStoneInstance, 20);
        sViewsWithIds.put(R.id.gridLayoutCoolerId, 21);
        sViewsWithIds.put(R.id.txtCoolerId, 22);
        sViewsWithIds.put(R.id.txtIBeaconLabel, 23);
        sViewsWithIds.put(R.id.iBeaconSectionLayout, 24);
        sViewsWithIds.put(R.id.txtIBeaconMajor, 25);
        sViewsWithIds.put(R.id.txtIBeaconMinor, 26);
        sViewsWithIds.put(R.id.txtIBeaconTxPower, 27);
        sViewsWithIds.put(R.id.txtIBeaconDistance, 28);
        sViewsWithIds.put(R.id.txtLabelNoOfBottles, 29);
        sViewsWithIds.put(R.id.txtNoOfBottles, 30);
        sViewsWithIds.put(R.id.txtLabelDistanceInMM, 31);
        sViewsWithIds.put(R.id.txtDistanceInMM, 32);
        sViewsWithIds.put(R.id.txtIbeaconUUID, 33);
        sViewsWithIds.put(R.id.hubActivityLayout, 34);
        sViewsWithIds.put(R.id.txtLabelGprsStatus, 35);
        sViewsWithIds.put(R.id.txtGprsStatus, 36);
        sViewsWithIds.put(R.id.txtLabelGprsActivity, 37);
        sViewsWithIds.put(R.id.txtGprsActivity, 38);
        sViewsWithIds.put(R.id.txtDataFlagsValue, 39);
        sViewsWithIds.put(R.id.txtPowerStatus, 40);
        sViewsWithIds.put(R.id.txtStandByControlStatus, 41);
        sViewsWithIds.put(R.id.txtCommStatus, 42);
        sViewsWithIds.put(R.id.txtDoor1Status, 43);
        sViewsWithIds.put(R.id.txtDoor1Timeout, 44);
        sViewsWithIds.put(R.id.llayMultiDoor, 45);
        sViewsWithIds.put(R.id.txtDoor2Status, 46);
        sViewsWithIds.put(R.id.txtDoor2Timeout, 47);
        sViewsWithIds.put(R.id.txtDoor3Status, 48);
        sViewsWithIds.put(R.id.txtDoor3Timeout, 49);
        sViewsWithIds.put(R.id.txtHealthAvailable, 50);
        sViewsWithIds.put(R.id.txtMotionEventAvailable, 51);
        sViewsWithIds.put(R.id.txtTakePicEnable, 52);
        sViewsWithIds.put(R.id.txtPictureAvailable, 53);
        sViewsWithIds.put(R.id.txtFirmwareVersion, 54);
        sViewsWithIds.put(R.id.txtDeepSleepStatus, 55);
    }
    // root view of the layout
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings scans the root's subtree once and stores each view whose id appears in
     * sViewsWithIds at that id's slot. The size of 56 covers slots 0 to 55, so adding a view means
     * raising it along with the table.
     */
    public IfsaListitemDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the parent's alphabetical parameter list, not slot order, so each index
     * has to be matched through the table. For example, the first argument, gridLayoutCoolerId, is
     * bindings[21] because its id was put at 21. The 0 passed to super is the number of observed
     * fields.
     */
    private IfsaListitemDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.GridLayout) bindings[21]
            , (android.widget.GridLayout) bindings[18]
            , (android.widget.GridLayout) bindings[34]
            , (android.widget.GridLayout) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[52]
            );
        // Slot 0 holds the layout's root, which must be a RelativeLayout or this cast fails at
        // runtime.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to recognise the root, which
        // leaves the tag free for other code.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that DataBindingUtil.getBinding on that view
        // returns this object.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so executeBindings runs once even
        // though there are no values to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written here and read in hasPendingBindings, so both use the same lock to
        // see a consistent value across threads.
        synchronized(this) {
                // Bit 0 is the only flag this layout uses; any nonzero value means a pass is still
                // pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass for later rather than running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id and value is accepted and nothing is stored, because this binding holds
        // no variables; the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes a count of 0, so there
        // is no change to react to and the method returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the dirty bits and writes no view values, so the views keep whatever
        // callers set on them directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
