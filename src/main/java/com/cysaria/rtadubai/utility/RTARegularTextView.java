/*
 * Gives each view the regular typeface from a static cache: the first view built loads it from its
 * context's assets, and every later one reuses that instance.
 */
package com.cysaria.rtadubai.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's regular font (assets/fonts/RTA-Regular.ttf), loaded once per process.
 */
public class RTARegularTextView extends TextView {
    private static Typeface regular;

    public RTARegularTextView(Context context) {
        super(context);
        init(context);
    }

    public RTARegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RTARegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here, so RTALightTextView first receives this typeface, loading it if
     * needed, and then replaces it with its own.
     */
    private void init(Context context) {
        if (regular == null) {
            regular = Typeface.createFromAsset(context.getAssets(), "fonts/RTA-Regular.ttf");
        }
        setTypeface(regular);
    }
}
