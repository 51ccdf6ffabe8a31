/*
 * Asks the backend procedure getActiveVPBySmartPhoneAppId for the parking tickets still active for
 * a linkage id, and hands them to a GetActiveTickets listener as parking_vehicle objects.
 * GetActiveTickets builds and fires a WLCallProcedure with this object as its ConnectionDelegate,
 * so the result comes back through OnSuccess or OnFailure. OnSuccess reads the reply from the
 * static MyInvokeListener.successResponse and parses it with ParseActiveTickets. It reports a null
 * result as a failure and any list, empty or not, as a success. The listener must be set with
 * set_GetActiveTickets before a reply arrives, because every callback path calls it without a null
 * check.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetActiveTickets_Model implements ConnectionDelegate {


    /**
     * Callback pair for the caller. The failure message is empty when the reply cannot be parsed,
     * and holds the transport error text when the call itself fails.
     */
    public interface GetActiveTickets {
        void On_GetActiveTicket_Success(ArrayList<parking_vehicle> ActiveTickets);

        void On_GetActiveTicket_Failler(String message);
    }

    /**
     * Receives results; set through set_GetActiveTickets and used without a null check by both
     * callbacks.
     */
    private GetActiveTickets _GetActiveTickets;
    private Context context;

    public GetActiveTickets_Model(Context context) {
        this.context = context;

    }

    @Override
    public void OnSuccess() throws JSONException, IOException {
        // The reply is not passed in as a parameter; it is read from a static field of
        // MyInvokeListener.
        String response = MyInvokeListener.successResponse;
        // Only replies containing the text secure go through CleanRes.cleanRespone before JSON
        // parsing; other replies are parsed as received.
        if (response.contains("secure")) {
            response = CleanRes.cleanRespone(response);
        }
        System.out.println("Parking Tickets , Success Response is : " + response);
        ArrayList<parking_vehicle> ActiveTickets = ParseActiveTickets(response);
        // ParseActiveTickets returns null for a reply it cannot use and an empty list for a valid
        // reply with no tickets. Only null is reported as a failure; the two size branches below
        // both report success with the list.
        if (ActiveTickets == null) {  // parsing failed or unexpected response
            _GetActiveTickets.On_GetActiveTicket_Failler("");
        } else if (ActiveTickets.size() == 0) { // User has no active vehicles
            _GetActiveTickets.On_GetActiveTicket_Success(ActiveTickets);

        } else if (ActiveTickets.size() > 0) {
            _GetActiveTickets.On_GetActiveTicket_Success(ActiveTickets);
        } else {
            _GetActiveTickets.On_GetActiveTicket_Failler("");
        }
    }

    @Override
    public void OnFailure(String error) {
        System.out.println("Parking Tickets , Failler Response is : " + error);
        // The transport error text is passed on unchanged.
        _GetActiveTickets.On_GetActiveTicket_Failler(error);
    }

    /**
     * Walks Envelope.Body.getActiveVPBySmartPhoneAppIdResponse.return and turns each ticket object
     * into a parking_vehicle. The result is null when the text is not JSON, when Envelope, Body or
     * the response key is missing, or when the response or return value has an unexpected type. It
     * is an empty list when the response value is a plain string or has no return key. return may
     * be an array of tickets or a single ticket object, and both branches map the fields the same
     * way.
     */
    private ArrayList<parking_vehicle> ParseActiveTickets(String response) {
        ArrayList<parking_vehicle> ActiveTickets = new ArrayList<>();
        try {
            JSONObject JsonResponse = new JSONObject(response);
            JSONObject Envelope = JsonResponse.getJSONObject("Envelope");
            JSONObject Body = Envelope.getJSONObject("Body");
            if (Body.get("getActiveVPBySmartPhoneAppIdResponse") instanceof JSONObject) {
                JSONObject getActiveVPBySmartPhoneAppIdResponse = Body.getJSONObject("getActiveVPBySmartPhoneAppIdResponse");
                if (getActiveVPBySmartPhoneAppIdResponse.has("return")) {
                    // With an array, a ticket that fails to parse is logged and skipped by the
                    // inner catch, so the remaining tickets still reach the list.
                    if (getActiveVPBySmartPhoneAppIdResponse.get("return") instanceof JSONArray) {
                        JSONArray returnARR = getActiveVPBySmartPhoneAppIdResponse.getJSONArray("return");
                        for (int i = 0; i < returnARR.length(); i++) {
                            try {
                                parking_vehicle temp = new parking_vehicle();
                                JSONObject tempJSON = returnARR.getJSONObject(i);
                                // duration arrives as a string and is divided by 60, and intValue
                                // below truncates it: "90" gives 1.5, which is stored as 1.
                                Double duration = Double.parseDouble(tempJSON.getString("duration")) / 60;
                                Long ClickedDate = Long.parseLong(tempJSON.getString("createdOn"));
                                Long expiryDate = Long.parseLong(tempJSON.getString("expiryTime"));
                                Calendar ExpiryCal = Calendar.getInstance();
                                ExpiryCal.setTimeInMillis(expiryDate);
                                String ZoneNo = tempJSON.getString("zoneNo");
                                Double TotalDuration = Double.parseDouble(tempJSON.getString("totalDuration")) / 60;
                                Integer TotalDurationInt;
                                // totalDuration divided by 60 is rounded up to a whole number:
                                // "150" gives 2.5 and becomes 3, while "120" gives 2.0 and stays
                                // 2.
                                if (TotalDuration % 1 == 0) {
                                    TotalDurationInt = TotalDuration.intValue();
                                } else {
                                    TotalDurationInt = TotalDuration.intValue() + 1;
                                }
                                // createdOn and expiryTime are read as epoch milliseconds. The
                                // created time is moved 5 minutes later before it is stored, so
                                // 1,000,000 becomes 1,300,000.
                                Calendar clickedDate = Calendar.getInstance();
                                clickedDate.setTimeInMillis(ClickedDate);
                                clickedDate.add(Calendar.MINUTE, 5);
                                temp.setZoneDurationNumber(duration.intValue());
                                temp.setClickedDate(clickedDate.getTimeInMillis());
                                temp.setExpored_time(ExpiryCal);
                                // The original parking time is set to the current device time, not
                                // to any value from the reply.
                                temp.setOriginalParkingTime(Calendar.getInstance());
                                temp.setPlate_number(tempJSON.getString("plateNumber"));
                                // plateColor is stored both as the plate type and, a few lines
                                // below, as the plate code.
                                temp.setPlate_type(tempJSON.getString("plateColor"));

                                temp.setTotalDuration(TotalDurationInt);

                                temp.setPlateCode(tempJSON.getString("plateColor"));
                                temp.setPlateColorId(tempJSON.getString("plateColorId"));
                                temp.setPLateSourceid(tempJSON.getString("plateSourceId"));
                                temp.setSelected_hours(duration.intValue() + "");
                                temp.setZonemaxDuration(tempJSON.getString("maxDuration"));
                                temp.setZone_selected(ZoneNo);
                                temp.setPlateTypeid(tempJSON.getString("plateTypeId"));

                                // The object returned by CashUtils replaces temp, so the zone
                                // check and the list entry use that returned object.
                                temp = CashUtils.Get_AvailableZoneDurations(temp);


                                // contains matches any zone string holding C, D or F anywhere in
                                // it. Only those zones get their available durations updated with
                                // the rounded-up total duration.
                                if (
                                        temp.getZone_selected().contains("C") ||
                                                temp.getZone_selected().contains("D") ||
                                                temp.getZone_selected().contains("F")
                                        ) {
                                    System.out.println("extend , (C,D or E) ");
                                    temp = CashUtils.Update_Available_Durations(temp, TotalDurationInt + "");
                                }
                                ActiveTickets.add(temp);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else if (getActiveVPBySmartPhoneAppIdResponse.get("return") instanceof JSONObject) {
                        try {
                            parking_vehicle temp = new parking_vehicle();
                            JSONObject tempJSON = getActiveVPBySmartPhoneAppIdResponse.getJSONObject("return");
                            Double duration = Double.parseDouble(tempJSON.getString("duration")) / 60;

                            Double TotalDuration = Double.parseDouble(tempJSON.getString("totalDuration")) / 60;
                            Integer TotalDurationInt;
                            if (TotalDuration % 1 == 0) {
                                TotalDurationInt = TotalDuration.intValue();
                            } else {
                                TotalDurationInt = TotalDuration.intValue() + 1;
                            }
                            Long ClickedDate = Long.parseLong(tempJSON.getString("createdOn"));
                            Long expiryDate = Long.parseLong(tempJSON.getString("expiryTime"));
                            Calendar ExpiryCal = Calendar.getInstance();
                            ExpiryCal.setTimeInMillis(expiryDate);
                            String ZoneNo = tempJSON.getString("zoneNo");
                            System.out.println("Zone selected = " + ZoneNo);

                            Calendar clickedDate = Calendar.getInstance();
                            clickedDate.setTimeInMillis(ClickedDate);
                            clickedDate.add(Calendar.MINUTE, 5);

                            temp.setZoneDurationNumber(duration.intValue());
                            temp.setClickedDate(clickedDate.getTimeInMillis());
                            temp.setExpored_time(ExpiryCal);
                            temp.setOriginalParkingTime(Calendar.getInstance());
                            temp.setPlate_number(tempJSON.getString("plateNumber"));
                            temp.setPlate_type(tempJSON.getString("plateColor"));
                            temp.setTotalDuration(TotalDurationInt);

                            temp.setPlateCode(tempJSON.getString("plateColor"));
                            temp.setPlateColorId(tempJSON.getString("plateColorId"));
                            temp.setPLateSourceid(tempJSON.getString("plateSourceId"));
                            temp.setSelected_hours(duration.intValue() + "");
                            temp.setZonemaxDuration(tempJSON.getString("maxDuration"));
                            temp.setZone_selected(ZoneNo);
                            temp.setPlateTypeid(tempJSON.getString("plateTypeId"));

                            temp = CashUtils.Get_AvailableZoneDurations(temp);
                            if (temp.getZone_selected().contains("C") ||
                                    temp.getZone_selected().contains("D") ||
                                    temp.getZone_selected().contains("F")) {
                                System.out.println("extend , (C,D or E) ");
                                temp = CashUtils.Update_Available_Durations(temp, TotalDurationInt + "");
                            }
                            ActiveTickets.add(temp);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ActiveTickets = null;
                        }
                    } else {
                        // A return value that is neither an array nor an object is treated as an
                        // unusable reply.
                        ActiveTickets = null;
                    }
                } else {
                    System.out.println("Parking Tickets , Parsing no return object ");
                    // A response with no return key is read as a user with no active tickets.
                    ActiveTickets = new ArrayList<>();
                }
            } else if (Body.get("getActiveVPBySmartPhoneAppIdResponse") instanceof String) {
                // When the response key holds a string instead of an object, the reply counts as
                // having no tickets rather than as a failure.
                System.out.println("GetActiveTickets_Model.ParseActiveTickets : here it's empty ");
                ActiveTickets = new ArrayList<>();
            } else {
                System.out.println("GetActiveTickets_Model.ParseActiveTickets : not empty and not json ");
                ActiveTickets = null;
            }
        } catch (Exception e) {
            // A JSONException from the outer lookups, such as a missing Envelope, Body or response
            // key, or text that is not JSON, lands here and gives null.
            e.printStackTrace();
            ActiveTickets = null;
        }
        return ActiveTickets;
    }

    /**
     * Sends LinkageId as the only input parameter. The result is delivered through this object's
     * OnSuccess or OnFailure, because the object registers itself as the delegate.
     */
    public void GetActiveTickets(String LinkageId) {
        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("parking_getActiveTickets");
        wlCallProcedure.setProcedureName("getActiveVPBySmartPhoneAppId");
        wlCallProcedure.setInputParams(new Object[]{LinkageId});
        System.out.println("Parking Tickets , phone is : " + LinkageId);

        System.out.println("Parking Tickets , call procedure here ....");
        wlCallProcedure.callProcedure();
    }

    public void set_GetActiveTickets(GetActiveTickets _GetActiveTickets) {
        this._GetActiveTickets = _GetActiveTickets;
    }

}
