package com.cysaria.rtadubai.MainDashboard.Tiles_package;

import android.app.Activity;
import android.view.View;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;

/** The pages of a dashboard tile open their service's screen (the dashboard pager's page) when tapped. */
public class TilesController {

    public static void initTileListener(View tileView, final Activity activity, final int pagerIndex) {
        if (tileView == null) {
            return;
        }
        tileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof Dashboard1) {
                    ((Dashboard1) activity).pager.setCurrentItem(pagerIndex);
                }
            }
        });
    }
}
