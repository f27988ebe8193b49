// Stand-in for the CrystalRangeSeekbar library's change listener (not served by any registry).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
