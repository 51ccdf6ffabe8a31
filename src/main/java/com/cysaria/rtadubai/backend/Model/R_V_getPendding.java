/*
 * Asks the "drivers_and_vehicles_transactionsAdapter" back end whether a traffic file has pending
 * transactions and reports the answer as success or failure. getPandingTransition builds the
 * request from a traffic file number and runs it through a WLCallProcedure with this object as
 * ConnectionDelegate. OnSuccess reads the shared static MyInvokeListener.successResponse, cleans
 * it when it contains "*", and getPendingTransactionres turns it into a boolean. The delegate set
 * through set_GetPendingTranssactions_delegate must be in place before the reply arrives.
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

public class R_V_getPendding implements ConnectionDelegate {
	private Context context;
	private WLCallProcedure wlCallProcedure;
	private GetPendingTranssactions_Delegate _GetPendingTranssactions_delegate;

	public R_V_getPendding(Context context) {
		this.context = context;
		wlCallProcedure=new WLCallProcedure(context);
	}

	public void getPandingTransition(String userTFN) {
		String adaptername = "drivers_and_vehicles_transactionsAdapter";
		String procedurename = "getPendingTransactions";

		// This string form of the request is only printed in the log below; the object array built
		// next is what gets sent.
		String params2 = "{\"username\":\"%#credentials!#!username#%\",\"password\":\"%#credentials!#!password#%\"},"+
		"{\"ae:getServicePendingTransactions\":{\"ae:trafficFileNumber\":\""+userTFN+"\",\"ae:serviceCode\":\"211\"}}";

        // The first parameter carries four credential fields filled with literal marker strings,
        // not values supplied by this class.
        JSONObject inner1 = new JSONObject();
        try {
            inner1.put("username","%#credentials!#!username#%");
            inner1.put("password","%#credentials!#!password#%");
            inner1.put("externalUsername","%#credentials!#!externalUsername#%");
            inner1.put("externalUserPassword","%#credentials!#!externalPassword#%");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject ss= new JSONObject();
        try {
            ss=new JSONObject();
            JSONObject inner2=new JSONObject();
            inner2.put("ae:trafficFileNumber", userTFN);
            // The service code "211" is fixed here; only the traffic file number varies per call.
            inner2.put("ae:serviceCode", "211");
            ss.put("ae:getServicePendingTransactions",inner2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("R_V_getPendding.getPandingTransition");
        // The objects are passed in this order: the credential object first, then the request
        // object.
        Object[] inputparamss = {inner1,ss};
		System.out.println("pending param :  " + params2);
		wlCallProcedure = new WLCallProcedure(context);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setAdapterName(adaptername);
		wlCallProcedure.setProcedureName(procedurename);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setInputParams(inputparamss);
		wlCallProcedure.callProcedure();

	}

	@Override
	public void OnSuccess() throws JSONException, IOException {
        System.out.println("R_V_getPendding.OnSuccess");
		System.out.println("Replace Get Pending Transactions !!! ");
		String response = MyInvokeListener.successResponse;
		System.out.println("Replace response from get pending transaction : "
				+ response);

		// Only responses containing "*" go through CleanRes.cleanRespone before parsing.
		if (response.contains("*")) {
			response = CleanRes.cleanRespone(response);
		}
		Boolean result = getPendingTransactionres(response);

		// A false result, whether from a code other than "1" or from an unparsable body, is
		// reported with the reason "transaction". A transport failure in OnFailure uses an empty
		// reason instead.
		if (result) {

			_GetPendingTranssactions_delegate
					.ON_GetPendingTranssactions_Success();

		} else {
			_GetPendingTranssactions_delegate
					.ON_GetPendingTranssactions_Failler("transaction");

		}
	}

	@Override
	public void OnFailure(String error) {
        System.out.println("R_V_getPendding.OnFailure");
		_GetPendingTranssactions_delegate
				.ON_GetPendingTranssactions_Failler("");

	}


	/**
	 * Walks Envelope, Body and getServicePendingTransactionsReturn down to responseCode. A code of
	 * "1", compared without case, gives true. Any other code, for example "0", gives false, and so
	 * does any missing key, because the JSONException is caught and res keeps its initial false.
	 */
	public boolean getPendingTransactionres(String response) {
		JSONObject body;
		JSONObject envolop;
		Boolean res = false;
		try {
			envolop = new JSONObject(response).getJSONObject("Envelope");
			System.out.println("Envolpe = " + envolop.toString());
			body = envolop.getJSONObject("Body");
			System.out.println("body = " + body.toString());

			JSONObject getServicePendingTransactionsReturn = body
					.getJSONObject("getServicePendingTransactionsReturn");

			String responseCode = getServicePendingTransactionsReturn
					.getString("responseCode");

			if (responseCode.equalsIgnoreCase("1")) {
				res = true;
			} else {
				res = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;

	}

	public interface GetPendingTranssactions_Delegate {
		void ON_GetPendingTranssactions_Failler(String reason);

		void ON_GetPendingTranssactions_Success();

	}

	public void set_GetPendingTranssactions_delegate(GetPendingTranssactions_Delegate _GetPendingTranssactions_delegate) {
		this._GetPendingTranssactions_delegate = _GetPendingTranssactions_delegate;
	}
}
