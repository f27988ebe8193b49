/*
 * Adapts MultipleSelectionSpinner to a narrower listener that takes the ticked indices and strings
 * without the position.
 */
package com.jalvodex.millioncenters.listeners;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * The multi-choice spinner for screens whose listener takes only the ticked strings; everything
 * else is MultipleSelectionSpinner's.
 */
public class MultiSelectionSpinner extends MultipleSelectionSpinner {

    /**
     * This nested interface shares its simple name with the parent's, so inside this class the
     * unqualified name means this one.
     */
    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    public MultiSelectionSpinner(Context context) {
        super(context);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final OnMultipleItemsSelectedListener listener) {
        // The argument's type is the parent's interface, so this call resolves to the inherited
        // setListener rather than recursing. The wrapper drops the position before forwarding.
        setListener(new MultipleSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {
                listener.selectedIndices(indices);
            }

            @Override
            public void selectedStrings(List<String> strings, int position) {
                listener.selectedStrings(strings);
            }
        });
    }
}
