/*
 * Pushes phone-side data to connected wearable nodes through the Wearable message API. init builds
 * one shared GoogleApiClient once, guarded by a static flag. Each time that client connects, it
 * sends a settings message with a language index and the login state. Each send method checks its
 * payload and forwards it with a path to sendMessage, which turns the object into JSON with Gson
 * and sends its bytes to every connected node on a background thread. Calls made while the shared
 * client is still null are only logged and dropped.
 */
package com.cysaria.rtadubai.Watch_utils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Plate_fines;
import com.cysaria.rtadubai.serviceDashboard.Vehicles.Test_center.test_center;
import com.cysaria.rtadubai.sharedModels.ParkingDetails;
import com.cysaria.rtadubai.sharedModels.SettingEntity;
import com.cysaria.rtadubai.sharedModels.SharedNearbyStationItem;
import com.cysaria.rtadubai.sharedModels.Weather;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WatchAPIConnector {


    private static final String LOG_TAG = "WatchAPIConnector";
    /**
     * Set after init has built the client, so later init calls do nothing and the client is not
     * rebuilt through init.
     */
    private static boolean WatchAPIConnector_initialized = false;
    /**
     * Shared by every send method. It stays null until initGoogleApiClient runs, and sendMessage
     * drops messages while it is null.
     */
    private static GoogleApiClient mApiClient = null;

    /**
     * Can be called repeatedly, but only the first call builds and connects the client, using the
     * application context from RTA.
     */
    public static void init() {
        Log.i(LOG_TAG, "init WatchAPIConnector ,initialized State: " + WatchAPIConnector_initialized);
        if (!WatchAPIConnector_initialized) {
            initGoogleApiClient(RTA.getContext());
            WatchAPIConnector_initialized = true;
        }
    }

    /**
     * Reads the cached wear user. With a user, it sends the whole user object on /sign_in; without
     * one, it sends an empty string on /log_out, so the watch learns the login state either way.
     */
    public static void send_userState() {
        User user = CashUtils.GetUserForWear();
        Log.d("user: ", "" + user);
        if (user != null) {
            Log.i(LOG_TAG, "Username: " + user.getFirst_name_en());
            sendMessage("/sign_in", user);
        } else {
            sendMessage("/log_out", "");
        }
    }

    /**
     * A null list sends nothing, but an empty list is still sent, as the JSON text [].
     */
    public static void send_nol_items(ArrayList<NOLItem> items) {
        Log.i(LOG_TAG, "send_nol_items");
        if (items != null)
            sendMessage("/nol", items);
    }


    public static void sendWeather(Weather weather) {
        Log.d(LOG_TAG, "send weather from mobile");
        if (weather != null) {
            sendMessage("/weather", weather);
        }
    }

    public static void sendLicenses(List<DriverDetialsByTrafficNoEntity> license) {
        Log.d(LOG_TAG, "send license from mobile");
        if (license != null) {
            sendMessage("/license", license);
        }
    }

    public static void sendVehicles(ArrayList<UserVehicleItem> userVehicles) {
        Log.d(LOG_TAG, "send vehicles from mobile");
        if (userVehicles != null) {
            sendMessage("/vehicles", userVehicles);
        }
    }

    public static void sendFine(ArrayList<Plate_fines> fines) {
        Log.d(LOG_TAG, "send fines from mobile");
        if (fines != null) {
            sendMessage("/fines", fines);
        }
    }

    /**
     * Has no payload of its own and sends the path string itself as the body, which Gson turns
     * into a quoted JSON string.
     */
    public static void sendFailure() {
        Log.d(LOG_TAG, "the request is failed on the mobile");
        sendMessage("/failure", "/failure");
    }

    public static void sendGreenPoint(String greenPointScore) {
        Log.d(LOG_TAG, "send GreenPoint from mobile");
        if (greenPointScore != null) {
            sendMessage("/green_point", greenPointScore);
        }
    }

    public static void sendNearestStation(SharedNearbyStationItem nearbyStationItem) {
        Log.d(LOG_TAG, "send NearestStation from mobile");
        if (nearbyStationItem != null) {
            sendMessage("/nearest_station", nearbyStationItem);
        }
    }


    /**
     * Unlike the NOL and Salik senders, this skips an empty list as well as null, so the watch
     * gets nothing rather than [].
     */
    public static void sendCustomerServiceCenters(ArrayList<RTALocationItem> rtaLocationItems) {
        if ((rtaLocationItems != null) && (rtaLocationItems.size() > 0))
            sendMessage("/customer_service_centers", rtaLocationItems);
    }

    public static void sendSalikItems(List<SalikItem> salikItems) {

        if (salikItems != null)
            sendMessage("/salik_items", salikItems);

    }

    /**
     * Follows the same null-and-empty rule as the customer service centers sender.
     */
    public static void sendVehicleTestCenters(ArrayList<test_center> vehicleTestCenters) {
        if ((vehicleTestCenters != null) && (vehicleTestCenters.size() > 0))
            sendMessage("/vehicle_test_centers", vehicleTestCenters);

    }

    public static void sendParkingDetails(ParkingDetails parkingDetails) {

        if (parkingDetails != null)
            sendMessage("/parking_details", parkingDetails);
    }
    /**
     * Has no null check, so a null message still goes out and Gson renders it as the text null.
     */
    public static void sendExtendParkingResult(String message){
        sendMessage("/extend_parking",message);
    }

    /**
     * Builds a new client on every call and replaces the shared one. The connect call runs only
     * when the client is neither connected nor connecting, which holds for a just-built client.
     */
    public static void initGoogleApiClient(Context context) {

        Log.i(LOG_TAG, "GoogleApiClient initGoogleApiClient");
        mApiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        Log.i(LOG_TAG, "track GoogleApiClient onConnected .... Here connected ");


                        try {
                            // Reads CashUtils.GetUser, not the wear user that send_userState uses.
                            User user = CashUtils.GetUser();
                            SettingEntity setting = new SettingEntity();
                            // Maps the saved locale to a language index, ignoring case: en gives
                            // 0, ar 1, hi 2 and ru 3. Any other locale falls back to 0, so a saved
                            // fr is sent as 0.
                            if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) {
                                setting.setLanguage(0);
                            } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                                setting.setLanguage(1);
                            } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")) {
                                setting.setLanguage(2);
                            } else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) {
                                setting.setLanguage(3);
                            } else {
                                setting.setLanguage(0);
                            }

                            // Counts as logged in only when the user has both a mail and an
                            // English first name. Otherwise the name is sent as an empty string
                            // rather than null.
                            if (user != null && user.getMail() != null && user.getFirst_name_en() != null) {
                                setting.setLoggedin(true);
                                setting.setUser_name(user.getFirst_name_en());
                            } else {
                                setting.setLoggedin(false);
                                setting.setUser_name("");
                            }
                            sendMessage("/settings", setting);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Log.i(LOG_TAG, "track GoogleApiClient onConnectionSuspended . . . . suspended ...");
                    }
                }).build();

        if (!mApiClient.isConnected() && !mApiClient.isConnecting())
            mApiClient.connect();

    }

    /**
     * Serializes on the caller's thread, then starts a new thread for each call to deliver the
     * message. Each send is awaited, but its result is not inspected. With no connected nodes, the
     * loop sends nothing.
     */
    public static void sendMessage(final String path, final Object orginal_object) {
        Log.i(LOG_TAG, "Send Message To GoogleApiClient: " + path);


        Gson gson = new Gson();

        // The whole object becomes one JSON string; for example, the empty string from the log_out
        // case becomes two quote characters.
        final String obj_gson = gson.toJson(orginal_object);
        Log.i(LOG_TAG, "Payload length: " + obj_gson.length());
        Log.d(LOG_TAG, "" + mApiClient);
        if (mApiClient == null) {
            System.out.println("WatchAPIConnector.sendMessage : the mApiClient is null ...");
        } else {
            // await() blocks, so the delivery to every connected node runs off the caller's thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocks until the node list arrives. Nodes are looked up per message, so a
                    // watch that connects after this lookup does not receive the message.
                    NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mApiClient).await();
                    Iterator<Node> itr = nodes.getNodes().iterator();
                    while (itr.hasNext()) {
                        Node node = itr.next();
                        // Each node's send is awaited before the next starts, so nodes receive the
                        // message one after another in iteration order.
                        MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(mApiClient, node.getId(), path, obj_gson.getBytes()).await();
                    }

                }
            }).start();

        }
    }

    public static void sendTaxiBooking(ArrayList<Taxi_Booking> all_booking_items) {
        System.out.println("WatchAPIConnector.sendTaxiBooking , here to send the Taxi booking items ");
        if (all_booking_items != null) {
            System.out.println("WatchAPIConnector.sendTaxiBooking , it's not null and I can send it ...");
            sendMessage("/taxi", all_booking_items);
        }

    }
}
