/*
 * Receives messages from a paired Wear device, picks an action by the message path, and answers
 * through WatchAPIConnector. Data requests create a new connection object for each message,
 * register this service as its delegate where a callback exists, and start the fetch; the matching
 * callback below then sends the result or a failure back to the watch. Paths that open a screen
 * start an activity on the phone, but only while RTA.dashboard1Activity is set. A successful
 * parking extension also updates the vehicle's expiry, records a payment time in shared
 * preferences and caches the vehicle before replying.
 */
package com.cysaria.rtadubai.Watch_utils.services;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.Watch_utils.connection.CustomerServiceCentersConnection;
import com.cysaria.rtadubai.Watch_utils.connection.GreenPointConnection;
import com.cysaria.rtadubai.Watch_utils.connection.NearestStationConnection;
import com.cysaria.rtadubai.Watch_utils.connection.ParkingConnection;
import com.cysaria.rtadubai.Watch_utils.connection.VehicleTestCentersConnection;
import com.cysaria.rtadubai.Watch_utils.connection.WeatherConnection;
import com.cysaria.rtadubai.Watch_utils.delegates.CustomerServiceCentersDelegate;
import com.cysaria.rtadubai.Watch_utils.delegates.ExtendParkingDelegate;
import com.cysaria.rtadubai.Watch_utils.delegates.VehicleTestCentersDelegate;
import com.cysaria.rtadubai.Watch_utils.delegates.WeatherDelegate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.Driver.Renew_license;
import com.cysaria.rtadubai.serviceDashboard.Taxi.bookTaxi.BookTaxi;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.View_fines_pay;
import com.cysaria.rtadubai.serviceDashboard.public_transport.TopUpNol;
import com.cysaria.rtadubai.serviceDashboard.salik.Top_up_salik;
import com.cysaria.rtadubai.sharedModels.Weather;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandheldMessageListenerService extends WearableListenerService implements CustomerServiceCentersDelegate, WeatherDelegate, VehicleTestCentersDelegate, ExtendParkingDelegate {


    /**
     * Initialises WatchAPIConnector once per service instance, before any message is handled;
     * LOG_TAG is a compile-time constant, so it can be used here even though it is declared below.
     */
    public HandheldMessageListenerService() {
        super();
        Log.d(LOG_TAG, "HandheldMessageListenerService constructor, and initialization the WatchAPIConnector");
        WatchAPIConnector.init();

    }

    private static final String LOG_TAG = "HandheldMessageService";

    /**
     * Dispatches messages sent from the Wear device according to their path.
     */
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        Log.d(LOG_TAG, "Arrived Background");
        Gson gson = new Gson();
        // The payload bytes become text in the platform default charset; branches that read it
        // expect JSON, a quoted string for /green_point and a two-element array for
        // /extend_parking.
        String obj_gson = new String(messageEvent.getData());
        Log.d(LOG_TAG, obj_gson);

        Log.d(LOG_TAG, ": " + messageEvent.getPath());

        // Paths are matched ignoring case and the first match wins; a path not listed here falls
        // through to the superclass handler at the end.
        if (messageEvent.getPath().equalsIgnoreCase("/weather")) {
            String s = gson.fromJson(obj_gson, String.class);
            // The service serves as both Context and delegate, so the outcome arrives in
            // onGetWeatherSuccess or onGetWeatherFailure below.
            WeatherConnection weatherConnection = new WeatherConnection(this);
            weatherConnection.setWeatherDelegate(this);
            weatherConnection.getWeather();
        } else if (messageEvent.getPath().equalsIgnoreCase("/customer_service_centers")) {
            CustomerServiceCentersConnection customerServiceCentersConnection = new CustomerServiceCentersConnection(this);
            customerServiceCentersConnection.setCustomerServiceCentersDelegate(this);
            customerServiceCentersConnection.getCustomerServiceCenters();
        } else if (messageEvent.getPath().equalsIgnoreCase("/green_point")) {
            // The payload is a JSON string literal; Gson strips the quotes to give the email
            // passed to getGreenPoints, and no delegate is set on this connection.
            String email = gson.fromJson(obj_gson, String.class);
            GreenPointConnection greenPointConnection = new GreenPointConnection(this);
            Log.d(LOG_TAG, email);
            greenPointConnection.getGreenPoints(email);
        } else if (messageEvent.getPath().equalsIgnoreCase("/nearest_station")) {
            NearestStationConnection nearestStationConnection = new NearestStationConnection(this);
            nearestStationConnection.getNearestStation();
        } else if (messageEvent.getPath().equalsIgnoreCase("/vehicle_test_centers")) {
            // Test centers and parking are given the application context, while the other
            // connections get the service itself.
            VehicleTestCentersConnection vehicleTestCentersConnection = new VehicleTestCentersConnection(getApplicationContext());
            vehicleTestCentersConnection.setVehicleTestCentersDelegate(this);
            vehicleTestCentersConnection.getVehicleTestCenters();
        } else if (messageEvent.getPath().equalsIgnoreCase("/parking_details")) {
            ParkingConnection parkingConnection = new ParkingConnection(getApplicationContext());
            parkingConnection.getParkingDetails();
        } else if (messageEvent.getPath().equalsIgnoreCase("/extend_parking")) {
            // Index 0 holds the parked vehicle object and index 1 the selected zone string; any
            // parse or request error is only printed, so the watch gets no reply from this branch.
            try {
                parking_vehicle parkingVehicle;
                String zoneSelected;
                JSONArray paramsArray = new JSONArray(obj_gson);
                JSONObject parkedVehicle = paramsArray.getJSONObject(0);
                zoneSelected = paramsArray.getString(1);
                // The vehicle JSON object is turned back into text so Gson can map it onto
                // parking_vehicle's fields.
                parkingVehicle = gson.fromJson(parkedVehicle.toString(), parking_vehicle.class);
                ParkingConnection parkingConnection = new ParkingConnection(getApplicationContext());
                // The delegate must be set before extendParking so the outcome reaches
                // onExtendParkingSuccess or onExtendParkingFailure.
                parkingConnection.setExtendParkingDelegate(this);
                parkingConnection.extendParking(parkingVehicle, zoneSelected);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (messageEvent.getPath().equalsIgnoreCase("/user_state")) {
            WatchAPIConnector.send_userState();
        } else if (messageEvent.getPath().equalsIgnoreCase("/open_top_up_salik")) {
            // Screen paths use RTA.dashboard1Activity as the Intent's context; when it is null the
            // request is dropped without any reply.
            if (RTA.dashboard1Activity != null) {
                Intent openTopUpSalik = new Intent(RTA.dashboard1Activity, Top_up_salik.class);
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from a
                // Service rather than an Activity context.
                openTopUpSalik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openTopUpSalik);
            }
        } else if (messageEvent.getPath().equalsIgnoreCase("/open_top_up_nol")) {
            if (RTA.dashboard1Activity != null) {
                Intent openTopUpSalik = new Intent(RTA.dashboard1Activity, TopUpNol.class);
                openTopUpSalik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openTopUpSalik);
            }
        } else if (messageEvent.getPath().equalsIgnoreCase("/renew_license")) {
            if (RTA.dashboard1Activity != null) {
                Intent openRenewLicense = new Intent(RTA.dashboard1Activity, Renew_license.class);
                openRenewLicense.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openRenewLicense);
            }
        } else if (messageEvent.getPath().equalsIgnoreCase("/pay_fines")) {
            if (RTA.dashboard1Activity != null) {
                Intent openPayFines = new Intent(RTA.dashboard1Activity, View_fines_pay.class);
                openPayFines.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openPayFines);
            }
        } else if (messageEvent.getPath().equalsIgnoreCase("/book_a_taxi")) {
            if (RTA.dashboard1Activity != null) {
                Intent openBookTaxi = new Intent(RTA.dashboard1Activity, BookTaxi.class);
                openBookTaxi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openBookTaxi);
            }
        } else {
            super.onMessageReceived(messageEvent);
        }


    }

    @Override
    public void onGetCustomerServiceCentersSuccess(ArrayList<RTALocationItem> CustomerServiceCenters) {
        // Re-initialises the Google API client with the application context before sending the
        // list to the watch.
        WatchAPIConnector.initGoogleApiClient(getApplicationContext());
        WatchAPIConnector.sendCustomerServiceCenters(CustomerServiceCenters);
    }

    @Override
    public void onGetCustomerServiceCentersFailure(String errorMessage) {
        // Only a generic failure signal is sent; errorMessage is not passed on to the watch.
        WatchAPIConnector.sendFailure();
    }

    @Override
    public void onGetWeatherSuccess(Weather weather) {
        // Weather callbacks call WatchAPIConnector.init() rather than initGoogleApiClient before
        // replying, on success and on failure alike.
        WatchAPIConnector.init();
        WatchAPIConnector.sendWeather(weather);
    }

    @Override
    public void onGetWeatherFailure(String errorMessage) {
        WatchAPIConnector.init();
        WatchAPIConnector.sendFailure();
    }

    @Override
    public void onGetVehicleTestCentersSuccess(ArrayList<test_center> VehicleTestCenters) {
        WatchAPIConnector.initGoogleApiClient(getApplicationContext());
        WatchAPIConnector.sendVehicleTestCenters(VehicleTestCenters);
    }

    @Override
    public void onGetVehicleTestCentersFailure(String errorMessage) {
        WatchAPIConnector.sendFailure();
    }

    @Override
    public void onExtendParkingSuccess(String successMessage, String ExpiryDate, parking_vehicle parkedVehicle) {

        // ExpiryDate must be a decimal millisecond count; any other text makes parseLong throw
        // NumberFormatException before anything is stored or sent, while "60000" gives a Calendar
        // 60000 ms after the epoch.
        long value = Long.parseLong(ExpiryDate.toString());
        Calendar ExpiryCal = Calendar.getInstance();
        ExpiryCal.setTimeInMillis(value);
        parkedVehicle.setExpored_time(ExpiryCal);

        // Store the time five minutes from now as the successful parking payment time
        Calendar SuccessPaymentCalendar = Calendar.getInstance();
        // For example, a success handled at 10:00 stores the millisecond value for 10:05.
        SuccessPaymentCalendar.add(Calendar.MINUTE, 5);
        writeParkinginPrefernce(SuccessPaymentCalendar.getTimeInMillis());
        // Caching comes after setExpored_time, so the cached vehicle carries the new expiry.
        CashUtils.CashNewParkedVehicle(parkedVehicle, true);


        WatchAPIConnector.initGoogleApiClient(getApplicationContext());
        // Success and failure both go through sendExtendParkingResult, so the watch can tell them
        // apart only by the message text.
        WatchAPIConnector.sendExtendParkingResult(successMessage);
    }

    @Override
    public void onExtendParkingFailure(String errorMessage) {
        WatchAPIConnector.initGoogleApiClient(getApplicationContext());
        WatchAPIConnector.sendExtendParkingResult(errorMessage);

    }

    /**
     * Writes to the private "ParkingSuccess" preferences under key "SuccessParking"; apply()
     * commits asynchronously, and a null argument would fail on unboxing.
     */
    private void writeParkinginPrefernce(Long timeInMillis) {
        SharedPreferences.Editor Editor1 = RTA.getContext().getSharedPreferences("ParkingSuccess", RTA.getContext().MODE_PRIVATE).edit();
        Editor1.putLong("SuccessParking", timeInMillis).apply();
    }
}
