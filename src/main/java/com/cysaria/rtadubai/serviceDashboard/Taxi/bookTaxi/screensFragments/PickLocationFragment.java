/*
 * Lets the user choose a taxi pickup point on a map and unlocks the confirm button only once that
 * point resolves to a named street. onCreateView reads a GPS fix and schedules delayed popups,
 * onActivityCreated attaches a child map fragment, and onResume configures the map, marking the
 * fix and each later long-pressed point. In the shown calls each marked point goes through
 * getAddress, which runs a platform Geocoder task (GetLocationAddress) and, only when its locality
 * is Dubai, chains a service-call task (GetAddressByGps). That second task parses the response
 * into UserLocation_address and sets clickable_flag, and onClick then hands the entity to the
 * hosting BookTaxi activity. progressDialog_map, clickable_flag, currentLocation_clicked and
 * UserLocation_address carry state between these callbacks.
 */
package com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.screensFragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.GeoLocationEntity;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.TaxiParser;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.Utils.GoogleMapUtils;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.ComingSoon;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.projectUtils.pop_ups.TaxiUserLocation;
import com.cysaria.rtadubai.projectUtils.pop_ups.TaxiUserLocation.Types;
import com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.BookTaxi;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

public class PickLocationFragment extends Fragment implements View.OnClickListener {

