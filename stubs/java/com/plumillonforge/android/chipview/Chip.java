// Stand-in for the ChipView library's chip item (not served by any registry).
package com.plumillonforge.android.chipview;

public interface Chip {
    String getText();
}
