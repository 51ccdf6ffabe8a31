/*
 * A LinearLayoutManager whose smooth scrolls run at a fixed 90 ms per inch of screen travel, so
 * the scroll takes the same time on screens of different density.
 */
package com.cysaria.rtadubai.projectUtils.customLayoutManager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class CustomSmoothLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 90f;
    private Context mContext;

    public CustomSmoothLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // super(context) builds a vertical, non-reversed manager, and the two setters below then
        // apply the requested orientation and direction.
        super(context);
        mContext=context;
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }



    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position){


        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext){
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegating to the outer manager keeps the scroll direction consistent with its
                // orientation and reverse-layout setting.
                return CustomSmoothLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per inch divided by pixels per inch gives milliseconds per pixel.
                // For example, at 480 dpi this is 90/480 = 0.1875 ms, so 1000 px scrolls in about
                // 188 ms.
                return MILLISECONDS_PER_INCH/displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }



}
