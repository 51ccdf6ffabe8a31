package com.cysaria.rtadubai.projectUtils.animationUtils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's width between two values set with setParams. For a range (the dashboard
 * tile's services panel), setParams gives the smallest and largest width and expand runs it from
 * the smallest to the largest, else from the largest to the smallest; otherwise (the tile's dots
 * container) setParams gives the start and end width as they are.
 */
public class ResizeAnimation extends Animation {
    private final View view;
    private final boolean expand;
    private final boolean range;
    private int fromWidth;
    private int toWidth;

    public ResizeAnimation(View view, boolean expand, boolean range) {
        this.view = view;
        this.expand = expand;
        this.range = range;
    }

    public void setParams(int first, int second) {
        if (range && !expand) {
            fromWidth = second;
            toWidth = first;
        } else {
            fromWidth = first;
            toWidth = second;
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().width = (int) (fromWidth + (toWidth - fromWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
