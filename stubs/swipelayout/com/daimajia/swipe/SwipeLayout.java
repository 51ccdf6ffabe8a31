// Stand-in for AndroidSwipeLayout (com.daimajia.swipe, not served): a row whose top (last) child slides sideways on
// a swipe to show the actions laid under it; close() slides it back.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private float downX;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
        if (!enabled) {
            close(false);
        }
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /** Slides the surface back over the actions. */
    public void close(boolean smooth) {
        View s = surface();
        if (s == null) {
            return;
        }
        if (smooth) {
            s.animate().translationX(0).start();
        } else {
            s.setTranslationX(0);
        }
        View b = bottom();
        if (b != null && showMode == ShowMode.PullOut) {
            b.setTranslationX(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        // The swipe starts after a fixed 24 pixels of sideways movement, not after the platform
        // touch slop that the library's drag helper uses.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View s = surface();
        if (!swipeEnabled || s == null) {
            return super.onTouchEvent(ev);
        }
        View b = bottom();
        int reach = b == null ? 0 : b.getWidth();
        // Only a leftward drag is followed, and only up to the width of the first child, whereas
        // the library can also drag toward other edges and flings.
        float dx = Math.max(-reach, Math.min(0, ev.getX() - downX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the surface moves here, in both show modes, whereas the library's PullOut
                // mode also pulls the actions in beside it.
                s.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (-dx > reach / 2f) {
                    s.animate().translationX(-reach).start();
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
