/*
 * Turns an Android layout resource id plus an inflated root view into the matching binding object,
 * and answers the reverse lookups that data binding asks for. getDataBinder first narrows the
 * resource id to a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against the one string expected for that layout before constructing the binding.
 * getLayoutId goes the other way, from such a tag string to the resource id, and
 * convertBrIdToString names a bindable-property id. The local ids, the resource-id lookup, the tag
 * map and the switch must all list the same layouts, so adding or removing a bound layout means
 * editing each of them.
 */
package com.melretia.ifsasampleappandroid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.databinding.ActivityMainBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.ActivitySampleConnectBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.ActivityViewImageBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.CustomProgressBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.DialogAlarmEventDetailsBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.DialogChangeSettingBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.DialogImageDataSequenceBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.DialogPartialEventBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.DialogPasswordBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.DialogSearchSmartDeviceBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.DialogWhitelistBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.EventListviewHeaderBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.EventListviewParameterBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.IfsaDataLayoutScreenBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.IfsaDialogApikeyUsernameBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.IfsaDialogBleTimeoutBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.IfsaDialogDeviceScanBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.IfsaListitemDeviceBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.ReadFdeParametersBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.ReadFfaParameterBindingImpl;
import com.melretia.ifsasampleappandroid.databinding.ToolBarBindingImpl;

import java.util.HashMap;

