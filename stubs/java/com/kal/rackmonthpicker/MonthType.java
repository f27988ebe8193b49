// Stand-in for the RackMonthPicker library's month display type (not served by any registry).
package com.kal.rackmonthpicker;

public enum MonthType {
    TEXT,
    NUMBER
}
