package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.view.View;
import android.widget.RelativeLayout;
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
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.kiosk_center;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.HeadOffice_item;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_item;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Map screen that shows RTA centers and points of interest, and switches between
 * the list view and a single-map view.
 */
public class Navigator extends Dashboard1 implements
        OnMapReadyCallback,
        Navigation_view_delegate, loadRoutes,  Change_Navigator_Fragment, GetMetroStationDelegate {


    /**
     * switch_map_view returns from single-map mode to the list. Single_map_lay is shown only while
     * one entry is displayed.
     */
    private RelativeLayout switch_map_view , Single_map_lay;

    /**
     * Visible in list mode and hidden in single-map mode, always the opposite of Single_map_lay.
     */
    RelativeLayout search_lay;

    /**
     * Index into the data list, used only by Load_Points_of_interest_scenarios_from_list.
     */
    private int position=0;

    /**
     * The map stays null until it is ready, and methods that draw markers check it before use.
     */
    private GoogleMap map;

    /**
     * Rebuilds the back-to-list behaviour for the given screen type. Only the POI branch draws a
     * marker. The other branches cast the data and set the switch_map_view listener. The index
     * used is this object's position field, not a parameter.
     */
    private void Load_Points_of_interest_scenarios_from_list(Object user_data, Navigator_Screen selected_screen, String Category_for_POI_if_found){

        if (selected_screen.equals(Navigator_Screen.CENTERS_LOCATIONS))
        {
            ArrayList<RTALocationItem> data_locations_centers = (ArrayList<RTALocationItem>)user_data;
            try
            {
                // Setting a listener replaces the previous one, so the view only ever reacts to
                // the most recent screen type.
                switch_map_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clearing drops the single marker before the full list is reloaded.
                        map.clear();
                        Single_map_lay.setVisibility(View.GONE);
                        search_lay.setVisibility(View.VISIBLE);
                        Load_Center_customer_Services ();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (selected_screen.equals(Navigator_Screen.CENTERS_TEST_CENTERS))
        {
            ArrayList<test_center> data_test_centers = (ArrayList<test_center>)user_data;
            try
            {
                switch_map_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        map.clear();
                        Single_map_lay.setVisibility(View.GONE);
                        search_lay.setVisibility(View.VISIBLE);
                        Load_Center_Vevicle_tests ();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (selected_screen.equals(Navigator_Screen.CENTERS_KIOSK))
        {
            ArrayList<kiosk_center> data_kiosks_centes = (ArrayList<kiosk_center>)user_data;
            try
            {
                switch_map_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        map.clear();
                        Single_map_lay.setVisibility(View.GONE);
                        search_lay.setVisibility(View.VISIBLE);
                        Load_Center_Kiosk ();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (selected_screen.equals(Navigator_Screen.CENTERS_HEAD_OFFICE))
        {
            ArrayList<HeadOffice_item> data_headOffice_items = (ArrayList<HeadOffice_item>)user_data;
            try
            {
                switch_map_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        map.clear();
                        Single_map_lay.setVisibility(View.GONE);
                        search_lay.setVisibility(View.VISIBLE);
                        Load_Center_Head_Office ();
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (selected_screen.equals(Navigator_Screen.POI))
        {
            ArrayList<POI_item> data_poi_items = (ArrayList<POI_item>)user_data;
            // A null list or an index at or past the size is logged, and nothing is drawn.
            if (data_poi_items== null || data_poi_items.size()<=position)
            {
                System.out.println("Navigator.Chagnge_to_single_map_screen , POI  array null or size less than position ");
                return;
            }


            try
            {
                POI_item item = data_poi_items.get(position);
                Add_POI_marker(item,Category_for_POI_if_found);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows one entry on the map by itself. The position parameter hides the field of the same
     * name, so the entry is picked by the caller's index. Nothing happens while the map is not
     * ready.
     */
    @Override
    public void Chagnge_to_single_map_screen(Object user_data, Navigator_Screen selected_screen, String Category_for_POI_if_found,boolean single_marker,int position) {
        if (map!=null)
        {
            // Back handling runs before the map is cleared and redrawn. Whatever it changes is
            // settled before the single marker appears.
            onBackPressed();
            System.out.println("Navigator.Chagnge_to_single_map_screen");
            // Clearing first leaves only the selected entry's marker on the map.
            map.clear();
            // The search bar and single-map bar swap visibility here. The switch_map_view listener
            // set below swaps them back.
            search_lay.setVisibility(View.GONE);
            Single_map_lay.setVisibility(View.VISIBLE);
            if (selected_screen.equals(Navigator_Screen.CENTERS_LOCATIONS))
            {
                ArrayList<RTALocationItem> data_locations_centers = (ArrayList<RTALocationItem>)user_data;
                // A null list or an index past the end only logs. A list of 3 with position 3 is
                // rejected because valid indexes are 0 to 2. The back listener is still installed
                // afterwards, so the user can return to the list.
                if (data_locations_centers== null || data_locations_centers.size()<=position)
                {
                    System.out.println("Navigator.Chagnge_to_single_map_screen , locations array null or size less than position ");
                }
                else
                    try
                    {
                        RTALocationItem item = data_locations_centers.get(position);
                        // Coordinates arrive as strings and are parsed with Double.parseDouble.
                        // Text that is not a number throws NumberFormatException, which the
                        // surrounding catch prints. No marker is added in that case, but the
                        // listener below is still set.
                        if (item.getLatitude()!=null&&item.getLongitude()!=null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", item.getCenterName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The snippet carries a JSON object of the form {"title": centerName}.
                            // The icon is applied to the returned marker after it is added, not
                            // through the options.
                            map.addMarker(new MarkerOptions().snippet(jsonObject.toString()).
                                    position(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()))).
                                    title(item.getCenterName())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));
                            // The camera moves to the marker's own position at zoom level 9.
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())), 9);
                            map.animateCamera(center);
                        }
                        else
                        {
                            System.out.println("Navigator.Chagnge_to_single_map_screen , locations lat_lon is null");
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                try
                {
                    // This replaces any listener set earlier. Leaving single-map mode clears the
                    // map, restores the search bar and reloads the customer-service centers.
                    switch_map_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            map.clear();
                            Single_map_lay.setVisibility(View.GONE);
                            search_lay.setVisibility(View.VISIBLE);
                            Load_Center_customer_Services ();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (selected_screen.equals(Navigator_Screen.CENTERS_TEST_CENTERS))
            {

                ArrayList<test_center> data_test_centers = (ArrayList<test_center>)user_data;
                if (data_test_centers== null||data_test_centers.size()<=position)
                {
                    System.out.println("Navigator.Chagnge_to_single_map_screen , test center array null or size less than position ");
                }

                else
                    try
                    {
                        test_center item = data_test_centers.get(position);
                        if (item.getLatitude()!=null&&item.getLongitude()!=null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", item.getCenter_name());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The LatLng here is built with getLongitude() as its first argument
                            // and getLatitude() as its second.
                            map.addMarker(new MarkerOptions().snippet(jsonObject.toString()).position(new LatLng(Double.parseDouble(item.getLongitude()), Double.parseDouble(item.getLatitude()))).title(item.getCenter_name())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_testcenters));
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(item.getLongitude()), Double.parseDouble(item.getLatitude())), 9);
                            map.animateCamera(center);
                        }
                        else
                        {
                            System.out.println("Navigator.Chagnge_to_single_map_screen , locations lat_lon is null");
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                try
                {
                    switch_map_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            map.clear();
                            Single_map_lay.setVisibility(View.GONE);
                            search_lay.setVisibility(View.VISIBLE);
                            Load_Center_Vevicle_tests ();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (selected_screen.equals(Navigator_Screen.CENTERS_KIOSK))
            {

                ArrayList<kiosk_center> data_kiosks_centes = (ArrayList<kiosk_center>)user_data;
                if (data_kiosks_centes== null||data_kiosks_centes.size()<=position)
                {
                    System.out.println("Navigator.Chagnge_to_single_map_screen , kiosks array null or size less than position ");
                }

                else
                    try
                    {
                        kiosk_center item = data_kiosks_centes.get(position);
                        if (item.getLatitude()!=null&&item.getLongitude()!=null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", item.getCenter_name());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Kiosk coordinates are used as numbers without parsing. The null
                            // check above means the getters return boxed values.
                            map.addMarker(new MarkerOptions().snippet(jsonObject.toString()).position(new LatLng(item.getLatitude(),item.getLongitude())).title(item.getCenter_name())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_kiosks));
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(item.getLatitude(), item.getLongitude()), 9);
                            map.animateCamera(center);
                        }
                        else
                        {
                            System.out.println("Navigator.Chagnge_to_single_map_screen , locations lat_lon is null");
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                try
                {
                    switch_map_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            map.clear();
                            Single_map_lay.setVisibility(View.GONE);
                            search_lay.setVisibility(View.VISIBLE);
                            Load_Center_Kiosk ();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (selected_screen.equals(Navigator_Screen.CENTERS_HEAD_OFFICE))
            {

                ArrayList<HeadOffice_item> data_headOffice_items = (ArrayList<HeadOffice_item>)user_data;
                if (data_headOffice_items== null||data_headOffice_items.size()<=position)
                {
                    System.out.println("Navigator.Chagnge_to_single_map_screen , head office array null or size less than position ");
                }

                else
                    try
                    {
                        HeadOffice_item item = data_headOffice_items.get(position);
                        if (item.getLatitude()!=null&&item.getLongitude()!=null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("title", item.getCenter_name());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            map.addMarker(new MarkerOptions().snippet(jsonObject.toString()).
                                    position(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()))).
                                    title(item.getCenter_name())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_starting));
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())), 9);
                            map.animateCamera(center);
                        }
                        else
                        {
                            System.out.println("Navigator.Chagnge_to_single_map_screen , locations lat_lon is null");
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                try
                {
                    switch_map_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            map.clear();
                            Single_map_lay.setVisibility(View.GONE);
                            search_lay.setVisibility(View.VISIBLE);
                            Load_Center_Head_Office ();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (selected_screen.equals(Navigator_Screen.POI))
            {
                // For POI, a bad index returns early. The switch_map_view listener is then left as
                // it was.
                ArrayList<POI_item> data_poi_items = (ArrayList<POI_item>)user_data;
                if (data_poi_items== null || data_poi_items.size()<=position)
                {
                    System.out.println("Navigator.Chagnge_to_single_map_screen , POI  array null or size less than position ");
                    return;
                }


                try
                {
                    POI_item item = data_poi_items.get(position);
                    // For POI the marker, camera and back listener are all handled by
                    // Add_POI_marker.
                    Add_POI_marker(item,Category_for_POI_if_found);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            System.out.println("Navigator.Chagnge_to_single_map_screen, the map is null");
        }
    }

    /**
     * Adds one point-of-interest marker with a locale-dependent title and a category icon, then
     * sets the back listener. The category must not be null, because equalsIgnoreCase is called on
     * it.
     */
    private void Add_POI_marker (POI_item item, String category)
    {

        if (map!=null)
        {
            // The camera goes to a fixed point at zoom 9, not to the item's own coordinates.
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(25.2048, 55.2708),9);
            map.animateCamera(center);

            MarkerOptions markerOptions = new MarkerOptions ();
            // LatLng takes latitude first, so the Y coordinate is read as latitude and the X
            // coordinate as longitude.
            markerOptions.position(new LatLng (Double.parseDouble(item.getY_coordination()),Double.parseDouble(item.getX_coordination())));

            // The English name is used for en, ru and hi. Every other locale uses the Arabic name.
            if (RTA.getSharePrefrenceLocale(getApplicationContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
            {
                markerOptions.title(item.getName());
                JSONObject jsonObject = new JSONObject();
                try
                {
                    jsonObject.put("title",item.getName());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                markerOptions.snippet(jsonObject.toString());
            }
            else
            {
                // The Arabic name is prefixed with U+200E, the left-to-right mark. The title and
                // the snippet get the same prefixed text.
                markerOptions.title("\u200E"+item.getAr_name());
                JSONObject jsonObject = new JSONObject();
                try
                {
                    jsonObject.put("title","\u200E"+item.getAr_name());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                markerOptions.snippet(jsonObject.toString());
            }


            // Categories are matched case-insensitively, and the first matching branch wins. A
            // category with no match keeps the map's default marker icon.
            if (category.equalsIgnoreCase("Airport"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.airports_pin));
            }
            else if (category.equalsIgnoreCase("Amusement Park"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.park_pin));
            }
            else if (category.equalsIgnoreCase("Automotive Dealer"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.automotive_pin));
            }
            else if (category.equalsIgnoreCase("Bank"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bank_pin));
            }
            else if (category.equalsIgnoreCase("Caf\u00e9/Pub")||category.equalsIgnoreCase("Restaurant"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
            }
            else if (category.equalsIgnoreCase("Cinema"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.cinema_pin));
            }
            else if (category.equalsIgnoreCase("College/University"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.college_pin));
            }
            else if (category.equalsIgnoreCase("Company"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.company_pin));
            }
            else if (category.equalsIgnoreCase("Department Stores")||category.equalsIgnoreCase("Market")||category.equalsIgnoreCase("Shop")||category.equalsIgnoreCase("Shopping Center"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
            }
            else if (category.equalsIgnoreCase("Embassy"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.embassy_pin));
            }
            else if (category.equalsIgnoreCase("Exchange Center"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
            }
            else if (category.equalsIgnoreCase("Exchange Centre"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exchange_center_pin));
            }
            else if (category.equalsIgnoreCase("Exhibition &amp; Convention Center"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.exhibition_pin));
            }
            else if (category.equalsIgnoreCase("Fire Station"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.fire_station_pin));
            }
            else if (category.equalsIgnoreCase("Golf Course"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.golf_course_pin));
            }
            else if (category.equalsIgnoreCase("Government"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
            }
            else if (category.equalsIgnoreCase("Government Office"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.government_pin));
            }
            else if (category.equalsIgnoreCase("Holiday Rental"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.holiday_rental_pin));
            }
            else if (category.equalsIgnoreCase("Hospital/Polyclinic"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hospital_pin));
            }
            else if (category.equalsIgnoreCase("Hotel/Motel"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_pin));
            }
            else if (category.equalsIgnoreCase("Library"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.library_pin));
            }
            else if (category.equalsIgnoreCase("Marina"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marina_pin));
            }
            else if (category.equalsIgnoreCase("Petrol Station"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.petrol_station_pin));
            }
            else if (category.equalsIgnoreCase("Place of Worship"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.mosque_pin));
            }
            else if (category.equalsIgnoreCase("Police Station"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.police_station_pin));
            }
            else if (category.equalsIgnoreCase("Post Office"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.post_office_pin));
            }
            else if (category.equalsIgnoreCase("Public Amenities"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.public_animities_pin));
            }
            else if (category.equalsIgnoreCase("Rent-a-Car Facility"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.rent_a_car_pin));
            }
            else if (category.equalsIgnoreCase("Repair Facility"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.repair_facility_pin));
            }
            else if (category.equalsIgnoreCase("Residential Accomodation"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.residintial_pin));
            }
            else if (category.equalsIgnoreCase("Restaurant"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.resturant_pin));
            }
            else if (category.equalsIgnoreCase("School"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.school_pin));
            }
            else if (category.equalsIgnoreCase("Sports Center"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_center_pin));
            }
            else if (category.equalsIgnoreCase("Stadium"))
            {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.stadium_pin));
            }

            // The marker is added only after the title, snippet and icon have all been set on the
            // options.
            map.addMarker(markerOptions);

            try
            {
                // The listener captures the category, so leaving single-map mode reloads that same
                // POI category through CheckPOIType.
                switch_map_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        map.clear();
                        Single_map_lay.setVisibility(View.GONE);
                        search_lay.setVisibility(View.VISIBLE);
                        CheckPOIType(category);
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }
}
