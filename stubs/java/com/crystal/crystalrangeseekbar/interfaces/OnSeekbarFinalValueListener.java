// Stand-in for the CrystalRangeSeekbar library's final-value listener (not served by any registry).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
