package com.cysaria.rtadubai.projectUtils.animationUtils;

import android.animation.ValueAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.RTA;

/**
 * Size and height animations of the older app's screens. Sizes are given twice, for phones and for
 * tablets (RTA.isTablet()); the one that fits the device is converted with the screen's density.
 */
public class AnimationUtils {

    public static AnimationUtils newInstance() {
        return new AnimationUtils();
    }

    /** The phone or tablet size in dp, as pixels on this screen. */
    public static int pxFromDp(int phoneDp, int tabletDp) {
        DisplayMetrics metrics = RTA.getContext().getResources().getDisplayMetrics();
        return Math.round((RTA.isTablet() ? tabletDp : phoneDp) * metrics.density);
    }

    /** The phone or tablet size in pixels, as dp on this screen. */
    public static int dpFromPx(float phonePx, float tabletPx) {
        DisplayMetrics metrics = RTA.getContext().getResources().getDisplayMetrics();
        return Math.round((RTA.isTablet() ? tabletPx : phonePx) / metrics.density);
    }

    public void AnimateLayoutHeight(int from, int to, final View view, int duration) {
        AnimateLayoutHeight(from, to, view, duration, null, null);
    }

    /**
     * Animates the view's height from one size to the other. The arrow that opens a section
     * (opened) turns to point up, the arrow of a section that closes (closed) turns back.
     */
    public void AnimateLayoutHeight(int from, int to, final View view, int duration, View opened, View closed) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        if (to > 0) {
            view.setVisibility(View.VISIBLE);
        }
        animator.start();
        if (opened != null) {
            opened.animate().rotation(180f).setDuration(duration).start();
        }
        if (closed != null) {
            closed.animate().rotation(0f).setDuration(duration).start();
        }
    }
}
