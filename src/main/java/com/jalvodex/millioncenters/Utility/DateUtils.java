package com.jalvodex.millioncenters.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Re-writes a date string from one pattern into another, e.g. "2024-03-05" from "yyyy-MM-dd" to
 * "dd-MM-yyyy" gives "05-03-2024".
 */
public class DateUtils {

    public static String formatDateFromDateString(String inputDateFormat, String outputDateFormat, String inputDate) throws ParseException {
        Date date = new SimpleDateFormat(inputDateFormat, Locale.ENGLISH).parse(inputDate);
        return new SimpleDateFormat(outputDateFormat, Locale.ENGLISH).format(date);
    }
}
