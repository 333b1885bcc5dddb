/*
 * Inflates each dialog and list-row layout through DataBindingUtil under Robolectric, then checks
 * that the result has the expected binding type, is attached to its root view, and has every
 * public View field filled. A fully set-up MainActivity supplies the context. Layouts are paired
 * with their binding classes in a table, and reflection walks each class's fields, so views added
 * to a layout are covered without editing the test.
 */
package com.melretia.ifsasampleappandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melretia.ifsasampleappandroid.databinding.DialogAlarmEventDetailsBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogChangeSettingBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogImageDataSequenceBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogPartialEventBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogPasswordBinding;
import com.melretia.ifsasampleappandroid.databinding.EventListviewHeaderBinding;
import com.melretia.ifsasampleappandroid.databinding.EventListviewParameterBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dialogs and list rows that only SampleConnect opens, bound through the project's own binding
 * classes: each layout inflates into its binding with every view found, the buttons the device job
 * tests never press included.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void sampleConnectDialogLayoutsInflateWithTheirViewsBound() throws Exception {
        // setup() drives the activity through create, start and resume, so the inflater gets an
        // activity context with its theme.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Each row pairs a layout resource id with its binding class; adding a layout needs only a
        // new row.
        Object[][] layouts = {
                {R.layout.dialog_password, DialogPasswordBinding.class},
                {R.layout.dialog_partial_event, DialogPartialEventBinding.class},
                {R.layout.dialog_image_data_sequence, DialogImageDataSequenceBinding.class},
                {R.layout.dialog_change_setting, DialogChangeSettingBinding.class},
                {R.layout.dialog_alarm_event_details, DialogAlarmEventDetailsBinding.class},
                {R.layout.event_listview_header, EventListviewHeaderBinding.class},
                {R.layout.event_listview_parameter, EventListviewParameterBinding.class},
        };
        for (Object[] layout : layouts) {
            Class<?> bindingClass = (Class<?>) layout[1];
            // A null parent with attachToRoot false returns a detached root.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], null, false);
            // The simple name labels every assertion message, so a failure names the binding and,
            // for views, the field.
            String name = bindingClass.getSimpleName();
            assertTrue(name, bindingClass.isInstance(binding));
            // The binding is stored on its root, so a later bind of the same view finds it.
            assertEquals(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // getDeclaredFields skips fields inherited from ViewDataBinding.
            for (Field field : bindingClass.getDeclaredFields()) {
                // Non-public fields and fields not typed as View are skipped.
                if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    // get works without setAccessible because the field is public.
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
