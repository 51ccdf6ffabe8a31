/*
 * Keeps one process-wide GoogleApiClient that combines the Wearable, location and activity
 * recognition APIs. It uses that client both to stream the watch's location into
 * RTA_Wear.currentDeviceLocation and to send requests to connected devices. init must run before
 * any request method, because sendMessage reads the static client. Each request method pairs a
 * fixed message path with a payload, and sendMessage converts the payload to JSON and sends it to
 * every connected node from a new thread.
 */
package com.cysaria.rtadubai.utility;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class HandheldConnector {

    private static final String LOG_TAG = "HandHeldConnector";
    /**
     * Static, so a single client, connected once, serves every screen that calls the request
     * methods.
     */
    private static GoogleApiClient mApiClient = null;
    /**
     * Set after the first init. Later calls keep the existing client, so only the first Context
     * passed is used, which is why callers pass the application context.
     */
    private static boolean WatchAPIConnector_initialized = false;

    public static void init(Context context) {
        if (!WatchAPIConnector_initialized) {
            initGoogleApiClient(context);
            WatchAPIConnector_initialized = true;
        }

    }

    public static void initGoogleApiClient(Context context) {
        Log.i(LOG_TAG, "GoogleApiClient initGoogleApiClient");

        // connect is asynchronous; location updates start only when onConnected fires later.
        mApiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .addApi(LocationServices.API)
                .addApi(ActivityRecognition.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {

                        Log.d(LOG_TAG, "onConnected: ");

                        // Requests high-accuracy fixes no more often than every 2 seconds, and
                        // only after the device moves at least 2 metres.
                        LocationRequest locationRequest = LocationRequest.create();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationRequest.setInterval(TimeUnit.SECONDS.toMillis(2));
                        locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(2));
                        locationRequest.setSmallestDisplacement(2.0f);

                        LocationServices.FusedLocationApi.requestLocationUpdates(mApiClient, locationRequest, new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                // Updates the shared Location in place instead of replacing it, so
                                // other holders of that reference see the new coordinates.
                                if (location != null) {
                                    Log.d(LOG_TAG, "onLocationChanged: ");
                                    RTA_Wear.currentDeviceLocation.setLatitude(location.getLatitude());
                                    RTA_Wear.currentDeviceLocation.setLongitude(location.getLongitude());
                                }
                            }

                        });
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Log.i(LOG_TAG, "GoogleApiClient onConnectionSuspended");
                    }
                })

                .build();

        mApiClient.connect();
    }

    public static void getWeather() {
        // Payloads are encoded as JSON, so "WEATHER_TEST" goes out as a quoted JSON string, and an
        // empty payload becomes two quote characters.
        sendMessage("/weather", "WEATHER_TEST");
    }

    public static void getNearestStation() {
        sendMessage("/nearest_station", "");
    }

    public static void getGreenPoints(String email) {
        sendMessage("/green_point", email);
    }

    public static void getCustomerServiceCenters() {
        sendMessage("/customer_service_centers", "CUSTOMER_SERVICE_CENTER");
    }

    public static void getVehicleTestCenters() {
        sendMessage("/vehicle_test_centers", "VEHICLE_TEST_CENTER");
    }
    public static void getParkingDetails() {
        sendMessage("/parking_details", "PARKING_DETAILS");
    }

    public static void extendParking(parking_vehicle vehicle, String time) {
        // The two-element list is serialized as a JSON array: the vehicle object first, then the
        // time string.
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(0, vehicle);
        objects.add(1, time);
        sendMessage("/extend_parking", objects);
    }

    public static void openTopUpSalik() {
        sendMessage("/open_top_up_salik", "OPEN_TOP_UP_SALIK");
    }

    public static void openTopUpNol() {
        sendMessage("/open_top_up_nol", "OPEN_TOP_UP_NOL");
    }

    public static void renewLicense() {
        sendMessage("/renew_license", "RENEW_LICENSE");
    }

    public static void payFines() {
        sendMessage("/pay_fines", "PAY_FINES");
    }

    public static void bookATaxi() {
        sendMessage("/book_a_taxi", "BOOK_A_TAXI");
    }

    public static void getUserState() {
        sendMessage("/user_state", "");
    }

    public static void sendMessage(final String path, final Object object) {

        Log.i(LOG_TAG, "Send Message To GoogleApiClient: " + path);
        // Both await calls block, so each message runs on its own new thread to keep callers such
        // as the UI thread free.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Gson gson = new Gson();
                String obj_gson = gson.toJson(object);
                Log.i(LOG_TAG, obj_gson);

                // Sends to every connected node. With no nodes nothing is sent, and send results
                // are ignored, so a failed delivery goes unreported.
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mApiClient).await();
                for (Node node : nodes.getNodes()) {
                    MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(
                            mApiClient, node.getId(), path, obj_gson.getBytes()).await();
                }
            }
        }).start();
    }


}
