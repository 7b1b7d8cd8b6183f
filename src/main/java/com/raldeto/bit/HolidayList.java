/*
 * Shows holiday entries in a ListView. Utils.extractCalenderFromJson builds the list of
 * HolidayDetails from the application context, and a HolidayListAdapter renders each entry with
 * the holiday_list_item row layout. The list is built once per onCreate.
 */
package com.raldeto.bit;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class HolidayList extends AppCompatActivity {

    ListView holidayList;
    LinearLayout monthLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_list);

        holidayList = findViewById(R.id.holiday_list);
        ArrayList<HolidayDetails> list= Utils.extractCalenderFromJson(getApplicationContext());
        HolidayListAdapter adapter = new HolidayListAdapter(getApplicationContext(),R.layout.holiday_list_item,list);
        holidayList.setAdapter(adapter);
    }
}
