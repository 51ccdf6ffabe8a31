/*
 * Looks up driver details by traffic file number through the driver licence adapter and reports
 * the outcome to a Replace_License_ValidateDelegate. getByTrafficFileNumber builds the request,
 * raises a flag and starts a fresh WLCallProcedure that calls back into this object. OnSuccess
 * parses the response into a DriverDetialsByTrafficNoEntity, which the caller then reads through
 * getDriverDetialsByTrafficNoEntity. The flag is a Boolean that the constructor leaves null, and
 * both callbacks unbox it, so getByTrafficFileNumber must run before any callback.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class Replace_LicenseModel  implements ConnectionDelegate{
	private Context context;
	private Replace_License_ValidateDelegate _Replace_license_validateDelegate;
	private DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
	/**
	 * Marks that a traffic file lookup is outstanding; OnSuccess clears it when the result is
	 * handled.
	 */
	private Boolean getByTrafficFileNumberFlag;
	private TraceServices service;
	private Integer sessionID;
	
	public Integer getSessionID() {return sessionID;}

	public void setSessionID(Integer sessionID) {this.sessionID = sessionID;}

	public TraceServices getService() {return service;}

	public void setService(TraceServices service) {	this.service = service;	}

	public Replace_LicenseModel(Context context) {
		this.context=context;
	}
	
	public interface Replace_License_ValidateDelegate {
		void OnReplaceValidateSUCCESS();
		void OnReplaceValidateFAILLER(String jsonError);
	}
	
	@Override
	public void OnSuccess() throws JSONException, IOException {
		
		if(getByTrafficFileNumberFlag){
			getByTrafficFileNumberFlag=false;
			Boolean fail=false;
			String result=MyInvokeListener.successResponse;
			try {
				// A JSONException or ParseException from the entity constructor reports "check" to
				// the delegate, and fail stops the success callback.
				driverDetialsByTrafficNoEntity=new DriverDetialsByTrafficNoEntity(result);
			} catch (JSONException e) {
				fail=true;
				this._Replace_license_validateDelegate.OnReplaceValidateFAILLER("check");
			} catch (ParseException e) {
				fail=true;
				this._Replace_license_validateDelegate.OnReplaceValidateFAILLER("check");
				e.printStackTrace();
			}
			// Success has no arguments; the delegate fetches the parsed entity through the getter.
			if(!fail)
				this._Replace_license_validateDelegate.OnReplaceValidateSUCCESS();
			}
	}

	@Override
	public void OnFailure(String result) {
		
		// The server's failure text is not forwarded; the delegate always receives an empty string
		// here.
		if(getByTrafficFileNumberFlag){
				this._Replace_license_validateDelegate.OnReplaceValidateFAILLER("");
			}
	}

    public void getByTrafficFileNumber(String TFN) {

        JSONObject tagIdJson = new JSONObject();
        JSONObject tagIdJsonBig = new JSONObject();
        try {
            // The body is nested as {"ae:getByTrafficFileNumber": {"ae:trafficFileNumber": TFN}},
            // the same as the renew licence lookup.
            tagIdJson.put("ae:trafficFileNumber", TFN);
            tagIdJsonBig.put("ae:getByTrafficFileNumber", tagIdJson);
        } catch (JSONException e) {
            String s = e.toString();
        }
        WLCallProcedure wlCallProcedure = new WLCallProcedure(this.context);
        wlCallProcedure.setConnectionDelegate(this);
        wlCallProcedure.setAdapterName("drivers_and_vehicles_driverLicenseAdapter");
        wlCallProcedure.setProcedureName("mobilityDrivingLicenseInfoService");
        wlCallProcedure.setInputParams(new Object[]{tagIdJsonBig});
        // Tracing details are attached only when both service and sessionID are present.
        if (service != null && sessionID != null) {
            wlCallProcedure.setService(service);
            wlCallProcedure.setSessionID(sessionID);
        }
        // The flag is raised before the call, so it is already true if the callback arrives during
        // callProcedure.
        getByTrafficFileNumberFlag = true;
        wlCallProcedure.callProcedure();
    }



    public void set_Replace_license_validateDelegate(
			Replace_License_ValidateDelegate _Replace_license_validateDelegate) {
		this._Replace_license_validateDelegate = _Replace_license_validateDelegate;
	}
	
	
	public DriverDetialsByTrafficNoEntity getDriverDetialsByTrafficNoEntity() {
		return driverDetialsByTrafficNoEntity;
	}
	
}
