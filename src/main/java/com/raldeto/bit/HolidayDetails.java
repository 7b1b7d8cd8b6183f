/*
 * Holds one holiday entry: name, date, day and count as strings, plus an int month count. All are
 * set once in the constructor and exposed only through getters.
 */
package com.raldeto.bit;

public class HolidayDetails {
    private String name ;

    private String date ;
    private String day ;
    private String count ;
    private int monthCount ;

    public HolidayDetails(String name, String date, String day, String count, int monthCount) {
        this.name = name;
        this.date = date;
        this.day = day;
        this.count = count;
        this.monthCount = monthCount;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getCount() {
        return count;
    }

    public int getMonthCount() {
        return monthCount;
    }
}
