/*
 * Looks up a trip fare and currency, or the stations near a point, from an HTTP fare service and
 * reports each result to its own delegate. Each public lookup builds a query URL, raises a mode
 * flag and starts a FareCalculatorTask, which takes that flag for itself; the task fetches the
 * body off the UI thread and, in onPostExecute, routes it to the matching private parser. The
 * parsers fill fareCalculatorItem or nearbyStationItemList and set the shared parseFailed flag,
 * which decides whether the success callback fires. Callers read the results through the getters
 * after a success callback.
 */
package com.cysaria.rtadubai.backend.Model;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.cysaria.rtadubai.Interfaces.NearbyStationDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyStationItem;
import com.cysaria.rtadubai.projectUtils.Utils.ServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FareCalculatorModel {

    private Context context ;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Created once in the constructor and updated in place by each fare parse, so a caller holding
     * this object sees later values.
     */
    private FareCalculatorItem fareCalculatorItem;

    public FareCalculatorItem getFareCalculatorItem() {
        return fareCalculatorItem;
    }

    public void setFareCalculatorItem(FareCalculatorItem fareCalculatorItem) {
        this.fareCalculatorItem = fareCalculatorItem;
    }

    private com.cysaria.rtadubai.Interfaces.FareCalculaterDelegate fareCalculaterDelegate;
    private NearbyStationDelegate nearbyStationDelegate;

    /**
     * Null until the first nearby-stations response is parsed; each parse then replaces it with a
     * new list.
     */
    private ArrayList<NearbyStationItem> nearbyStationItemList ;

    public ArrayList<NearbyStationItem> getNearbyStationItemList(){
        return  nearbyStationItemList ;
    }

    public FareCalculatorModel(Context context) {
        this.context = context;
        fareCalculatorItem = new FareCalculatorItem();
    }

    public void setFareCalculaterDelegate(com.cysaria.rtadubai.Interfaces.FareCalculaterDelegate fareCalculaterDelegate){
        this.fareCalculaterDelegate = fareCalculaterDelegate ;
    }

    public void setNearbyStationDelegate(NearbyStationDelegate nearbyStationDelegate){
        this.nearbyStationDelegate = nearbyStationDelegate ;
    }

    private String url ;
    private boolean fareCalculator = false ;
    private boolean nearbyStations = false ;
    /**
     * Shared by both parsers; each parse clears it first and onPostExecute reads it right after on
     * the UI thread, so a value left by one lookup is not read by the next.
     */
    private boolean parseFailed = false ;


    /**
     * Parameters are appended to the URL as given, without encoding, and the flag is raised just
     * before the task constructor copies and clears it.
     */
    public void getTripCostAndCurrency(String fromlat,String fromlong,String tolat,String tolong,String cardtype){
        url = "http://fare-api.example/farecalc-api/v1/farecalc/retrieve?fromlat="+fromlat+"&fromlong="+fromlong+
                "&tolat="+tolat+"&tolong="+tolong+"&cardtype="+cardtype  ;
        fareCalculator = true ;
        new FareCalculatorTask(url).execute();
    }
    private void getTripCostAndCurrency(String response){
        parseFailed = false ;

        try {
            JSONObject responseJSON = new JSONObject(response);
            // Both keys are read before any setter runs, so if either is missing the item keeps
            // its earlier cost and currency.
            String trip_cost = responseJSON.getString("trip_cost");
            String currency = responseJSON.getString("currency");

            fareCalculatorItem.setTrip_cost(trip_cost) ;
            // When the stored locale contains "ar" and the returned currency contains "aed" in any
            // case, the label is replaced by the Arabic currency name; otherwise the server's text
            // is kept. For example, locale "ar" with currency "AED" gives the Arabic label, while
            // locale "en" keeps "AED".
            if(RTA.getSharePrefrenceLocale(context).toLowerCase().contains("ar") && currency.toLowerCase().contains("aed")){
                fareCalculatorItem.setCurrency("درهم") ;

            }else {

                fareCalculatorItem.setCurrency(currency) ;
            }

        } catch (JSONException e) {
            // Invalid JSON or a missing key marks the parse failed and reports failure if a
            // delegate is set, so the task then skips the success callback.
            parseFailed = true ;
            if(fareCalculaterDelegate!=null){
                fareCalculaterDelegate.fareCalculaterFailure();
            }
        }

    }

    public void getNearbyStations(String lat , String longt , String dist_less_than){
        url = "http://fare-api.example/farecalc-api/v1/nearbystations/retrieve?lat="+lat+"&long="+longt+
                "&dist-less-than="+dist_less_than ;
        System.out.println("FareCalculatorModel.getNearbyStations , here ...");
        nearbyStations = true ;
        new FareCalculatorTask(url).execute();

    }
    private void getNearbyStations(String response){
        // A fresh list per response; if an entry lacks any of the five keys, the loop stops, the
        // entries already added stay in the list, and the failure callback fires instead of
        // success.
        nearbyStationItemList = new ArrayList<NearbyStationItem>();
        parseFailed = false ;

        try {
            JSONArray responseJSONList = new JSONArray(response);

                for (int i = 0;i<responseJSONList.length();i++){
                    JSONObject item = responseJSONList.getJSONObject(i);
                    String lat = item.getString("lat");
                    String longt = item.getString("long");
                    String distance = item.getString("distance");
                    String name = item.getString("name");
                    String ar_name = item.getString("ar_name");

                    NearbyStationItem nearbyStationItem = new NearbyStationItem(lat, longt, distance, name,ar_name,context);
                    nearbyStationItemList.add(nearbyStationItem);
                }


        } catch (JSONException e) {
            parseFailed = true ;
            // Unlike the fare path, this call has no null check, so a nearby-station delegate must
            // be set before getNearbyStations is used.
            nearbyStationDelegate.nearbyStationFailler();
        }

    }


    /**
     * Each lookup starts its own task, which takes over the flags of the outer model when it is
     * created, so each result is handled only by the branch of the lookup that started it.
     */
    class FareCalculatorTask extends AsyncTask<String, Void,String> {

        private Dialog loadingDialog;
        private String url;
        private boolean fareCalculator;
        private boolean nearbyStations;
        /**
         * For example, after getTripCostAndCurrency the outer fareCalculator is true and
         * nearbyStations false; this constructor copies true and false into the task and resets
         * both outer flags, so a getNearbyStations call made before this task finishes gets its
         * own task with only nearbyStations set.
         */
        public  FareCalculatorTask(String url){
            this.url = url ;
            this.fareCalculator = FareCalculatorModel.this.fareCalculator;
            this.nearbyStations = FareCalculatorModel.this.nearbyStations;
            FareCalculatorModel.this.fareCalculator = false;
            FareCalculatorModel.this.nearbyStations = false;
            loadingDialog = new ProgressDialog(context);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            ServiceCall serviceCall = new ServiceCall();
            // Runs on a background thread; the returned string is handed to onPostExecute on the
            // UI thread.
            return serviceCall.getJSONString(this.url) ;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty body counts as a failed request; the failure callbacks here are
            // called without null checks, so the matching delegate must be set.
            if(result==null || result.length()==0){

                if(nearbyStations ){
                    nearbyStationDelegate.nearbyStationFailler();
                    nearbyStations = false;
                }else if(fareCalculator){
                    fareCalculaterDelegate.fareCalculaterFailure();
                    fareCalculator = false ;
                }

            }else {
                // Because the flags are taken in the constructor, only one of these two branches
                // runs for a task started by the public methods.
                if(fareCalculator){
                    getTripCostAndCurrency(result);
                    if(fareCalculaterDelegate!=null && !parseFailed){
                        fareCalculaterDelegate.fareCalculaterSuccess();
                    }

                }

                if(nearbyStations ){

                    getNearbyStations(result);
                    if(nearbyStationDelegate!=null && !parseFailed){
                        nearbyStationDelegate.nearbyStationSuccess();
                    }
                }
                // The task's own flags are cleared after dispatch; a lookup started from a
                // callback keeps its flag in its own task.
                fareCalculator = false ;
                nearbyStations = false;
            }
        }
    }
}
