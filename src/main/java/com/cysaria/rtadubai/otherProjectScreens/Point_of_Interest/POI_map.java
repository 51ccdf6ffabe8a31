/*
 * Shows points of interest as pins on a map held in a child map fragment, and a bottom panel with
 * details for a tapped pin. onCreateView inflates a layout picked by language and wires the
 * panel's close button. onActivityCreated finds or adds the map fragment, and onResume then calls
 * setupMap to configure the map once it is available. update stores a new item list and redraws
 * every pin on the UI thread. A pin tap looks its item up in that shared list by coordinates and
 * fills the panel; map taps, Clear and the close button all close the panel through the same close
 * click.
 */
package com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.m4b.maps.CameraUpdate;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Must be hosted by a POI_Main_viewer activity, because the map click listener casts getActivity()
 * to that type and would throw ClassCastException otherwise.
 */
public class POI_map extends Fragment {

    /**
     * Stays null until setupMap gets a map from the child fragment; update and Clear skip all map
     * work while it is null.
     */
    private GoogleMap map;
    SupportMapFragment fragment;
    WeakHashMap<String,Object> Marker_data=new WeakHashMap<String,Object>();
    /**
     * Replaced as a whole by each update call and searched by the marker click listener, so a
     * tapped pin opens the panel only if its item is in the most recently passed list.
     */
    ArrayList<POI_item> poi_items=new ArrayList<>();
    View v;

    RelativeLayout bottom_view;
    ImageView icon;
    /**
     * The icon's size as inflated from the layout, kept so each marker click can undo the previous
     * category's size override before applying its own.
     */
    int iconHeight,iconWidth;
    CustomFontTextView name,loc,distance,away;
    /**
     * Besides user taps, its click is triggered from code by map taps and by Clear, so every way
     * of closing the panel runs the same slide-out animation.
     */
    public ImageView close;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override

    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any value other than 0 selects the Arabic layout, which needs the same view ids, because
        // the lookups and casts below dereference their results at once.
        if(RTA.lang==0) {
            v = inflater.inflate(R.layout.fragment_poi_map, container, false);
        }else{
            v = inflater.inflate(R.layout.fragment_poi_map_ar, container, false);
        }

        bottom_view = (RelativeLayout) v.findViewById(R.id.frame_bottom);
        icon = (ImageView) v.findViewById(R.id.airport);
        // Read here, before any marker click has changed the params, so these hold the layout's
        // own size.
        iconHeight = icon.getLayoutParams().height;
        iconWidth = icon.getLayoutParams().width;
        loc = (CustomFontTextView) v.findViewById(R.id.airport_loc);
        distance = (CustomFontTextView) v.findViewById(R.id.farfrom);
        away = (CustomFontTextView) v.findViewById(R.id.away);
        name=(CustomFontTextView)v.findViewById(R.id.name);

