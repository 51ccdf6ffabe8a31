/*
 * Fetches the customer service center list over HTTP in an AsyncTask, parses the GeoJSON it
 * carries and reports the result through a delegate. getCustomerServiceCenters starts the task,
 * and the background step downloads the body as text. onPostExecute then runs on the main thread:
 * it unwraps an embedded GeoJSON string and builds one location item per feature, with a distance
 * derived from the last known location. It sorts the items and hands them to the delegate. The
 * delegate must be set before the task finishes, because both the success and failure paths call
 * it directly.
 */
package com.cysaria.rtadubai.Watch_utils.connection;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.cysaria.rtadubai.Watch_utils.Utils;
import com.cysaria.rtadubai.Watch_utils.delegates.CustomerServiceCentersDelegate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerServiceCentersConnection {
    /**
     * Items from the most recent fetch; each fetch starts a fresh list.
     */
    private ArrayList<RTALocationItem> rtaLocationItems = new ArrayList<RTALocationItem>();
    /**
     * Receives either the sorted list or a failure string, and is called only from onPostExecute.
     */
    private CustomerServiceCentersDelegate customerServiceCentersDelegate;
    private Context context;

    public CustomerServiceCentersConnection(Context context) {
        this.context = context;
    }

    /**
     * Each call starts a new task, and each task that finishes replaces the shared list.
     */
    public void getCustomerServiceCenters() {
        new RTALocationsTask().execute();
    }

    public CustomerServiceCentersDelegate getCustomerServiceCentersDelegate() {
        return customerServiceCentersDelegate;
    }

    public void setCustomerServiceCentersDelegate(CustomerServiceCentersDelegate customerServiceCentersDelegate) {
        this.customerServiceCentersDelegate = customerServiceCentersDelegate;
    }

    private class RTALocationsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            String result = null;

            try {
                String query = URLEncoder.encode("1442155492793", "utf-8");

                URL url = new URL("https://www.transit-portal.example/eservices/gismap/rest/mapservice/getlocation?_=" + query);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setUseCaches(false);
                // Connecting and reading each wait up to 25000 ms, which is 25 seconds, before the
                // request fails into the catch block.
                urlConnection.setConnectTimeout(25000);
                urlConnection.setReadTimeout(25000);
                urlConnection.setDoInput(true);

                // Reads the whole response body into one string, decoded as UTF-8.
                result = IOUtils.toString(new BufferedInputStream(urlConnection.getInputStream()), "UTF-8");

            } catch (Exception e) {
                // onPostExecute sees a null result and reports the failure on the main thread.
                System.out.println("customerServiceCenters request failed 1");
                e.printStackTrace();

            } finally {
                urlConnection.disconnect();
            }

            // A null result means the request failed, and onPostExecute reports it as a failure.
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                Location location;
                try {
                    // The body is a JSON array whose first element holds a layerInfo array. The
                    // first layer's layerGeoJson field is itself a JSON string, so it is parsed a
                    // second time on the next step.
                    String layerGeoJson = (new JSONArray(result)
                            .getJSONObject(0)
                            .getJSONArray("layerInfo")
                            .getJSONObject(0)
                            .getString("layerGeoJson"));

                    JSONArray layerGeoJsonArray = new JSONObject(layerGeoJson).getJSONArray("features");
                    // May be null when no fix is known, and then every distance is stored as 0.0.
                    location = Utils.getLastKnownLocation(context);
                    rtaLocationItems = new ArrayList<RTALocationItem>();
                    for (int i = 0; i < layerGeoJsonArray.length(); i++) {
                        JSONObject innerObj = layerGeoJsonArray.getJSONObject(i);
                        RTALocationItem rtaLocationItem = new RTALocationItem();
                        rtaLocationItem.setCenterName(innerObj.getJSONObject("properties").getString("CENTER_NAME"));
                        rtaLocationItem.setCenterNameAr(innerObj.getJSONObject("properties").getString("CENTER_NAME_AR"));
                        rtaLocationItem.setOperatingHours(innerObj.getJSONObject("properties").getString("OPERATING_HOURS"));
                        rtaLocationItem.setOperatingHoursAr(innerObj.getJSONObject("properties").getString("OPERATING_HOURS_AR"));
                        rtaLocationItem.setTelephoneNbr(innerObj.getJSONObject("properties").getString("TELEPHONE_NBR"));
                        // GeoJSON orders coordinates longitude first, so index 1 is the latitude
                        // and index 0 is the longitude.
                        rtaLocationItem.setLatitude(innerObj.getJSONObject("geometry").getJSONArray("coordinates").getString(1));
                        rtaLocationItem.setLongitude(innerObj.getJSONObject("geometry").getJSONArray("coordinates").getString(0));
                        if (location != null) {
                            // Stores the helper's result divided by 1000, so a result of 2500 is
                            // stored as 2.5.
                            rtaLocationItem.setDistance(((CaclulateDistance.getDistanceBetweenTwoPoints(location.getLatitude(), location.getLongitude(), Double.parseDouble(rtaLocationItem.getLatitude()), Double.parseDouble(rtaLocationItem.getLongitude())) / 1000.0)));
                        } else {
                            rtaLocationItem.setDistance(0.0);
                        }
                        rtaLocationItems.add(rtaLocationItem);
                    }
                    // Uses RTALocationItem's natural ordering, so the delegate receives the items
                    // in that order.
                    Collections.sort(rtaLocationItems);
                    customerServiceCentersDelegate.onGetCustomerServiceCentersSuccess(rtaLocationItems);
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("customerServiceCenters request failed 2");
                    customerServiceCentersDelegate.onGetCustomerServiceCentersFailure("/failure");
                }

            } else {
                // A null body gets its own failure message, which differs from the /failure sent
                // for a parse error.
                customerServiceCentersDelegate.onGetCustomerServiceCentersFailure("response is null");

            }

        }
    }
}
