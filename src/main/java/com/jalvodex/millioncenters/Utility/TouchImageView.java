/*
 * Zooms and pans the image by editing one Matrix that is applied with ScaleType.MATRIX. The scale
 * listener multiplies saveScale and post-scales the matrix around the pinch focus. The touch
 * listener post-translates the matrix by the finger's movement when zoomed in. Every event goes to
 * the detector first, and the matrix is then reapplied and redrawn. saveScale is the running total
 * zoom and changes only in onScale; the reset on release happens only once it is back at 1.
 */
package com.jalvodex.millioncenters.Utility;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.jalvodex.millioncenters.Network.AppController;

/**
 * An ImageView that the user can zoom with two fingers (between 1x and the maximum zoom) and pan
 * with one.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * The single transform applied to the image; every gesture edits it in place.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Finger position at the previous event, used for the pan delta.
     */
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    private static final float MIN_SCALE = 1f;
    private float maxScale = 3f;
    /**
     * Total zoom; it starts at 1 to match the identity matrix.
     */
    private float saveScale = 1f;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Also loads the picture at the given web address into the view.
     */
    public TouchImageView(Context context, String imageUrl) {
        super(context);
        init(context);
        // Only values starting with "http" are fetched through AppController's Volley ImageLoader;
        // any other value leaves the view empty.
        if (imageUrl != null && imageUrl.startsWith("http")) {
            AppController.getInstance().getImageLoader().get(imageUrl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley's ImageLoader can report at once with no bitmap while the load is
                    // still running, so only a real bitmap is set.
                    if (response.getBitmap() != null) {
                        setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }
    }

    public void setMaxZoom(float maxZoom) {
        // The next pinch step clamps to this value, so a zoom above a lowered limit snaps down at
        // that point.
        maxScale = maxZoom;
    }

    private void init(Context context) {
        // setImageMatrix only takes effect with the MATRIX scale type; the image starts
        // untransformed.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the total, then recomputes the factor so the matrix gets only the allowed
                // change; e.g. saveScale 2.5, max 3 and factor 1.5 would give 3.75, which is
                // clamped to 3, so 1.2 is applied.
                float newScale = Math.max(MIN_SCALE, Math.min(maxScale, saveScale * factor));
                factor = newScale / saveScale;
                saveScale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                PointF curr = new PointF(event.getX(), event.getY());
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        last.set(curr);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Pans only when zoomed in and no pinch is in progress, so at 1x the
                        // picture stays still.
                        if (!scaleDetector.isInProgress() && saveScale > MIN_SCALE) {
                            matrix.postTranslate(curr.x - last.x, curr.y - last.y);
                        }
                        // Updated even when not panning, so the first pan step after a pinch does
                        // not jump.
                        last.set(curr);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (saveScale <= MIN_SCALE) {
                            // Back at 1x the picture returns to its place.
                            matrix.reset();
                        }
                        // Keeps click listeners working, since this listener consumes every event.
                        performClick();
                        break;
                }
                setImageMatrix(matrix);
                invalidate();
                // Consuming every event keeps the whole gesture, second finger included, coming to
                // this listener.
                return true;
            }
        });
    }
}
