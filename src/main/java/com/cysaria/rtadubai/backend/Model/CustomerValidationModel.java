/*
 * Checks a traffic number against a remote person-details procedure and reports valid or invalid
 * to a ValidationDelegate. isValidTrafficNo sends the request and returns the stored flag.
 * OnSuccess sets that flag and calls the delegate, and the delegate must be set before any
 * response arrives.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.ValidationDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import org.json.JSONObject;

public class CustomerValidationModel implements ConnectionDelegate{

	private ValidationDelegate validationDelegate;
	private WLCallProcedure wlCallProcedure;
	private String response;
	/**
	 * Written only by OnSuccess and the setter; isValidTrafficNo returns whatever value the flag
	 * holds when that method returns.
	 */
	private boolean isValidTrafficNo = false;
	
	public CustomerValidationModel(Context context) {

		wlCallProcedure = new WLCallProcedure(context);
		wlCallProcedure.setConnectionDelegate(this);

	}
	
	/**
	 * Sends {"ae:getPersonDetails": {"searchBy": "2", "trafficNo": ...}} as the single input
	 * parameter. An exception here is only printed, so no delegate callback follows.
	 */
	private void getPersonalInfo(String trafficNo){
		
		String adapterName = "drivers_and_vehicles_customerValidationAdapter";
		String procedureName = "mobilityPersonInfoService";
		
		try {
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("searchBy", "2");
			jsonObject.put("trafficNo", trafficNo);
			
			
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("ae:getPersonDetails", jsonObject);
			
			Object[] inputParams = new Object[] {jsonObject2};

			
			wlCallProcedure.setAdapterName(adapterName);
			wlCallProcedure.setProcedureName(procedureName);
			wlCallProcedure.setInputParams(inputParams);
			wlCallProcedure.callProcedure();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void OnSuccess() {

		response = MyInvokeListener.successResponse;
		// Every response is cleaned here, not only responses containing "secure".
		response = CleanRes.cleanRespone(response);
		
		try{
			
			JSONObject jsonObject = new JSONObject(response);
			Log.i("FULL RESPONSE", jsonObject.toString());
			// throws when the person details are missing from the response
			jsonObject.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getPersonDetailsReturn");
			// Reached only when Envelope.Body.getPersonDetailsReturn exists. Any parse or lookup
			// failure goes to the catch, which clears the flag and reports failure.
			isValidTrafficNo = true;
			Log.i("VALID", "true");
			validationDelegate.onValidationSuccess();
			
		}catch (Exception e) {
			isValidTrafficNo = false;
			e.printStackTrace();
			validationDelegate.onValidationFailure();
		}

	}

	@Override
	public void OnFailure(String error) {
		
		// A transport failure reports failure and leaves isValidTrafficNo unchanged.
		validationDelegate.onValidationFailure();

	}

	public boolean isValidTrafficNo(String trafficNo) {
		getPersonalInfo(trafficNo);
		return isValidTrafficNo;
	}

	public void setIsValidTrafficNo(boolean isValidTrafficNo) {
		this.isValidTrafficNo = isValidTrafficNo;
	}

	public ValidationDelegate getValidationDelegate() {
		return validationDelegate;
	}

	public void setValidationDelegate(ValidationDelegate validationDelegate) {
		this.validationDelegate = validationDelegate;
	}

}
