/*
 * Pinch-to-zoom and drag for an image through one shared matrix. Every touch goes first to the
 * scale detector, which scales the matrix around the fingers' focus point and keeps scale, the
 * total zoom, between 1 and maxZoom. A one-finger move then shifts the matrix by the distance
 * since the last event, but only while zoomed in and not pinching.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView that the user can pinch to zoom (up to the maximum zoom set) and drag while zoomed. */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float maxZoom = 3f;
    private float scale = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamp first, then turn the clamped total back into a step: at scale 2.5, maxZoom
                // 3 and factor 1.5, next is 3 and the step is 1.2, so the matrix and scale stay in
                // agreement.
                float next = Math.max(1f, Math.min(maxZoom, scale * factor));
                factor = next / scale;
                scale = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // This runs even when no drag applies, so the next move does not jump by the
                // distance covered during a pinch.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Returning true keeps the gesture's move events coming.
        return true;
    }
}
