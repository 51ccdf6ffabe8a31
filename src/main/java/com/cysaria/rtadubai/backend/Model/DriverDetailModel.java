/*
 * Fetches driving-licence details by traffic file number and links a traffic file number to the
 * cached user, reporting through two nested delegate interfaces. getByTrafficFileNumber sets a
 * flag before sending, so that OnSuccess and OnFailure can tell which request a response belongs
 * to, and the details response is parsed into DriverDetialsByTrafficNoEntity.
 * LinkTHisTtrafficNumber passes the work to LinkTrafficFileModel and turns its error codes into
 * messages. Both kinds of request share this instance's flags and context.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.renew_driver_lisence.DriverDetialsByTrafficNoEntity;
import com.cysaria.rtadubai.backend.Model.register.LinkTrafficFileModel;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverDetailModel implements ConnectionDelegate {
	
	private Context context;
	/**
	 * OnSuccess and OnFailure route responses by these flags, checking the details flag first;
	 * OnSuccess clears the flag it acts on.
	 */
	private boolean getByTrafficFileNumberFlag , LinkthisTrafficeFlag;
	private DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity;
	private DriverDetialsByTrafficNoDelegate driverDetialsByTrafficNoDelegate;
	private String Userid;
	private LinkTrafficNumberDelegate linkTrafficNumber;
	
	public void getByTrafficFileNumber(String trafficNumber){

		// Builds {"ae:getByTrafficFileNumber": {"ae:trafficFileNumber": number}}; a failed put is
		// swallowed, and whatever was built is still sent.
		JSONObject tagIdJson = new JSONObject();
		JSONObject tagIdJsonBig = new JSONObject();
		try {
			tagIdJson.put("ae:trafficFileNumber", trafficNumber);
			tagIdJsonBig.put("ae:getByTrafficFileNumber", tagIdJson);
		} catch (JSONException e) {
			String err = e.toString();
		}
		
		WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setAdapterName("drivers_and_vehicles_driverLicenseAdapter");
		wlCallProcedure.setProcedureName("mobilityDrivingLicenseInfoService");
		wlCallProcedure.setInputParams(new Object[] {tagIdJsonBig});
		System.out.println("tra , the object parameter : " + tagIdJsonBig);
		System.out.println("tra , about to send request ....");
		// Set just before callProcedure, so the response that follows is handled by the
		// driver-details branch.
		getByTrafficFileNumberFlag = true;
		wlCallProcedure.callProcedure();
		
		
	}
	
	/**
	 * Linking needs a context for the error strings, and a LinkTrafficNumberDelegate to receive
	 * the result.
	 */
	public void LinkTHisTtrafficNumber(String trafficFileNumber){
		LinkTrafficFileModel linkTrafficFileModel = new LinkTrafficFileModel(context);
		linkTrafficFileModel.set_On_linkTraffic_delegate(new LinkTrafficFileModel.On_LinkTraffic_delegate() {
			
			@Override
			public void On_LinkTraffic_delegate_success(Boolean success) {
				
				if(success){
					linkTrafficNumber.onLinkTrafficNoSuccess();
				}
				else{
					linkTrafficNumber.onLinkTrafficNoFail("");
				}
				
			}
			@Override
			public void On_LinkTraffic_delegate_failure(String Error) 
			{
				if(linkTrafficNumber != null){
					// A null error or "-2" becomes the connection-error message, "-1" becomes the
					// cannot-link message, and any other code is passed on as it is. Failures are
					// dropped when no link delegate is set.
					if(Error != null && !Error.equalsIgnoreCase("-2"))
					{
						if(Error.equalsIgnoreCase("-1"))
							linkTrafficNumber.onLinkTrafficNoFail(context.getResources().getString(R.string.cannotLinkTFN));
						else
							linkTrafficNumber.onLinkTrafficNoFail(Error);
						
					}else
					{
						linkTrafficNumber.onLinkTrafficNoFail(context.getResources().getString(R.string.conn_error_msg));
					}
				}
			}
		});
		
		User Saved_User = CashUtils.GetUser();
		// The link request is sent only when there is a cached user with a non-empty id and the
		// traffic number is non-empty. Otherwise failure is reported with an empty string.
		if(Saved_User != null && Saved_User.getUser_id() != null && Saved_User.getUser_id().length()>0 && trafficFileNumber != null && trafficFileNumber.length() >0) 
		linkTrafficFileModel.LinkTrafficFileNumber(Saved_User.getUser_id(), trafficFileNumber);
		else{
			if(linkTrafficNumber != null)
				linkTrafficNumber.onLinkTrafficNoFail("");
			}
		
	}
	

	@Override
	public void OnSuccess() throws JSONException, IOException {
		
		if(getByTrafficFileNumberFlag){
			System.out.println("tra , in the success ... ");
			Boolean failFlag = false;
			getByTrafficFileNumberFlag = false;
			
			String response = MyInvokeListener.successResponse;
			
			try {
				// The entity constructor parses the raw response. A JSON or parse error reports
				// "check" and skips the success callback.
				driverDetialsByTrafficNoEntity = new DriverDetialsByTrafficNoEntity(response);
			} catch (JSONException e) {

				failFlag =true;
				driverDetialsByTrafficNoDelegate.onDriverDetialsByTrafficNoFail("check");

			} catch (ParseException e) {
				e.printStackTrace();
				failFlag =true;
				driverDetialsByTrafficNoDelegate.onDriverDetialsByTrafficNoFail("check");
			}
			if(!failFlag)
			driverDetialsByTrafficNoDelegate.onDriverDetialsByTrafficNoSuccess();
			
		}else if (LinkthisTrafficeFlag)
		{
			System.out.println("tra , in the success of LinkTrafficFile . .");
			LinkthisTrafficeFlag = false;
			String response = MyInvokeListener.successResponse;
			String responseClean = CleanRes.cleanRespone(response);
			System.out.println("tra , the Link response  :  " + responseClean);
			// Stays -1 if checkLinkSuccess throws ParseException, so after the empty-string
			// failure the delegate also receives "-1". A JSONException propagates out of
			// OnSuccess.
			Integer status = -1;
			try {
				status = checkLinkSuccess(responseClean);
			} catch (ParseException e) {

				linkTrafficNumber.onLinkTrafficNoFail("");
				e.printStackTrace();
			}
			if(status == 1)
				linkTrafficNumber.onLinkTrafficNoSuccess();
			else
				linkTrafficNumber.onLinkTrafficNoFail(status.toString());
			
			
		}
	}

	/**
	 * Returns 1 only when the top-level statusCode is 200 and
	 * Envelope.Body.linkTrafficFileReturn.success equals "true", ignoring case; otherwise it
	 * returns -1. A missing key under a 200 status throws JSONException to the caller.
	 */
	public Integer checkLinkSuccess(String validationResponse) throws JSONException, ParseException
	{
		Integer founded = -1;
		
		
		JSONObject jsonObject = new JSONObject(validationResponse);
		Integer checkCode = jsonObject.getInt("statusCode");
		System.out.println("tra , statusCode :  " + checkCode);
		if(checkCode == 200)
		{
		JSONObject linkCheckObject = jsonObject.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("linkTrafficFileReturn");
		
			// The key built here is simply "success".
			if(linkCheckObject.has(new StringBuilder().append("").append("success").toString()))
					{
						if(linkCheckObject.getString(new StringBuilder().append("").append("success").toString()).equalsIgnoreCase("true"))
						{
							founded = 1;
						}
						
					}
		}else
			founded = -1;
		return founded;
	}
	
	@Override
	public void OnFailure(String error) {
		
		// Neither flag is cleared here, so the details flag stays set after a transport failure.
		if(getByTrafficFileNumberFlag){
			driverDetialsByTrafficNoDelegate.onDriverDetialsByTrafficNoFail("");
		}
		else if (LinkthisTrafficeFlag)
		{
			linkTrafficNumber.onLinkTrafficNoFail("");
		}
	}

	public void setDriverDetialsByTrafficNoDelegate (DriverDetialsByTrafficNoDelegate driverDetialsByTrafficNoDelegate){
		this.driverDetialsByTrafficNoDelegate = driverDetialsByTrafficNoDelegate;
	}
	public interface DriverDetialsByTrafficNoDelegate {
		public void onDriverDetialsByTrafficNoSuccess();
		public void onDriverDetialsByTrafficNoFail(String Fcode);
	}
	
	public interface LinkTrafficNumberDelegate {
		public void onLinkTrafficNoSuccess();
		public void onLinkTrafficNoFail(String Fcode);
	}
	
	
	public void setContext(Context context){
		this.context = context;
	}
	
	public DriverDetailModel(Context context){
		this.context = context;
		getByTrafficFileNumberFlag =false;
	}
	
	/**
	 * Leaves context null; setContext must be called before any request that uses it.
	 */
	public DriverDetailModel(){
		
	}

	public DriverDetialsByTrafficNoEntity getDriverDetialsByTrafficNoEntity() {
		return driverDetialsByTrafficNoEntity;
	}

	public void setDriverDetialsByTrafficNoEntity(
			DriverDetialsByTrafficNoEntity driverDetialsByTrafficNoEntity) {
		this.driverDetialsByTrafficNoEntity = driverDetialsByTrafficNoEntity;
	}

	public String getUserid() {
		return Userid;
	}

	public void setUserid(String userid) {
		Userid = userid;
	}

	public LinkTrafficNumberDelegate getLinkTrafficNumber() {
		return linkTrafficNumber;
	}

	public void setLinkTrafficNumber(LinkTrafficNumberDelegate linkTrafficNumber) {
		this.linkTrafficNumber = linkTrafficNumber;
	}

}
