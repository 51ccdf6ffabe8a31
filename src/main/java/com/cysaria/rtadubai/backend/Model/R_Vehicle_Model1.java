/*
 * Loads the vehicles registered to a traffic file from the "drivers_and_vehicles_vehicleAdapter"
 * back end. usersVehiclesService remembers the traffic file number, sends it wrapped as
 * urn:getUsersVehicles, and lets OnSuccess or OnFailure answer through R_VehicleDelegate.
 * OnSuccess cleans the shared MyInvokeListener.successResponse when it contains "*" and parses it
 * with UserVehicleItem.parseUserVehcileData. It returns the list together with the remembered file
 * number, so callers can match the reply to its request.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.alphaTrace.reports.TraceServices;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class R_Vehicle_Model1 implements ConnectionDelegate {
	private R_VehicleDelegate _R_vehicleDelegate;
	private WLCallProcedure wlCallProcedure;
	private Context context;
	public static final String CASH_FILE_PLATES_NUMBERS="cache_file_plates_numbers";
    private final static String CACHE_FILE_TRAFFIC_NUMBERS = "cache_file_traffics_number";

	private String UserId,PlateNumber, UserTFN,trafficFileNo;
	private Boolean userVehicleService;
	/**
	 * Optional trace data: sessionID and service must both be set for either one to reach the
	 * procedure call.
	 */
	private Integer sessionID;

	private TraceServices service;
    public R_Vehicle_Model1(Context context) {
		this.context=context;
	}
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
	@Override
	public void OnSuccess() throws JSONException, IOException {
		String response = MyInvokeListener.successResponse;
		if (response.contains("*")) {
			System.out.println("this response contain secure");
			response = CleanRes.cleanRespone(response);

		} else {
			System.out.println("this response cleared");

		}
		// Clears the flag that usersVehiclesService set when the call was started.
		userVehicleService=false;
		_R_vehicleDelegate.On_RVehicleSuccess(UserVehicleItem
				.parseUserVehcileData(response),trafficFileNo);
	}

	@Override
	public void OnFailure(String error) {

		_R_vehicleDelegate.On_RVehicleFailler("");
	}

	public void usersVehiclesService(String trafficFileNo){
		// Stored so the success callback can echo the number back; a second call before the first
		// reply overwrites it.
		this.trafficFileNo=trafficFileNo;
		final String adapterName = "drivers_and_vehicles_vehicleAdapter";
		final String procedureName = "usersVehiclesService";
		System.out.println("vehicle , usersVehiclesService");
		try{
			JSONObject request=new JSONObject();
			request.put("urn:trafficFileNumber",trafficFileNo);
			JSONObject params=new JSONObject();
			params.put("urn:getUsersVehicles",request);

			Object[] inputParams = { params};
			wlCallProcedure = new WLCallProcedure(context);
			wlCallProcedure.setAdapterName(adapterName);
			wlCallProcedure.setProcedureName(procedureName);
			wlCallProcedure.setConnectionDelegate(this);
			wlCallProcedure.setInputParams(inputParams);
			// If only one of service and sessionID is set, neither is forwarded.
			if (service != null && sessionID != null) {
				wlCallProcedure.setService(service);
				wlCallProcedure.setSessionID(sessionID);
			}

			wlCallProcedure.callProcedure();
			// Set only after callProcedure returns without throwing.
			userVehicleService = true;
		}catch (Exception ex){
			System.out.println("vehicle , exception during param  . .");
			_R_vehicleDelegate.On_RVehicleFailler("");
			ex.printStackTrace();
		}
	}

	public void set_R_vehicleDelegate(R_VehicleDelegate _R_vehicleDelegate) {
		this._R_vehicleDelegate = _R_vehicleDelegate;
	}
	public interface R_VehicleDelegate{
		void On_RVehicleSuccess(ArrayList<UserVehicleItem> userVehicleItems,String trafficfailNo);
		void On_RVehicleFailler(String reason);
	}
}
