package com.melretia.ifsasampleappandroid.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melretia.ifsasampleappandroid.EventAlarmChangeModel;
import com.melretia.ifsasampleappandroid.HeaderSection;
import com.melretia.ifsasampleappandroid.Item;
import com.melretia.ifsasampleappandroid.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The alarm-details list: a HeaderSection row shows the header layout, the EventAlarmChangeModel
 * rows under it show title and value.
 */
@RunWith(RobolectricTestRunner.class)
public class EvenAlarmChangeAdapterTest {

    @Test
    public void headerAndValueRows() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Item> items = new ArrayList<>();
        items.add(new HeaderSection("EVENT CHANGE"));
        items.add(new EventAlarmChangeModel("Buzzer", "ON"));
        items.add(new EventAlarmChangeModel("Fan", null));
        EvenAlarmChangeAdapter adapter = new EvenAlarmChangeAdapter(context, items);
        ListView parent = new ListView(context);

        View header = adapter.getView(0, null, parent);
        assertEquals("header", header.getTag());
        assertEquals("EVENT CHANGE", ((TextView) header.findViewById(R.id.textHeader)).getText().toString());

        View row = adapter.getView(1, null, parent);
        assertNull(row.findViewById(R.id.textHeader));
        assertEquals("Buzzer", ((TextView) row.findViewById(R.id.txtLabelEventParameter)).getText().toString());
        assertEquals("ON", ((TextView) row.findViewById(R.id.txtEventParameterValue)).getText().toString());

        // A value missing from the device data shows as an empty value.
        View missing = adapter.getView(2, null, parent);
        assertEquals("", ((TextView) missing.findViewById(R.id.txtEventParameterValue)).getText().toString());
    }
}
