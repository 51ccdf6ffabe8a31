/*
 * Shows the locations menu and sends each of its three entries to its own screen. The customer
 * service centers and vehicle testing centers entries open their list activities with no extras.
 * The head office entry opens RTALocationDetailsActivity directly with fixed coordinates.
 */
package com.cysaria.rtadubai.ui.rtaLocations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.utility.RTARegularTextView;

public class RTALocationActivity extends Activity{
    private RelativeLayout header;
    private RTARegularTextView rtaText;
    private ImageView rtaLocationsIcon;
    private RTARegularTextView rtaLocationsCapital;
    private RTARegularTextView rtaLocationsNote;
    private RTARegularTextView rtaHeadOffice;
    private RTARegularTextView rtaCustomerServiceCenters;
    private RTARegularTextView rtaVehicleTestingCenters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rta_locations);
        // Runs after setContentView so the lookups find views in the inflated layout.
        findViews();
        rtaCustomerServiceCenters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CustomerCentersActivity requests its own data in onCreate, so nothing is passed
                // along.
                Intent intent=new Intent(RTALocationActivity.this,CustomerCentersActivity.class);
                startActivity(intent);
            }
        });
        rtaHeadOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(RTALocationActivity.this,RTALocationDetailsActivity.class);
                // Coordinates go as strings because the details activity reads them with
                // getStringExtra and Double.parseDouble; with neither a test_center nor a
                // customer_center extra present, it falls through to its head office branch, which
                // needs both keys.
                intent.putExtra("head_office_lat","25.234123");
                intent.putExtra("head_office_long","55.356326");
                startActivity(intent);
            }
        });
        rtaVehicleTestingCenters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(RTALocationActivity.this,VehicleTestCentersActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Caches each view from the menu layout in a field; each cast assumes the layout's view type
     * matches, otherwise a ClassCastException is thrown.
     */
    private void findViews() {
        header= (RelativeLayout) findViewById(R.id.header);
        rtaText= (RTARegularTextView) findViewById(R.id.rta_text);
        rtaLocationsIcon= (ImageView) findViewById(R.id.rta_locations_icon);
        rtaLocationsCapital= (RTARegularTextView) findViewById(R.id.rta_locations_capital);
        rtaLocationsNote= (RTARegularTextView) findViewById(R.id.rta_locations_note);
        rtaHeadOffice= (RTARegularTextView) findViewById(R.id.rta_head_office);
        rtaCustomerServiceCenters= (RTARegularTextView) findViewById(R.id.rta_customer_service_centers);
        rtaVehicleTestingCenters= (RTARegularTextView) findViewById(R.id.rta_vehicle_testing_centers);
    }
}
