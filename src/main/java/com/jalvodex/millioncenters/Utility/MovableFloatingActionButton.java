/*
 * Makes the button draggable by handling its own touches. ACTION_DOWN records where the finger
 * landed in screen coordinates and the offset from the view's position. ACTION_MOVE places the
 * view at the finger plus that offset, clamped inside the parent minus the margins. ACTION_UP
 * treats a total move under the tolerance as a click. The fields carry state from DOWN to later
 * events, so MOVE and UP depend on a DOWN having come first.
 */
package com.jalvodex.millioncenters.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the user can drag around inside its parent. A touch that barely moves
 * still counts as a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * Moves shorter than this many pixels are taken as a tap.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10;

    /**
     * Raw screen position of the press, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downRawX, downRawY;
    /**
     * Offset from the finger to the view's corner at the press, so the grabbed point stays under
     * the finger; e.g. view x 300 and finger x 340 give dX -40, and a finger at 400 puts the view
     * at 360.
     */
    private float dX, dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        // The button listens to itself, so every touch passes through onTouch before any click
        // handling.
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                // Returning true claims the gesture, so the later MOVE and UP events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // The button stays inside its parent, margins included.
                float newX = Math.max(params.leftMargin, motionEvent.getRawX() + dX);
                // Right limit; e.g. parent width 1080, button 150 and right margin 16 give a
                // largest x of 914.
                newX = Math.min(parent.getWidth() - view.getWidth() - params.rightMargin, newX);
                float newY = Math.max(params.topMargin, motionEvent.getRawY() + dY);
                newY = Math.min(parent.getHeight() - view.getHeight() - params.bottomMargin, newY);
                view.animate().x(newX).y(newY).setDuration(0).start();
                return true;
            case MotionEvent.ACTION_UP:
                float upDX = motionEvent.getRawX() - downRawX;
                float upDY = motionEvent.getRawY() - downRawY;
                // Both axes must move less than 10 px; 6 px right and 12 px down counts as a drag,
                // so no click.
                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                return true;
            default:
                // Any other action, such as ACTION_CANCEL, goes to the standard touch handling.
                return super.onTouchEvent(motionEvent);
        }
    }
}
