package com.cysaria.rtadubai.projectUtils.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens a hidden panel (a form under a settings row, a filter) by growing it from nothing to its full height, and
 * closes it by shrinking it back; the panel is gone while closed.
 */
public class DropDownAnimation {

    private static final long DURATION = 300;
    private final View view;

    public DropDownAnimation(View view) {
        this.view = view;
    }

    public void expand() {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int target = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation grow = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                view.getLayoutParams().height = t == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (target * t);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        grow.setDuration(DURATION);
        view.startAnimation(grow);
    }

    public void collapse() {
        final int start = view.getMeasuredHeight();
        Animation shrink = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                if (t == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = start - (int) (start * t);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        shrink.setDuration(DURATION);
        view.startAnimation(shrink);
    }
}