        close = (ImageView) v.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is set to GONE only when the slide-out ends; hiding it at once would
                // cut the animation off before it is seen.
                Animation bottomdown = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.bottom_out);
                bottom_view.startAnimation(bottomdown);
                bottomdown.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        bottom_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        return v;

    }
    /**
     * Created anew on each update call that finds a map, and used only to place the user-location
     * pin.
     */
    private GPSTracker gps;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtain the SupportMapFragment, creating it if it is not there yet.
         FragmentManager fm = getChildFragmentManager();

        // Reuses a map fragment the child manager already holds, such as one it restored itself,
        // and creates one only when none is found, so the container keeps a single map. The commit
        // is asynchronous; the map is first read later, in onResume.
        fragment = (SupportMapFragment)
                fm.findFragmentById(R.id.poi_main_map);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.poi_main_map, fragment).commit();
        }


    }




    @Override
    public void onDetach() {
        // Clears the support library's private mChildFragmentManager field by reflection, so a
        // later getChildFragmentManager call builds a new manager. If the field is not found under
        // that name, or cannot be set, detaching ends in a RuntimeException.
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Called on every onResume, but all setup happens only while map is null, so listeners and the
     * camera are set once. If getMap returns null, nothing is set up and the next onResume tries
     * again. It needs fragment, which onActivityCreated sets first.
     */
    private void setupMap() {
        if (map == null) {
            map = fragment.getMap();
            if (map != null) {


                map.getUiSettings().setRotateGesturesEnabled(false);
                map.getUiSettings().setCompassEnabled(false);
                // Turns on the device-location layer while hiding its built-in button; the
                // button's view is still moved further down.
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(false);

                // The camera jumps to this fixed center, and the zoom to level 8 is then animated
                // from there.
                CameraUpdate center =
                        CameraUpdateFactory.newLatLng(new LatLng(25.239090, 55.367898));
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(8);

                map.moveCamera(center);
                map.animateCamera(zoom);

                // A tap on empty map hides the host's search and, if the panel is showing, closes
                // it by replaying the close button's click.
                map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        ((POI_Main_viewer) getActivity()).hideSearch();
                        if (bottom_view.getVisibility()==View.VISIBLE) {
                            close.performClick();
                        }
                    }
                });




                // Finds the view with id 1 inside the map fragment's view, steps to its parent,
                // and finds id 4 there. The cast below assumes that view's params are
                // RelativeLayout params.
                View locationButton = ((View) fragment.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("4"));

                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
// position on right bottom
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                // The top rule is first removed (value 0), because a RelativeLayout child aligned
                // to both top and bottom is stretched between them. The right margin is 30 raw
                // pixels; the bottom one is 80dp, for example 240px at density 3.
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                rlp.setMargins(0, 0, 30, (int)pxFromDp(getActivity(),80));

                // Returning false below lets the map's default marker handling still run, so the
                // pin's title window also appears.
                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                    @Override
                    public boolean onMarkerClick(Marker marker) {

                        POI_item poi_item=null;

                        // Matches the tapped pin to an item by comparing the item's X string with
                        // String.valueOf of the pin's longitude and Y with its latitude. Example:
                        // Y "25.25", X "55.3" are placed at (25.25, 55.3), and String.valueOf
                        // gives back "55.3" and "25.25", so they match. A stored "55.30" would be
                        // placed at the same point but never match. The first match wins.
                        for (int i=0;i<poi_items.size();i++){
                            if(poi_items.get(i).getX_coordination().equalsIgnoreCase(String.valueOf(marker.getPosition().longitude)) && poi_items.get(i).getY_coordination().equalsIgnoreCase(String.valueOf(marker.getPosition().latitude))){
                               poi_item=poi_items.get(i);

                            break;
                            }
                        }
                        // A pin with no matching item, such as the user-location pin added in
                        // update, leaves the panel unchanged.
                        if (poi_item!=null) {

                            // The icon is chosen from the item's own category. If no branch
                            // matches, the image from the previous click stays. The height and
                            // width set for some categories are written straight into the shared
                            // layout params, which are first reset to the layout's own size.
                            icon.getLayoutParams().height=iconHeight;
                            icon.getLayoutParams().width=iconWidth;
                            if (poi_item.getCategory().equalsIgnoreCase("Airport")) {
                                icon.setImageResource(R.drawable.cat_airport);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Amusement Park")) {
                                icon.setImageResource(R.drawable.cat_park);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Automotive Dealer")) {
                                icon.setImageResource(R.drawable.cat_dealler);
                                icon.getLayoutParams().height=(int)pxFromDp(getActivity(),17.5f);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Bank")) {
                                icon.setImageResource(R.drawable.cat_bank);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Café/Pub")) {
                                icon.setImageResource(R.drawable.resturant_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Restaurant")) {
                                icon.setImageResource(R.drawable.resturant_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Cinema")) {
                                icon.setImageResource(R.drawable.cenima_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("College/University")) {
                                icon.setImageResource(R.drawable.collage_icon);
                                icon.getLayoutParams().height=(int)pxFromDp(getActivity(),15);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Company")) {
                                icon.setImageResource(R.drawable.company_icon);
                                icon.getLayoutParams().height=(int)pxFromDp(getActivity(),22f);
                                icon.getLayoutParams().width=(int)pxFromDp(getActivity(),14.5f);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Department Stores")) {
                                icon.setImageResource(R.drawable.store_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Market")) {
                                icon.setImageResource(R.drawable.store_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Shop")) {
                                icon.setImageResource(R.drawable.store_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Shopping Center")) {
                                icon.setImageResource(R.drawable.store_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Embassy")) {
                                icon.setImageResource(R.drawable.empassy_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Exchange Center")) {
                                icon.setImageResource(R.drawable.exchange_center);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Exchange Centre")) {
                                icon.setImageResource(R.drawable.exchange_center);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Exhibition &amp; Convention Center")) {
                                icon.setImageResource(R.drawable.exhibition_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Fire Station")) {
                                icon.setImageResource(R.drawable.fire_station_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Golf Course")) {
                                icon.setImageResource(R.drawable.golf_course_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Government")) {
                                icon.setImageResource(R.drawable.government_icon);
                                icon.getLayoutParams().height=(int)pxFromDp(getActivity(),22.5f);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Government Office")) {
                                icon.setImageResource(R.drawable.government_icon);
                                icon.getLayoutParams().height=(int)pxFromDp(getActivity(),22.5f);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Holiday Rental")) {
                                icon.setImageResource(R.drawable.holiday_rental_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Hospital/Polyclinic")) {
                                icon.setImageResource(R.drawable.hospital_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Hotel/Motel")) {
                                icon.setImageResource(R.drawable.hotel_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Library")) {
                                icon.setImageResource(R.drawable.library_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Marina")) {
                                icon.setImageResource(R.drawable.marina_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Petrol Station")) {
                                icon.setImageResource(R.drawable.petrol_station_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Place of Worship")) {
                                icon.setImageResource(R.drawable.mosque_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Police Station")) {
                                icon.setImageResource(R.drawable.police_station_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Post Office")) {
                                icon.setImageResource(R.drawable.post_office_icon);
                                icon.getLayoutParams().height=(int)pxFromDp(getActivity(),15);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Public Amenities")) {
                                icon.setImageResource(R.drawable.public_aminities_icon);
                                icon.getLayoutParams().width=(int)pxFromDp(getActivity(),15.5f);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Rent-a-Car Facility")) {
                                icon.setImageResource(R.drawable.rent_a_car_icon);
                                icon.getLayoutParams().height=(int)pxFromDp(getActivity(),25);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Repair Facility")) {
                                icon.setImageResource(R.drawable.repair_facility_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Residential Accomodation")) {
                                icon.setImageResource(R.drawable.residintial_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Restaurant")) {
                                icon.setImageResource(R.drawable.resturant_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("School")) {
                                icon.setImageResource(R.drawable.school_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Sports Center")) {
                                icon.setImageResource(R.drawable.sport_center_icon);
                            } else if (poi_item.getCategory().equalsIgnoreCase("Stadium")) {
                                icon.setImageResource(R.drawable.stadium_icon);
                            }




                            // The name follows RTA.lang here, while pin titles in update follow
                            // the stored locale preference, so the two can differ.
                            if (RTA.lang==0) {
                                name.setText(poi_item.getName());
                            }else{
                                name.setText(poi_item.getAr_name());
                            }

                            System.out.println("the marker is clicked");

                            try {
                                // In Java, 0.0 == -0.0 is true, so a distance of exactly zero of
                                // either sign is treated as "no distance". The distance label is
                                // then cleared and "away" is hidden.
                                if (!(poi_item.getFarFromMe()==-0.0)) {
                                    // The distance is truncated, not rounded, to one decimal
                                    // place: for 12.789, indexOf('.') is 2 and substring(0, 4)
                                    // gives "12.7", shown as "12.7 km".
                                    String temp = String.valueOf(poi_item.getFarFromMe());
                                    temp = temp.substring(0, temp.indexOf('.') + 2);
                                    // Only the Arabic branch sets the text of away; in English it
                                    // keeps the text it already has. Any exception in this block
                                    // is swallowed, leaving both labels as they were.
                                    if(RTA.lang==0) {
                                        distance.setText(temp + " km");
                                    }else{
                                        distance.setText(temp+" كلم");
                                        away.setText("بعيدا");
                                    }
                                    away.setVisibility(View.VISIBLE);
                                } else {
                                    distance.setText("");
                                    away.setVisibility(View.GONE);
                                }
                            }catch (Exception e){

                            }


                            // In Arabic mode a fixed Arabic label replaces the item's location
                            // name.
                            if(RTA.lang==0) {
                                loc.setText(poi_item.getLoc_name());
                            }else{
                                loc.setText("دبي");
                            }

                            // The panel is made visible right away while sliding in, so a tap on
                            // another pin replays the slide-in on the panel that is already
                            // showing, with the new data.
                            Animation bottomUp = AnimationUtils.loadAnimation(getActivity(),
                                    R.anim.bottom_in);

                            bottom_view.startAnimation(bottomUp);
                            bottom_view.setVisibility(View.VISIBLE);


                        }

                        // false keeps the map's default behavior for the tap, as noted above,
                        // whether or not an item matched.
                        return false;
                    }
                });

            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        setupMap();
    }
    /**
     * Asks every enabled provider for its last fix and keeps the best one; returns null when no
     * provider has a fix, or there are no enabled providers.
     */
    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider: providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller accuracy value is a tighter radius, so it wins. Example: a fix with
            // accuracy 20 m beats one with 100 m, whichever provider comes first.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation == null) {
            return null;
        }
        return bestLocation;
    }

    /**
     * Removes every marker, the user-location pin included, and closes the panel if it is open.
     * Safe to call before the view or the map exists, since each part is checked for null first.
     */
    public void Clear(){

        if (map!=null)
            map.clear();



        // The close click is only replayed when the panel is showing, so no slide-out plays on a
        // hidden panel; exceptions from it are swallowed.
        if(bottom_view!=null && bottom_view.getVisibility()==View.VISIBLE && close!=null) {
            try {
                close.performClick();
            }catch (Exception e){

            }

        }

    }

    /**
     * Replaces the item list and redraws all pins. category picks one pin image for every item in
     * the call, while the detail panel picks its icon from each item's own category.
     */
    public void update(ArrayList<POI_item> items,String category){

        // Stored even when no activity is attached and nothing is drawn; setupMap never draws pins
        // from this list, so pins appear only after an update call made while the map exists.
        this.poi_items=items;

        if(getActivity()!=null) {

            // All map and view work is posted to the main thread, so update may be called from any
            // thread; the runnable reads the items argument, which is the same list just stored.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Clears first, so pins from the previous call, including the last
                    // user-location pin, never build up.
                    Clear();

                    if (map!=null){

                        // The user-location pin is placed only when the tracker reports it can get
                        // a location; otherwise a message is printed and the item pins are still
                        // added.
                        gps = new GPSTracker(getActivity());
                        if (gps.canGetLocation()) {
                            // Arabic titles start with U+200E, the left-to-right mark, which sets
                            // the title's text direction. Item titles below use the same prefix.
                            String s="موقعي";
                            if(RTA.lang==0) {
                                map.addMarker(new MarkerOptions().position(new LatLng(gps.getLatitude(), gps.getLongitude()))
                                        .title("My Location"));
                            }else{
                                map.addMarker(new MarkerOptions().position(new LatLng(gps.getLatitude(), gps.getLongitude()))
                                        .title("\u200E"+s));
                            }
                        } else {
                            System.out.println("cant get you location gps is disabled");
                        }


                        // With an empty list, only the user-location pin, if any, is drawn.
                        for (int i = 0; i < items.size(); i++) {

                            MarkerOptions markerOptions = new MarkerOptions();

                            // Y is used as latitude and X as longitude, the same pairing the click
                            // listener checks. parseDouble throws NumberFormatException for a
                            // malformed string, and nothing here catches it.
                            markerOptions.position(new LatLng(Double.parseDouble(items.get(i).getY_coordination()), Double.parseDouble(items.get(i).getX_coordination())));
                          // The stored locale preference "en", "ru" or "hi" (any case) gives the
                          // item's name as title; any other value gives its Arabic name.
                          if (RTA.getSharePrefrenceLocale(getActivity().getApplicationContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
                          || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                                markerOptions.title(items.get(i).getName());
                            } else {
                                markerOptions.title("\u200E" + items.get(i).getAr_name());
                            }
                            // If category matches none of these names, no icon is set and the pin
                            // keeps the map's default marker image.
                            if (category.equalsIgnoreCase("Airport")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.airports_pin));
                            } else if (category.equalsIgnoreCase("Amusement Park")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.park_pin));
                            } else if (category.equalsIgnoreCase("Automotive Dealer")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.automotive_pin));
                            } else if (category.equalsIgnoreCase("Bank")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bank_pin));
                            } else if (category.equalsIgnoreCase("Café/Pub")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
                            } else if (category.equalsIgnoreCase("Restaurant")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
                            } else if (category.equalsIgnoreCase("Cinema")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.cinema_pin));
                            } else if (category.equalsIgnoreCase("College/University")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.college_pin));
                            } else if (category.equalsIgnoreCase("Company")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.company_pin));
                            } else if (category.equalsIgnoreCase("Department Stores")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
                            } else if (category.equalsIgnoreCase("Market")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
                            } else if (category.equalsIgnoreCase("Shop")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
                            } else if (category.equalsIgnoreCase("Shopping Center")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
                            } else if (category.equalsIgnoreCase("Embassy")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.embassy_pin));
                            } else if (category.equalsIgnoreCase("Exchange Center")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
                            } else if (category.equalsIgnoreCase("Exchange Centre")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
                            } else if (category.equalsIgnoreCase("Exhibition &amp; Convention Center")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exhibition_pin));
                            } else if (category.equalsIgnoreCase("Fire Station")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.fire_station_pin));
                            } else if (category.equalsIgnoreCase("Golf Course")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.golf_course_pin));
                            } else if (category.equalsIgnoreCase("Government")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
                            } else if (category.equalsIgnoreCase("Government Office")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
                            } else if (category.equalsIgnoreCase("Holiday Rental")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.holiday_rental_pin));
                            } else if (category.equalsIgnoreCase("Hospital/Polyclinic")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hospital_pin));
                            } else if (category.equalsIgnoreCase("Hotel/Motel")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_pin));
                            } else if (category.equalsIgnoreCase("Library")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.library_pin));
                            } else if (category.equalsIgnoreCase("Marina")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marina_pin));
                            } else if (category.equalsIgnoreCase("Petrol Station")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.petrol_station_pin));
                            } else if (category.equalsIgnoreCase("Place of Worship")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.mosque_pin));
                            } else if (category.equalsIgnoreCase("Police Station")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.police_station_pin));
                            } else if (category.equalsIgnoreCase("Post Office")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.post_office_pin));
                            } else if (category.equalsIgnoreCase("Public Amenities")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.public_animities_pin));
                            } else if (category.equalsIgnoreCase("Rent-a-Car Facility")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.rent_a_car_pin));
                            } else if (category.equalsIgnoreCase("Repair Facility")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.repair_facility_pin));
                            } else if (category.equalsIgnoreCase("Residential Accomodation")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.residintial_pin));
                            } else if (category.equalsIgnoreCase("Restaurant")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
                            } else if (category.equalsIgnoreCase("School")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.school_pin));
                            } else if (category.equalsIgnoreCase("Sports Center")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_center_pin));
                            } else if (category.equalsIgnoreCase("Stadium")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.stadium_pin));
                            }

                            // The returned Marker is not kept; pins are tied back to items only
                            // through their coordinates, in the click listener.
                            map.addMarker(markerOptions);
                        }
                    }

                }
            });

        }
    }

    /**
     * Converts dp to pixels by multiplying by the screen density, returning 0 for a null context.
     * Callers cast to int, which truncates: 17.5dp at density 1.5 is 26.25, used as 26px.
     */
    public float pxFromDp(final Context context, final float dp) {
        return context != null ? dp * context.getResources().getDisplayMetrics().density : 0;
    }

}
