package com.cysaria.rtadubai.serviceDashboard.salik.topUp_location;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.MainDashboard.Base_activity;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.salik_location.SalikLocation_Entity;

/**
 * Full-screen activity that shows a single location passed as the serializable "center" extra.
 */
public class SalikLocation_view_center extends Base_activity implements OnMapReadyCallback {


    private static ProgressDialog progressDialog;



    private GoogleMap map;

    RelativeLayout close;

    SalikLocation_Entity test_center;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is not stored, so the "position" extra has no effect.
        getIntent().getIntExtra("position", 0);
        // Every later use of test_center assumes this extra is present; without it the activity
        // fails with a NullPointerException.
        test_center = (SalikLocation_Entity) getIntent().getSerializableExtra("center");





        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.activity_view_test_center_2, null, false);

        TextView center_name, detail11, timings, far_number;

        center_name = (TextView) contentView.findViewById(R.id.center_name);
        detail11 = (TextView) contentView.findViewById(R.id.detail11);
        timings = (TextView) contentView.findViewById(R.id.timings);
        far_number = (TextView) contentView.findViewById(R.id.far_number);


        center_name.setText(test_center.getLocation());
        far_number.setText(test_center.getFar_from());

        // Inserted at index 0 of the base activity's container, below any views that are already
        // there.
        main_view.addView(contentView, 0);

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment).commit();
        mapFragment.getMapAsync(this);


        close = (RelativeLayout) contentView.findViewById(R.id.rel_1);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The same exit animation is used here and in onBackPressed so that both ways of
                // leaving look alike.
                overridePendingTransition(R.anim.defff, R.anim.right_out);
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.defff, R.anim.right_out);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Runs only once the map is ready. Coordinates that do not parse throw here, because there
        // is no fallback as in the fragment.
        LatLng RTA = new LatLng(Double.valueOf(test_center.getLattitude()), Double.valueOf(test_center.getLongitude()));


        // Turning on the my-location layer needs the location permission to have been granted
        // already.
        googleMap.setMyLocationEnabled(true);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(RTA, 14));
        googleMap.addMarker(new MarkerOptions()
                .title(test_center.getLocation())
                .position(RTA));
    }
}
