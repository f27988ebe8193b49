// Stand-in for the RackMonthPicker library's pick listener (not served by any registry).
package com.kal.rackmonthpicker.listener;

public interface DateMonthDialogListener {
    /** month is 1 to 12; startDate and endDate are the first and last day of that month. */
    void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel);
}
