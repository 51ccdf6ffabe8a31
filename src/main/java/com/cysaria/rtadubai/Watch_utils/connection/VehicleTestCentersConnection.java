/*
 * Fetches the list of vehicle test centres from a web service on a background thread, adds each
 * centre's distance from the device's current position, and hands the result to a delegate on the
 * UI thread. A caller builds it with a Context, sets the delegate, then calls
 * getVehicleTestCenters. VehicleTestCentersTask does the GPS read, the request and the JSON
 * parsing in doInBackground, and picks the success or failure callback in onPostExecute. The
 * device coordinates live in the outer fields and are written by the task.
 */
package com.cysaria.rtadubai.Watch_utils.connection;

import android.content.Context;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.Watch_utils.delegates.VehicleTestCentersDelegate;
import com.cysaria.rtadubai.projectUtils.Utils.GPSTracker;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;

import java.util.ArrayList;

import org.json.JSONArray;

public class VehicleTestCentersConnection {
    Context context;
    /**
     * Written by each task run. A latitude of exactly 0 is treated as no position fix when the
     * distance text is built.
     */
    double myLatitude, myLongitude;
    private VehicleTestCentersDelegate vehicleTestCentersDelegate;

    public VehicleTestCentersConnection(Context context) {
        this.context = context;
    }

    /**
     * Each call starts a new task, so overlapping calls each report separately to the same
     * delegate.
     */
    public void getVehicleTestCenters() {
        new VehicleTestCentersTask().execute();
    }

    public VehicleTestCentersDelegate getVehicleTestCentersDelegate() {
        return vehicleTestCentersDelegate;
    }

    /**
     * The delegate must be set before getVehicleTestCenters runs, since onPostExecute calls it
     * without a null check.
     */
    public void setVehicleTestCentersDelegate(VehicleTestCentersDelegate vehicleTestCentersDelegate) {
        this.vehicleTestCentersDelegate = vehicleTestCentersDelegate;
    }

    public class VehicleTestCentersTask extends AsyncTask<String, String, ArrayList<test_center>>

    {


        @Override
        protected ArrayList<test_center> doInBackground(String... params) {

            GPSTracker location = new GPSTracker(context);
            // The position is read once per request, before the loop, so every centre is measured
            // from the same point.
            myLatitude = location.getLatitude();
            myLongitude = location.getLongitude();
            ServiceCall sc = new ServiceCall();
            String url = "http://transit-api.example/vtc_api/v1/vehicle-test-centers";
            String response = sc.getJSONString(url);
            ArrayList<test_center> test_centers = new ArrayList<>();
            try {

                JSONArray jArr = new JSONArray(response);
                for (int i = 0; i < jArr.length(); i++) {
                    // Coordinates arrive as strings. A value that does not parse throws, is caught
                    // below, and discards the whole list.
                    double lat2 = Double.valueOf(jArr.getJSONObject(i).getString("latitude"));
                    double long2 = Double.valueOf(jArr.getJSONObject(i).getString("longitude"));
                    // distance in kilometres, cut to one decimal place
                    String locTemp = String.valueOf(CaclulateDistance.getDistanceBetweenTwoPoints(myLatitude, myLongitude, lat2, long2) / 1000);
                    // Cuts to one decimal place without rounding. For example, 12345.67 m gives
                    // "12.34567"; the dot is at index 2, so substring(0, 4) gives "12.3".
                    String loc = locTemp.substring(0, locTemp.lastIndexOf(".") + 2);
                    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    // If GPS is off or latitude is 0, the computed distance is replaced by the
                    // not-available string.
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                        loc = context.getResources().getString(R.string.na_location);
                    if (myLatitude == 0)
                        loc = context.getResources().getString(R.string.na_location);
                    // Arguments follow the constructor's order: center, then center_ar, then
                    // location_ar before location.
                    test_center test_center = new test_center(jArr.getJSONObject(i).getString("center"),jArr.getJSONObject(i).getString("center_ar"),
                            jArr.getJSONObject(i).getString("location_ar"),
                            jArr.getJSONObject(i).getString("location"),
                            loc,
                            jArr.getJSONObject(i).getString("timings"),
                            jArr.getJSONObject(i).getString("timings_ar"),
                            String.valueOf(lat2),
                            String.valueOf(long2));
                    test_centers.add(test_center);
                }
                System.out.println("the vehicles ,  " + test_centers.toString());


            } catch (Exception ex) {
                System.out.println("VehicleTestCenters request failed");
                // The partial list is dropped, so onPostExecute reports a single failure on the
                // UI thread.
                test_centers = null;
                ex.printStackTrace();
            }

            return test_centers;
        }

        @Override
        protected void onPostExecute(ArrayList<test_center> test_centers) {
            // An empty list, from an empty array, is reported as a failure, not as an empty
            // success.
            if (test_centers != null) {
                if (test_centers.size() > 0) {
                    vehicleTestCentersDelegate.onGetVehicleTestCentersSuccess(test_centers);
                }
                else
                {
                    System.out.println("VehicleTestCenters request failed 2");
                    vehicleTestCentersDelegate.onGetVehicleTestCentersFailure("/failure");
                }

            }

            else
            {
                System.out.println("VehicleTestCenters request failed 3");
                vehicleTestCentersDelegate.onGetVehicleTestCentersFailure("/failure");
            }


        }
    }
}
