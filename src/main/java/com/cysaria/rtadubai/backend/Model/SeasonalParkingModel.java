/*
 * Builds a getVehicleDetails request from a plate and sends it through WLCallProcedure to
 * trafficInquiryService. The reply comes back through OnSuccess or OnFailure, which this class
 * implements as the call's ConnectionDelegate. The plate code is not an argument of
 * generalPlateService but comes from the field set by setPlateCode, so that setter has to run
 * first. Every callback checks the delegate for null, so without a delegate the outcomes are
 * dropped.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Looks a vehicle up by its plate for the seasonal parking permit (emirate, plate number, type and category),
 * through the vehicle adapter's traffic inquiry, as the vehicle-replacement screens look one up by its chassis
 * number. The delegate hears the vehicle's traffic file number, its registration expiry, the traffic file id
 * and the owner's name; any answer without them is a failure.
 */
public class SeasonalParkingModel implements ConnectionDelegate {

    public interface SeasonalParking_generalPlateService {
        void On_generalPlateService_Success(String trafficFileNo, Date vehicleRegExpiryDate, String trafficFileId, String trafficFileOwner);

        void On_generalPlateService_Failler(String error);
    }

    private final Context context;
    private SeasonalParking_generalPlateService delegate;
    /**
     * Read by generalPlateService as ae:plateCode. If it was never set it is null, and
     * JSONObject.put leaves that key out of the request.
     */
    private String plateCode;

    public SeasonalParkingModel(Context context) {
        this.context = context;
    }

    public void set_GeneratePlate_delegate(SeasonalParking_generalPlateService delegate) {
        this.delegate = delegate;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public void generalPlateService(String emirateCode, String plateNo, String plateType, String plateCategory) {
        try {
            // The request is nested three levels: ae:getVehicleDetails wraps
            // ae:getVehicleDetailsRequest, which wraps the five plate fields.
            JSONObject plate = new JSONObject();
            plate.put("ae:plateNo", plateNo);
            plate.put("ae:plateCode", plateCode);
            plate.put("ae:plateCategory", plateCategory);
            plate.put("ae:plateType", plateType);
            plate.put("ae:plateSource", emirateCode);
            JSONObject request = new JSONObject();
            request.put("ae:getVehicleDetailsRequest", plate);
            JSONObject param = new JSONObject();
            param.put("ae:getVehicleDetails", request);
            WLCallProcedure call = new WLCallProcedure(context);
            call.setAdapterName("drivers_and_vehicles_vehicleAdapter");
            call.setProcedureName("trafficInquiryService");
            call.setConnectionDelegate(this);
            call.setInputParams(new Object[]{param});
            call.callProcedure();
        } catch (JSONException e) {
            if (delegate != null) delegate.On_generalPlateService_Failler(e.getMessage());
        }
    }

    @Override
    public void OnSuccess() {
        String response = MyInvokeListener.successResponse;
        // The check looks for secure anywhere in the text, which is looser than EPayModel's
        // -secure- marker. Matching replies are unwrapped by CleanRes first.
        if (response != null && response.contains("secure")) {
            response = CleanRes.cleanRespone(response);
        }
        try {
            // Walks Envelope, Body, getVehicleDetailsReturn and getVehicleDetailsResult. If any
            // level is missing, a JSONException is thrown and the delegate gets an empty-string
            // failure.
            JSONObject result = new JSONObject(response).getJSONObject("Envelope").getJSONObject("Body")
                    .getJSONObject("getVehicleDetailsReturn").getJSONObject("getVehicleDetailsResult");
            // The value must start with a four-digit year, a two-digit month and a two-digit day
            // joined by hyphens. parse reads from the beginning and ignores trailing text.
            // SimpleDateFormat is lenient by default, so an out-of-range month rolls over instead
            // of failing.
            Date expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(result.getString("regExpiryDate"));
            if (delegate != null) {
                delegate.On_generalPlateService_Success(result.getString("trafficFileNo"), expiry, result.getString("trafficFileId"), result.getString("ownerName"));
            }
        } catch (JSONException | ParseException | NullPointerException e) {
            // A parse error, a bad date and a null in the chain all end in the same empty-message
            // failure, so the delegate cannot tell them apart.
            if (delegate != null) delegate.On_generalPlateService_Failler("");
        }
    }

    @Override
    public void OnFailure(String error) {
        // Transport errors pass on their own message, unlike the empty string sent for replies
        // that cannot be parsed.
        if (delegate != null) delegate.On_generalPlateService_Failler(error);
    }
}
