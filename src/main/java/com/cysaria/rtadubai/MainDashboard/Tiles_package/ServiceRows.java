package com.cysaria.rtadubai.MainDashboard.Tiles_package;

import android.app.Activity;
import android.view.View;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.serviceDashboard.favorite.FavoriteController;
import com.cysaria.rtadubai.serviceDashboard.favorite.ServicesTypes;
import com.cysaria.rtadubai.serviceDashboard.favorite.TilesTypes;

/**
 * A service row of a dashboard page (layout service_button_row): its name and favourite star
 * (FavoriteController.InitializeServiceButton), and a tap that opens the service (Services.LaunchServiceIntent).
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
                Services.LaunchServiceIntent(activity, tile, service);
            }
        });
    }
}
