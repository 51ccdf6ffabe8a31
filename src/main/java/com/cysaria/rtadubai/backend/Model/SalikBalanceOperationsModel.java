/*
 * Reads and stores a user's Salik account details through the "userProfile" adapter, keyed by the
 * e-mail saved in default shared preferences. getSalikAccount and saveSalikAccount each start a
 * new WLCallProcedure that reports back to this object. OnSuccess has no flag to tell the two
 * apart. It decides by the shape of the response: a "resultSet" array comes from a read, and
 * anything else is taken to confirm a save. Values passed to saveSalikAccount are kept in fields
 * and reported back on that success.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalikBalanceOperationsModel implements ConnectionDelegate{

	private Context context;
	private WLCallProcedure wlCallProcedure;
	private SalikOperationsConnection_Delegate salikOperationsConnection_delegate;
	/**
	 * Set by saveSalikAccount and overwritten from the first resultSet row on a read. balance is
	 * set only by saveSalikAccount, so a read reports whatever balance the last save left, or
	 * null.
	 */
	private String balance,account_name,account_number,pincode;
	
	public interface SalikOperationsConnection_Delegate{
		public void OnSalikOperation_success(String balance, String accountNumber, String pinCode);
		public void OnSalikOperation_failure(String errorMessage);
	}
	
	public SalikBalanceOperationsModel(Context context) {
		this.context=context;
	}
	
	/**
	 * Returns null when the "user_id" key is missing or holds an empty string, so the request is
	 * then sent with a null e-mail.
	 */
	private String getUserEmail(){
		String email=null;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
		if (pref != null) {
			if (pref.contains("user_id")) {
				email = pref.getString("user_id", "");
				if (email.equalsIgnoreCase(""))
					email = null;
			}
		}
		return email;
	}
	
	public void getSalikAccount(){
		Log.i("Salik_Job", "getSalikAccount");
		System.out.println("transaction" +" , "+"Get salik account");
		String adapterName = "userProfile";
		String procedureName = "getSalikAccount";
		try {
			// Each call replaces the stored WLCallProcedure with a new one.
			wlCallProcedure = new WLCallProcedure(context);
			wlCallProcedure.setAdapterName(adapterName);
			wlCallProcedure.setProcedureName(procedureName);
			wlCallProcedure.setConnectionDelegate(this);
			wlCallProcedure.setInputParams(new Object[] { getUserEmail() });
			wlCallProcedure.callProcedure();
		}
		catch (Exception e) {
			System.out.println("transaction" +" , "+"Exception when send request.");
			e.printStackTrace();
			
			if(salikOperationsConnection_delegate != null)
				salikOperationsConnection_delegate.OnSalikOperation_failure("");
		}
		
	}
	
	public void saveSalikAccount(String balance,String account_number,String pincode){
		Log.i("Salik_Job", "balance: "+balance+" ,account_number"+account_number +" ,pincode****");
		this.account_number=account_number;
		// The account name is derived from the number; for example, "12345" becomes
		// "saveSalik_12345".
		this.account_name="saveSalik_"+account_number;
		this.pincode=pincode;
		this.balance=balance;
		
		System.out.println("transaction" +" , "+"Save salik account");
		String adapterName = "userProfile";
		String procedureName = "setSalikAccount";
		try {
			wlCallProcedure = new WLCallProcedure(context);
			wlCallProcedure.setAdapterName(adapterName);
			wlCallProcedure.setProcedureName(procedureName);
			wlCallProcedure.setConnectionDelegate(this);
			// The procedure takes its parameters by position: e-mail, account name, number, pin
			// and the literal "true".
			wlCallProcedure.setInputParams(new Object[] { getUserEmail(), account_name, account_number, pincode, "true" });
			System.out.println("SalikBalanceOperationsModel.saveSalikAccount **** REQ: " 
					+ "[\""+getUserEmail()+"\", \""+account_name+"\", \""+account_number+"\", \"****\", \"true\"]");
			wlCallProcedure.callProcedure();
		} catch (Exception e) {
			System.out.println("transaction" +" , "+"Exception when send request.");
			e.printStackTrace();
			
			salikOperationsConnection_delegate.OnSalikOperation_failure("");
		}
		
	}
	
	@Override
	public void OnSuccess() throws JSONException, IOException {
		String result=MyInvokeListener.successResponse;
		// With no delegate registered, the response is ignored entirely.
		if(salikOperationsConnection_delegate != null){
			System.out.println("SalikBalanceOperationsModel.OnSuccess");
			Log.i("Salik_job", "response received");
			if(result != null &&result.length()>0){
				// Only responses that contain "secure" are passed through CleanRes before parsing.
				if (result.contains("secure")) {
					result = CleanRes.cleanRespone(result);
				}
				
				System.out.println("transaction" +" , "+"success response received");
				boolean statues =ValidateResponse(result);
				if(statues){
					// ValidateResponse returning true means this same string has already parsed
					// once as a JSONObject.
					JSONObject json = new JSONObject(result);
					if(json.has("resultSet")){
						
						JSONArray jsonPrArray = json.getJSONArray("resultSet");
						if(jsonPrArray.length()>0){
							// Only the first row is used. ""+ turns a null field into the text
							// "null", so a missing value reaches the delegate as "null".
							this.account_number=jsonPrArray.getJSONObject(0).getString("account_number");
							this.pincode = jsonPrArray.getJSONObject(0).getString("account_pin");
							if(salikOperationsConnection_delegate != null)
								salikOperationsConnection_delegate.OnSalikOperation_success(balance, ""+account_number, ""+pincode);
						}else{
							// An empty resultSet is still a success, reported with all three
							// values null to mean there is no account.
							Log.i("Salik_job", "User did not have Salik");
							if(salikOperationsConnection_delegate != null)
								salikOperationsConnection_delegate.OnSalikOperation_success(null, null, null);
						}
					}else if(salikOperationsConnection_delegate != null)
						salikOperationsConnection_delegate.OnSalikOperation_success(balance, ""+account_number, ""+pincode);
				}else{
					if(salikOperationsConnection_delegate != null)
						salikOperationsConnection_delegate.OnSalikOperation_failure("");
				}
			}else{
				System.out.println("transaction" +" , "+"success but response is null . ");
				
				if(salikOperationsConnection_delegate != null)
					salikOperationsConnection_delegate.OnSalikOperation_failure("");
			}
			
		} 
	}

	@Override
	public void OnFailure(String result) {
		System.out.println("transaction" +" , "+"failure response : " + result);
		Log.i("Salik_Job", "OnFailure");
		if(salikOperationsConnection_delegate != null)
			salikOperationsConnection_delegate.OnSalikOperation_failure(result);
	}	
	
	/**
	 * Returns true only when isSuccessful exists and its string form equals "true". A missing key,
	 * any other value, or a parse error gives false.
	 */
	private boolean ValidateResponse(String result){
		boolean statues = false;
		try {
			System.out.println("SalikBalanceOperationsModel.ValidateResponse");
			JSONObject json =new JSONObject(result);
			if(json.has("isSuccessful")) {
				String success=json.getString("isSuccessful");
				if( success.equals("true") )
					statues = true;
				else
					statues = false;
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return statues;
	}
	
	public void set_OperationsConnection_delegate(SalikOperationsConnection_Delegate salikOperationsConnection_delegate) {
		this.salikOperationsConnection_delegate = salikOperationsConnection_delegate;
	}
	
}
