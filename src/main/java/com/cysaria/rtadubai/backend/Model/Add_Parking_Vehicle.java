/*
 * Sends plate and owner details to the addVehicleApp procedure of parking_VehicleParkingAdapter
 * through WLCallProcedure, with this object registered as the connection delegate. AddUserVehicle
 * starts the call. The reply arrives later in OnSuccess or OnFailure, which report to the
 * Add_Vehicle_Delegate. OnSuccess reads the raw text from the static
 * MyInvokeListener.successResponse and checks its status code. The delegate must be set before any
 * reply arrives, because both callbacks call it without a null check.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Add_Parking_Vehicle implements ConnectionDelegate {

    private Context context;
    private Add_Vehicle_Delegate _Add_vehicle_delegate;

    public interface Add_Vehicle_Delegate {
        public void On_AddVehicle_Success();

        public void On_AddVehicle_Failler(String Error);
    }

    public void set_Add_vehicle_delegate(Add_Vehicle_Delegate _Add_vehicle_delegate) {
        this._Add_vehicle_delegate = _Add_vehicle_delegate;
    }

    public Add_Parking_Vehicle(Context context){
        this.context = context;
    }

    @Override
    public void OnSuccess() throws JSONException, IOException {

        String response = MyInvokeListener.successResponse;
        // CleanRes is applied only when the raw response contains the text secure; otherwise the
        // text is parsed as received.
        if (response.contains("secure")){
            response = CleanRes.cleanRespone(response);
        }
        System.out.println("Parking vehicle add, OnSuccess : " + response);
        boolean valid = CheckResponse(response);
        if (valid)
            _Add_vehicle_delegate.On_AddVehicle_Success();
        else
            _Add_vehicle_delegate.On_AddVehicle_Failler("");
    }

    @Override
    public void OnFailure(String error) {
        System.out.println("Parking vehicle add, OnFailure  : " + error);
        // The transport error text is only logged. The delegate always gets an empty string, the
        // same as for a rejected status code.
        _Add_vehicle_delegate.On_AddVehicle_Failler(""); }

    /**
     * Returns true only when Envelope.Body.addVehicleAppWSResponse.return.statusCode equals "0",
     * ignoring case: statusCode "0" gives true and "1" gives false. Invalid JSON or any missing
     * level throws inside the try and leaves valid false, so a malformed reply counts as a
     * failure.
     */
    private boolean CheckResponse(String response){

        boolean valid = false;
        try {
            JSONObject result = new JSONObject(response);
            JSONObject body = result.getJSONObject("Envelope").getJSONObject("Body");
            JSONObject return_Response = body.getJSONObject("addVehicleAppWSResponse").getJSONObject("return");
            String statusCode = return_Response.getString("statusCode");
            if (statusCode.equalsIgnoreCase("0"))
                valid = true;

        }catch (Exception ex){ex.printStackTrace();}
        return valid;
    }

    public void AddUserVehicle(String plateSource, String plateNumber, String plateType, String plateCode,
                               String plateSourceId, String plateTypeId, String plateCodeId, String MobileNumber, String linkageId){

        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("parking_VehicleParkingAdapter");
        wlCallProcedure.setProcedureName("addVehicleApp");
        // The procedure receives the values in this order, which differs from the parameter order:
        // plate number comes before plate source. The eighth value joins plate number, source id
        // and code id, so 12345, 1 and 7 give 1234517.
        Object inputparams[] = {plateNumber , plateSource , plateType ,
                plateCode , plateSourceId , plateTypeId ,  plateCodeId ,
                plateNumber + plateSourceId + plateCodeId , MobileNumber , linkageId};
        wlCallProcedure.setInputParams(inputparams);
        System.out.println("Parking vehicle add, phone is : "+MobileNumber);
        System.out.println("Parking vehicle add, CALL procedure here ....");
        // Returns at once; the outcome comes back later through OnSuccess or OnFailure.
        wlCallProcedure.callProcedure();

    }


}
