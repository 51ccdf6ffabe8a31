// JellyRefreshLayout (imallan, not served): pull-to-refresh container; the jelly drawing is left out, the pull works.
package uk.co.imallan.jellyrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** Wraps one scrolling child. Pulling it down further than the trigger distance while it is at its top starts a refresh. */
public class JellyRefreshLayout extends FrameLayout {

    public interface JellyRefreshListener {
        void onRefresh(JellyRefreshLayout jellyRefreshLayout);
    }

    /** The pull header's look: ready to pull again (preparation) or telling that the refresh succeeded. */
    public static class HeaderUtils {
        public static final int PREPARATION = 0;
        public static final int SUCCEEDED = 1;
        private int state = PREPARATION;

        public void Apply_preparation_layout() {
            state = PREPARATION;
        }

        public void Apply_succedded_layout() {
            state = SUCCEEDED;
        }
    }

    public final HeaderUtils headerUtils = new HeaderUtils();
    private JellyRefreshListener listener;
    private boolean refreshing;
    private float startY = -1;
    private final float trigger;

    public JellyRefreshLayout(Context context) {
        this(context, null);
    }

    public JellyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = 80 * context.getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(JellyRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefreshing() {
        refreshing = false;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null) child.setTranslationY(0);
    }

    private boolean childAtTop() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) startY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && startY >= 0 && event.getY() - startY > 0 && childAtTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startY < 0) startY = 0; // no down seen: the pull is measured from the top, as the library's start point is
                if (child != null && !refreshing) child.setTranslationY(Math.max(0, Math.min(trigger * 1.5f, event.getY() - startY)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = startY < 0 ? 0 : event.getY() - startY;
                startY = -1;
                if (!refreshing && pulled >= trigger) {
                    refreshing = true;
                    if (listener != null) listener.onRefresh(this);
                } else if (!refreshing && child != null) {
                    child.setTranslationY(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
