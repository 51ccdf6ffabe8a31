/*
 * Fetches a driver's details for a traffic file number through a named server adapter procedure
 * and reports the outcome to a registered delegate. getByTrafficFileNumber wraps the number in a
 * nested JSON request and starts the call with this object as the connection delegate; the
 * connection layer then calls OnSuccess or OnFailure. OnSuccess parses the shared success response
 * into an entity that callers read through the getter once the success callback has fired. The
 * delegate has to be set before a request is started, because both callbacks call it without a
 * null check.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class DrivingLicenseInfoService implements ConnectionDelegate { /* driver details */

	private DrivingLicenseInfoDelegate _DrivingLicenseInfoDelegate;
	private DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
	/**
	 * Set only when parsing throws a JSONException; it is checked after the parse to hold back the
	 * success callback.
	 */
	private Boolean failFlag = false;
	private Context context;

	public DrivingLicenseInfoService(Context c){
		super();
		context=c;
	}

	public interface DrivingLicenseInfoDelegate {
		public void OnDriverLicenseInfoSUCCESS();
		public void OnDriverLicenseInfoFAILLER(String responseString);
	}

	@Override
	public void OnSuccess() throws JSONException, IOException {
    		String scrambledRes = MyInvokeListener.successResponse;
    		try {
    			// The response string goes to the entity's constructor as received; a
    			// JSONException becomes a failure callback with the text "check", while a
    			// ParseException is only printed and leaves the success path to run.
    			driverDetialsByTrafficNoEntity = new DriverDetialsByTrafficNoEntity(scrambledRes);
    		}catch (JSONException e) {
    			failFlag = true;
    			_DrivingLicenseInfoDelegate.OnDriverLicenseInfoFAILLER("check");
    		} catch (ParseException e) {
    			e.printStackTrace();
    		}
		if (!failFlag) {
			_DrivingLicenseInfoDelegate.OnDriverLicenseInfoSUCCESS();
		}
	}

	@Override
	public void OnFailure(String error) {
		_DrivingLicenseInfoDelegate.OnDriverLicenseInfoFAILLER(error);
	}

	/* Start server request getByTrafficFileNumber */
	public void getByTrafficFileNumber(String traffic_no){
		// Builds {"ae:getByTrafficFileNumber": {"ae:trafficFileNumber": traffic_no}}, which is
		// sent as the single input parameter of the procedure.
		JSONObject tagIdJson = new JSONObject();
		JSONObject tagIdJsonBig = new JSONObject();
		try {
			tagIdJson.put("ae:trafficFileNumber", traffic_no);
			tagIdJsonBig.put("ae:getByTrafficFileNumber", tagIdJson);
		} catch (JSONException e) {
			e.toString();
		}
		WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setAdapterName("drivers_and_vehicles_driverLicenseAdapter");
		wlCallProcedure.setProcedureName("mobilityDrivingLicenseInfoService");
		wlCallProcedure.setInputParams(new Object[]{tagIdJsonBig});
		wlCallProcedure.callProcedure();
	}

	// Getters and Setters

	public void set_DrivingLicenseInfoDelegate(DrivingLicenseInfoDelegate _DrivingLicenseInfoDelegate) {
		this._DrivingLicenseInfoDelegate = _DrivingLicenseInfoDelegate;
	}
	public  DriverDetialsByTrafficNoEntity getDriverDetialsByTrafficNoEntity(){
		return driverDetialsByTrafficNoEntity;
	}
}
