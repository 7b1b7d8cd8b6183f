/*
 * Checks the holiday screen opened from MainActivity's holidays button, and
 * Utils.extractCalenderFromJson, both reading the bundled holiday data. Rows are read straight
 * from the ListView adapter with a null convertView, so no layout pass is needed.
 */
package com.raldeto.bit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The holiday list from the data file.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayListTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEveryHolidayOfTheDataInOrderWithItsFields() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.holidays).performClick();
        // The intent MainActivity started is reused to build HolidayList, as a real launch would.
        Intent intent = shadowOf(home).getNextStartedActivity();
        HolidayList activity = Robolectric.buildActivity(HolidayList.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.holiday_list);
        // The bundled data holds 14 holidays, and the adapter must expose every one of them.
        assertEquals(14, list.getAdapter().getCount());

        // A null convertView makes the adapter inflate and fill a fresh row for that position.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("New Year Day", text(first, R.id.holiday_name));
        assertEquals("01/01/2027", text(first, R.id.holiday_date));
        assertEquals("Friday", text(first, R.id.holiday_day));
        assertEquals("1", text(first, R.id.holiday_count));

        // Position 13 is the last of the 14 entries, checking that order is kept through to the
        // end.
        View last = list.getAdapter().getView(13, null, list);
        assertEquals("Year End Break", text(last, R.id.holiday_name));
        assertEquals("29/12/2027", text(last, R.id.holiday_date));
        assertEquals("Wednesday", text(last, R.id.holiday_day));
        assertEquals("3", text(last, R.id.holiday_count));
    }

    @Test
    public void oneMonthGivesItsHolidaysAndAMonthOutOfRangeNone() {
        // Month 12 yields that month's two holidays in data order.
        assertEquals("Christmas Day", Utils.extractCalenderFromJson(RuntimeEnvironment.getApplication(), 12).get(0).getName());
        assertEquals(2, Utils.extractCalenderFromJson(RuntimeEnvironment.getApplication(), 12).size());
        // Month 13 is outside 1..12 and yields an empty list rather than an error.
        assertTrue(Utils.extractCalenderFromJson(RuntimeEnvironment.getApplication(), 13).isEmpty());
    }
}
