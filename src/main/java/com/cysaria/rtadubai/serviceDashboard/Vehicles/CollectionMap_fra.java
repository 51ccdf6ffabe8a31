/*
 * Shows a map of either kiosk locations or collection centers, chosen by the constructor flag, and
 * in collection mode lets the user pick a center by tapping its marker. onCreateView sets the
 * header text and back buttons for the mode and locale, and in kiosk mode builds the kiosk list
 * from a bundled asset. onActivityCreated attaches a child SupportMapFragment, and the first
 * onResume takes its map, adds the markers and moves the camera. A marker tap stores the title in
 * centername, which the confirm button checks before going back. onDetach clears that selection
 * and the child fragment manager.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.VehicleTestCenter;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.kiosk_center;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;

public class CollectionMap_fra extends Fragment implements GoogleMap.OnMarkerClickListener {
    private SupportMapFragment fragment;
    private GoogleMap map;
    private View v;
    private View contentView;
    private ImageView exit_buttom_renew_ar;
    private TextView renew_text_ar;
    private GPSTracker gps;
    private Double latitude, longitude;
    private JSONArray centersArray;
    private ArrayList<VehicleTestCenter> test_centers;
    /**
     * Title of the last tapped marker in collection mode, or empty when none is chosen;
     * onMarkerClick sets it, the confirm button checks it and onDetach resets it.
     */
    public String centername = "";
    private RelativeLayout first_header;
    private ImageView exit_buttom_renew;
    private TextView renew_text;
    private TextView confirm;
    /**
     * Decides which markers onResume draws: when this list is non-empty it shows kiosks, otherwise
     * it shows the collection centers from RTA.collectionMethods.
     */
    private ArrayList<kiosk_center> Kiosk_centers;
    private String KiosksCenters = "";
    /**
     * Left false by the no-argument constructor, so a fragment built that way runs in collection
     * mode.
     */
    private boolean kiosk_wanted;

    public CollectionMap_fra() {
    }

    /**
     * Passing true selects kiosk mode: the header shows the kiosk title, the confirm button is
     * hidden and marker taps select nothing.
     */
    @SuppressLint("ValidFragment")
    public CollectionMap_fra(boolean kiosk) {
        kiosk_wanted = kiosk;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("map , in oncreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.out.println("map , in onCreateView");
        contentView = inflater.inflate(R.layout.fragment_map_test_centers_fragment, container, false);

        gps = new GPSTracker(getActivity());
        latitude = gps.getLatitude();
        longitude = gps.getLongitude();
        System.out.println("latitude : " + latitude);
        System.out.println("longitude: " + longitude);
        confirm = (TextView) contentView.findViewById(R.id.confirm);

        first_header = (RelativeLayout) contentView.findViewById(R.id.first_header);
        renew_text = (TextView) contentView.findViewById(R.id.renew_text);
        renew_text_ar = (TextView) contentView.findViewById(R.id.renew_text_ar);
        exit_buttom_renew = (ImageView) contentView.findViewById(R.id.exit_buttom_renew);
        exit_buttom_renew_ar = (ImageView) contentView.findViewById(R.id.exit_buttom_renew_ar);

        if (kiosk_wanted) {
            renew_text.setText(getResources().getString(R.string.view_kiosk_small));
            renew_text_ar.setText(getResources().getString(R.string.view_kiosk_small));

        } else {
            renew_text.setText(getResources().getString(R.string.check_collection));
            renew_text_ar.setText(getResources().getString(R.string.check_collection));

        }
        // Confirm is hidden in kiosk mode because onMarkerClick records no selection there.
        if (kiosk_wanted) {
            confirm.setVisibility(View.GONE);
            // An empty asset string yields an empty list, and a failed parse does the same through
            // Parse_Kiosks, so onResume then draws collection centers even in kiosk mode.
            KiosksCenters = CashUtils.load_KiosksFromAsset();
            if (!KiosksCenters.equalsIgnoreCase(""))
                Kiosk_centers = Parse_Kiosks(KiosksCenters);
            else
                Kiosk_centers = new ArrayList<>();

        } else {
            // Collection mode always starts with an empty kiosk list, which sends onResume down
            // the collection-center branch.
            Kiosk_centers = new ArrayList<>();
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user must tap a marker before confirming; otherwise an error popup asks
                    // them to choose one and the screen stays open.
                    if (centername.length() > 0) {
                        Intent i = new Intent();
                        i.putExtra("centername", centername);
                        getActivity().onBackPressed();
                    } else {
                        PopUp.uiShowError_Portraite(getActivity(), getResources().getString(R.string.collection), getResources().getString(R.string.please_choose_marker));
                    }
                }
            });
        }
        // Only en, ru and hi use the left-to-right header and exit button; every other locale gets
        // the Arabic views, including locales for which onResume adds no markers.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
            renew_text.setVisibility(View.VISIBLE);
            renew_text_ar.setVisibility(View.GONE);
            exit_buttom_renew.setVisibility(View.VISIBLE);
            exit_buttom_renew_ar.setVisibility(View.GONE);
        } else {
            renew_text.setVisibility(View.GONE);
            renew_text_ar.setVisibility(View.VISIBLE);
            exit_buttom_renew.setVisibility(View.GONE);
            exit_buttom_renew_ar.setVisibility(View.VISIBLE);
        }
        exit_buttom_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        exit_buttom_renew_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("map , onactivity created . . .");
        // The map lives in this fragment's child manager; findFragmentById reuses a map fragment
        // restored there, so recreating the view does not stack a second one.
        FragmentManager fm = getChildFragmentManager();
        fragment = (SupportMapFragment) fm.findFragmentById(R.id.map_container);
        if (fragment == null) {
            fragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map_container, fragment).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("map , in resume");
        // map is null only on the first resume of this instance, so markers are added once and
        // later resumes leave the map as it is; this relies on onActivityCreated having set
        // fragment first.
        if (map == null) {
            map = fragment.getMap();
            map.setOnMarkerClickListener(this);
            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                // Kiosk entries carry numeric coordinates, so no entry is skipped and the camera
                // always goes to the first kiosk.
                if (Kiosk_centers.size() > 0) {
                    for (int i = 0; i < Kiosk_centers.size(); i++) {
                        LatLng rta = new LatLng(Kiosk_centers.get(i).getLatitude(), Kiosk_centers.get(i).getLongitude());
                        map.setMyLocationEnabled(true);
                        // The camera moves only for the first item, centering at zoom 12 on it. For
                        // collection centers this is the first center that has coordinates.
                        if (i == 0) {
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(rta, 12f));
                        }
                        // The English center name becomes the marker title, and onMarkerClick
                        // would copy it into centername.
                        map.addMarker(new MarkerOptions()
                                .title(Kiosk_centers.get(i).getCenter_name())
                                .position(rta)
                                .snippet(Kiosk_centers.get(i).getLocation()
                                ));
                        System.out.println("kiosks center address" + Kiosk_centers.get(i).getCenter_name() + Kiosk_centers.get(i).getLocation());
                    }
                } else {
                    boolean cameraMoved = false;
                    for (int i = 0; i < RTA.collectionMethods.size(); i++) {
                        // Coordinates arrive as strings; an entry whose latitude or longitude is
                        // empty gets no marker. Example: if entry 0 has an empty latitude and
                        // entry 1 has "25.2" and "55.3", only entry 1 is drawn and the camera
                        // centers on it at zoom 12.
                        if (!"".equals(RTA.collectionMethods.get(i).getGoogleLatitude()) && !"".equals(RTA.collectionMethods.get(i).getGoogleLongitude())) {
                            LatLng rta = new LatLng(Double.valueOf(RTA.collectionMethods.get(i).getGoogleLatitude()), Double.valueOf(RTA.collectionMethods.get(i).getGoogleLongitude()));
                            map.setMyLocationEnabled(true);
                            if (!cameraMoved) {
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(rta, 12f));
                                cameraMoved = true;
                            }
                            // The title is the English center name, so in this locale centername
                            // holds the English name. The snippet joins working hours and closest
                            // landmark with one space.
                            map.addMarker(new MarkerOptions()
                                    .title(RTA.collectionMethods.get(i).getCenterNameEn())
                                    .position(rta)
                                    .snippet(RTA.collectionMethods.get(i).getWorkingHours() + " " + RTA.collectionMethods.get(i).getClosestLandmark()
                                    ));
                            System.out.println("collectionMethods center address" + RTA.collectionMethods.get(i).getCenterNameEn() + RTA.collectionMethods.get(i).getCenterName() + RTA.collectionMethods.get(i).getCenterAddress());
                        }
                    }
                }
            } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                if (Kiosk_centers.size() > 0) {
                    for (int i = 0; i < Kiosk_centers.size(); i++) {
                        LatLng rta = new LatLng(Kiosk_centers.get(i).getLatitude(), Kiosk_centers.get(i).getLongitude());
                        map.setMyLocationEnabled(true);
                        if (i == 0) {
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(rta, 12f));
                        }
                        // Same flow as the English kiosk branch but with the Arabic name and
                        // location fields.
                        map.addMarker(new MarkerOptions()
                                .title(Kiosk_centers.get(i).getCenter_name_ar())
                                .position(rta)
                                .snippet(Kiosk_centers.get(i).getLocation_ar()
                                ));
                        System.out.println("kiosks center address" + Kiosk_centers.get(i).getCenter_name_ar() + Kiosk_centers.get(i).getLocation_ar());
                    }
                } else {
                    boolean cameraMoved = false;
                    for (int i = 0; i < RTA.collectionMethods.size(); i++) {
                        if (!"".equals(RTA.collectionMethods.get(i).getGoogleLatitude()) && !"".equals(RTA.collectionMethods.get(i).getGoogleLongitude())) {
                            LatLng rta = new LatLng(Double.valueOf(RTA.collectionMethods.get(i).getGoogleLatitude()), Double.valueOf(RTA.collectionMethods.get(i).getGoogleLongitude()));
                            map.setMyLocationEnabled(true);
                            if (!cameraMoved) {
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(rta, 12f));
                                cameraMoved = true;
                            }
                            // The Arabic center name is the title here, so a selection made in
                            // this locale stores the Arabic name in centername.
                            map.addMarker(new MarkerOptions()
                                    .title(RTA.collectionMethods.get(i).getCenterName())
                                    .position(rta)
                                    .snippet(RTA.collectionMethods.get(i).getWorkingHours() + " " + RTA.collectionMethods.get(i).getClosestLandmark()
                                    ));
                            System.out.println("collectionMethods center address" + RTA.collectionMethods.get(i).getCenterNameEn() + RTA.collectionMethods.get(i).getCenterName() + RTA.collectionMethods.get(i).getCenterAddress());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println("map , in detach");
        // Clearing the selection means a re-attached fragment starts with nothing chosen and
        // confirm asks again.
        centername = "";
        // Drop the child fragment manager so a later re-attach builds a fresh one
        try {
            // The field is looked up by name on the support Fragment class; if it is missing or
            // cannot be written, the exception is rethrown unchecked, so onDetach itself fails.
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
     * Also assigns the Kiosk_centers field while filling it. Every element must have CENTER_NAME,
     * CENTER_NAME_AR, LATITUDE, LONGITUDE, LOCATION and LOCATION_AR, with numeric coordinates.
     */
    private ArrayList<kiosk_center> Parse_Kiosks(String kiosksCenters) {
        Kiosk_centers = new ArrayList<>();
        try {
            JSONArray All_centers = new JSONArray(kiosksCenters);
            // Parsing stops at the first bad element. Example: with three elements where the
            // second lacks LOCATION_AR, getString throws, the catch returns a new empty list, and
            // the first element is dropped as well.
            for (int i = 0; i < All_centers.length(); i++) {
                kiosk_center item = new kiosk_center();
                item.setCenter_name(All_centers.getJSONObject(i).getString("CENTER_NAME"));
                item.setCenter_name_ar(All_centers.getJSONObject(i).getString("CENTER_NAME_AR"));
                item.setLatitude(All_centers.getJSONObject(i).getDouble("LATITUDE"));
                item.setLongitude(All_centers.getJSONObject(i).getDouble("LONGITUDE"));
                item.setLocation(All_centers.getJSONObject(i).getString("LOCATION"));
                item.setLocation_ar(All_centers.getJSONObject(i).getString("LOCATION_AR"));
                Kiosk_centers.add(item);
                System.out.println("kiosk : item add at " + i + " = " + item.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The caller assigns this return value to Kiosk_centers, so a parse failure leaves the
            // field empty rather than partly filled.
            return new ArrayList<>();
        }
        return Kiosk_centers;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        System.out.println("Marker title" + marker.getTitle());
        // In kiosk mode a tap only logs the title, and centername keeps its value.
        if (kiosk_wanted != true) {
            centername = marker.getTitle().toString();
        }
        // Returning false lets the map run its default marker handling, showing the info window
        // with title and snippet.
        return false;
    }
}
