/*
 * Runs two lookups against the driver licence adapter, one by traffic file number and one for eye
 * test information, and reports each through its own delegate interface. Each request builds a
 * fresh WLCallProcedure with this object as connection delegate and raises a flag before calling.
 * The flag tells the shared OnSuccess and OnFailure callbacks which result has arrived. On success
 * the parsed entity is stored in a field, and the caller reads it through its getter after the
 * no-argument success callback. The matching delegate must be set before its request is sent,
 * because the callbacks use it without a null check.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.EyeTestInfoEntity;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class RenewDriverLisence_Model implements ConnectionDelegate {

	Context context;
	/**
	 * The callbacks carry no request identity, so these flags decide the routing. If both are
	 * true, the traffic file result is handled first and the eye test flag stays set for the next
	 * callback.
	 */
	Boolean getByTrafficFileNumberFlag, getEyeTestInfoFlag;
	DriverDetialsByTrafficNoDelegate driverDetialsByTrafficNoDelegate;
	EyeTestInfoDelegate eyeTestInfoDelegate;
	DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
	EyeTestInfoEntity eyeTestInfoEntity;
	private TraceServices service;
	private Integer sessionID;

	public Integer getSessionID() {
		return sessionID;
	}

	public void setSessionID(Integer sessionID) {
		this.sessionID = sessionID;
	}

	public TraceServices getService() {
		return service;
	}

	public void setService(TraceServices service) {
		this.service = service;
	}

	public RenewDriverLisence_Model(Context context) {
		this.context = context;
		// Both start false, so a callback that arrives with no request pending does nothing.
		getByTrafficFileNumberFlag = false;
		getEyeTestInfoFlag = false;

	}

	public void getByTrafficFileNumber(String TFN) {

		// The body is nested as {"ae:getByTrafficFileNumber": {"ae:trafficFileNumber": TFN}}.
		JSONObject tagIdJson = new JSONObject();
		JSONObject tagIdJsonBig = new JSONObject();
		try {
			tagIdJson.put("ae:trafficFileNumber", TFN);
			tagIdJsonBig.put("ae:getByTrafficFileNumber", tagIdJson);
		} catch (JSONException e) {
			String s = e.toString();
		}
		WLCallProcedure wlCallProcedure = new WLCallProcedure(this.context);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setAdapterName("drivers_and_vehicles_driverLicenseAdapter");
		wlCallProcedure.setProcedureName("mobilityDrivingLicenseInfoService");
		// Tracing details are passed on only when both service and sessionID are set; if only one
		// is set, neither is passed.
		if (service != null && sessionID != null) {
			wlCallProcedure.setService(service);
			wlCallProcedure.setSessionID(sessionID);
		}
		wlCallProcedure.setInputParams(new Object[] { tagIdJsonBig });
		System.out.println("driver" + " , getByTrafficFileNumber will call");
		// The flag is set before callProcedure, so it is already in place if the callback runs
		// during that call.
		getByTrafficFileNumberFlag = true;
		wlCallProcedure.callProcedure();
	}

	public void getEyeTestInfo(String tfn) {

		JSONObject tagIdJson = new JSONObject();
		JSONObject tagIdJsonBig = new JSONObject();
		try {
			// The body is nested as {"ae:getEyeTestInformation": {"ae:trafficNo": tfn}}.
			tagIdJson.put("ae:trafficNo", tfn);
			tagIdJsonBig.put("ae:getEyeTestInformation", tagIdJson);
		} catch (JSONException e) {
			String s = e.toString();
		}
		WLCallProcedure wlCallProcedure = new WLCallProcedure(this.context);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setAdapterName("drivers_and_vehicles_driverLicenseAdapter");
		wlCallProcedure.setProcedureName("eyeTestInformationService");
		if (service != null && sessionID != null) {
			wlCallProcedure.setService(service);
			wlCallProcedure.setSessionID(sessionID);
		}
		wlCallProcedure.setInputParams(new Object[] { tagIdJsonBig });
		System.out.println("1");
		getEyeTestInfoFlag = true;
		wlCallProcedure.callProcedure();
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public DriverDetialsByTrafficNoDelegate getDriverDetialsByTrafficNoDelegate() {
		return driverDetialsByTrafficNoDelegate;
	}

	public void setDriverDetialsByTrafficNoDelegate(DriverDetialsByTrafficNoDelegate driverDetialsByTrafficNoDelegate) {
		this.driverDetialsByTrafficNoDelegate = driverDetialsByTrafficNoDelegate;
	}

	public EyeTestInfoDelegate getEyeTestInfoDelegate() {
		return eyeTestInfoDelegate;
	}

	public void setEyeTestInfoDelegate(EyeTestInfoDelegate eyeTestInfoDelegate) {
		this.eyeTestInfoDelegate = eyeTestInfoDelegate;
	}

	public DriverDetialsByTrafficNoEntity getDriverDetialsByTrafficNoEntity() {
		return driverDetialsByTrafficNoEntity;
	}

	public void setDriverDetialsByTrafficNoEntity(DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity) {
		this.driverDetialsByTrafficNoEntity = driverDetialsByTrafficNoEntity;
	}

	public EyeTestInfoEntity getEyeTestInfoEntity() {
		return eyeTestInfoEntity;
	}

	public void setEyeTestInfoEntity(EyeTestInfoEntity eyeTestInfoEntity) {
		this.eyeTestInfoEntity = eyeTestInfoEntity;
	}

	/**
	 * The success methods carry no data; the listener reads the result through the matching entity
	 * getter.
	 */
	public interface DriverDetialsByTrafficNoDelegate {
		public void onDriverDetialsByTrafficNoSuccess();

		public void onDriverDetialsByTrafficNoFail(String message);
	}

	public interface EyeTestInfoDelegate {
		public void onEyeTestInfoSuccess();

		public void onEyeTestInfofoFail(String message);
	}

	@Override
	public void OnSuccess() {
		if (getByTrafficFileNumberFlag) {
			System.out.println("renew , in the TFN success ... ");
			getByTrafficFileNumberFlag = false;
			Boolean fail = false;
			String result = MyInvokeListener.successResponse;
			try {
				// The entity constructor parses the raw response. A JSONException or
				// ParseException reports "check", and fail stops the success callback from firing
				// as well.
				driverDetialsByTrafficNoEntity = new DriverDetialsByTrafficNoEntity(result);
			} catch (JSONException e) {
				fail = true;
				driverDetialsByTrafficNoDelegate.onDriverDetialsByTrafficNoFail("check");
			} catch (ParseException e) {
				e.printStackTrace();
				fail = true;
				driverDetialsByTrafficNoDelegate.onDriverDetialsByTrafficNoFail("check");
			}
			if (!fail) {
				driverDetialsByTrafficNoDelegate.onDriverDetialsByTrafficNoSuccess();
			}

		} else if (getEyeTestInfoFlag) {
			System.out.println("renew , in the getEyeTestInfoFlag success ... ");
			getEyeTestInfoFlag = false;
			Boolean fail = false;
			String result = MyInvokeListener.successResponse;
			// An explicit failure element in the body is reported as "nn" without trying to build
			// the entity.
			boolean fauler = CheckForFailler(result);

			if (fauler) {
				eyeTestInfoDelegate.onEyeTestInfofoFail("nn");

			} else {
				try {
					eyeTestInfoEntity = new EyeTestInfoEntity(result);
				} catch (JSONException e) {
					fail = true;
					eyeTestInfoDelegate.onEyeTestInfofoFail("");
				} catch (ParseException e) {
					e.printStackTrace();
					fail = true;
					eyeTestInfoDelegate.onEyeTestInfofoFail("");
				}
				if (!fail) {
					eyeTestInfoDelegate.onEyeTestInfoSuccess();
				}
			}

		}
	}

	/**
	 * Cleans the response with CleanRes, parses it, and returns true only when Envelope.Body
	 * contains the key getEyeTestInformationReturnFailuer. For example,
	 * {"isSuccessful":true,"Envelope":{"Body":{"getEyeTestInformationReturnFailuer":{}}}} gives
	 * true. Any JSONException gives false, including a missing or non-boolean isSuccessful or a
	 * missing Envelope, and the caller then goes on to parse the entity.
	 */
	public boolean CheckForFailler(String result) {
		boolean faulter = false;
		result = CleanRes.cleanRespone(result);
		
		try {
			JSONObject responseObj = new JSONObject(result);
			boolean isSuccessful=  responseObj.getBoolean("isSuccessful");
			if (responseObj.getJSONObject("Envelope").getJSONObject("Body").has("getEyeTestInformationReturnFailuer")) {
				faulter = true;
			} else {
				faulter = false;
			}
		} catch (JSONException e) {
			faulter = false;
			e.printStackTrace();
		}
		return faulter;

	}

	@Override
	public void OnFailure(String result) {
		System.out.println("renew , in the failer");
		String response = MyInvokeListener.successResponse;

		if (getByTrafficFileNumberFlag) {
			System.out.println("renew , in the failer getByTrafficFileNumberFlag");
			getByTrafficFileNumberFlag = false;
			driverDetialsByTrafficNoDelegate.onDriverDetialsByTrafficNoFail(result);
		} else if (getEyeTestInfoFlag) {
			System.out.println("renew , in the failer getEyeTestInfoFlag");
			getEyeTestInfoFlag = false;
			eyeTestInfoDelegate.onEyeTestInfofoFail(result);
		}

	}

}
