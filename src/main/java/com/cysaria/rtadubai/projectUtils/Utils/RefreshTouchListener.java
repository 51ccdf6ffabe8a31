package com.cysaria.rtadubai.projectUtils.Utils;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class RefreshTouchListener implements View.OnTouchListener {
    private float lastY;
    private float startY;
    private boolean refreshing = false;
    private float dragLength = 10;
    RelativeLayout relativeLayout;

    public RefreshTouchListener(RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // The listener must be attached to a ScrollView, or this cast throws.
        ScrollView view = (ScrollView) v;



        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                lastY = startY;
                refreshing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only upward moves are handled; refreshing is set once the layout is shown and
                // blocks later checks until the next touch down.
                if (!refreshing && event.getY() < lastY) { // preventing continuous call for refresh
                    lastY = event.getY();
                    // Dragging up 10 px or more from the start shows the layout and consumes the
                    // event.
                    if (startY - lastY >= dragLength) { // drag for refresh
                        relativeLayout.setVisibility(View.VISIBLE);
                        refreshing = true;
                        return true;
                    }
                }
                // falls through to the ACTION_UP logging
            case MotionEvent.ACTION_UP:
                Log.i("sjhd", "action up" + " " + event.getY());
                if (!refreshing) {
                }
                break;
        }
        return false;
    }
}
