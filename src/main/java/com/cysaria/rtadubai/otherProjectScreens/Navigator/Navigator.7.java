package com.cysaria.rtadubai.otherProjectScreens.Navigator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.google.android.m4b.maps.CameraUpdate;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.Polyline;
import com.google.android.m4b.maps.model.PolylineOptions;
import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.Change_Navigator_Fragment;
import com.cysaria.rtadubai.Interfaces.Navigation_view_delegate;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.kiosk_center;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.Navigator_list_fragment;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.otherProjectScreens.Point_of_Interest.POI_item;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.salik.Top_up_salik;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Map screen that shows routes, points of interest and RTA locations; state flags and view
 * references below are shared by the route, cancel and list/map switch flows.
 */
public class Navigator extends Dashboard1 implements OnMapReadyCallback, Navigation_view_delegate, loadRoutes, Change_Navigator_Fragment, GetMetroStationDelegate {

    /**
     * Reverses the route display: it shows the search bars again and collapses the route panels to
     * 0 over 260 ms. Tablets use 58 dp instead of 38 dp for the title and recharge rows. It then
     * clears the map and restores POI or RTA-location markers.
     */
    public void hideRouteViews() {
        search_lay.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        Load_Navigator_behavior();
        final ValueAnimator va2 = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 50)), 0);
        va2.setDuration(260);
        va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                start_bottom.getLayoutParams().height = value;
                start_bottom.requestLayout();
            }
        });
        va2.start();
        traffic_lay.animate().translationY(0).setDuration(260).start();
        final ValueAnimator va;
        if (!RTA.isTablet()) {
            va = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 38)), 0);
        } else {
            va = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 58)), 0);
        }
        va.setDuration(260);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                title_lay.getLayoutParams().height = value;
                title_lay.requestLayout();
            }
        });
        va.start();
        final ValueAnimator va3 = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 109)), 0);
        va3.setDuration(260);
        va3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                routes_details.getLayoutParams().height = value;
                routes_details.requestLayout();
            }
        });
        va3.start();
        final ValueAnimator va4;
        if (!RTA.isTablet()) {
            va4 = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 38)), 0);
        } else {
            va4 = ValueAnimator.ofInt(((int) pxFromDp(getApplicationContext(), 58)), 0);
        }
        va4.setDuration(260);
        va4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                salik_recharge_lay.getLayoutParams().height = value;
                salik_recharge_lay.requestLayout();
            }
        });
        va4.start();

        // clear() also removes the route polyline. polyline still holds a reference, and
        // drawRoutes calls remove() on it before drawing again.
        map.clear();
        if (poi_location) {
            footer.animate().translationY(0).setDuration(270);

            update(poi_items, last_category);
        } else if (rta_locations) {
            // show markers here to all locations in that service
            for (int i = 0; i < rtaLocationItems.size(); i++) {
                // The camera moves only to the first location, at zoom 8. An empty list leaves the
                // camera where it is.
                if (i == 0) {
                    CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(
                            new LatLng(Double.parseDouble(rtaLocationItems.get(i).getLatitude()), Double.parseDouble(rtaLocationItems.get(i).getLongitude())), 8);
                    map.animateCamera(yourLocation);
                }
                // The snippet carries a JSON object holding only the title. If the put fails, the
                // marker still gets an empty "{}" snippet.
                JSONObject markerInfo = new JSONObject();
                try {
                    markerInfo.put("title", rtaLocationItems.get(i).getCenterName());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                map.addMarker(new MarkerOptions()
                        .snippet(markerInfo.toString())
                        .position(new LatLng(Double.parseDouble(rtaLocationItems.get(i).getLatitude()), Double.parseDouble(rtaLocationItems.get(i).getLongitude())))
                        .title(rtaLocationItems.get(i).getCenterName())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));
            }
        }
    }

    /**
     * Shows the summary of the first public-transport route, then draws one polyline for either
     * the driving route or the transit route at route_position. Any earlier polyline is removed
     * first, so at most one route line is on the map at a time.
     */
    public void drawRoutes(boolean drive, int route_position) {
        // Set before drawing starts, so it stays true even if the draw below fails inside a try
        // block.
        done_drawing = true;
        if (polyline != null)
            polyline.remove();
        if (pb_routes.size() > 0) {
            // getDistance_value is divided by 1000 to give kilometres, and anything up to 1 km is
            // shown as 1. For example 1800 / 1000 gives 1, and 3400 gives 3, if the value is an
            // integer type.
            if (pb_routes.get(0).getDistance_value() / 1000 <= 1) {
                green.setText(1 + getString(R.string.green_nav));
            } else {
                green.setText((pb_routes.get(0).getDistance_value() / 1000) + getString(R.string.green_nav));
            }
            // Only steps whose travel mode is TRANSIT add to this count, so walking steps do not
            // count as change-overs.
            int change_over = 0;
            for (int i = 0; i < pb_routes.get(0).getSteps().size(); i++) {
                if (pb_routes.get(0).getSteps().get(i).getTravel_mode().equalsIgnoreCase("TRANSIT"))
                    change_over++;
            }

            change.setText(getString(R.string.with_nav) + change_over + getString(R.string.change_over));
            pb_time.setText(pb_routes.get(0).getDuration() + " (" + pb_routes.get(0).getDistance() + ")");
        } else {
            green.setText("");
            change.setText("");
            pb_time.setText("");
            pb_mode.setBackgroundColor(Color.parseColor("#3d3a4b"));
        }
        // Route views are shown before the line is drawn, so they appear even when path parsing
        // fails below.
        showRouteViews();


        ArrayList<LatLng> points = new ArrayList<>();
        com.google.android.m4b.maps.model.PolylineOptions lineOptions = new com.google.android.m4b.maps.model.PolylineOptions();

        // Drawing polyline in the Google Map for the selected route
        if (drive) {
            MarkerOptions markerOptions = new MarkerOptions();
            // Every failure in the driving branch, including a route_position outside routes, is
            // swallowed here. Text already set before the failure stays on screen, and no polyline
            // is drawn.
            try {
                drive_time.setText(routes.get(route_position).getDuration_in_traffic() + " (" + routes.get(route_position).getDistance() + ")");
                drive_time_b.setText(routes.get(route_position).getDuration_in_traffic() + " (" + routes.get(route_position).getDistance() + ")");
                drive_traffic.setText(routes.get(route_position).getDuration() + getString(R.string.without_traffic));
                drive_traffic_b.setText(routes.get(route_position).getDuration() + getString(R.string.without_traffic));
                // Reset before counting, so a route drawn earlier does not add its gates to this
                // one.
                salik_count = 0;
                for (int i = 0; i < routes.get(route_position).getSteps().size(); i++) {
                    if (routes.get(route_position).getSteps().get(i).isContain_salik()) {
                        salik_count++;
                    }
                }

                if (salik_count > 0) {
                    // RTA.lang 0 selects English text; any other value selects Arabic.
                    if (RTA.lang == 0) {
                        salik_gates_b.setText(salik_count + " SALIK Gate");
                        salik_gates.setText(salik_count + " SALIK Gate");
                    } else {
                        salik_gates.setText(salik_count + " بوابات سالك");
                        salik_gates_b.setText(salik_count + " بوابات سالك");
                    }
                    // Opens the recharge row from 0 to 38 dp. traffic_lay is moved up 88 dp so it
                    // clears the row.
                    final ValueAnimator va2 = ValueAnimator.ofInt(0, ((int) pxFromDp(getApplicationContext(), 38)));
                    va2.setDuration(260);
                    va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            salik_recharge_lay.getLayoutParams().height = value;
                            salik_recharge_lay.requestLayout();
                        }
                    });
                    va2.start();
                    traffic_lay.animate().translationY(-pxFromDp(getApplicationContext(), 88)).setDuration(260).start();
                    recharge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(Navigator.this, Top_up_salik.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.right_in, R.anim.defff);
                        }
                    });
                    // The last cached Salik entry is taken as the current account. The low-balance
                    // alert is shown only when that balance is below 30.
                    CacheUtils.configureCache(this);
                    Type type = new TypeToken<List<SalikItem>>() {
                    }.getType();
                    List<SalikItem> myClassList = CacheUtils.readObjectFile("cash_file_saliks", type);
                    if (myClassList != null && myClassList.size() > 0) {
                        CacheUtils.configureCache(this);
                        SalikItem top_up_item = myClassList.get(myClassList.size() - 1);
                        // parseFloat throws on a non-numeric balance. That lands in the catch
                        // above, and the polyline is then not drawn for this route.
                        if (Float.parseFloat(top_up_item.getSalic_balance()) < 30) {
                            if (RTA.lang == 0)
                                account.setText("Account. " + top_up_item.getSalik_pin());
                            else
                                account.setText("رقم الحساب. " + top_up_item.getSalik_pin());
                            num.setText(top_up_item.getSalic_balance());
                            recharge_now.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // "Recharge now" reuses the recharge button's handler, so both
                                    // open the top-up screen the same way.
                                    recharge.performClick();
                                }
                            });

                            later.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    shadow.setVisibility(View.GONE);
                                    salik_alert.animate().translationY(5000).setDuration(260).start();
                                }
                            });

                            inner_shadow.setVisibility(View.VISIBLE);
                            salik_alert.animate().translationY(0).setDuration(260).start();

                        }
                    }
                } else {
                    if (RTA.lang == 0) {
                        salik_gates_b.setText( "No SALIK Gate");
                        salik_gates.setText("No SALIK Gate");
                    } else {
                        salik_gates.setText("لايوجد بوابات سالك");
                        salik_gates_b.setText("لايوجد بوابات سالك");
                    }
                    // With no gates the recharge row is set to height 0 without requestLayout.
                    // traffic_lay is only moved 50 dp, because there is no row to clear.
                    traffic_lay.animate().translationY(-pxFromDp(getApplicationContext(), 50)).setDuration(50).start();
                    salik_recharge_lay.getLayoutParams().height = 0;
                }


                List<HashMap<String, String>> path = routes.get(route_position).getPath();

                // Fetching all the points in the selected route
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    // Each path point is a map with "lat" and "lng" strings. A missing key or bad
                    // number aborts the whole line.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }

                // Adding all the points in the route to LineOptions
                lineOptions.addAll(points);
                lineOptions.width(10);
                lineOptions.color(Color.parseColor("#00b3fd"));

                polyline = map.addPolyline(lineOptions);
            } catch (Exception e) {

            }
        } else {
            try {
                ArrayList<LatLng> points2 = new ArrayList<>();
                PolylineOptions lineOptions2 = new PolylineOptions();

                // Uses pb_routes at route_position, while the summary above always uses index 0.
                List<HashMap<String, String>> path2 = pb_routes.get(route_position).getPath();

                // Fetching all the points in the selected route
                for (int j = 0; j < path2.size(); j++) {
                    HashMap<String, String> point2 = path2.get(j);

                    double lat = Double.parseDouble(point2.get("lat"));
                    double lng = Double.parseDouble(point2.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points2.add(position);
                }

                // Adding all the points in the route to LineOptions
                lineOptions2.addAll(points2);
                lineOptions2.width(10);
                lineOptions2.color(Color.parseColor("#00b3fd"));

                polyline = map.addPolyline(lineOptions2);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The three completion flags are cleared after drawing, so the next route request starts
        // from a clean state.
        timer_finished = false;
        pb_finished = false;
        drive_finished = false;
    }

    RelativeLayout pb_mode;
    CustomFontTextView pb_time, green, change, drive_time, drive_time_b, drive_traffic, drive_traffic_b;
    private boolean selected_view_list = false;
    private GoogleMap map;
    Polyline polyline;
    ArrayList<POI_item> poi_items = new ArrayList<>();
    String last_category = "Airport";
    boolean drive_finished = false;
    boolean pb_finished = false;
    boolean timer_finished = false;
    boolean done_drawing = false;
    private double lat = 0.0;
    private int position = 0;

    /**
     * Any returning activity, such as the Salik top-up screen, hides the inner shadow whatever the
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inner_shadow.setVisibility(View.GONE);
    }

    /**
     * Aborts a route request. It clears the completion flags, slides the weather panel off screen
     * and animates the map's top margin from 0 to 45 dp. It then restores markers, and after 200
     * ms shows an error pop-up with empty texts.
     */
    public void cancelRequest() {
        timer_finished = false;
        pb_finished = false;
        drive_finished = false;
        inner_shadow.setVisibility(View.GONE);
        weather.animate().translationY(5000).setDuration(600);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) map_lay.getLayoutParams();
        ValueAnimator animator1 = ValueAnimator.ofInt(0, (int) pxFromDp(getApplicationContext(), 45));
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                params.topMargin = (Integer) valueAnimator.getAnimatedValue();
                map_lay.requestLayout();
            }
        });
        animator1.setDuration(260);
        animator1.start();
        map.clear();
        if (poi_location) {
            footer.animate().translationY(0).setDuration(270);

            update(poi_items, last_category);
        } else if (rta_locations) {
            // Unlike hideRouteViews, this centres on one fixed point at zoom 9 instead of the
            // first location.
            CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(25.2048, 55.2708), 9);
            map.animateCamera(yourLocation);

            for (int i = 0; i < rtaLocationItems.size(); i++) {
                JSONObject markerInfo = new JSONObject();
                try {
                    markerInfo.put("title", rtaLocationItems.get(i).getCenterName());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                map.addMarker(new MarkerOptions()
                        .snippet(markerInfo.toString())
                        .position(new LatLng(Double.parseDouble(rtaLocationItems.get(i).getLatitude()), Double.parseDouble(rtaLocationItems.get(i).getLongitude())))
                        .title(rtaLocationItems.get(i).getCenterName())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));
            }
        }
        searchLayout.setVisibility(View.VISIBLE);
        inner_shadow.postDelayed(new Runnable() {
            @Override
            public void run() {

                PopUp.uiShowError_Portraite(Navigator.this, "", "");
            }
        }, 200);

    }

    private Navigator_list_fragment list_fragment;
    private ArrayList<kiosk_center> Kiosk_centers;
    private RelativeLayout shadow, start_bottom, title_lay, traffic_lay;
    private LinearLayout routes_details;
    RelativeLayout salik_recharge_lay;
    private RecyclerView footer;
    private RelativeLayout searchLayout;
    RelativeLayout search_lay;
    ArrayList<Route> routes;

    ArrayList<pb_Route> pb_routes;

    private boolean poi_location = false;
    private boolean rta_locations = false;
    /**
     * Builds kiosk entries from a JSON array string. Any missing key or parse error discards the
     * entries already added and returns an empty list. The field Kiosk_centers may still keep
     * those partial entries.
     */
    private ArrayList<kiosk_center> Parse_Kiosks(String kiosks_centers) {
        Kiosk_centers = new ArrayList<>();
        try {
            JSONArray All_centers = new JSONArray(kiosks_centers);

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
            return new ArrayList<>();
        }
        return Kiosk_centers;
    }

    private RelativeLayout inner_shadow;
    RelativeLayout map_lay;
    private FrameLayout weather;
    RelativeLayout salik_alert;
    CustomFontTextView salik_gates, salik_gates_b, recharge, recharge_now, later, account, num;
    private int salik_count = 0;
    ArrayList<RTALocationItem> rtaLocationItems = new ArrayList<>();

    @Override
    public void Chagnge_to_List_screen(Object user_data, Navigator_Screen
            selected_screen, String Category_for_POI_if_found) {
        if (list_fragment == null)
            list_fragment = new Navigator_list_fragment();

        // A new fragment is always built with the given arguments, replacing the one created just
        // above.
        list_fragment = new Navigator_list_fragment(user_data, selected_screen, Category_for_POI_if_found);
        addFragment_small(list_fragment);
        selected_view_list = true;
    }

    /**
     * Every screen pops the current fragment first. Then, for center, navigator and POI screens,
     * it loads that screen's map content; transport screens only go back.
     */
    @Override
    public void Chagnge_to_map_screen(Object user_data, Navigator_Screen selected_screen, String Category_for_POI_if_found) {
        if (selected_screen.equals(Navigator_Screen.CENTERS_HEAD_OFFICE)) {
            onBackPressed();
            Load_Center_Head_Office();
        } else if (selected_screen.equals(Navigator_Screen.CENTERS_KIOSK)) {
            onBackPressed();
            Load_Center_Kiosk();
        } else if (selected_screen.equals(Navigator_Screen.CENTERS_TEST_CENTERS)) {
            onBackPressed();
            Load_Center_Vevicle_tests();
        } else if (selected_screen.equals(Navigator_Screen.CENTERS_LOCATIONS)) {
            onBackPressed();
            Load_Center_customer_Services();
        } else if (selected_screen.equals(Navigator_Screen.NAVIGATOR)) {
            onBackPressed();
            Close_All_Sections();
        } else if (selected_screen.equals(Navigator_Screen.TRANSPORT_BUS)) {
            onBackPressed();
        } else if (selected_screen.equals(Navigator_Screen.TRANSPORT_TRAM)) {
            onBackPressed();
        } else if (selected_screen.equals(Navigator_Screen.TRANSPORT_METRO)) {
            onBackPressed();
        } else if (selected_screen.equals(Navigator_Screen.TRANSPORT_MARINE)) {
            onBackPressed();
        } else if (selected_screen.equals(Navigator_Screen.POI)) {
            onBackPressed();
            Load_Points_of_interest_scenarios_from_list(user_data, selected_screen, Category_for_POI_if_found);
        }

    }

}