    // Initialization and Declarations .............................................................
    private GPSTracker gpsTracker;
    /**
     * One dialog shared by every lookup: getAddress shows it and whichever task ends the lookup
     * dismisses it. It is built in onCreate and built again in onCreateView, and the second
     * instance replaces the first.
     */
    private ProgressDialog progressDialog_map;
    /**
     * Replaced by a new ServiceCall on every GetAddressByGps_req call, so it holds only the most
     * recent caller.
     */
    private ServiceCall serviceCall;
    /**
     * Found or created in onActivityCreated and read by setupMap, so onActivityCreated must run
     * before the first onResume.
     */
    private SupportMapFragment fragment;
    /**
     * Assigned once in setupMap; while it is non-null, later onResume calls skip all map setup and
     * listener registration.
     */
    private GoogleMap map;
    /**
     * Last GPS fix read in onCreateView. onCreateView and setupMap both treat a latitude of 0 as
     * having no fix.
     */
    private double lat = 0.0;
    private double lon = 0.0;
    private View rootView;
    private TextView location_name;
    /**
     * Gate for the confirm button. It becomes true only in GetAddressByGps.onPostExecute after a
     * street name is accepted, and the other result branches reset it to false.
     */
    private boolean clickable_flag = false;
    /**
     * Last point passed to addMarkerToUserLocation, including points too invalid to draw;
     * GetAddressByGps copies it into the resolved entity.
     */
    private LatLng currentLocation_clicked = null;
    private CustomFontTextView confirmButton;
    /**
     * Assigned only when a parsed entity has a non-null street name other than "Unnamed Road";
     * onClick passes it to BookTaxi.
     */
    private GeoLocationEntity UserLocation_address;
    /**
     * Set when the GPS popup is scheduled; while true, onCreateView does not schedule the
     * location-hint popup.
     */
    private boolean GPSPopUpIsSHowing;
    /**
     * Read from CashUtils in onCreateView and read again in onActivityResult, so result handling
     * depends on onCreateView having run first.
     */
    Boolean canShowTaxiUserLocationPopup;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog_map = CustomProgressDialog.ctor(getActivity());
    }

    // Find all the screens components ...................................................
    private void findViews(View rootView) {
        confirmButton = (CustomFontTextView) rootView.findViewById(R.id.confirm_button);
        location_name = (TextView) rootView.findViewById(R.id.location_name);
        confirmButton.setOnClickListener(this);
    }

    // Create view .........................................................................
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pick_location, container, false);

        // make insitaliaztion

        findViews(rootView);

        // Rebuilt here so that the dialog is tied to the activity the fragment is currently
        // attached to.
        progressDialog_map = CustomProgressDialog.ctor(getActivity());
        gpsTracker = new GPSTracker(RTA.getContext());
        GPSPopUpIsSHowing = false;

        // The button starts locked with black text, the same look the failure branches of both
        // tasks restore.
        clickable_flag = false;
        confirmButton.setBackgroundResource(R.drawable.roundedallsides_locked);
        confirmButton.setTextColor(Color.parseColor("#000000"));


        // Three outcomes: the provider gives a non-zero latitude and no GPS popup is scheduled;
        // the provider gives a latitude of 0; or no location is available. The last two both
        // schedule the popup under request code 15 after 3000 ms.
        if (gpsTracker.canGetLocation()) {
            lat = gpsTracker.getLatitude();
            lon = gpsTracker.getLongitude();
            // Only the latitude is tested, so a fix with a non-zero latitude counts as usable
            // whatever its longitude.
            if (lat != 0) {
                System.out.println("PickLocationFragment.onCreateView");
            } else {
                GPSPopUpIsSHowing = true;
                // Handler() binds to the looper of the calling thread, which is the main thread in
                // onCreateView. The getActivity() check skips the popup if the fragment is
                // detached during the 3000 ms wait.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), ComingSoon.class);
                        intent.putExtra("link", "2");
                        // Started through the fragment, so the result comes back to this
                        // fragment's onActivityResult with request code 15.
                        startActivityForResult(intent, 15);
                        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);


                    }
                }, 3000);
            }
        } else {
            GPSPopUpIsSHowing = true;
            // Unlike the branch above, this one has no getActivity() check. It relies on the catch
            // block, so a detached fragment only prints a stack trace.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        Intent intent = new Intent(getActivity(), ComingSoon.class);
                        intent.putExtra("link", "2");
                        startActivityForResult(intent, 15);
                        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.defff);


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 3000);
        }

        // The hint popup is scheduled here only when the cached flag is true and no GPS popup was
        // scheduled. Otherwise onActivityResult schedules it after the GPS popup returns
        // RESULT_OK.
        canShowTaxiUserLocationPopup = CashUtils.getShowUserLocationPopupStatus();
        if (canShowTaxiUserLocationPopup) {

            if (!GPSPopUpIsSHowing) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        System.out.println("PickLocationFragment.run, TYPE : " + Types.YOUR_LOCATION_HINT.toString());
                        Intent taxiUserLocationPopup = new Intent(getActivity(), TaxiUserLocation.class);
                        taxiUserLocationPopup.putExtra("type", Types.YOUR_LOCATION_HINT.toString());
                        startActivity(taxiUserLocationPopup);
                    }
                }, 3000);
            }
        } else {
            System.out.println("PickLocationFragment.onCreateView , show no thing ...");
        }

        return rootView;
    }

    // Activity Created .................................................................
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // add map component to the fragment
        FragmentManager fm = getChildFragmentManager();
        // After recreation the child manager may still hold the map fragment, and reusing it keeps
        // a second map from being added to the container.
        fragment = (SupportMapFragment) fm.findFragmentById(R.id.map_fragment);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            try {
                // commit() throws IllegalStateException once the host state has been saved; the
                // retry uses commitAllowingStateLoss so the map is still attached.
                fm.beginTransaction().replace(R.id.map_fragment, fragment).commit();
            } catch (Exception e) {
                fm.beginTransaction().replace(R.id.map_fragment, fragment).commitAllowingStateLoss();
            }
        }

    }

    // Resume action .................................................................
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but setupMap does work only while map is still null.
        setupMap();
    }

    // Detach ..............................................................................
    @Override
    public void onDetach() {
        super.onDetach();

        // Sets the support Fragment's private mChildFragmentManager field to null through
        // reflection, so the next attach starts with a new child manager. A missing field or
        // denied access is rethrown unchecked and crashes the detach.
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


    // Setup Map ................................................................................
    private void setupMap() {

        // If the map is not ready yet, getMap returns null and map stays null, so the next
        // onResume tries again.
        if (map == null) {
            map = fragment.getMap();

            if (map != null) {

                map.getUiSettings().setRotateGesturesEnabled(true);
                map.getUiSettings().setCompassEnabled(false);
                // These two calls leave the compass enabled.
                map.getUiSettings().setCompassEnabled(true);


                try {
                    if (map != null) {
                        map.clear();

                        // With a fix, the camera moves to zoom 13 and then to a zoom 17, tilt 40
                        // view of the same point. A marker is placed and a lookup starts at once,
                        // with no user action.
                        if (lat != 0) {
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 13));


                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(new LatLng(lat, lon))      // Sets the center of the map to location user
                                    .zoom(17)                   // Sets the zoom
                                    .tilt(40)
                                    .build();                   // Creates a CameraPosition from the builder
                            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


                            LatLng ll = new LatLng(lat, lon);

                            // Clearing first keeps exactly one marker on the map, which is the
                            // point whose address is being resolved.
                            map.clear();
                            addMarkerToUserLocation(ll);

                            System.out.println("clicked---------------------------------------------");
                            // Passing true sends the point through the Geocoder locality check
                            // before the service call.
                            getAddress(getActivity(), ll.latitude, ll.longitude, true , false);

                        } else {
                            // default location -> this situation will be if the gps is not enabled .
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.234123, 55.356326), 9));
                        }
                    }
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setCompassEnabled(true);
                    //To enable map zoom control
                    map.getUiSettings().setZoomControlsEnabled(true);
                    //Used to enable current location with marker
                    map.setMyLocationEnabled(true);
                    //To enable current location button
                    map.getUiSettings().setMyLocationButtonEnabled(true);
                    //To set default padding for the current location button
                    map.setPadding((int) pxFromDp(RTA.getContext(), 10), (int) pxFromDp(RTA.getContext(), 70), (int) pxFromDp(RTA.getContext(), 10), (int) pxFromDp(RTA.getContext(), 50));

                    // Each long press replaces the marker and starts a new lookup; clickable_flag
                    // changes only when that lookup's tasks finish.
                    map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
                        @Override
                        public void onMapLongClick(LatLng latLng) {

                            map.clear();
                            addMarkerToUserLocation(latLng);

                            System.out.println("clicked---------------------------------------------");
                            getAddress(getActivity(), latLng.latitude, latLng.longitude, true , false);
                        }
                    });

                } catch (NullPointerException ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    // Add user location ...................................................................
    private void addMarkerToUserLocation(LatLng _LatLng_location) {
        try {

            // Recorded before the validity check, so a rejected point still replaces the previous
            // one that GetAddressByGps copies into the entity.
            currentLocation_clicked = _LatLng_location;
            // A marker is drawn only when both coordinates are non-zero; a point with either
            // coordinate equal to 0 is logged and skipped.
            if (_LatLng_location != null && _LatLng_location.latitude != 0 && _LatLng_location.longitude != 0) {

                Bitmap markerBitmap = null;
                try {
                    System.out.println("PickLocationFragment.setupMap, here 0");
                    // The pin is scaled to 24 by 32 dp, for example 72 by 96 px at density 3.0. If
                    // scaling throws, markerBitmap stays null and the default marker is used.
                    markerBitmap = GoogleMapUtils.resizeMapIcons("user_location_pin", (int) pxFromDp(RTA.getContext(), 24), (int) pxFromDp(RTA.getContext(), 32));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (markerBitmap != null) {
                    System.out.println("PickLocationFragment.setupMap, here 1");
                    map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)).position(_LatLng_location).title(getResources().getString(R.string.your_current_location)));
                } else {
                    System.out.println("PickLocationFragment.setupMap, here");
                    map.addMarker(new MarkerOptions().position(_LatLng_location).title(getResources().getString(R.string.your_current_location)));
                }

            } else {
                System.out.println("PickLocationFragment.addMarkerToUserLocation , the userlocation is null or 0");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Util .................................................................................
    public float pxFromDp(final Context context, final float dp) {
        // Multiplies by the display density; for example, 10 dp at density 1.5 gives 15.0 px.
        // Callers cast the result to int, which truncates the fraction.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    // On Click Listiner ........................................................................
    @Override
    public void onClick(View v) {

        // Clicks do nothing until a lookup has unlocked the button, and only clicks on
        // confirmButton are handled.
        if (clickable_flag) {

            if (v == confirmButton) {
                if (clickable_flag) {
                    // The host activity is cast to BookTaxi. A failed cast or an error inside
                    // ChangeToSearchTaxisScreen is caught and printed, and the user stays on this
                    // screen.
                    if (UserLocation_address != null) {
                        System.out.println("Taxi_location, Taxi PickLocationFragment.onClick , here to go to next page ");
                        try {
                            ((BookTaxi) getActivity()).ChangeToSearchTaxisScreen(UserLocation_address);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (UserLocation_address != null) {
                            System.out.println("Taxi_location, Taxi PickLocationFragment.onClick : UserLocation_address : " + UserLocation_address.getStreetName());
                            System.out.println(" Taxi_location, Taxi PickLocationFragment.onClick : getThoroughfare : " + UserLocation_address.getMakaniNumber());
                        } else {
                            System.out.println("Taxi_location, Taxi PickLocationFragment.onClick , the Whole UserLocation_Address is null . . . . .");
                        }

                    } else {
                        System.out.println(" Taxi_location,Taxi PickLocationFragment.onClick , some thing wrong");

                        System.out.println("location ,  here is 31");
                        Intent taxiUserLocationPopup = new Intent(getActivity(), TaxiUserLocation.class);
                        taxiUserLocationPopup.putExtra("type", Types.LOCATION_OUTSIDE_DUBAI.toString());
                        startActivity(taxiUserLocationPopup);
                    }
                }
            }
        } else {
            System.out.println("PickLocationFragment.onClick, it's not clickable . . . ");
        }

    }

    // On Activty result ..................................................................
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 15 with RESULT_OK schedules the hint popup, after 3000 ms and only if
        // the cached flag from onCreateView is true; every other result is ignored.
        if (requestCode == 15) {
            if (resultCode == Activity.RESULT_OK) {
                if (canShowTaxiUserLocationPopup) {
                    // location , here to open a pop up message
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            System.out.println("location ,  here is 30");
                            if (getActivity() != null) {
                                Intent taxiUserLocationPopup = new Intent(getActivity(), TaxiUserLocation.class);
                                taxiUserLocationPopup.putExtra("type", Types.YOUR_LOCATION_HINT.toString());
                                startActivity(taxiUserLocationPopup);
                            }

                        }
                    }, 3000);
                }

            }
        }
    }

    // Get Current Address. . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void getAddress(Context context, double lat, double lng, boolean userlocationflag , boolean continue_) {
        System.out.println("Taxi PickLocationFragment.getAddress , Get Address... ");
        // Prepares a looper when called from a thread that has none; the shown callers run on the
        // main thread, which already has one.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // A dialog that is already visible is left as it is, so overlapping lookups share one
        // dialog, and the first task to finish dismisses it.
        if (progressDialog_map != null) {
            if (!progressDialog_map.isShowing()) {
                if (progressDialog_map.isShowing()) {
                    progressDialog_map.dismiss();
                }
                progressDialog_map.show();
                System.out.println("Taxi PickLocationFragment.getAddress , show progress here");
            }
        }
        // true starts with the Geocoder locality check, which chains the service call only for
        // Dubai; false goes straight to the service call.
        if (userlocationflag) {
            System.out.println("location , PickLocationFragment.getAddress , at the GetLocationAddress for Dubai");
            new GetLocationAddress(context, lat, lng, userlocationflag , continue_).execute();
        } else {
            System.out.println("location , PickLocationFragment.getAddress , get current location");

            new GetAddressByGps(context, lat, lng, userlocationflag , continue_).execute();
        }
    }

    // Get Address ..................................................................
    private String GetAddressByGps_req(Context context, double lat, double lon) {
        // Called from doInBackground, so the request runs off the main thread. The raw string is
        // returned unparsed, and onPostExecute treats null as a failed lookup.
        serviceCall = new ServiceCall();
        System.out.println("Taxi_location,PickLocationFragment.GetAddressByGps_req : get geolocatino item .... ");
        return serviceCall.getGeoLocationDetails(context, lat, lon);

    }

    /**
     * Runs the geolocation service request in the background, then on the main thread parses the
     * response, updates the street label and locks or unlocks the confirm button.
     */
    class GetAddressByGps extends AsyncTask<String, Void, String> {
        Context context;
        double lat;
        double lon;
        boolean userlocaiton;


        public GetAddressByGps(Context context, double lat, double lon, boolean userlocaiton , boolean  continue_) {
            this.context = context;
            this.lat = lat;
            this.lon = lon;
            this.userlocaiton = userlocaiton;
        }

        @Override

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override

        protected String doInBackground(String... params) {
            System.out.println("Taxi getlocation ,  Book Task ...... ");
            return GetAddressByGps_req(context, lat, lon);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Taxi_location, Taxi BookTaxi ,  onPostExecute . . . ");

            // The dialog is dismissed before any branch runs, so every outcome of this task closes
            // it.
            if (progressDialog_map != null && progressDialog_map.isShowing()) {
                System.out.println("Taxi_location,Taxi getlocation ,  Post excecute . the hide the progress . . . .");
                progressDialog_map.dismiss();
            }

            // A null response locks the button and shows the outside-Dubai popup; a non-null
            // response is parsed below.
            if (result != null) {
                try {
                    System.out.println("GetAddressByGps.onPostExecute , The response of Geo Location is : " + result);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                GeoLocationEntity locationEntity;
                locationEntity = TaxiParser.parseGeoLocation(result);

                // The check ignores case, so "unnamed road" is rejected as well. A rejected or
                // unparsable result shows the LOCATION_NOT_DETERMINED popup.
                if (locationEntity != null && locationEntity.getStreetName() != null && !locationEntity.getStreetName().equalsIgnoreCase("Unnamed Road")) {
                    System.out.println("Taxi_location,Taxi GetLocationAddress.onPostExecute , there is value .");
                    System.out.println("Taxi_location, Taxi GetLocationAddress.onPostExecute , just set the value to the UserLocation");
                    UserLocation_address = locationEntity;


                    // The entity's coordinates are overwritten with the marked point, so the
                    // confirm step carries the point the user chose.
                    if (currentLocation_clicked != null) {
                        System.out.println("location ,  here is 23");
                        System.out.println("track ,GetAddressByGps.onPostExecute , here to set the user location ");
                        UserLocation_address.setLatitude(currentLocation_clicked.latitude);
                        UserLocation_address.setLongitude(currentLocation_clicked.longitude);
                        UserLocation_address.setLocationItem(currentLocation_clicked);
                    } else {
                        System.out.println("location ,  here is 22");
                        System.out.println("track , GetAddressByGps.onPostExecute , here is current location null ... ");
                    }


                    if (locationEntity.getStreetName() != null) {
                        // Shows the street name and unlocks the button, with white text on the
                        // taxi drawable.
                        location_name.setText(locationEntity.getStreetName());
                        clickable_flag = true;
                        System.out.println("location ,  here is 21");
                        confirmButton.setBackgroundResource(R.drawable.round_button_taxi);
                        confirmButton.setTextColor(Color.parseColor("#ffffff"));

                    } else {
                        location_name.setText("");
                        clickable_flag = false;
                        System.out.println("location ,  here is 18");
                        confirmButton.setBackgroundResource(R.drawable.roundedallsides_locked);
                        confirmButton.setTextColor(Color.parseColor("#000000"));

                        System.out.println("GetAddressByGps.onPostExecute ,there is no street Name ... ");
                        Intent taxiUserLocationPopup = new Intent(getActivity(), TaxiUserLocation.class);
                        taxiUserLocationPopup.putExtra("type", Types.LOCATION_OUTSIDE_DUBAI.toString());
                        startActivity(taxiUserLocationPopup);
                    }


                } else {


                    // Clears the label and locks the button so that an earlier accepted address
                    // cannot be confirmed for this point.
                    location_name.setText("");
                    clickable_flag = false;
                    confirmButton.setBackgroundResource(R.drawable.roundedallsides_locked);
                    confirmButton.setTextColor(Color.parseColor("#000000"));

                    System.out.println("GetAddressByGps.onPostExecute");
                    System.out.println("location ,  here is 20");
                    // The task can finish after the fragment is detached, so the popup is started
                    // only while an activity is attached.
                    if (getActivity() != null) {
                        Intent taxiUserLocationPopup = new Intent(getActivity(), TaxiUserLocation.class);
                        taxiUserLocationPopup.putExtra("type", Types.LOCATION_NOT_DETERMINED.toString());
                        startActivity(taxiUserLocationPopup);
                    }

                }
            } else {


                location_name.setText("");
                clickable_flag = false;
                confirmButton.setBackgroundResource(R.drawable.roundedallsides_locked);
                confirmButton.setTextColor(Color.parseColor("#000000"));

                System.out.println("GetAddressByGps.onPostExecute ,!userLocation . . . ");
                System.out.println("location ,  here is 19");
                // if the user is outside dubai
                if (getActivity() != null) {
                    Intent taxiUserLocationPopup = new Intent(getActivity(), TaxiUserLocation.class);
                    taxiUserLocationPopup.putExtra("type", Types.LOCATION_OUTSIDE_DUBAI.toString());
                    startActivity(taxiUserLocationPopup);
                }


                System.out.println("Taxi_location, Taxi GetLocationAddress.onPostExecute , it 's null");

            }


        }
    }

    /**
     * Resolves the point with the platform Geocoder to decide whether it lies in Dubai before the
     * service lookup is made.
     */
    class GetLocationAddress extends AsyncTask<String, Void, Address> {
        Context context;
        double lat;
        double lon;
        boolean userlocaiton;
        boolean continue_;

        public GetLocationAddress(Context context, double lat, double lon, boolean userlocaiton , boolean  continue_) {
            this.context = context;
            this.lat = lat;
            this.lon = lon;
            this.userlocaiton = userlocaiton;
            this.continue_ = continue_;
        }

        @Override

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override

        protected Address doInBackground(String... params) {
            System.out.println("location ,Taxi getlocation ,  Book Task ...... ");

            // Locale.ENGLISH requests English address fields, which matters for the "dubai"
            // locality comparison in onPostExecute.
            Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
            List<Address> addresses = null;
            Address address = null;
            try {

                // At most one address is requested. An empty list leaves address null, the same as
                // an IOException.
                addresses = geocoder.getFromLocation(lat, lon, 1);
                if (addresses != null && addresses.size() > 0) {
                    address = addresses.get(0);
                    System.out.println("location ,  Taxi getlocation ,  here to retuen the value ");
                }

            } catch (IOException ex) {
                ex.printStackTrace();
                System.out.println("location , Taxi getlocation ,  here to retuen the value ");
            }

            // Returns null when there is no match or the geocoder fails; onPostExecute treats both
            // the same way.
            return address;
        }

        @Override
        protected void onPostExecute(Address result) {
            super.onPostExecute(result);
            System.out.println("location ,  Taxi BookTaxi ,  onPostExecute . . . ");


            try {
                System.out.println("GetLocationAddress.onPostExecute : " + result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // Every new result locks the button until a street name is resolved for this point.
            location_name.setText("");
            clickable_flag = false;
            confirmButton.setBackgroundResource(R.drawable.roundedallsides_locked);
            confirmButton.setTextColor(Color.parseColor("#000000"));

            // A null result dismisses the dialog and shows the error popup with empty title and
            // message strings.
            if (result == null) {
                System.out.println("location ,  here is 11");
                // it's mean that there is something wrong . . .
                System.out.println("location , Taxi getlocation ,GetLocationAddress.onPostExecute , it's not dubai");

                if (progressDialog_map != null && progressDialog_map.isShowing()) {
                    System.out.println("location , Taxi getlocation ,  Post excecute . the hide the progress . . . .");

                    progressDialog_map.dismiss();
                }
                if (getActivity() != null) {
                    PopUp.uiShowError_Portraite(getActivity(), "", "");
                }

            } else if (result != null && result.getLocality() != null && result.getLocality().equalsIgnoreCase("dubai")) {
                // it's mean that it's in Dubai
                // so update the user location . . .
                System.out.println("location ,  here is 12");
                System.out.println("location , Taxi getlocation ,GetLocationAddress.onPostExecute , it's dubai");

                // The dialog is left showing, and the chained GetAddressByGps task dismisses it
                // when it finishes. The coordinates and flags are passed through unchanged.
                new GetAddressByGps(context, lat, lon, userlocaiton , continue_).execute();


            } else {

                // A null locality also ends up here; for example, an address with no locality
                // never reaches the service call.
                System.out.println("location ,  here is 13");

                System.out.println("location , Taxi getlocation ,GetLocationAddress.onPostExecute , it's not dubai");

                // The outside-Dubai popup is shown only when the dialog was still showing. If it
                // was already dismissed, nothing is shown and the button stays locked.
                if (progressDialog_map != null && progressDialog_map.isShowing()) {
                    System.out.println("location ,  here is 15");
                    System.out.println("location , Taxi getlocation ,  Post excecute . the hide the progress . . . .");

                    progressDialog_map.dismiss();

                    // if the user is outside dubai
                    if (getActivity() != null) {
                        Intent taxiUserLocationPopup = new Intent(getActivity(), TaxiUserLocation.class);
                        taxiUserLocationPopup.putExtra("type", Types.LOCATION_OUTSIDE_DUBAI.toString());
                        startActivity(taxiUserLocationPopup);
                    }

                } else {
                    System.out.println("location ,  here is 16");
                }

            }

        }
    }


}
