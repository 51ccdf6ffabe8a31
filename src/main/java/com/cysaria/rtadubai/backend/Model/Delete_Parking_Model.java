/*
 * Deletes a registered vehicle through a remote adapter procedure and reports success or failure
 * to a Delete_Vehicle_Delegate. DeleterUserVehicle builds a positional parameter array and starts
 * the call, with this model as the connection delegate. OnSuccess then checks the status code in
 * the response. The delegate has to be set before a response arrives, because both callbacks call
 * it without a null check.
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

public class Delete_Parking_Model implements ConnectionDelegate {
	private Context context;
	public Delete_Parking_Model(Context context) {
		this.context = context;
	}

	@Override
	public void OnSuccess() throws JSONException, IOException {
		String response = MyInvokeListener.successResponse;

		if (response.contains("secure")) {
			response = CleanRes.cleanRespone(response);
		}
		System.out.println("Parking vehicle Delete, OnSuccess : "+response);
			boolean valid = CheckResponse(response);
		if(valid)
			_Delete_vehicle_delegate.On_DeleteVehicle_Success();
		else
			_Delete_vehicle_delegate.On_DeleteVehicle_Failler("");
		
	}

	@Override
	public void OnFailure(String error) {
		System.out.println("Parking vehicle Delete, OnFailure  : "+error);
		_Delete_vehicle_delegate.On_DeleteVehicle_Failler("");
	}
	/**
	 * Success means Envelope.Body.deleteVehicleWSResponse.return.statusCode equals "0", ignoring
	 * case; bad JSON or a missing key gives false.
	 */
	private boolean CheckResponse(String response) {
		boolean isValid = false;
		try {
			JSONObject returnObj = new JSONObject(response).getJSONObject("Envelope").getJSONObject("Body").
					getJSONObject("deleteVehicleWSResponse").getJSONObject("return");

			String statusCode = returnObj.getString("statusCode");
			if (statusCode.equalsIgnoreCase("0"))
				isValid = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isValid;
	}

	public void DeleterUserVehicle(String plateSource, String plateNumber,
								   String plateType, String plateCode, String plateSourceId,
								   String plateTypeId, String plateCodeId, String MobileNumber, String linkageId) {

		// A fresh WLCallProcedure is created for each deletion.
		WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setAdapterName("parking_deleteVehicleAdapter");
		wlCallProcedure.setProcedureName("deleteVehicle");
		// The order is plate code, code id, number, source id twice, type, type id, then a key
		// built by concatenating number, source id and code id, and finally the mobile number. For
		// example, "12345", "1" and "7" give the key "1234517".
		Object[] inputParams = new Object[] { plateCode,
				plateCodeId,
				plateNumber,
				plateSourceId,
				plateSourceId, plateType, plateTypeId,
				plateNumber + plateSourceId + plateCodeId, MobileNumber };
		System.out.println("Parking vehicle Delete, phone is : "+MobileNumber);
		System.out.println("Parking vehicle Delete, CALL procedure here ....");
		wlCallProcedure.setInputParams(inputParams);
		wlCallProcedure.callProcedure();
	}



	/**
	 * Callbacks for the deletion result; this class always passes an empty string to the failure
	 * callback.
	 */
	public interface Delete_Vehicle_Delegate {
		public void On_DeleteVehicle_Success();

		public void On_DeleteVehicle_Failler(String error);

	}

	private Delete_Vehicle_Delegate _Delete_vehicle_delegate;

	public void set_Delete_vehicle_delegate(
			Delete_Vehicle_Delegate _d_vehicle_delegate) {
		_Delete_vehicle_delegate = _d_vehicle_delegate;
	}

}