/**
 * The app's mapper from a layout id to the binding class of that layout. The root of each bound
 * layout carries the tag "layout/<name>_0", which is checked before the binding is created.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
     * mean a layout this class does not bind. Each value must stay unique and match exactly one
     * case of the switch in getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_ACTIVITYSAMPLECONNECT = 2;
    private static final int LAYOUT_ACTIVITYVIEWIMAGE = 3;
    private static final int LAYOUT_CUSTOMPROGRESS = 4;
    private static final int LAYOUT_DIALOGALARMEVENTDETAILS = 5;
    private static final int LAYOUT_DIALOGCHANGESETTING = 6;
    private static final int LAYOUT_DIALOGIMAGEDATASEQUENCE = 7;
    private static final int LAYOUT_DIALOGPARTIALEVENT = 8;
    private static final int LAYOUT_DIALOGPASSWORD = 9;
    private static final int LAYOUT_DIALOGSEARCHSMARTDEVICE = 10;
    private static final int LAYOUT_DIALOGWHITELIST = 11;
    private static final int LAYOUT_EVENTLISTVIEWHEADER = 12;
    private static final int LAYOUT_EVENTLISTVIEWPARAMETER = 13;
    private static final int LAYOUT_IFSADATALAYOUTSCREEN = 14;
    private static final int LAYOUT_IFSADIALOGAPIKEYUSERNAME = 15;
    private static final int LAYOUT_IFSADIALOGBLETIMEOUT = 16;
    private static final int LAYOUT_IFSADIALOGDEVICESCAN = 17;
    private static final int LAYOUT_IFSALISTITEMDEVICE = 18;
    private static final int LAYOUT_READFDEPARAMETERS = 19;
    private static final int LAYOUT_READFFAPARAMETER = 20;
    private static final int LAYOUT_TOOLBAR = 21;

    /**
     * Maps each R.layout id to its local id. The initial capacity of 21 equals the number of
     * entries put below, so filling it needs no growth.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // Filled once during class initialization, so the table is complete before getDataBinder
        // first reads it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sample_connect, LAYOUT_ACTIVITYSAMPLECONNECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_image, LAYOUT_ACTIVITYVIEWIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_progress, LAYOUT_CUSTOMPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alarm_event_details, LAYOUT_DIALOGALARMEVENTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_setting, LAYOUT_DIALOGCHANGESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_data_sequence, LAYOUT_DIALOGIMAGEDATASEQUENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_partial_event, LAYOUT_DIALOGPARTIALEVENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_password, LAYOUT_DIALOGPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_search_smart_device, LAYOUT_DIALOGSEARCHSMARTDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_whitelist, LAYOUT_DIALOGWHITELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_listview_header, LAYOUT_EVENTLISTVIEWHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_listview_parameter, LAYOUT_EVENTLISTVIEWPARAMETER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ifsa_data_layout_screen, LAYOUT_IFSADATALAYOUTSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ifsa_dialog_apikey_username, LAYOUT_IFSADIALOGAPIKEYUSERNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ifsa_dialog_ble_timeout, LAYOUT_IFSADIALOGBLETIMEOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ifsa_dialog_device_scan, LAYOUT_IFSADIALOGDEVICESCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ifsa_listitem_device, LAYOUT_IFSALISTITEMDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_fde_parameters, LAYOUT_READFDEPARAMETERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_ffa_parameter, LAYOUT_READFFAPARAMETER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_bar, LAYOUT_TOOLBAR);
    }

    /**
     * Given the root view of an inflated layout and its resource id, returns that layout's
     * binding. A null result tells the caller that this class does not bind the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId yields 0, the default of SparseIntArray.get, which the test below
        // treats as not bound; for example, R.layout.tool_bar gives 21.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts, whose root view carries its layout tag; a
            // missing tag therefore fails before any binding is built.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, "layout/<name>_0", and builds the matching
            // binding with the same component and view. Any other tag, such as one belonging to a
            // different layout, throws IllegalArgumentException naming the layout and the tag
            // received, instead of casting views of the wrong types.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYMAIN: {
                    // equals is called on the string literal, so a tag of any type is compared
                    // without a cast; a tag that is not a String simply fails the match and
                    // reaches the throw below.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSAMPLECONNECT: {
                    if ("layout/activity_sample_connect_0".equals(tag)) {
                        return new ActivitySampleConnectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sample_connect is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYVIEWIMAGE: {
                    if ("layout/activity_view_image_0".equals(tag)) {
                        return new ActivityViewImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_image is invalid. Received: " + tag);
                }
                case LAYOUT_CUSTOMPROGRESS: {
                    if ("layout/custom_progress_0".equals(tag)) {
                        return new CustomProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_progress is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGALARMEVENTDETAILS: {
                    if ("layout/dialog_alarm_event_details_0".equals(tag)) {
                        return new DialogAlarmEventDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alarm_event_details is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGCHANGESETTING: {
                    if ("layout/dialog_change_setting_0".equals(tag)) {
                        return new DialogChangeSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_change_setting is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGIMAGEDATASEQUENCE: {
                    if ("layout/dialog_image_data_sequence_0".equals(tag)) {
                        return new DialogImageDataSequenceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_image_data_sequence is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGPARTIALEVENT: {
                    if ("layout/dialog_partial_event_0".equals(tag)) {
                        return new DialogPartialEventBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_partial_event is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGPASSWORD: {
                    if ("layout/dialog_password_0".equals(tag)) {
                        return new DialogPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_password is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSEARCHSMARTDEVICE: {
                    if ("layout/dialog_search_smart_device_0".equals(tag)) {
                        return new DialogSearchSmartDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_search_smart_device is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGWHITELIST: {
                    if ("layout/dialog_whitelist_0".equals(tag)) {
                        return new DialogWhitelistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_whitelist is invalid. Received: " + tag);
                }
                case LAYOUT_EVENTLISTVIEWHEADER: {
                    if ("layout/event_listview_header_0".equals(tag)) {
                        return new EventListviewHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_listview_header is invalid. Received: " + tag);
                }
                case LAYOUT_EVENTLISTVIEWPARAMETER: {
                    if ("layout/event_listview_parameter_0".equals(tag)) {
                        return new EventListviewParameterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_listview_parameter is invalid. Received: " + tag);
                }
                case LAYOUT_IFSADATALAYOUTSCREEN: {
                    if ("layout/ifsa_data_layout_screen_0".equals(tag)) {
                        return new IfsaDataLayoutScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ifsa_data_layout_screen is invalid. Received: " + tag);
                }
                case LAYOUT_IFSADIALOGAPIKEYUSERNAME: {
                    if ("layout/ifsa_dialog_apikey_username_0".equals(tag)) {
                        return new IfsaDialogApikeyUsernameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ifsa_dialog_apikey_username is invalid. Received: " + tag);
                }
                case LAYOUT_IFSADIALOGBLETIMEOUT: {
                    if ("layout/ifsa_dialog_ble_timeout_0".equals(tag)) {
                        return new IfsaDialogBleTimeoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ifsa_dialog_ble_timeout is invalid. Received: " + tag);
                }
                case LAYOUT_IFSADIALOGDEVICESCAN: {
                    if ("layout/ifsa_dialog_device_scan_0".equals(tag)) {
                        return new IfsaDialogDeviceScanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ifsa_dialog_device_scan is invalid. Received: " + tag);
                }
                case LAYOUT_IFSALISTITEMDEVICE: {
                    if ("layout/ifsa_listitem_device_0".equals(tag)) {
                        return new IfsaListitemDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ifsa_listitem_device is invalid. Received: " + tag);
                }
                case LAYOUT_READFDEPARAMETERS: {
                    if ("layout/read_fde_parameters_0".equals(tag)) {
                        return new ReadFdeParametersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for read_fde_parameters is invalid. Received: " + tag);
                }
                case LAYOUT_READFFAPARAMETER: {
                    if ("layout/read_ffa_parameter_0".equals(tag)) {
                        return new ReadFfaParameterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for read_ffa_parameter is invalid. Received: " + tag);
                }
                // Worked case: layoutId R.layout.tool_bar looks up local id 21 and lands here. A
                // root tagged "layout/tool_bar_0" gets a new ToolBarBindingImpl, while a tag such
                // as "layout/tool_bar_1" throws.
                case LAYOUT_TOOLBAR: {
                    if ("layout/tool_bar_0".equals(tag)) {
                        return new ToolBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the local id is 0, since every case in the switch either returns or
        // throws.
        return null;
    }

    /**
     * Multi-root (merge) layouts would be bound here; none of the app's layouts is one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] read below; a null or empty array yields null, just as an unknown
        // layout does.
        if (views == null || views.length == 0) {
            return null;
        }
        // None of the 21 layouts has a case here, so after the lookup the only work left is the
        // tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. A known layout whose first view has no tag
            // throws; any other outcome falls through to null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload never returns a binding.
        return null;
    }

    /**
     * Maps a root-view tag back to its R.layout id, the inverse of the tag check in getDataBinder;
     * for example, "layout/tool_bar_0" gives R.layout.tool_bar.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap.get accepts null and would find no entry anyway; returning 0 here gives the same
        // not-found answer directly.
        if (tag == null) {
            return 0;
        }
        // Reading InnerLayoutIdLookup.sKeys is the first use of that nested class, so its map is
        // built at that moment rather than when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag yields null from the map and becomes 0; a found Integer is unboxed to the
        // resource id.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the property name for a BR id. The only entry maps BR._all (0) to "_all", and
     * SparseArray.get returns null for any other id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Its static table is built on the first convertBrIdToString call, because Java initializes a
     * nested class only when one of its members is first used.
     */
    private static class InnerBrLookup {
        /**
         * Sized 1 for its single entry; the ids must match the constants in BR.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(BR._all, "_all");
        }
    }

    /**
     * Holds the tag-to-resource-id map, built on the first getLayoutId call. Each key must equal
     * the tag that getDataBinder accepts for the same layout; otherwise a tag resolved here would
     * be rejected when binding.
     */
    private static class InnerLayoutIdLookup {
        /**
         * A requested capacity of 21 is rounded up to 32 buckets, and at the default 0.75 load
         * factor that holds all 21 entries without a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

        static {
            // Keys follow the pattern "layout/<layout file name>_0". Adding a bound layout needs a
            // line here as well as a local id, a lookup entry and a switch case.
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_sample_connect_0", R.layout.activity_sample_connect);
            sKeys.put("layout/activity_view_image_0", R.layout.activity_view_image);
            sKeys.put("layout/custom_progress_0", R.layout.custom_progress);
            sKeys.put("layout/dialog_alarm_event_details_0", R.layout.dialog_alarm_event_details);
            sKeys.put("layout/dialog_change_setting_0", R.layout.dialog_change_setting);
            sKeys.put("layout/dialog_image_data_sequence_0", R.layout.dialog_image_data_sequence);
            sKeys.put("layout/dialog_partial_event_0", R.layout.dialog_partial_event);
            sKeys.put("layout/dialog_password_0", R.layout.dialog_password);
            sKeys.put("layout/dialog_search_smart_device_0", R.layout.dialog_search_smart_device);
            sKeys.put("layout/dialog_whitelist_0", R.layout.dialog_whitelist);
            sKeys.put("layout/event_listview_header_0", R.layout.event_listview_header);
            sKeys.put("layout/event_listview_parameter_0", R.layout.event_listview_parameter);
            sKeys.put("layout/ifsa_data_layout_screen_0", R.layout.ifsa_data_layout_screen);
            sKeys.put("layout/ifsa_dialog_apikey_username_0", R.layout.ifsa_dialog_apikey_username);
            sKeys.put("layout/ifsa_dialog_ble_timeout_0", R.layout.ifsa_dialog_ble_timeout);
            sKeys.put("layout/ifsa_dialog_device_scan_0", R.layout.ifsa_dialog_device_scan);
            sKeys.put("layout/ifsa_listitem_device_0", R.layout.ifsa_listitem_device);
            sKeys.put("layout/read_fde_parameters_0", R.layout.read_fde_parameters);
            sKeys.put("layout/read_ffa_parameter_0", R.layout.read_ffa_parameter);
            sKeys.put("layout/tool_bar_0", R.layout.tool_bar);
        }
    }
}
