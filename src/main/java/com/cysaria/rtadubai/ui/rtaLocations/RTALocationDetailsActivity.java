/*
 * Shows one location on a wearable map with its address, distance and optional call and navigation
 * actions. onCreate picks the source from the launching intent: a test_center JSON extra first,
 * then a customer_center JSON extra, otherwise head office coordinates passed as string extras.
 * Each branch fills location, locationName, locationNumber and the text views, hiding the distance
 * or call frame when there is nothing to show. The map loads asynchronously, and onMapReady places
 * a marker on the chosen location; ambient mode changes are forwarded to the map fragment.
 */
package com.cysaria.rtadubai.ui.rtaLocations;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.RTALocationItem;
import com.cysaria.rtadubai.models.test_center;
import com.cysaria.rtadubai.utility.DistanceUtils;
import com.cysaria.rtadubai.utility.RTALightTextView;
import com.cysaria.rtadubai.utility.RTARegularTextView;
import com.cysaria.rtadubai.utility.RTA_Wear;

import java.util.Locale;

public class RTALocationDetailsActivity extends WearableActivity implements OnMapReadyCallback {
    private RelativeLayout info;
    private RTARegularTextView othersText;
    private RTARegularTextView placeAddress;
    /**
     * Only a starting value; every onCreate branch replaces it before the map or the navigation
     * click reads it.
     */
    private LatLng location=new LatLng(-33.85704,151.21522);
    private GoogleMap mMap;
    private MapFragment mMapFragment;
    private RTALightTextView locationDistance;
    private FrameLayout callFrame;
    private View mapFrame;
    /**
     * Phone number for the call action; null or empty hides the call frame.
     */
    private String locationNumber;
    private String locationName;
    private FrameLayout distanceFrame;


