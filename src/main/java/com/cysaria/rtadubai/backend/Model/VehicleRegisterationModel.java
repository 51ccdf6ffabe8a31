/*
 * Fetches the vehicles registered under a traffic file number through a remote procedure and hands
 * the parsed list to a VehicleRegiterationDelegate. usersVehiclesService fills the shared
 * WLCallProcedure and sends the request with this object as its ConnectionDelegate. OnSuccess
 * reads the reply from MyInvokeListener.successResponse and parses it with UserVehicleItem. The
 * delegate is called without a null check, so it must be set before a request is sent.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleRegisterationModel implements ConnectionDelegate {

    private Context context;
    private VehicleRegiterationDelegate vehicleRegiterationDelegate;
    private String Userid;
    /**
     * Marks that a vehicle-list request has been sent; OnSuccess ignores replies while it is
     * false.
     */
    private boolean userVehicleService;
    private WLCallProcedure wlCallProcedure;


    public VehicleRegisterationModel(Context context) {
        this.context = context;
        // One WLCallProcedure is built here without a context and reused for every request, with
        // its settings overwritten each time.
        wlCallProcedure = new WLCallProcedure();

    }

    @Override
    public void OnSuccess() throws JSONException, IOException {


        if (userVehicleService) {
            String response = MyInvokeListener.successResponse;
            // The reply is cleaned only when it contains the text "secure"; otherwise it is parsed
            // as received.
            if (response.contains("secure"))
                response = CleanRes.cleanRespone(response);

            ArrayList<UserVehicleItem> AllVehicles = UserVehicleItem.parseUserVehcileData(response);
            userVehicleService = false;
            vehicleRegiterationDelegate.VehicleRegisterationOnSUCCESS(AllVehicles);

        }
    }

    /**
     * Every failure is reported with an empty message, whatever the flag says; the error text is
     * only printed.
     */
    @Override
    public void OnFailure(String error) {
        System.out.println("vehicle , failler : " + error);
        vehicleRegiterationDelegate.VehicleRegisterationOnFAILLER("");
    }


    /**
     * The request body is urn:getUsersVehicles wrapping urn:trafficFileNumber; any exception while
     * building or sending it is reported as a failure with an empty message.
     */
    public void usersVehiclesService(String trafficFileNo) {

        String ADAPTER_NAME = "drivers_and_vehicles_vehicleAdapter";
        String PROCEDDURE_NAME = "usersVehiclesService";

        try {

            JSONObject map_BorderAndT = new JSONObject();
            map_BorderAndT.put("urn:trafficFileNumber", trafficFileNo);

            JSONObject plateInfo = new JSONObject();
            plateInfo.put("urn:getUsersVehicles", map_BorderAndT);


            Object[] inputParams12 = {plateInfo};
            wlCallProcedure.setAdapterName(ADAPTER_NAME);
            wlCallProcedure.setProcedureName(PROCEDDURE_NAME);
            wlCallProcedure.setConnectionDelegate(this);
            wlCallProcedure.setInputParams(inputParams12);
            wlCallProcedure.callProcedure();

            // Set once callProcedure returns, marking the reply for OnSuccess.
            userVehicleService = true;


        } catch (Exception e) {
            vehicleRegiterationDelegate.VehicleRegisterationOnFAILLER("");
            e.printStackTrace();
        }

    }

    public interface VehicleRegiterationDelegate {
        public void VehicleRegisterationOnSUCCESS(ArrayList<UserVehicleItem> userVehicleItems);

        public void VehicleRegisterationOnFAILLER(String error);
    }

    public VehicleRegiterationDelegate getVehicleRegiterationDelegate() {
        return vehicleRegiterationDelegate;
    }

    public void setVehicleRegiterationDelegate(VehicleRegiterationDelegate vehicleRegiterationDelegate) {
        this.vehicleRegiterationDelegate = vehicleRegiterationDelegate;
    }
}
