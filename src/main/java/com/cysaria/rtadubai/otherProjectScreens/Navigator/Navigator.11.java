package com.cysaria.rtadubai.otherProjectScreens.Navigator;
import android.app.ProgressDialog;
import android.os.AsyncTask;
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
import com.cysaria.rtadubai.otherProjectScreens.Navigator.list_utils.Navigator_list_fragment;
import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.interfaces.GetMetroStationDelegate;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to open Google Map for getting nearby rta center
 */
public class Navigator extends Dashboard1 implements OnMapReadyCallback, Navigation_view_delegate, loadRoutes, Change_Navigator_Fragment,GetMetroStationDelegate {

    private GoogleMap map;

    // current location
    private GPSTracker gpsTracker;

    private ProgressDialog pdia;
    RelativeLayout search_lay;
    ArrayList<RTALocationItem> rtaLocationItems = new ArrayList<>();
    boolean pb_finished = false;
    ArrayList<pb_Route> pb_routes;
    private int position=0;
    private boolean selected_view_list = false;
    private boolean PointOfInterestWanted= false;
    private boolean RTA_Locations_Wanted= false;
    private Navigator_search navigator_search;
    private Navigator_Screen navigator_screen_old;
    private Navigator_list_fragment list_fragment;

    /**
     * Fetches transit routes with alternatives from the Google Directions API between two points.
     * On success it stores the parsed routes in pb_routes and draws the first one; on an empty or
     * missing response it cancels the request.
     */
    private class GetRouteTask_pb extends AsyncTask<String, Void, String> {