    private void findViews() {
        info = (RelativeLayout)findViewById(R.id.info);
        othersText = (RTARegularTextView) findViewById(R.id.others_text);
        locationDistance = (RTALightTextView) findViewById(R.id.location_distance);
        placeAddress = (RTARegularTextView) findViewById(R.id.place_address);
        callFrame=(FrameLayout)findViewById(R.id.call_frame);
        distanceFrame=(FrameLayout)findViewById(R.id.distance_frame);
        mapFrame=findViewById(R.id.map_frame) ;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_rta_head_office);
        findViews();
        // test_center wins over customer_center when both extras are present, since it is checked
        // first.
        if(getIntent().getStringExtra("test_center")!=null) {
            Gson gson = new Gson();
            test_center vehicleTestCenter = gson.fromJson(getIntent().getStringExtra("test_center"),test_center.class);
            // Latitude and longitude arrive as strings, so a non-numeric value makes parseDouble
            // throw and stops onCreate.
            location = new LatLng(Double.parseDouble(vehicleTestCenter.getLatitude()), Double.parseDouble(vehicleTestCenter.getLongitude()));
            locationName = vehicleTestCenter.getCenter_name();
            // Test centers carry no phone number, so the call frame is always hidden on this path.
            locationNumber = null;
            placeAddress.setText(vehicleTestCenter.getLocation_details());
            // Distance is shown only when far_from is present and not "N/A" (compared ignoring
            // case); either missing case hides the whole distance frame.
            if(vehicleTestCenter.getFar_from()!=null) {
                if (!vehicleTestCenter.getFar_from().equalsIgnoreCase("N/A"))
                    locationDistance.setText(DistanceUtils.formatDistance(vehicleTestCenter.getFar_from()) + getString(R.string.away_word));
                else
                    distanceFrame.setVisibility(View.GONE);
            }else
                distanceFrame.setVisibility(View.GONE);

        }else if (getIntent().getStringExtra("customer_center")!=null){
            Gson gson=new Gson();
            RTALocationItem rtaLocationItem=gson.fromJson(getIntent().getStringExtra("customer_center"),RTALocationItem.class);
            location=new LatLng(Double.parseDouble(rtaLocationItem.getLatitude()),Double.parseDouble(rtaLocationItem.getLongitude()));
            locationName=rtaLocationItem.getCenterName();
            locationNumber=rtaLocationItem.getTelephoneNbr();
            placeAddress.setText(locationName);
            // A distance of exactly 0 is treated as unknown and hides the frame rather than
            // showing a zero distance.
            if(rtaLocationItem.getDistance()!=0)
                locationDistance.setText(DistanceUtils.formatDistance(rtaLocationItem.getDistance()) + getString(R.string.away_word));
            else
                distanceFrame.setVisibility(View.GONE);
        }else{
            // Fallback path for the head office; both string extras must be present and numeric or
            // parseDouble throws.
            location=new LatLng(Double.parseDouble(getIntent().getStringExtra("head_office_lat")),Double.parseDouble(getIntent().getStringExtra("head_office_long")));
            locationName=getString(R.string.head_office);
            locationNumber="8009090";
            placeAddress.setText(R.string.head_office_details);

            // Distance here is computed from the last device location held in RTA_Wear; without
            // one the frame is hidden.
            if (RTA_Wear.currentDeviceLocation!=null)
                locationDistance.setText(DistanceUtils.formatDistance(DistanceUtils.getDistanceBetweenTwoPoints(location.latitude,location.longitude,RTA_Wear.currentDeviceLocation.getLatitude(),RTA_Wear.currentDeviceLocation.getLongitude())));
            else
                distanceFrame.setVisibility(View.GONE);
        }
        // The call action is wired only for a non-null, non-empty number; the nested checks avoid
        // calling equalsIgnoreCase on null.
        if(locationNumber!=null)
            if(!locationNumber.equalsIgnoreCase("")){
                callFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number and needs no permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+locationNumber));
                        startActivity(intent);
                    }
                });
            }
            else
                callFrame.setVisibility(View.GONE);
        else
          callFrame.setVisibility(View.GONE);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.no_anim,R.anim.right_out);
            }
        });
        // Enables Always-on
        setAmbientEnabled();
        final FrameLayout topFrameLayout = (FrameLayout) findViewById(R.id.root_container);
        final FrameLayout mapFrameLayout = (FrameLayout) findViewById(R.id.map_container);
        // Snapshot of the resolved coordinates for the click handler below.
        final LatLng finalLocation = location;

        mapFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locale.ENGLISH keeps a dot as the decimal separator, so 25.234123 formats as
                // 25.234123 rather than 25,234123, which would break the daddr coordinates; %f
                // prints six decimals.
                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?&daddr=%f,%f (%s)", finalLocation.latitude, finalLocation.longitude,locationName);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                // First tries the Maps app explicitly; if it is not installed, the catch retries
                // with an implicit ACTION_VIEW so any handler can open the link, and if none
                // exists the failure is only logged.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                try
                {
                    startActivity(intent);
                }
                catch(ActivityNotFoundException ex)
                {
                    try
                    {
                        Intent unrestrictedIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(unrestrictedIntent);
                    }
                    catch(ActivityNotFoundException innerEx)
                    {
                        innerEx.printStackTrace();
                    }
                }
            }
        });

        // Runs whenever insets are dispatched to the root, so the map margins follow the current
        // system window insets rather than being fixed once.
        topFrameLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Call through to the default implementation and apply insets
                insets = topFrameLayout.onApplyWindowInsets(insets);

                FrameLayout.LayoutParams params =
                        (FrameLayout.LayoutParams) mapFrameLayout.getLayoutParams();

                // Add Wearable insets to FrameLayout container holding map as margins
                params.setMargins(
                       insets.getSystemWindowInsetLeft(),
                        insets.getSystemWindowInsetTop(),
                       insets.getSystemWindowInsetRight(),
                        insets.getSystemWindowInsetBottom());
               mapFrameLayout.setLayoutParams(params);

                // Returns the insets produced by the default handling so they continue to
                // propagate.
                return insets;
            }
        });

        // Obtain the MapFragment and set the async listener to be notified when the map is ready.
        mMapFragment =
                (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called back later, after onCreate has set location and locationName.
        mMapFragment.getMapAsync(this);

    }

    @Override
    public void onEnterAmbient(Bundle ambientDetails) {
        super.onEnterAmbient(ambientDetails);
        // Forwarding lets the map fragment switch to and from its ambient rendering together with
        // the activity.
        mMapFragment.onEnterAmbient(ambientDetails);
    }

    @Override
    public void onExitAmbient() {
        super.onExitAmbient();
        mMapFragment.onExitAmbient();
    }


    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mMap = googleMap;
        // The marker title reuses locationName, the same label passed to the navigation link.
        mMap.addMarker(new MarkerOptions().position(location).title(locationName));
        // Moves the camera at once, with no animation, centred on the location at zoom level 13.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 13));
    }




    public boolean isAppInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
            isInstalled = false;
        }
        return isInstalled;
    }


}
