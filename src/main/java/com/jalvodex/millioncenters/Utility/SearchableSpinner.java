/*
 * Replaces the spinner's popup with a searchable dialog. performClick copies the text of each
 * adapter item into a list, builds a dialog with a search field above a list, and refilters on
 * every keystroke. filter keeps shownPositions aligned row for row with the dialog's adapter, so a
 * tapped row maps back to its position in the spinner's own adapter. Each click takes a fresh
 * snapshot, so later changes to the adapter show up the next time the dialog opens.
 */
package com.jalvodex.millioncenters.Utility;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose list opens in a dialog with a search box: typing narrows the items to those
 * containing the text (ignoring case), and tapping one selects it in the spinner as a normal
 * selection would, so the screen's OnItemSelectedListener hears of it.
 */
public class SearchableSpinner extends AppCompatSpinner {

    private static final String TITLE = "Select Item";

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // Without an adapter there is nothing to list, so the normal spinner behaviour runs.
        if (adapter == null) {
            return super.performClick();
        }
        final List<String> allItems = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf gives each item's text form, and "null" for a null item; the search
            // matches against this text.
            allItems.add(String.valueOf(adapter.getItem(i)));
        }
        // shownPositions.get(row) is the spinner position of a visible dialog row; only filter
        // fills it.
        final List<Integer> shownPositions = new ArrayList<>();
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);

        final EditText search = new EditText(getContext());
        search.setHint("Search");
        final ListView listView = new ListView(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(listView);
        listView.setAdapter(listAdapter);
        // The empty query matches every item, so the dialog opens with the full list in its
        // original order.
        filter("", allItems, shownPositions, listAdapter);

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(TITLE)
                .setView(content)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters the full snapshot again rather than the previous result, so
                // deleting characters widens the list.
                filter(s.toString(), allItems, shownPositions, listAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the visible row back to the spinner; e.g. with Apple, Banana and Cherry and
                // the query "an", only Banana shows, and row 0 selects position 1.
                setSelection(shownPositions.get(position));
                dialog.dismiss();
            }
        });
        dialog.show();
        // Returning true reports the click as handled, and the spinner's own dropdown is never
        // opened.
        return true;
    }

    /**
     * Clears both lists and refills them together, so row i of listAdapter is always item
     * shownPositions.get(i); matching is a substring test after toLowerCase in the default locale.
     */
    private static void filter(String text, List<String> allItems, List<Integer> shownPositions, ArrayAdapter<String> listAdapter) {
        String query = text.toLowerCase();
        shownPositions.clear();
        listAdapter.clear();
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).toLowerCase().contains(query)) {
                shownPositions.add(i);
                listAdapter.add(allItems.get(i));
            }
        }
    }
}
