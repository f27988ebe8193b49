/*
 * Wraps a name and an optional integer type as a chipview Chip; getText supplies the label, and
 * the type defaults to 0.
 */
package com.jalvodex.millioncenters.Utility;

import com.plumillonforge.android.chipview.Chip;

public class Tag implements Chip {

    private String mName;
    private int mType = 0;

    public Tag(String name) {
        mName = name;
    }

    public Tag(String name, int type) {
        this(name);
        mType = type;
    }

    @Override
    public String getText() {
        return mName;
    }

    public int getType() {
        return mType;
    }
}
