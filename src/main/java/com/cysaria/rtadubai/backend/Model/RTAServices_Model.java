/*
 * Fetches the service list from the "iDosServiceAdapter" back end and hands the parsed result to a
 * listener. getAllServices configures a WLCallProcedure with this object as its
 * ConnectionDelegate, so the reply arrives through OnSuccess or OnFailure. OnSuccess reads the
 * shared static MyInvokeListener.successResponse, builds an RTAServices_Entity from it and then
 * notifies the RTAServicesDelegate, which must be set before the reply comes back.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.rta_services.RTAServices_Entity;

import java.io.IOException;

import org.json.JSONException;

public class RTAServices_Model implements ConnectionDelegate {
	public RTAServices_Entity rtaServices_entity;
	RTAServicesDelegate rtaServicesDelegate;
	Context context;

	public RTAServices_Model(Context context) {
		this.context = context;
	}

	public void getAllServices() {
		String adapterName = "iDosServiceAdapter";
		String procedureName = "getAllServices";
		System.out.println("services: adapter name : " + adapterName);
		System.out.println("services: procedure name : " + procedureName);

		WLCallProcedure wlCallProcedure= new WLCallProcedure(context);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setAdapterName(adapterName);
		wlCallProcedure.setProcedureName(procedureName);
		// The procedure takes no arguments, so an empty array is passed.
		wlCallProcedure.setInputParams(new Object[0]);
		System.out.println("1");
		wlCallProcedure.callProcedure();

	}

	@Override
	public void OnSuccess() throws JSONException, IOException {

		String response = MyInvokeListener.successResponse;
		try {
			RTAServices_Entity test = new RTAServices_Entity(response);
			try {
				System.out.println("services , the response is : " + response);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The field is replaced only after the entity was built, so a parse failure leaves the
			// previous entity in place.
			rtaServices_entity = test;
			rtaServicesDelegate.onRTAServicesSuccess();
		} catch (Exception ex) {
			rtaServicesDelegate.onRTAServicesFail("No data from Server!");
		}
	}

	@Override
	public void OnFailure(String error) {
		rtaServicesDelegate.onRTAServicesFail("No data from Server!");
	}

	public RTAServicesDelegate getRtaServicesDelegate() {
		return rtaServicesDelegate;
	}

	public void setRtaServicesDelegate(RTAServicesDelegate rtaServicesDelegate) {
		this.rtaServicesDelegate = rtaServicesDelegate;
	}

	public interface RTAServicesDelegate {
		void onRTAServicesSuccess();

		void onRTAServicesFail(String error);
	}

}
