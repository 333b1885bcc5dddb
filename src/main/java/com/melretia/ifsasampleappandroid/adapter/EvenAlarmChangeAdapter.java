/*
 * Feeds a list widget a mixed sequence of section headers and parameter rows, each inflated from
 * its own data-binding layout. The constructor stores the caller's list itself, so addHeader and
 * clearDevices change that list and then trigger a redraw.
 */
package com.melretia.ifsasampleappandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.melretia.ifsasampleappandroid.EventAlarmChangeModel;
import com.melretia.ifsasampleappandroid.HeaderSection;
import com.melretia.ifsasampleappandroid.Item;
import com.melretia.ifsasampleappandroid.R;
import com.melretia.ifsasampleappandroid.databinding.EventListviewHeaderBinding;
import com.melretia.ifsasampleappandroid.databinding.EventListviewParameterBinding;

import java.util.ArrayList;

public class EvenAlarmChangeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This empty list is replaced by the constructor's argument.
     */
    private ArrayList<Item> mListValues = new ArrayList<>();

    public EvenAlarmChangeAdapter(Context context, ArrayList<Item> values) {
        mContext = context;
        this.mListValues = values;
    }

    @Override
    public int getCount() {
        return mListValues.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Item at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Item item = mListValues.get(position);

        // convertView is never reused for a non-null item; a fresh row is inflated on every call.
        // For a null item, the recycled view, which may be null, is returned unchanged.
        View rowView = convertView;

        if (item != null) {
            if (item.isSection()) {
                EventListviewHeaderBinding headerBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.event_listview_header, parent, false);
                // Section items must be HeaderSection and all others EventAlarmChangeModel; any
                // other Item type throws ClassCastException at these casts.
                HeaderSection headerSection = (HeaderSection) item;
                rowView = headerBinding.getRoot();
                headerBinding.textHeader.setText(headerSection.getTitle());
                // Header rows get the tag "header"; parameter rows get no tag.
                rowView.setTag("header");
            } else {
                EventListviewParameterBinding parameterBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.event_listview_parameter, parent, false);
                EventAlarmChangeModel eventAlarmChangeModel = (EventAlarmChangeModel) item;
                rowView = parameterBinding.getRoot();
                parameterBinding.txtLabelEventParameter.setText(eventAlarmChangeModel.getTitle());
                parameterBinding.txtEventParameterValue.setText(eventAlarmChangeModel.getValue());

            }
        }
        return rowView;
    }

    /**
     * Appends to the end of the shared list, so the header appears after all existing rows.
     */
    public void addHeader(HeaderSection headerSection) {
        mListValues.add(headerSection);
        notifyDataSetChanged();
    }

    public void clearDevices() {
        mListValues.clear();
        notifyDataSetChanged();
    }

}
