package com.cysaria.rtadubai.projectUtils.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that reports its scrolling: to an OnScrollChangedListener, and to an OnupReachedListener on every move. */
public class InteractiveScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    public interface OnupReachedListener {
        void onupReached();
    }

    private OnScrollChangedListener scrollChangedListener;
    private OnupReachedListener upListener;

    public InteractiveScrollView(Context context) {
        super(context);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    /** Turns the edge glow/over-scroll of the view on or off. */
    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    public void setOnUpListener(OnupReachedListener listener) {
        this.upListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) scrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        if (upListener != null) upListener.onupReached();
    }
}
