/*
 * Stores the item texts and a parallel array of ticks, shows a checkbox dialog on tap, and joins
 * the ticked texts into the single entry the spinner displays. Every tick in the dialog updates
 * the selection array and the shown text immediately. Whenever the dialog closes, through OK, back
 * or a tap outside, the listener gets the ticked indices first and then the ticked strings with
 * the stored position. setItems must come before setSelection, because it sizes the tick array to
 * match the items.
 */
package com.jalvodex.millioncenters.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner that lets the user tick several items in a dialog. The spinner shows the ticked items
 * joined by commas, and when the dialog closes the listener gets the ticked indices and strings,
 * together with the position given by setPosition (for screens that build several of these).
 */
public class MultipleSelectionSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings, int position);
    }

    /**
     * items and selection always have equal lengths. They start empty, and setItems replaces both
     * together.
     */
    private String[] items = new String[0];
    private boolean[] selection = new boolean[0];
    private final ArrayAdapter<String> simpleAdapter;
    private OnMultipleItemsSelectedListener listener;
    private int position;

    public MultipleSelectionSpinner(Context context) {
        this(context, null);
    }

    public MultipleSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The spinner's own adapter only ever holds one entry, the comma-joined text built by
        // refreshText.
        simpleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(simpleAdapter);
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Stored and handed back unchanged in selectedStrings.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setItems(List<String> items) {
        // A new list clears every tick, so setSelection must follow setItems to restore earlier
        // choices.
        this.items = items.toArray(new String[0]);
        selection = new boolean[this.items.length];
        refreshText();
    }

    /**
     * Ticks each item whose text is in the given list and clears the others.
     */
    public void setSelection(List<String> selected) {
        for (int i = 0; i < items.length; i++) {
            // Texts are matched with contains, so duplicate texts in items are ticked or cleared
            // together. A null list clears all ticks.
            selection[i] = selected != null && selected.contains(items[i]);
        }
        refreshText();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Guards against an index outside the current items. Ticks are stored at once, so closing
        // the dialog with back does not undo them.
        if (which >= 0 && which < selection.length) {
            selection[which] = isChecked;
            refreshText();
        }
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMultiChoiceItems(items, selection, this);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dismiss listener runs on every way the dialog can close, so the listener is notified
        // even when OK is not pressed.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notifyListener();
            }
        });
        builder.show();
        return true;
    }

    public List<String> getSelectedStrings() {
        // Built fresh on each call in item order. For example, with items Maths, Physics and
        // Chemistry and ticks on 0 and 2, this gives [Maths, Chemistry] and getSelectedIndices
        // gives [0, 2].
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) strings.add(items[i]);
        }
        return strings;
    }

    public List<Integer> getSelectedIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) indices.add(i);
        }
        return indices;
    }

    protected void notifyListener() {
        if (listener != null) {
            listener.selectedIndices(getSelectedIndices());
            listener.selectedStrings(getSelectedStrings(), position);
        }
    }

    private void refreshText() {
        simpleAdapter.clear();
        // With nothing ticked the joined text is empty, so the spinner shows an empty entry.
        simpleAdapter.add(TextUtils.join(", ", getSelectedStrings()));
    }
}