        double fromLat, toLat, fromLong, toLong;
        /**
         * The argument order is from latitude, to latitude, from longitude, to longitude, so
         * latitudes and longitudes are paired, not each point's coordinates. Swapping them to
         * (lat, long, lat, long) order would silently query the wrong places.
         */
        public GetRouteTask_pb(double fromLat, double toLat, double fromLong, double toLong) {
            this.fromLat = fromLat;
            this.toLat = toLat;
            this.fromLong = fromLong;
            this.toLong = toLong;
        }
        @Override
        protected String doInBackground(String... strings) {
            String response = null;
            HttpURLConnection urlConnection = null;
            try {
                String lang = "en";
                // Any language setting other than 0 asks for Arabic results; 0 asks for English.
                if (RTA.lang != 0) {
                    lang = "ar";
                }
                String strUrl = "https://maps.googleapis.com/maps/api/directions/json?origin="+fromLat+","+fromLong+"&destination="+toLat+","+toLong+"&mode=transit&departure_time=now&client=YOUR_CLIENT_ID&alternatives=true&language="+lang;

                try
                {
                    // If signing throws, the exception is only printed and the unsigned URL is
                    // requested as it stands.
                    strUrl = UrlSigner.getSingedUrl(strUrl);
                }
                catch (IOException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                URL url = new URL(strUrl);
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("GET");
                urlConnection.setUseCaches(false);
                urlConnection.setConnectTimeout(25000);
                urlConnection.setReadTimeout(25000);
                urlConnection.setDoInput(true);


                response = IOUtils.toString(new BufferedInputStream(urlConnection.getInputStream()), "UTF-8");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // urlConnection is still null here if the URL could not be built or opened, so
                // this disconnect throws in that case.
                urlConnection.disconnect();
            }

            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A null response (any exception in doInBackground) and an empty body are both sent to
            // cancelRequest.
            if(s != null && s.length()>0)
            {
                DirectionsJSONParser_pb directionsJSONParser_pb = new DirectionsJSONParser_pb();
                try {
                    // pb_finished is set only after parsing succeeds, so a JSONException leaves it
                    // and pb_routes unchanged and draws nothing.
                    pb_routes = (ArrayList) directionsJSONParser_pb.parse(new JSONObject(s));
                    pb_finished = true;
                    // true and 0 draw from the freshly parsed pb_routes, starting at route index
                    // 0.
                    drawRoutes(true,0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                cancelRequest();
            }
        }
    }

    /**
     * Loads the center locations list, fills rtaLocationItems, places one marker per center and
     * refreshes the list view or the search screen. A progress dialog blocks the screen until the
     * response arrives.
     */
    private class RTALocationsTask extends AsyncTask<String, Void, String> {

        /**
         * When true, the search fragment opens once the markers are placed.
         */
        boolean movetosearch = false;

        public RTALocationsTask(){

        }

        public RTALocationsTask(boolean movetosearch) {
            this.movetosearch = movetosearch;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once and reused for later loads.
            if (pdia == null) {
                pdia = CustomProgressDialog.ctor(Navigator.this);
            }
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pdia.setCancelable(false);
            pdia.show();

        }

        @Override
        protected String doInBackground(String... params) {

            String response = null;
            HttpURLConnection urlConnection = null;
            try {
                // The query parameter has a fixed value, so every request sends the same URL even
                // though caching is turned off.
                String rand = URLEncoder.encode("1442155492793", "utf-8");

                URL url = new URL("https://www.transit-authority.example/eservices/gismap/rest/mapservice/getlocation?_=" + rand);
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("GET");
                urlConnection.setUseCaches(false);
                urlConnection.setConnectTimeout(25000);
                urlConnection.setReadTimeout(25000);
                urlConnection.setDoInput(true);


                response = IOUtils.toString(new BufferedInputStream(urlConnection.getInputStream()), "UTF-8");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Dismissing can throw if the activity's window is already gone, so any failure
                // here only shows an error pop-up and processing continues.
                if (pdia != null && pdia.isShowing())
                    pdia.dismiss();
            } catch (Exception e) {
                if (Navigator.this != null)
                    PopUp.uiShowError_Portraite(Navigator.this, "", "");
            }
            if (result == null)
            {
                if (Navigator.this != null)
                    PopUp.uiShowError_Portraite(Navigator.this, "", "");
            }
            else
            {
                try
                {
                    JSONArray jsonArray = new JSONArray(result);
                    // Expects an array whose first element holds layerInfo[0].layerGeoJson.
                    // layerGeoJson is a JSON string, not an object, so it needs a second parse. A
                    // missing key throws and the catch below takes over.
                    JSONObject obj = jsonArray.getJSONObject(0).getJSONArray("layerInfo").getJSONObject(0);
                    String layerGeoJson = obj.getString("layerGeoJson");
                    JSONObject layerGeoJsonObject = new JSONObject(layerGeoJson);
                    JSONArray layerGeoJsonArray = layerGeoJsonObject.getJSONArray("features");
                    for (int i = 0; i < layerGeoJsonArray.length(); i++) {
                        JSONObject innerObj = layerGeoJsonArray.getJSONObject(i);
                        RTALocationItem rtaLocationItem = new RTALocationItem();
                        rtaLocationItem.setCenterName(innerObj.getJSONObject("properties").getString("CENTER_NAME"));
                        rtaLocationItem.setCenterNameAr(innerObj.getJSONObject("properties").getString("CENTER_NAME_AR"));
                        rtaLocationItem.setOperatingHours(innerObj.getJSONObject("properties").getString("OPERATING_HOURS"));
                        rtaLocationItem.setOperatingHoursAr(innerObj.getJSONObject("properties").getString("OPERATING_HOURS_AR"));
                        rtaLocationItem.setTelephoneNbr(innerObj.getJSONObject("properties").getString("TELEPHONE_NBR"));
                        // GeoJSON coordinates are ordered [longitude, latitude], so index 1 is the
                        // latitude and index 0 the longitude.
                        rtaLocationItem.setLatitude(innerObj.getJSONObject("geometry").getJSONArray("coordinates").getString(1));
                        rtaLocationItem.setLongitude(innerObj.getJSONObject("geometry").getJSONArray("coordinates").getString(0));
                        // The helper's result is divided by 1000.0, so 2500 becomes 2.5; the
                        // stored distance is in kilometres if the helper returns metres. Without a
                        // tracker the distance is 0, so every center looks equally close.
                        if (gpsTracker != null)
                            rtaLocationItem.setDistance(CaclulateDistance.getDistanceBetweenTwoPoints(gpsTracker.getLatitude(), gpsTracker.getLongitude(), Double.parseDouble(rtaLocationItem.getLatitude()), Double.parseDouble(rtaLocationItem.getLongitude())) / 1000.0);
                        else
                            rtaLocationItem.setDistance(0);

                        // Items are appended without clearing the list first, so running this task
                        // again adds every center a second time, with duplicate markers.
                        rtaLocationItems.add(rtaLocationItem);
                    }

                    // The camera goes to a fixed coordinate at zoom 9 before the markers are
                    // added, whatever the user's position.
                    LatLng coordinate = new LatLng(25.2048, 55.2708);
                    CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(coordinate, 9);
                    map.animateCamera(yourLocation);

                    for (int i = 0; i < rtaLocationItems.size(); i++) {
                        // The snippet carries a small JSON object with the title in the current
                        // language. Whatever reads the snippet must parse it as JSON, not show it
                        // as text.
                        if (RTA.lang == 0) {
                            JSONObject markerInfo = new JSONObject();
                            try {
                                markerInfo.put("title", rtaLocationItems.get(i).getCenterName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            map.addMarker(new MarkerOptions().snippet(markerInfo.toString()).position(new LatLng(
                                    Double.parseDouble(rtaLocationItems.get(i) .getLatitude()),
                                    Double.parseDouble(rtaLocationItems.get(i) .getLongitude()))).title(rtaLocationItems.get(i).getCenterName())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));
                        } else {
                            JSONObject markerInfo = new JSONObject();
                            try {
                                markerInfo.put("title", rtaLocationItems.get(i) .getCenterNameAr());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            map.addMarker(new MarkerOptions().snippet(markerInfo.toString()).position(new LatLng(
                                    Double.parseDouble(rtaLocationItems.get(i) .getLatitude()),
                                    Double.parseDouble(rtaLocationItems.get(i) .getLongitude()))).title(rtaLocationItems.get(i).getCenterNameAr())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nav_m_locations));
                        }
                    }
                    // Closes the search animation only when locations or points of interest were
                    // asked for.
                    if(RTA_Locations_Wanted || PointOfInterestWanted)
                    {
                        try
                        {
                            AnimateSearch(false);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    try
                    {
                        Navigator.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                // The list view is updated only when the user has chosen the list
                                // view; otherwise only the map markers change.
                                if(selected_view_list)
                                {
                                    // update list
                                    if(list_fragment != null && list_fragment.isAdded())
                                    {
                                        // update
                                        list_fragment.update(rtaLocationItems , navigator_screen_old , "");
                                    }
                                    else
                                    {
                                        // A new fragment is created if the old one was never made
                                        // or is no longer attached. It is given the same list
                                        // instance that this task keeps adding to.
                                        list_fragment = new Navigator_list_fragment(rtaLocationItems, navigator_screen_old, "");
                                        // add
                                        addFragment_small(list_fragment);
                                    }
                                }

                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    if(movetosearch) {
                        // Posting with a 100 ms delay on search_lay lets the map updates above
                        // finish before the search fragment is added. 3 is passed to
                        // Navigator_search unchanged.
                        search_lay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navigator_search = new Navigator_search(3, rtaLocationItems, Navigator.this);
                                addFragment(navigator_search);
                            }
                        }, 100);
                    }
                }
                catch (Exception e)
                {
                    // Any parse or map failure ends here. The error pop-up is shown, and the list
                    // view, if chosen, gets an empty list so stale rows are not left showing.
                    try
                    {
                        PopUp.uiShowError_Portraite(Navigator.this, "", "");
                    }
                    catch (Exception e1)
                    {
                        // This prints the outer parse error, not e1 from the pop-up.
                        e.printStackTrace();
                    }

                    Navigator.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            if(selected_view_list)
                            {
                                // update list
                                if(list_fragment != null && list_fragment.isAdded())
                                {
                                    // update
                                    list_fragment.update(new ArrayList<>() , navigator_screen_old , "");
                                }
                                else
                                {
                                    list_fragment = new Navigator_list_fragment(new ArrayList(), navigator_screen_old, "");
                                    // add
                                    addFragment_small(list_fragment);
                                }
                            }

                        }
                    });
                }

            }
        }
    }
}
