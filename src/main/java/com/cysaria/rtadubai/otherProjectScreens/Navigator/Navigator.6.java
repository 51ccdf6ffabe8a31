package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.google.android.m4b.maps.CameraUpdate;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.Interfaces.Change_Navigator_Fragment;
import com.cysaria.rtadubai.Interfaces.Navigation_view_delegate;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import java.util.ArrayList;
import org.json.JSONObject;

public class Navigator extends Dashboard1 implements OnMapReadyCallback, Navigation_view_delegate,loadRoutes,Change_Navigator_Fragment,GetMetroStationDelegate {


    private CustomFontTextView location_name;
    private RelativeLayout traffic_lay,searchLayout, start_bottom,inner_shadow;
    private LinearLayout routes_details;
    private RecyclerView footer;
    private ImageView direction;
    private GoogleMap map;
    RelativeLayout map_lay;
    RelativeLayout start_lay;
    RelativeLayout drive_mode;
    RelativeLayout pb_mode;
    private FrameLayout weather;
    ArrayList<pb_Route> pb_routes;
    ArrayList<Route> routes;
    int selected_drive = 0;
    int selected_pb = 0;
    boolean drive_finished = false;
    boolean pb_finished = false;
    boolean timer_finished = false;
    private int position = 0;
    private boolean poi_location = false;
    private boolean places_locations = true;
    private Navigator_Screen navigator_screen_old;

    private RelativeLayout title_lay;

    Marker m;

