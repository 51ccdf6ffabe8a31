/*
 * A SwipeRefreshLayout that reports swipes to an optional GustureDetector callback while it
 * intercepts touches, and stops intercepting a gesture once it moves sideways past the touch slop.
 * ACTION_DOWN records the start point. Each ACTION_MOVE compares the current point with that start
 * and, if the distance on the dominant axis exceeds 100 pixels, fires the matching swipe callback.
 * ACTION_UP and ACTION_CANCEL call onHandOVer. FilterSwiping sets mTouchSlop to the system slop;
 * until it runs the slop is 0, so any sideways movement declines the gesture.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;
    private GestureDetector gestureDetector;
    private Context context;
    private float mPrevX, mPrevY;
    /**
     * Once set, every later event in the gesture returns false without reaching super; only the
     * next ACTION_DOWN resets it.
     */
    private boolean mDeclined;
    private int mTouchSlop;


    /**
     * Callbacks for the four swipe directions, plus onHandOVer, which is called when the finger
     * lifts or the gesture is cancelled.
     */
    public interface GustureDetector {
        public void onSwipeRight();

        public void onSwipeLeft();

        public void onSwipeDown();

        public void onSwipeUp();

        public void onHandOVer();

    }

    /**
     * May be null; every call on it is guarded, so the layout works without a listener.
     */
    private GustureDetector _GustureDetector;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Call this before touches arrive if the real touch slop is wanted in the decline check.
     */
    public void FilterSwiping() {
        gestureDetector = new GestureDetector(context, new GestureListener());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = MotionEvent.obtain(event).getX();
                mPrevY = MotionEvent.obtain(event).getY();
                mDeclined = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (_GustureDetector != null) {
                    _GustureDetector.onHandOVer();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                float eventX = event.getX();
                // The horizontal distance from the ACTION_DOWN point, used only for the slop
                // decline check.
                float xDiff = Math.abs(eventX - mPrevX);
                if (_GustureDetector != null) {
                    try {
                        float diffY = event.getY() - mPrevY;
                        float diffX = event.getX() - mPrevX;
                        // Example: dx 150 and dy 40 make the horizontal axis dominant, and 150 is
                        // over 100, so onSwipeRight fires. The check repeats on every move, so one
                        // long swipe can fire its callback many times.
                        if (Math.abs(diffX) > Math.abs(diffY)) {
                            if (Math.abs(diffX) > SWIPE_THRESHOLD) {
                                if (diffX > 0) {
                                    _GustureDetector.onSwipeRight();
                                } else {
                                    _GustureDetector.onSwipeLeft();
                                }
                            }
                        } else {
                            if (Math.abs(diffY) > SWIPE_THRESHOLD) {
                                if (diffY > 0) {
                                    _GustureDetector.onSwipeDown();

                                } else {
                                    _GustureDetector.onSwipeUp();

                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                // Swipe callbacks have already fired by this point, even for a gesture that is
                // being declined; returning false leaves the event with the children.
                if (mDeclined || xDiff > mTouchSlop) {
                    mDeclined = true; // Memorize wrong event
                    return false;
                }
        }

        // Calling super also for ACTION_DOWN allows other widgets to become
        // aware of new touch events (say we have two widgets A and B which
        // stacked onto each others. If we would not call super here (but
        // return true) in order to memorize a wrong event, the widget A
        // would be the only one receiving the event, but never widget B!
        return super.onInterceptTouchEvent(event);
    }


    /**
     * Pass null to stop the swipe and hand-over callbacks.
     */
    public void set_GustureDetector(GustureDetector _GustureDetector) {
        this._GustureDetector = _GustureDetector;
    }
}
