// Stand-in for BounceScroller (me.dawson.bounce, not served): a scroll container that tells its listener how far
// the content is pulled past its top (header) or bottom edge and which state the pull is in.
package me.dawson.bounce;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BounceScroller extends ScrollView {

    public enum State { STATE_SHOW, STATE_OVER, STATE_FIT_CONTENT, STATE_FIT_EXTRAS }

    private BounceListener listener;

    public BounceScroller(Context context) {
        super(context);
    }

    public BounceScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(BounceListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (listener != null) {
            boolean header = scrollY <= 0;
            listener.onOffset(header, scrollY);
            listener.onState(header, clampedY ? State.STATE_OVER : State.STATE_SHOW);
        }
    }
}
