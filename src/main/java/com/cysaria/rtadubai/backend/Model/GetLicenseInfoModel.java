/*
 * Fetches driving licence details for a traffic file number through the backend procedure
 * mobilityDrivingLicenseInfoService, and reports the outcome to a GetlicenseInfoDelegate.
 * getByTrafficFileNumber builds the JSON parameter, raises getByTrafficFileNumberFlag and fires a
 * WLCallProcedure with this object as delegate. OnSuccess acts only while that flag is set and
 * parses the reply held in MyInvokeListener.successResponse. When the reply has ticket data, it
 * stores a DriverDetialsByTrafficNoEntity that callers read afterwards through
 * getDriverDetialsByTrafficNoEntity. The delegate must be set before a reply arrives.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLicenseInfoModel implements ConnectionDelegate {
    private Context context;
    private String Userid;
    public interface GetlicenseInfoDelegate {
        public void GetlicenseInfoOnSUCCESS();
        public void GetlicenseInfoOnFAILLER(String status);
    }




    private GetlicenseInfoDelegate getlicenseInfoDelegate;
    /**
     * Marks a request as pending. OnSuccess clears it, so a second success callback without a new
     * request does nothing.
     */
    private boolean getByTrafficFileNumberFlag;

    private DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
    public GetLicenseInfoModel(Context context)
    {
        this.context = context;
    }


    @Override
    public void OnSuccess() throws JSONException, IOException {


        if (getByTrafficFileNumberFlag) {
            System.out.println("get , in the success ... ");
            getByTrafficFileNumberFlag = false;
            String response = MyInvokeListener.successResponse;
            System.out.println("Support : License Response is = " + response);
            Log.d("GetLicenseInfoModel", "Support : License Response is OnSuccess: " + response);
            System.out.println("Support : License Response ended");
            String response_clean = CleanRes.cleanRespone(response);
            JSONObject jsonObject = new JSONObject(response_clean);

            Boolean failFlag = false;
            JSONObject Envelope = new JSONObject();
            // If Envelope, Body or getDrivingLicenseInformationReturn is missing, getJSONObject
            // throws a JSONException, and OnSuccess exits without calling the delegate.
            if (jsonObject.getJSONObject("Envelope").getJSONObject("Body").
                    getJSONObject("getDrivingLicenseInformationReturn").has("ticketsInfo")){

                try {
                    Log.d("GetLicenseInfoModel", "OnSuccess: 1");
                    // The entity constructor receives the response as read, not the cleaned copy
                    // used for the check above.
                    driverDetialsByTrafficNoEntity = new DriverDetialsByTrafficNoEntity(response);
                    Log.d("GetLicenseInfoModel", "OnSuccess: 2");

                } catch (JSONException e) {
                    Log.d("GetLicenseInfoModel", "OnSuccess: 3");
                    failFlag = true;
                    getlicenseInfoDelegate.GetlicenseInfoOnFAILLER("check");
                    Log.d("GetLicenseInfoModel", "OnSuccess: 4");
                } catch (ParseException e) {
                    Log.d("GetLicenseInfoModel", "OnSuccess: 5");
                    e.printStackTrace();
                }
                if (failFlag == false) {

                    Log.d("GetLicenseInfoModel", "OnSuccess: 6");
                    getlicenseInfoDelegate.GetlicenseInfoOnSUCCESS();
                }

            } else {
                // Without ticketsInfo, success is reported without building a new entity. The
                // getter then returns whatever was stored earlier, or null if nothing was.
                Log.d("GetLicenseInfoModel", "OnSuccess: 7");
                getlicenseInfoDelegate.GetlicenseInfoOnSUCCESS();
            }




        }
    }

    @Override
    public void OnFailure(String error) {
        // The error text is dropped; the delegate receives an empty status here.
        getlicenseInfoDelegate.GetlicenseInfoOnFAILLER("");
    }


    /**
     * Sends {"ae:getByTrafficFileNumber": {"ae:trafficFileNumber": trafficNumber}} as the single
     * input parameter.
     */
    public void getByTrafficFileNumber(String trafficNumber)
    {
        JSONObject tagIdJson =  new JSONObject();
        JSONObject tagIdJsonBig = new JSONObject();

        try {
            tagIdJson.put("ae:trafficFileNumber", trafficNumber);
            tagIdJsonBig.put("ae:getByTrafficFileNumber", tagIdJson);

        } catch (JSONException e) {
            e.toString();
        }
        System.out.println("param license : " + tagIdJsonBig);

        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("drivers_and_vehicles_driverLicenseAdapter");
        wlCallProcedure.setProcedureName("mobilityDrivingLicenseInfoService");

        wlCallProcedure.setInputParams(new Object[]{tagIdJsonBig});
        // The flag is raised before callProcedure so that OnSuccess still recognises a reply
        // delivered during that call.
        getByTrafficFileNumberFlag = true;
        wlCallProcedure.callProcedure();
    }


    public void setUserid(String userid) {
        Userid = userid;
    }

    public void setGetlicenseInfoDelegate(GetlicenseInfoDelegate getlicenseInfoDelegate) {
        this.getlicenseInfoDelegate = getlicenseInfoDelegate;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public DriverDetialsByTrafficNoEntity getDriverDetialsByTrafficNoEntity()
    {
        return driverDetialsByTrafficNoEntity;
    }
}
