package com.cysaria.rtadubai.projectUtils.customLayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The dashboard's tile list on phones: one vertical column that does not scroll by itself, so
 * the surrounding InteractiveScrollView scrolls the tiles with the rest of the dashboard.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
