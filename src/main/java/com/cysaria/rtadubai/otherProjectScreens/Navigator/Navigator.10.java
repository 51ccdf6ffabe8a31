package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.m4b.maps.CameraUpdate;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.cysaria.rtadubai.Interfaces.Change_Navigator_Fragment;
import com.cysaria.rtadubai.Interfaces.Navigation_view_delegate;
import com.cysaria.rtadubai.Interfaces.loadRoutes;
import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.Navigator_list_fragment;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.GetNearbyPlacesData;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.TransportUtils;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.enums.TransportationType;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.models.Transportation;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.Vehicle_comparator;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Navigator extends Dashboard1 implements OnMapReadyCallback, Navigation_view_delegate, loadRoutes, Change_Navigator_Fragment, GetMetroStationDelegate {
    private List<Transportation> transportationList;
    private Navigator_list_fragment list_fragment;

    private ProgressDialog pdia;

    private ArrayList<test_center> test_centers;
    private int position = 0;
    private boolean selected_view_list = false;
    Marker m;

    ArrayList<Route> routes;
    boolean drive_finished = false;
    boolean pb_finished = false;
    boolean timer_finished = false;
    private ServiceCall serviceCall;
    private double lat = 0;
    private double lon = 0;
    private Navigator_Screen navigator_screen_old;
    RelativeLayout main_container_metro,  main_container_tram, main_container_bus, main_container_marine;

    ImageView image_bus, image_metro, image_tram, image_marine;
    CustomFontTextView item_text_bus, item_text_metro, item_text_tram, item_text_marine;

    /**
     * Wires the four transport footer tabs and marks metro as selected up front, before any tab is
     * clicked. Each click handler resets all footer colours first, so only the clicked tab stays
     * highlighted.
     */
    private void handleTransportFooterClick() {

        resetTransportFooterColor();
        main_container_metro.setBackgroundColor(Color.parseColor("#221C4B"));
        image_metro.setImageDrawable(ContextCompat.getDrawable(Navigator.this, R.drawable.transport_metro_icon_selected));
        item_text_metro.setTextColor(Color.parseColor("#ffffff"));

        main_container_metro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Transportation> metros = TransportUtils.filterTransportationByType(transportationList, TransportationType.METRO);
                if(metros!= null && metros.size() == 0){
                    System.out.println("Navigator.onClick get metro station");
                    getMetroStation();
                } else {
                    System.out.println("Navigator.onClick mertos count: " + metros.size());
                    GetNearbyPlacesData.ShowNearbyPlaces(metros);
                }
                // The list gets navigator_screen_old before it is reassigned below, so update()
                // receives the previously shown screen, not METRO. When no metros are cached this
                // update passes the empty list.
                if (list_fragment != null && list_fragment.isAdded()) {
                    list_fragment.update(metros, navigator_screen_old, "");
                }
                // Must be assigned after the list update so the next tab click can pass this
                // screen as the previous one.
                navigator_screen_old = Navigator_Screen.TRANSPORT_METRO;
                resetTransportFooterColor();
                main_container_metro.setBackgroundColor(Color.parseColor("#221C4B"));
                image_metro.setImageDrawable(ContextCompat.getDrawable(Navigator.this, R.drawable.transport_metro_icon_selected));
                item_text_metro.setTextColor(Color.parseColor("#ffffff"));

            }
        });
        main_container_tram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tram stations come from TransportUtils rather than from the nearby search. They
                // are appended to transportationList only when it holds no trams yet, so repeated
                // clicks do not add duplicates.
                List<Transportation> trams = TransportUtils.getTramStations();
                List<Transportation> nearbyPlacesList = TransportUtils.filterTransportationByType(transportationList, TransportationType.TRAM);
                if(nearbyPlacesList.size() == 0){
                    transportationList.addAll(trams);
                }
                for (Transportation m : trams) {
                    // Distance is divided by 1000 before storing, e.g. 2500 becomes 2.5. lat and
                    // lon stay 0 until a location is set, and then every distance is measured from
                    // that point.
                    Double far = CaclulateDistance.getDistanceBetweenTwoPoints(lat, lon, Double.parseDouble(m.getLatitude()), Double.parseDouble(m.getLongitude())) / 1000;
                    m.setFarFromMe(far);
                }
                if (list_fragment != null && list_fragment.isAdded()) {
                    // As with metro, update() receives the screen that was shown before this
                    // click.
                    list_fragment.update(trams, navigator_screen_old, "");

                }
                navigator_screen_old = Navigator_Screen.TRANSPORT_TRAM;
                GetNearbyPlacesData.ShowNearbyPlaces(trams);
                resetTransportFooterColor();
                main_container_tram.setBackgroundColor(Color.parseColor("#EA8F01"));
                image_tram.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                item_text_tram.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        main_container_bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Transportation> buses = TransportUtils.filterTransportationByType(transportationList, TransportationType.BUS);

                // With no cached buses the station fetch is started and the list is left unchanged
                // here. Only cached buses are pushed to the map and list straight away.
                if(buses!= null && buses.size() == 0){
                    System.out.println("Navigator.onClick get buses station");
                    getBusStation();
                } else {
                    System.out.println("Navigator.onClick buses count: " + buses.size());
                    GetNearbyPlacesData.ShowNearbyPlaces(buses);
                    if (list_fragment != null && list_fragment.isAdded()) {
                        list_fragment.update(buses, navigator_screen_old, "");
                    }
                }

                navigator_screen_old = Navigator_Screen.TRANSPORT_BUS;
                resetTransportFooterColor();
                main_container_bus.setBackgroundColor(Color.parseColor("#00B8E1"));
                image_bus.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                item_text_bus.setTextColor(Color.WHITE);
            }
        });
        main_container_marine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as trams: marine stations are appended once, then get distances
                // from the current lat and lon.
                List<Transportation> marines = TransportUtils.getMarineStations();
                List<Transportation> nearbyPlacesList = TransportUtils.filterTransportationByType(transportationList, TransportationType.MARINE);
                if(nearbyPlacesList.size() == 0){
                    transportationList.addAll(marines);
                }
                System.out.println("Navigator.onClick lat :" + lat);
                System.out.println("Navigator.onClick lon :" + lon);
                for (Transportation m : marines) {
                    Double far = CaclulateDistance.getDistanceBetweenTwoPoints(lat, lon, Double.parseDouble(m.getLatitude()), Double.parseDouble(m.getLongitude())) / 1000;
                    m.setFarFromMe(far);
                }
                if (list_fragment != null && list_fragment.isAdded()) {
                    list_fragment.update(marines, navigator_screen_old, "");

                }
                navigator_screen_old = Navigator_Screen.TRANSPORT_MARINE;
                GetNearbyPlacesData.ShowNearbyPlaces(marines);
                resetTransportFooterColor();
                main_container_marine.setBackgroundColor(Color.parseColor("#8CD902"));
                image_marine.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                item_text_marine.setTextColor(Color.WHITE);

            }
        });
    }

    /**
     * Loads vehicle test centres, gives each a distance label, then adds map markers and, in list
     * view, shows them in the list fragment.
     */
    public class VehicleTask extends AsyncTask<String, String, ArrayList<test_center>> {
        @Override
        protected ArrayList<test_center> doInBackground(String... params) {
            String myUri = "http://api.example/vtc_api/v1/vehicle-test-centers";
            ServiceCall sh = new ServiceCall();
            String jsonStr = sh.getJSONString(myUri);
            JSONArray jsonArray;
            ArrayList<test_center> test_centers;
            test_centers = new ArrayList<>();
            try {
                jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    double latitude2 = Double.valueOf(jsonArray.getJSONObject(i).getString("latitude"));
                    double longitude2 = Double.valueOf(jsonArray.getJSONObject(i).getString("longitude"));
                    // Distance is divided by 1000 and kept as text.
                    String locTemp = String.valueOf(com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.CaclulateDistance.getDistanceBetweenTwoPoints(Double.valueOf(lat), Double.valueOf(lon), Double.valueOf(latitude2), Double.valueOf(longitude2)).doubleValue() / 1000);
                    // Cuts the text to one digit after the point, e.g. "12.3456" becomes "12.3".
                    // The text is assumed to contain a point.
                    String loc = locTemp.substring(0, locTemp.lastIndexOf(".") + 2);
                    LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Without GPS, or while lat is still 0 (no fix), the label is replaced by the
                    // not-available string, whatever distance was computed.
                    if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        loc = Navigator.this.getResources().getString(R.string.na_location);
                    }
                    if (lat == 0) {
                        loc = Navigator.this.getResources().getString(R.string.na_location);
                    }
                    test_centers.add(new test_center(jsonArray.getJSONObject(i).getString("center"), jsonArray.getJSONObject(i).getString("center_ar"), jsonArray.getJSONObject(i).getString("location_ar"), jsonArray.getJSONObject(i).getString("location"), loc, jsonArray.getJSONObject(i).getString("timings"), jsonArray.getJSONObject(i).getString("timings_ar"), String.valueOf(latitude2), String.valueOf(longitude2)));
                }
                System.out.println("the vehicles ,  " + test_centers.toString());
            } catch (Exception e) {
                PopUp.uiShowError_Portraite(Navigator.this, "", "");
                test_centers = null;
            }
            return test_centers;
        }


        @Override
        protected void onPostExecute(final ArrayList<test_center> test_centersIN) {
            if (test_centersIN != null) {
                test_centers = test_centersIN;
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Sorting by Vehicle_comparator happens only when GPS is on and lat is set.
                // Otherwise every label is the not-available text.
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lat != 0) {
                    Collections.sort(test_centers, new Vehicle_comparator());
                }
                try {
                    if (test_centers != null && test_centers.size() > 0) {
                        for (int i = 0; i < test_centers.size(); i++) {
                            JSONObject allobj = new JSONObject();
                            // RTA.lang 0 selects English names for marker title and snippet; any
                            // other value selects Arabic.
                            if (RTA.lang == 0) {
                                try {
                                    allobj.put("title", test_centers.get(i).getCenter_name());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                map.addMarker(new MarkerOptions().snippet(allobj.toString()).position(new LatLng(Double.parseDouble(test_centers.get(i).getLongitude()), Double.parseDouble(test_centers.get(i).getLatitude()))).title(test_centers.get(i).getCenter_name())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_testcenters));
                            } else {
                                try {
                                    allobj.put("title", test_centers.get(i).getCenter_name_ar());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                map.addMarker(new MarkerOptions().snippet(allobj.toString()).position(new LatLng(Double.parseDouble(test_centers.get(i).getLongitude()), Double.parseDouble(test_centers.get(i).getLatitude()))).title(test_centers.get(i).getCenter_name_ar())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_testcenters));
                            }
                        }
                        // After the markers are added the camera always moves to this fixed point
                        // at zoom 9, not to the user or the markers.
                        CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(25.2048, 55.2708), 9);
                        map.animateCamera(yourLocation);
                        try {
                            Navigator.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The list is touched only in list view. An attached fragment
                                    // is updated in place; otherwise a new one is created and
                                    // added.
                                    if (selected_view_list) {
                                        if (list_fragment != null && list_fragment.isAdded()) {
                                            list_fragment.update(test_centers, navigator_screen_old, "");

                                        } else {
                                            list_fragment = new Navigator_list_fragment(test_centers, navigator_screen_old, "");
                                            addFragment_small(list_fragment);
                                        }
                                    }
                                }
                            });

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The progress dialog is dismissed only on this non-null branch.
                pdia.dismiss();

            } else {
                Navigator.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the list view still opens, showing an empty list, so the
                        // screen is never left without content.
                        if (selected_view_list) {
                            if (list_fragment != null && list_fragment.isAdded()) {
                                list_fragment.update(new ArrayList<>(), navigator_screen_old, "");

                            } else {
                                list_fragment = new Navigator_list_fragment(new ArrayList<>(), navigator_screen_old, "");
                                addFragment_small(list_fragment);
                            }
                        }
                    }
                });
            }
        }
    }


    private ImageView weather_img;
    private CustomFontTextView desc_weather;
    private CustomFontTextView weather_value;

    /**
     * Fetches current weather and fills the icon, description and temperature views. url and
     * header are stored, but doInBackground uses its own fixed request.
     */
    class WeatherTask extends AsyncTask<String, Void, String> {
        String response;
        private String url;
        private String header;

        public WeatherTask(String url, String header) {
            this.url = url;
            this.header = header;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = serviceCall.getJSONString("http://api.openweathermap.org/data/2.5/weather?id=292223&appid=YOUR_OPENWEATHERMAP_APP_ID");
            return result;
        }


        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            response = result;

            // A null or empty response leaves the weather views unchanged. A JSON error is only
            // printed.
            if (response != null && !response.equals("")) {
                try {
                    // converting response to JSON object
                    JSONObject jObj = new JSONObject(response);
                    JSONArray weatherJson = jObj.getJSONArray("weather");
                    // Only the first entry of the "weather" array is read. Its "main" text is
                    // shown in upper case.
                    String Stat = weatherJson.getJSONObject(0).getString("main").toUpperCase();
                    String Temperature = jObj.getJSONObject("main").getString("temp_max");
                    String image_code = weatherJson.getJSONObject(0).getString("icon");

                    // The icon code from the response builds the image address, e.g. code "01d"
                    // gives ".../img/w/01d.png".
                    String image_ = "http://openweathermap.org/img/w/" + image_code + ".png";
                    Glide.with(getApplicationContext()).load(image_).into(weather_img);
                    desc_weather.setText(Stat);
                    // Keeps the first three characters of temp_max, e.g. "305.15" becomes "305",
                    // before conversion. Values shorter than three characters throw here, and that
                    // exception is not caught.
                    Temperature = Temperature.substring(0, 3);
                    weather_value.setText(String.valueOf(convertFahrenheitToCelcius(Double.valueOf(Temperature))) + "°");


                } catch (JSONException e) {
                    System.out.println(e.toString());
                }
            }
        }
    }


    private GoogleMap map;

    /**
     * Parses directions JSON off the UI thread into routes. The result is not used in
     * onPostExecute.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<Route>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<Route> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<Route> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();


                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<Route> result) {
        }
    }

    // Fetches driving directions between two points
    private class GetRouteTask extends AsyncTask<String, Void, String> {
        double toLat;
        double fromLat;
        double toLong;
        double fromLong;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // An empty or missing response cancels the request. No completion flag is set and no
            // routes are drawn.
            if (result == null || result.length() == 0) {
                cancelRequest();
            } else {
                try {
                    JSONObject jObject;
                    DirectionsJSONParser parser;

                    jObject = new JSONObject(result);
                    parser = new DirectionsJSONParser();
                    // On a parse error routes keeps its previous value, and the steps below still
                    // run.
                    routes = (ArrayList<Route>) parser.parse(jObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Routes are drawn here only if the timer and the other pending result have
                // already finished. drive_finished is set afterwards, so whichever finishes last
                // can do the drawing.
                if (timer_finished && pb_finished) {
                    drawRoutes(true, 0);
                }
                drive_finished = true;
            }
        }

        /**
         * Argument order is fromLat, toLat, fromLong, toLong, not lat/long pairs.
         */
        public GetRouteTask(double fromLat, double toLat, double fromLong, double toLong) {
            this.fromLat = fromLat;
            this.toLat = toLat;
            this.fromLong = fromLong;
            this.toLong = toLong;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The language parameter follows RTA.lang: 0 asks for English, any other value for
            // Arabic.
            String args = "en";

            if (RTA.lang != 0) {
                args = "ar";
            }
            HttpURLConnection connection = null;
            String result = null;

            try {

                // Coordinates are added as plain double text, and departure_time=now requests a
                // traffic-aware estimate for the current time.
                String urlCall = "https://maps.googleapis.com/maps/api/directions/json?origin="
                        + fromLat
                        + ","
                        + fromLong
                        + "&destination="
                        + toLat
                        + ","
                        + toLong
                        + "&mode=driving&traffic_model=best_guess&departure_time=now"
                        + "&client=YOUR_MAPS_CLIENT_ID"
                        + "&alternatives=true"
                        + "&language=" + args;

                // Sign the request for the Maps client; on failure the unsigned URL is used
                try {
                    urlCall = UrlSigner.getSingedUrl(urlCall);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                URL url = new URL(urlCall);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setUseCaches(false);
                // Connect and read each time out after 25 seconds, so a stalled request ends with
                // a null result.
                connection.setConnectTimeout(25 * 1000);
                connection.setReadTimeout(25 * 1000);
                connection.setDoInput(true);

                // The response body is read as UTF-8 text. Any failure leaves result null, which
                // onPostExecute treats as a cancelled request.
                result = IOUtils.toString(new BufferedInputStream(connection.getInputStream()), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }
            return result;
        }
    }
}
