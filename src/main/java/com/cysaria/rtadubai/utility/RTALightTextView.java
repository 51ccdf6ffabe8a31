package com.cysaria.rtadubai.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * TextView in the app's light font (assets/fonts/RTA-Light.ttf), loaded once per process. It is a
 * kind of RTARegularTextView, as the watch's adapters look up the same view as either.
 */
public class RTALightTextView extends RTARegularTextView {
    private static Typeface light;

    public RTALightTextView(Context context) {
        super(context);
        init(context);
    }

    public RTALightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RTALightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (light == null) {
            light = Typeface.createFromAsset(context.getAssets(), "fonts/RTA-Light.ttf");
        }
        setTypeface(light);
    }
}
