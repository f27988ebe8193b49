// Stand-in for the CrystalRangeSeekbar library's single-thumb seek bar (not served by any registry):
// a plain SeekBar over [min, max] in whole steps that reports its value while moving and when let go.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

/**
 * Here this builds on the platform SeekBar, whereas the library's CrystalSeekbar is a View that
 * draws its own bar and thumb, so plain SeekBar methods can be called on this one and do not exist
 * on the real widget.
 */
public class CrystalSeekbar extends SeekBar {

    private float minValue = 0f;
    private float maxValue = 100f;
    private float steps = 1f;
    private float startValue = 0f;
    private OnSeekbarChangeListener changeListener;
    private OnSeekbarFinalValueListener finalValueListener;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateRange();
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (changeListener != null) changeListener.valueChanged(currentValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (finalValueListener != null) finalValueListener.finalValue(currentValue());
            }
        });
    }

    /** The value shown by the thumb: a whole number when the range and step are whole. */
    private Number currentValue() {
        float value = minValue + getProgress() * steps;
        if (value == Math.rint(value)) return Long.valueOf((long) value);
        return Float.valueOf(value);
    }

    private void updateRange() {
        setMax(Math.max(0, Math.round((maxValue - minValue) / steps)));
    }

    public CrystalSeekbar setMinValue(float value) {
        minValue = value;
        updateRange();
        return this;
    }

    public CrystalSeekbar setMaxValue(float value) {
        maxValue = value;
        updateRange();
        return this;
    }

    public CrystalSeekbar setSteps(float value) {
        steps = value > 0 ? value : 1f;
        updateRange();
        return this;
    }

    public CrystalSeekbar setMinStartValue(float value) {
        startValue = value;
        return this;
    }

    /** Moves the thumb to the start value and reports it. */
    public void apply() {
        float value = Math.max(minValue, Math.min(maxValue, startValue));
        int progress = Math.round((value - minValue) / steps);
        if (progress != getProgress()) {
            setProgress(progress);
        } else if (changeListener != null) {
            changeListener.valueChanged(currentValue());
        }
        if (finalValueListener != null) finalValueListener.finalValue(currentValue());
    }

    public CrystalSeekbar setLeftThumbColor(int color) {
        setThumbTintList(ColorStateList.valueOf(color));
        return this;
    }

    public CrystalSeekbar setBarColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
        return this;
    }

    public CrystalSeekbar setBarHighlightColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
        return this;
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        changeListener = listener;
        if (listener != null) listener.valueChanged(currentValue());
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }
}
