package com.cysaria.rtadubai.MainDashboard.Tiles_package;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.MainDashboard.MainDashboardFragment;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.serviceDashboard.favorite.FavoriteController;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;

/**
 * A service row of a dashboard page (layout service_button_row): its name and favourite star
 * (FavoriteController.InitializeServiceButton), and a tap that opens the service (Services.LaunchServiceIntent; Find parking
 * answers to the dashboard page).
 */
public final class ServiceRows {

    private ServiceRows() {
    }

    public static void bind(final Activity activity, View row, final TilesTypes tile, final ServicesTypes service, int name) {
        if (row == null) {
            return;
        }
        FavoriteController.InitializeServiceButton(row, tile, service, name,
                R.drawable.roundedallsides_red, R.drawable.roundedallsides_blue_2);
        row.findViewById(R.id.service_name_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // as the tiles' rows do (ServicesAdapter), the dashboard page takes Find parking's answer
                if (activity instanceof Dashboard1) {
                    for (Fragment page : ((Dashboard1) activity).serviceDashboard) {
                        if (page instanceof MainDashboardFragment) {
                            Services.setFindParking_delegate((MainDashboardFragment) page);
                        }
                    }
                }
                Services.LaunchServiceIntent(activity, tile, service);
            }
        });
    }
}
