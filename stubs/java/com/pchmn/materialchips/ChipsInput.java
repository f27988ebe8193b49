// Stand-in for the MaterialChipsInput library's chips input (not served by any registry): the chosen
// chips as a row of labels (a tap removes one) above a text field; typing a label of the
// filterable list and pressing done adds it as a chip.
package com.pchmn.materialchips;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

public class ChipsInput extends LinearLayout {

    public interface ChipsListener {
        void onChipAdded(ChipInterface chip, int newSize);

        void onChipRemoved(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);
    }

    /** A chip made from a label (and its info text) alone. */
    private static class LabelChip implements ChipInterface {
        private final String label;

        LabelChip(String label) {
            this.label = label;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    private final List<ChipInterface> selectedChips = new ArrayList<>();
    private final List<ChipsListener> listeners = new ArrayList<>();
    private List<? extends ChipInterface> filterableList = new ArrayList<>();
    private final LinearLayout chipRow;
    private final EditText editText;

    public ChipsInput(Context context) {
        this(context, null);
    }

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        chipRow = new LinearLayout(context);
        chipRow.setOrientation(HORIZONTAL);
        scroll.addView(chipRow);
        addView(scroll);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (ChipsListener listener : new ArrayList<>(listeners)) listener.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String typed = v.getText().toString().trim();
                // Only a label that matches exactly (ignoring case) is added, and only when the
                // done action is pressed. The library instead shows the matching entries in a list
                // as the user types.
                for (ChipInterface chip : filterableList) {
                    if (chip.getLabel() != null && chip.getLabel().equalsIgnoreCase(typed)) {
                        addChip(chip);
                        v.setText("");
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * The info text is dropped, and the chip carries only its label.
     */
    public void addChip(String label, String info) {
        addChip(new LabelChip(label));
    }

    /**
     * Private here, so callers can add only labels, unlike the library, where a chip of the model
     * type can be added directly.
     */
    private void addChip(final ChipInterface chip) {
        selectedChips.add(chip);
        TextView chipView = new TextView(getContext());
        chipView.setText(chip.getLabel() + "  \u2715");
        chipView.setPadding(16, 8, 16, 8);
        chipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chipRow.removeView(v);
                selectedChips.remove(chip);
                for (ChipsListener listener : new ArrayList<>(listeners)) {
                    listener.onChipRemoved(chip, selectedChips.size());
                }
            }
        });
        chipRow.addView(chipView);
        for (ChipsListener listener : new ArrayList<>(listeners)) {
            listener.onChipAdded(chip, selectedChips.size());
        }
    }

    public List<ChipInterface> getSelectedChipList() {
        return new ArrayList<>(selectedChips);
    }

    public void addChipsListener(ChipsListener listener) {
        listeners.add(listener);
    }

    public void setFilterableList(List<? extends ChipInterface> list) {
        filterableList = list != null ? list : new ArrayList<ChipInterface>();
    }
}