    public void getRoutes(double start_lat, double end_lat, double start_long,
                          double end_long, String full_name, String cat) {

        // Fallback so the routes are drawn after six seconds even if a request has not called
        // back. It only draws when both the drive and public transport requests have finished, so
        // a late result still waits on the other flag.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                timer_finished = true;
                if (pb_finished && drive_finished){
                    drawRoutes(true,0);
                }
            }
        };


        // Both calls post the same runnable. postAtTime compares against the uptime clock, not
        // wall time, so the two posts fire at different times and the runnable can run twice. A
        // second run only re-sets the flag and may call drawRoutes again.
        handler.postAtTime(runnable, System.currentTimeMillis()+6000);
        handler.postDelayed(runnable, 6000);

        // Closes the previous marker's info window before clear() removes the marker, so no stale
        // window stays over the new map state.
        if (m != null){
            m.hideInfoWindow();
        }

        // Removes every earlier marker and polyline, so each call shows only the new destination
        // and its routes.
        map.clear();


        // places_locations wins over the screen type. When it is false, navigator_screen_old must
        // be non-null, or the equals calls throw.
        if (places_locations) {

            // The snippet carries the title as a JSON object, e.g. {"title":"Some Place"}, which
            // the info window code can read back from the marker.
            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // Plain places use the default marker icon, and only the center screens below set a
            // custom one.
            m = map.addMarker(new MarkerOptions()
                    .position(new LatLng(end_lat, end_long)).snippet(j_.toString()).title(full_name));

        }else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_LOCATIONS)){

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            m = map.addMarker(new MarkerOptions()
                    .position(new LatLng(end_lat, end_long)).snippet(j_.toString()).title(full_name));
            // The icon is set after addMarker, on the live marker, rather than through the
            // options.
            m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));

        }else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_KIOSK)){

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            m = map.addMarker(new MarkerOptions()
                    .position(new LatLng(end_lat, end_long)).snippet(j_.toString()).title(full_name));


            m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_kiosks));


        }else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_TEST_CENTERS)){

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            m = map.addMarker(new MarkerOptions()
                    .position(new LatLng(end_lat, end_long)).snippet(j_.toString()).title(full_name));


            m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_testcenters));


        }else if (navigator_screen_old.equals(Navigator_Screen.CENTERS_HEAD_OFFICE)){

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            m = map.addMarker(new MarkerOptions()
                    .position(new LatLng(end_lat, end_long)).snippet(j_.toString()).title(full_name));


            m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_headoffice));


        }else if (navigator_screen_old.equals(Navigator_Screen.POI)){

            // The POI branch builds its options first so the icon can be chosen by category before
            // the marker is added.
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(end_lat, end_long));
            options.title(full_name);

            JSONObject j_ = new JSONObject();

            try {
                j_.put("title", full_name);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            options.snippet(j_.toString());

            // Matching ignores case but needs the exact text, including spacing and punctuation. A
            // category with no match keeps the default pin. cat must be non-null here or
            // equalsIgnoreCase throws.
            if (cat.equalsIgnoreCase("Airport")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.airports_pin));
            } else if (cat.equalsIgnoreCase("Amusement Park")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.park_pin));
            } else if (cat.equalsIgnoreCase("Automotive Dealer")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.automotive_pin));
            } else if (cat.equalsIgnoreCase("Bank")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.bank_pin));
            } else if (cat.equalsIgnoreCase("Caf\u00e9/Pub") || cat.equalsIgnoreCase("Restaurant")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
            } else if (cat.equalsIgnoreCase("Cinema")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.cinema_pin));
            } else if (cat.equalsIgnoreCase("College/University")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.college_pin));
            } else if (cat.equalsIgnoreCase("Company")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.company_pin));
            } else if (cat.equalsIgnoreCase("Department Stores") || cat.equalsIgnoreCase("Market") || cat.equalsIgnoreCase("Shop") || cat.equalsIgnoreCase("Shopping Center")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
            } else if (cat.equalsIgnoreCase("Embassy")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.embassy_pin));
            } else if (cat.equalsIgnoreCase("Exchange Center")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
            }else if (cat.equalsIgnoreCase("Exchange Centre")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
            } else if (cat.equalsIgnoreCase("Exhibition &amp; Convention Center")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.exhibition_pin));
            } else if (cat.equalsIgnoreCase("Fire Station")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.fire_station_pin));
            } else if (cat.equalsIgnoreCase("Golf Course")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.golf_course_pin));
            } else if (cat.equalsIgnoreCase("Government")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
            } else if (cat.equalsIgnoreCase("Government Office")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
            } else if (cat.equalsIgnoreCase("Holiday Rental")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.holiday_rental_pin));
            } else if (cat.equalsIgnoreCase("Hospital/Polyclinic")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.hospital_pin));
            } else if (cat.equalsIgnoreCase("Hotel/Motel")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_pin));
            } else if (cat.equalsIgnoreCase("Library")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.library_pin));
            } else if (cat.equalsIgnoreCase("Marina")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marina_pin));
            } else if (cat.equalsIgnoreCase("Petrol Station")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.petrol_station_pin));
            } else if (cat.equalsIgnoreCase("Place of Worship")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.mosque_pin));
            } else if (cat.equalsIgnoreCase("Police Station")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.police_station_pin));
            } else if (cat.equalsIgnoreCase("Post Office")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.post_office_pin));
            } else if (cat.equalsIgnoreCase("Public Amenities")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.public_animities_pin));
            } else if (cat.equalsIgnoreCase("Rent-a-Car Facility")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.rent_a_car_pin));
            } else if (cat.equalsIgnoreCase("Repair Facility")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.repair_facility_pin));
            } else if (cat.equalsIgnoreCase("Residential Accomodation")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.residintial_pin));
            } else if (cat.equalsIgnoreCase("Restaurant")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
            } else if (cat.equalsIgnoreCase("School")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.school_pin));
            } else if (cat.equalsIgnoreCase("Sports Center")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_center_pin));
            } else if (cat.equalsIgnoreCase("Stadium")) {
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.stadium_pin));
            }
                m = map.addMarker(options);
        }

        // On POI screens the footer slides down out of view. Tablets use a larger offset, 100dp
        // against 80dp, to clear the taller footer.
        if (poi_location) {
            if (!RTA.isTablet()) {
                footer.animate().translationY(pxFromDp(getApplicationContext(), 80)).setDuration(270);
            } else {
                footer.animate().translationY(pxFromDp(getApplicationContext(), 100)).setDuration(270);
            }
        }

        // Moves the direction button 40dp to the right while a route is shown.
        direction.animate().translationX(pxFromDp(getApplicationContext(), 40)).setDuration(200).start();


        // The bounds cover both the start and the end point, so the camera frames the whole trip.
        // If the two points are the same, the bounds have zero size and the fit depends only on
        // the padding.
        LatLngBounds.Builder b = new LatLngBounds.Builder();

        LatLng first = new LatLng(start_lat,start_long);
        LatLng scnd = new LatLng(end_lat,end_long);

        b.include(first);
        b.include(scnd);

        LatLngBounds bounds = b.build();

        // With 100dp of padding, a 3.0 density screen gets 300px on each edge. A map smaller than
        // twice that in either direction can make newLatLngBounds fail, which the try below
        // catches.
        int padding = (int) pxFromDp(getApplicationContext(),100); // offset from edges of the map in pixels
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

       // animateCamera with bounds throws if the map has not been laid out yet. The error is only
       // logged, so the camera keeps its old position.
       try {
           map.animateCamera(cu);
       }catch (Exception ex){
           ex.printStackTrace();
       }


        // A failure anywhere in this block is only logged, and the steps after the failing one are
        // skipped, including the route requests.
        try {

            inner_shadow.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) map_lay.getLayoutParams();

            // Animates the map's top margin from its current value down to 0, so the map fills the
            // space left by the search bar.
            ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    params.topMargin = (Integer) valueAnimator.getAnimatedValue();
                    map_lay.requestLayout();
                }
            });
            animator.setDuration(260);
            animator.start();

            weather.animate().translationY(0).setDuration(600);

            searchLayout.setVisibility(View.INVISIBLE);


            // Get Routes request

            GetRouteTask getDrive = new GetRouteTask(start_lat,end_lat,start_long,end_long);
            GetRouteTask_pb getPB = new GetRouteTask_pb(start_lat,end_lat,start_long,end_long);

            getDrive.execute();
            getPB.execute();

            location_name.setText(full_name);

            // The listener captures the coordinates of this call. Each new call replaces it, so
            // the external maps app always gets the latest trip.
            start_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?saddr=" + start_lat + "," + start_long + "&daddr=" + end_lat + ","
                                    + end_long));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Navigator.this,
                                "Please install a maps application", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Reveals the route panels by growing their heights from 0 and pushing the map down. Tablets
     * use larger target heights than phones.
     */
    public void showRouteViews(){

        inner_shadow.setVisibility(View.GONE);

        // A 5000px offset pushes the weather view well below the screen instead of hiding it.
        // getRoutes brings it back to 0.
        weather.animate().translationY(5000).setDuration(600);

        ValueAnimator va ;

        if (!RTA.isTablet()){
             va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),50));
        }else {
             va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),70));
        }

        va.setDuration(260);


        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // Writes the height straight into the existing layout params, so the animation
                // changes the live view on every frame.
                start_bottom.getLayoutParams().height = value;
                start_bottom.requestLayout();
            }
        });
        va.start();

        // The map's top margin grows from 0 to 45dp, reversing the collapse done in getRoutes.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) map_lay.getLayoutParams();

        // Top margin change

        ValueAnimator animator2 = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),45));
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.topMargin = (Integer) valueAnimator.getAnimatedValue();
                map_lay.requestLayout();
            }
        });
        animator2.setDuration(260);
        animator2.start();

        // hide traffic

        traffic_lay.animate().translationY(-pxFromDp(getApplicationContext(),50)).setDuration(260).start();

        ValueAnimator title_va ;

        if (!RTA.isTablet()){
            title_va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),38));
        }else {
            title_va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),58));
        }

        title_va.setDuration(260);

        title_va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                title_lay.getLayoutParams().height = value;
                title_lay.requestLayout();
            }
        });
        title_va.start();

        ValueAnimator route_va ;

        if (!RTA.isTablet()){
            route_va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),109));
        }else {
            route_va = ValueAnimator.ofInt(0, (int)pxFromDp(getApplicationContext(),120));
        }

        route_va.setDuration(260);

        route_va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                routes_details.getLayoutParams().height = value;
                routes_details.requestLayout();
            }
        });
        route_va.start();

        // Opens navigation in drive mode, using the drive and public transport indices selected at
        // the time of the click.
        drive_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the shown destination name, which getRoutes set from full_name.
                Navigation nav = new Navigation(routes,pb_routes,location_name.getText().toString(),
                        selected_drive,selected_pb,true);
                // position 1 marks that the navigation fragment is on top.
                position = 1;
                addFragment(nav);
            }
        });

        // The public transport button gets a listener only when at least one public transport
        // route exists. pb_routes must be non-null here. If the list is empty, any listener left
        // from an earlier trip stays in place.
        if (pb_routes.size() > 0){
            pb_mode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation nav = new Navigation(routes,pb_routes,location_name.getText().toString(),selected_drive,selected_pb,false);
                    position = 1;
                    addFragment(nav);
                }
            });
        }

    }


}
