package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.widget.ImageView;
import com.google.android.m4b.maps.CameraUpdate;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.Interfaces.Change_Navigator_Fragment;
import com.cysaria.rtadubai.Interfaces.Navigation_view_delegate;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.Navigator_list_fragment;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_item;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import org.json.JSONObject;

public class Navigator extends Dashboard1 implements OnMapReadyCallback, Navigation_view_delegate, loadRoutes, Change_Navigator_Fragment, GetMetroStationDelegate {

    ArrayList<POI_item> poi_items = new ArrayList<>();
    String last_category = "Airport";
    private Navigator_list_fragment list_fragment;
    private ImageView direction;
    private GoogleMap map;
    private Navigator_Screen navigator_screen_old;
    private int position = 0;
    private boolean selected_view_list = false;

    /**
     * Replaces the current point-of-interest set and redraws the map markers on the UI thread.
     * poi_items and last_category are assigned before the UI work runs, so they already hold the
     * new values while the markers are still pending.
     */
    public void update(final ArrayList<POI_item> items, final String category) {
        poi_items = items;

        System.out.println("_AIRPORT_ Navigator.update items Size is : " + items.size());
        last_category = category;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing runs before the null check on map, so the direction view is slid away
                // even when no map is ready yet.
                Clear();

                // With no map ready, nothing is drawn and the list fragment is not touched either,
                // since that step also sits inside this block.
                if (map != null) {
                    // Every update re-centres the camera on the same fixed point at zoom 9,
                    // whatever the items contain.
                    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(25.2048, 55.2708), 9);
                    map.animateCamera(cu);

                    // Each marker gets a parsed double coordinate. A non-numeric coordinate throws
                    // NumberFormatException, which nothing here catches, and that stops the whole
                    // Runnable.
                    for (int i = 0; i < items.size(); i++) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(new LatLng(Double.parseDouble(items.get(i).getY_coordination()), Double.parseDouble(items.get(i).getX_coordination())));


                        // Any locale other than "en", "ru" or "hi" gets the Arabic name. The first
                        // lookup reads the application context and the other two read
                        // RTA.getContext(), so all three must resolve to the same stored
                        // preference.
                        if (!RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                            System.out.println("nav the info windows data here ar ");

                            JSONObject jsonObject = new JSONObject();
                            try {
                                // The Arabic name is prefixed with U+200E, the left-to-right mark,
                                // in both the JSON snippet and the title. This sets the text
                                // direction of the string as it is drawn in the info window.
                                jsonObject.put("title", "\u200e" + items.get(i).getAr_name());
                                // The snippet carries a JSON object with a single "title" key, so
                                // whatever reads the snippet back has to parse JSON rather than
                                // plain text.
                                markerOptions.snippet(jsonObject.toString());
                                markerOptions.title("\u200e" + items.get(i).getAr_name());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            System.out.println("nav the info windows data here ");

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", items.get(i).getName());
                                markerOptions.snippet(jsonObject.toString());
                                markerOptions.title(items.get(i).getName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                        // The category is matched case-insensitively against fixed English labels.
                        // A category that matches none of them keeps the map's default marker
                        // icon.
                        if (category.equalsIgnoreCase("Airport")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.airports_pin));
                        } else if (category.equalsIgnoreCase("Amusement Park")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.park_pin));
                        } else if (category.equalsIgnoreCase("Automotive Dealer")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.automotive_pin));
                        } else if (category.equalsIgnoreCase("Bank")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bank_pin));
                        } else if (category.equalsIgnoreCase("Café/Pub") || category.equalsIgnoreCase("Restaurant")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
                        } else if (category.equalsIgnoreCase("Cinema")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.cinema_pin));
                        } else if (category.equalsIgnoreCase("College/University")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.college_pin));
                        } else if (category.equalsIgnoreCase("Company")) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.company_pin));
                        } else if (category.equalsIgnoreCase("Department Stores") || category.equalsIgnoreCase("Market") || category.equalsIgnoreCase("Shop") || category.equalsIgnoreCase("Shopping Center")) {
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

                        map.addMarker(markerOptions);
                    }
                    try {
                        // The list is refreshed only while the list view is selected. An added
                        // fragment is updated in place, and otherwise a new one is created and
                        // attached.
                        if (selected_view_list) {
                            if (list_fragment != null && list_fragment.isAdded()) {
                                list_fragment.update(items, navigator_screen_old, category);
                            } else {
                                // A newly created fragment receives an empty category string,
                                // while the update path passes the real category.
                                list_fragment = new Navigator_list_fragment(items, navigator_screen_old, "");
                                addFragment_small(list_fragment);
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * Removes all markers and overlays from the map if it exists. It then slides the direction
     * view 40 dp along the X axis over 200 ms.
     */
    public void Clear() {
        if (map != null) {
            map.clear();
        }

        // This line runs even when map is null, so direction must already be set before Clear is
        // called.
        direction.animate().translationX(pxFromDp(getApplicationContext(), 40)).setDuration(200).start();

    }

    /**
     * Overwrites a file named "SAlik.txt" under a relative "sdcard/RTA" path with the given data,
     * followed by the literal text "Salik Error". Because FileWriter opens without append mode,
     * each call replaces the earlier contents.
     */
    private void writeToFile(String data) {
        String FILENAME = "SAlik.txt";
        String FILEPATH = "RTA";
        String string = data;

        File dir = new File("sdcard", FILEPATH);
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the directory cannot be created, FileWriter
            // throws an IOException, which is printed and otherwise ignored.
            dir.mkdirs();

        }

        File file = new File(dir, FILENAME);

        try {
            FileWriter fw = new FileWriter(file);
            fw.append(string);
            fw.append("Salik Error");
            fw.flush();
            fw.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    // Subtracts 273.15 from the given value (Kelvin to Celsius) and truncates to an int.
    private Integer convertFahrenheitToCelcius(Double tempF) {
        // Multiplying by 10 and then dividing by 10 leaves the value unchanged, so the result is
        // just the Kelvin value minus 273.15. For example, 300.0 gives 26.85, which intValue turns
        // into 26. Negative results are truncated toward zero, so -0.5 becomes 0.
        Double tempC = (10 * (tempF - 273.15)) / 10;
        return tempC.intValue();
    }

}
