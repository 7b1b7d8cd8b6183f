/*
 * Adapts a list of HolidayDetails to rows of the holiday_list_item layout. getView inflates a row
 * only when the list offers no recycled one. It then writes the holiday's name, date, day and
 * count into the row's four text views.
 */
package com.raldeto.bit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Binds each holiday to a row with its name, date, day and count.
 */
public class HolidayListAdapter extends ArrayAdapter<HolidayDetails> {
    /**
     * getView inflates holiday_list_item itself and never calls the superclass, so rows come from
     * that layout whatever resource is passed here.
     */
    public HolidayListAdapter(@NonNull Context context, int resource, @NonNull List<HolidayDetails> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row already has this layout. All four fields are rewritten below, so no text
        // from the holiday it showed before is left behind.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.holiday_list_item, parent, false);
        }

        HolidayDetails holidayDetails = getItem(position);
        ((TextView)convertView.findViewById(R.id.holiday_name)).setText(holidayDetails.getName());
        ((TextView)convertView.findViewById(R.id.holiday_date)).setText(holidayDetails.getDate());
        ((TextView)convertView.findViewById(R.id.holiday_day)).setText(holidayDetails.getDay());
        ((TextView)convertView.findViewById(R.id.holiday_count)).setText(holidayDetails.getCount());

        return convertView;
    }
}
