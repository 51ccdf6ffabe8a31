package com.cysaria.rtadubai.projectUtils.customLayoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The dashboard's tile grid on tablets: spanCount columns that do not scroll by themselves, so
 * the surrounding InteractiveScrollView scrolls the tiles with the rest of the dashboard.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
