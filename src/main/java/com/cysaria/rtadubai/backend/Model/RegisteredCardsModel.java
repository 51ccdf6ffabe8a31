/*
 * Asks a remote adapter for a card's details and hands the outcome to a RegisteredCardsDelegate.
 * The constructor creates one WLCallProcedure and registers this object as its connection
 * delegate, so that call's results come back through OnSuccess and OnFailure. Both callbacks use
 * cardsDelegate without a null check, so setCardsDelegate must be called before getCardInfo.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.RegisteredCardsDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredCardsModel implements ConnectionDelegate {

	private String adapterName, procedureName;
	Context context;
	WLCallProcedure wlCallProcedure;
	RegisteredCardsDelegate cardsDelegate;
	/**
	 * Not sent in the request; it is only passed back next to the response in OnSuccess.
	 */
	String tagid;

	public String getTagid() {
		return tagid;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public RegisteredCardsModel(Context context) {
		this.context = context;
		// The same WLCallProcedure is reused by every getCardInfo call on this instance.
		wlCallProcedure = new WLCallProcedure(context);
		wlCallProcedure.setConnectionDelegate(this);
	}

	public RegisteredCardsDelegate getCardsDelegate() {
		return cardsDelegate;
	}

	public void setCardsDelegate(RegisteredCardsDelegate cardsDelegate) {
		this.cardsDelegate = cardsDelegate;
	}

	@Override
	public void OnSuccess() throws JSONException, IOException {
		// The response is not a parameter; it is read from the static
		// MyInvokeListener.successResponse, which holds whatever was last stored there.
		String response = MyInvokeListener.successResponse;
		cardsDelegate.Success_cards(response, tagid);

	}

	@Override
	public void OnFailure(String result) {
		cardsDelegate.Failure_cards(result);
	}

	public void getCardInfo(String cardId, String cardGenNumber) {
		adapterName = "nolCardEnquiryv2Service";
		procedureName = "getCardInfo";
		JSONObject obj = new JSONObject();
		try {
			obj.put("cardId", cardId);
			obj.put("cardGenNumber", cardGenNumber);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		wlCallProcedure.setAdapterName(adapterName);
		wlCallProcedure.setProcedureName(procedureName);
		String locale = "en-US";
		String mode = "";
		// The procedure takes its parameters by position: locale, an empty mode, then the card
		// object.
		wlCallProcedure.setInputParams(new Object[]{locale, mode, obj});
		wlCallProcedure.callProcedure();
	}
}
