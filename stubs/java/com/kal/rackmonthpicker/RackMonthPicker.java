// Stand-in for the RackMonthPicker library's month picker dialog (not served by any registry):
// a dialog with a month and a year wheel that hands the picked month to the positive listener.
package com.kal.rackmonthpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.kal.rackmonthpicker.listener.DateMonthDialogListener;
import com.kal.rackmonthpicker.listener.OnCancelMonthDialogListener;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RackMonthPicker {

    private final Context context;
    private MonthType monthType = MonthType.TEXT;
    private DateMonthDialogListener positiveListener;
    private OnCancelMonthDialogListener negativeListener;

    public RackMonthPicker(Context context) {
        this.context = context;
    }

    public RackMonthPicker setMonthType(MonthType monthType) {
        this.monthType = monthType;
        return this;
    }

    /** The dialog uses the context's own theme; the colour style is not applied. */
    public RackMonthPicker setColorTheme(int colorTheme) {
        return this;
    }

    public RackMonthPicker setPositiveButton(DateMonthDialogListener listener) {
        positiveListener = listener;
        return this;
    }

    public RackMonthPicker setNegativeButton(OnCancelMonthDialogListener listener) {
        negativeListener = listener;
        return this;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        final NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        if (monthType == MonthType.TEXT) {
            String[] names = new String[12];
            System.arraycopy(new DateFormatSymbols().getShortMonths(), 0, names, 0, 12);
            monthPicker.setDisplayedValues(names);
        }
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        final NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(now.get(Calendar.YEAR) - 50);
        yearPicker.setMaxValue(now.get(Calendar.YEAR) + 50);
        yearPicker.setValue(now.get(Calendar.YEAR));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton("OK", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    dialog.dismiss();
                    if (positiveListener != null) {
                        pick(monthPicker.getValue(), yearPicker.getValue());
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    if (negativeListener != null) {
                        negativeListener.onCancel(dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    private void pick(int month, int year) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year, month - 1, 1);
        int endDate = picked.getActualMaximum(Calendar.DAY_OF_MONTH);
        String label = new SimpleDateFormat("MMM, yyyy", Locale.getDefault()).format(picked.getTime());
        positiveListener.onDateMonth(month, 1, endDate, year, label);
    }
}
