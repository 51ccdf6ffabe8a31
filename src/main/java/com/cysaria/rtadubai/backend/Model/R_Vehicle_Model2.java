/*
 * Looks up a vehicle's registration dates by chassis number through the "trafficInquiryService"
 * procedure. BookletLicenseInquiryService builds the nested request, sets Flag_BookletLicense and
 * starts a WLCallProcedure with this object as delegate. OnSuccess and OnFailure act only while
 * that flag is set. A successful reply is cleaned, and GetVehicleData pulls regExpiryDate and
 * registerationDate out of it for R_vehicleModel2Delegate.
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

public class R_Vehicle_Model2 implements ConnectionDelegate {
	private R_vehicleModel2Delegate _R_vehicleModel2Delegate;
	private WLCallProcedure wlCallProcedure;
	private Context context;

	/**
	 * Guards the callbacks: it stays false from construction until a request starts, so replies
	 * arriving while it is false produce no callback.
	 */
	private Boolean Flag_BookletLicense;
	private String trafficFileNo;

	public R_Vehicle_Model2(Context context) {
		this.context=context;
		Flag_BookletLicense=false;
	}

	@Override
	public void OnSuccess() throws JSONException, IOException {
		if (Flag_BookletLicense) {
			String response = MyInvokeListener.successResponse;
			// Only a reply containing "secure" is cleaned and parsed and clears the flag; any
			// other reply produces no callback.
			if (response.contains("secure")) {
				response = CleanRes.cleanRespone(response);
				Flag_BookletLicense = false;

				GetVehicleData(response);

			}
		}
	}
	/**
	 * Reads Envelope, Body, getVehicleDetailsReturn and getVehicleDetailsResult in turn; invalid
	 * JSON or any missing key goes to the catch and reports failure with an empty reason. The
	 * expiry date is passed as renewDate and the registration date as LicenceDate.
	 */
	private void GetVehicleData(String responsestr) {
		try {
			JSONObject envelope=new JSONObject(responsestr)
					.getJSONObject("Envelope");

			JSONObject body=envelope
					.getJSONObject("Body");
			JSONObject getVehicleDetailsReturn=body
					.getJSONObject("getVehicleDetailsReturn");
			JSONObject getVehicleDetailsResult=getVehicleDetailsReturn
					.getJSONObject("getVehicleDetailsResult");

			String regExpiryDate = getVehicleDetailsResult
					.getString("regExpiryDate");
			String registerationDate = getVehicleDetailsResult
					.getString("registerationDate");
			_R_vehicleModel2Delegate.OnReplaceVehicleSuccess(regExpiryDate,
					registerationDate);

		} catch (Exception e) {
			_R_vehicleModel2Delegate.OnReplaceVehicleFailler("");
		}
	}


	@Override
	public void OnFailure(String error) {
		if (Flag_BookletLicense) {
			_R_vehicleModel2Delegate.OnReplaceVehicleFailler("");

		}

	}

	public void BookletLicenseInquiryService( String platNo,
			String plateCode, String plateCat, String plateSrc,
			String chassesNumber) {
		// only the chassis number is sent; the plate arguments are not used
		try {
			JSONObject param=new JSONObject();
			JSONObject getVehicleDetailsReques=new JSONObject();
			JSONObject chassisNo=new JSONObject();
			chassisNo.put("ae:chassisNo",chassesNumber);
			// The request ends up as
			// {"ae:getVehicleDetails":{"ae:getVehicleDetailsRequest":{"ae:chassisNo":<chassis>}}}.
			getVehicleDetailsReques.put("ae:getVehicleDetailsRequest",chassisNo);
			param.put("ae:getVehicleDetails",getVehicleDetailsReques);

		Object[] inputParams = {param };
		wlCallProcedure = new WLCallProcedure(context);
		wlCallProcedure
				.setAdapterName("drivers_and_vehicles_vehicleAdapter");
		wlCallProcedure.setProcedureName("trafficInquiryService");
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setInputParams(inputParams);
		// The flag must be true before callProcedure, or OnSuccess and OnFailure would ignore the
		// reply.
		Flag_BookletLicense = true;
		wlCallProcedure.callProcedure();
		} catch (JSONException e) {
			_R_vehicleModel2Delegate.OnReplaceVehicleFailler("");
			e.printStackTrace();
		}

	}

	public void setTrafficFileNo(String trafficFileNo) {
		this.trafficFileNo = trafficFileNo;
	}

	public void set_R_vehicleModel2Delegate(R_vehicleModel2Delegate _deligate){
		this._R_vehicleModel2Delegate=_deligate;
	}
	public interface R_vehicleModel2Delegate{
		void OnReplaceVehicleSuccess(String renewDate, String LicenceDate);
		void OnReplaceVehicleFailler(String reason);
	}
}
