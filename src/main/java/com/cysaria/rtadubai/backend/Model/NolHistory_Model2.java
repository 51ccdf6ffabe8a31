/*
 * Looks up a nol card by tag ID and fetches its general or travel history from the
 * "nolCardEnquiryv2Service" adapter through WLCallProcedure, then reports the results to listener
 * interfaces. findCardKey sends the tag ID, and when OnSuccess gets a card key back it goes
 * straight on to getCardGeneralHistory; getPastTrips starts from a card key the caller supplies.
 * Three Boolean flags record which request is pending. OnSuccess and OnFailure test them in a
 * fixed order and clear the one they handle. Replies are read from the static
 * MyInvokeListener.successResponse, not passed in, and the delegates are called with no null
 * check, so they must be set before any request.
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
import com.cysaria.rtadubai.backend.Entity.Nol_history.GetCardGeneralHistory_Entity;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CardKey;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PastTripsItem;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NolHistory_Model2 implements ConnectionDelegate{
	Context context;
	String userId;
	String  lang;
	CardKey cardKey;
	GetCardGeneralHistory_Entity getCardGeneralHistory_entity;
	FindCardKeyDelegate findCardKeyDelegate;
	GetCardGeneralHistoryDelegate getCardGeneralHistoryDelegate;
	
	/**
	 * Each flag is set just before its request goes out and cleared when OnSuccess or OnFailure
	 * handles it. Only one request should be pending at a time, because the callbacks pick the
	 * handler by flag order alone.
	 */
	Boolean findCardKeyFlag,getCardGeneralHistoryFlag,getPastTrips;
	
    public NolHistory_Model2(Context con) {
    	context=con;
		PreferenceManager.getDefaultSharedPreferences(con);
		
		findCardKeyFlag=false;
		getCardGeneralHistoryFlag=false;
		getPastTrips=false;
	   }

        
    /**
     * Unlike the two history requests, this one sends the userId field (set through setUserId)
     * instead of the "user_id" shared preference.
     */
    public void findCardKey(String tagId) {
    	String adapterName = "nolCardEnquiryv2Service";
		String procedureName = "findCardKey";
        
        JSONObject tagIdJson=new JSONObject();
        
        try {
			tagIdJson.put("tagId", tagId);
		} catch (JSONException e) {
			e.toString();
		}
        // Locales "en", "ru" and "hi" map to "en-US"; any other locale, including an unknown one,
        // maps to "ar-AE".
        if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
    		lang="en-US";
    	}else{
    		lang="ar-AE";
    	}
        
        WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
    	wlCallProcedure.setConnectionDelegate(this);
    	wlCallProcedure.setAdapterName(adapterName);
    	wlCallProcedure.setProcedureName(procedureName);
    	wlCallProcedure.setInputParams(new Object[] {lang,userId,tagIdJson});
    	findCardKeyFlag=true;

    	wlCallProcedure.callProcedure();
	}

    public  void getCardGeneralHistory() {
    	String adapterName = "nolCardEnquiryv2Service";
		String procedureName = "getCardGeneralHistory";
    	

    	// Only "ar" sets "ar-AE" here. Any other locale leaves lang as it was from an earlier call
    	// or setLang, and null if nothing set it.
    	if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
    		lang="en-US";
    	}else if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("ar")){
    		lang="ar-AE";
    	}

         JSONObject jsonObject=new JSONObject();
         JSONObject jsonObjectBig=new JSONObject();
         try {
 			// cardKey must be non-null here, set by a successful findCardKey, getPastTrips or
 			// setCardKey. A null key throws a NullPointerException, which the JSONException catch
 			// does not handle.
 			jsonObject.put("cardGenNumber", cardKey.getCardGenNumber());
 			jsonObject.put("cardId", cardKey.getCardId());
 			jsonObjectBig.put("cardKey", jsonObject);
 			// The pattern uses HH, so hours are written on a 24 hour clock with no AM or PM
 			// marker.
 			SimpleDateFormat sdf = new SimpleDateFormat(
 					"yyyy-MM-dd'T'HH:mm:ss",Locale.US);
 			Calendar calendarto = Calendar.getInstance();
 			Calendar calendarfrom = Calendar.getInstance();
 				jsonObjectBig.put("dateTo", sdf.format(calendarto.getTime())); 
 				// The window runs from two months before now up to now. Calendar clamps the day,
 				// so day 31 moved back into a 30-day month becomes day 30.
 				calendarfrom.add(Calendar.MONTH, -2);
 				jsonObjectBig.put("dateFrom", sdf.format(calendarfrom.getTime())); 
 			jsonObjectBig.put("historyType", "GENERAL_HISTORY_TOPN");
 			// The record count is sent as the string "10", not as a number.
 			jsonObjectBig.put("numberOfRecords", "10");

         } catch (JSONException e) {
 			e.printStackTrace();
 		}
         
         SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
         // "_" is the default when no user is stored, and it is turned into an empty string so the
         // service gets "" for a guest.
         String user_id	=	sharedPref.getString("user_id", "_");
         if(user_id.equalsIgnoreCase("_")){
     		user_id="";
     	}
         
        
         
         WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
     	wlCallProcedure.setConnectionDelegate(this);
     	wlCallProcedure.setAdapterName(adapterName);
     	wlCallProcedure.setProcedureName(procedureName);
     	// The adapter takes its parameters by position: language, user id, then the request
     	// object.
     	Object[] parameters1 = new Object[] {lang,user_id,jsonObjectBig};
     	wlCallProcedure.setInputParams(parameters1);
     	// The flag is set before callProcedure so that OnSuccess can tell which reply has arrived.
     	getCardGeneralHistoryFlag=true;

     	wlCallProcedure.callProcedure();	
	}

	@Override
	public void OnSuccess() throws JSONException, IOException {
		if(findCardKeyFlag){
			Log.d("log", "from onsuccess");
			findCardKeyFlag=false;
			// The reply is taken from a static field, so it belongs to whichever call finished
			// last.
			String response=MyInvokeListener.successResponse;
			response=CleanRes.cleanRespone(response);
			NOLModel model = new NOLModel(context);
			try{
				cardKey=model.findCardId(response);
				// A null key and any exception from parsing both lead to a failure report that
				// asks the user to check the tag ID.
				if (cardKey==null){
					findCardKeyDelegate.findCardKeyCardsOnFail("chek your tag ID please.");
				}else{
					// A found key is kept in cardKey and the general history request goes out at
					// once, so a single findCardKey call ends in a getCardGeneralHistoryDelegate
					// callback.
					getCardGeneralHistoryFlag=true;
					getCardGeneralHistory();

				}

			}catch (Exception e){
				findCardKeyDelegate.findCardKeyCardsOnFail("check your tag ID please.");
			}

			

						
		}else if (getCardGeneralHistoryFlag) {
			getCardGeneralHistoryFlag=false;
			String response=MyInvokeListener.successResponse;
			response=CleanRes.cleanRespone(response);
			try {
				getCardGeneralHistory_entity=new GetCardGeneralHistory_Entity(response);
					// A null violation code counts as success. The parsed entity stays in the
					// field so that callers can read it through getGetCardGeneralHistory_entity.
					if(getCardGeneralHistory_entity.getViolationCode()==null ){
					getCardGeneralHistoryDelegate.getCardGeneralHistoryOnSucces();
				}else if(getCardGeneralHistory_entity.getViolationCode().equalsIgnoreCase("CARD_NOT_EXIST")){
					// CARD_NOT_EXIST is reported as the short key "tag", not as a readable
					// message.
					getCardGeneralHistoryDelegate.getCardGeneralHistoryOnFail("tag");
				}else{
					String Voilation		= 	 getCardGeneralHistory_entity.getMessage();
					if(Voilation!=null){
						// Any other violation sends the service's message, or "other" when it has
						// none.
						getCardGeneralHistoryDelegate.getCardGeneralHistoryOnFail(Voilation);
					}else{
						getCardGeneralHistoryDelegate.getCardGeneralHistoryOnFail("other");
					}

				}
			} catch (JSONException e) {
				// A reply that cannot be parsed as JSON is reported as a connection error.
				getCardGeneralHistoryDelegate.getCardGeneralHistoryOnFail("Connection Error!");

			}

		} else if (getPastTrips) {
			getPastTrips=false;
			String response=MyInvokeListener.successResponse;
			// The reply is cleaned only when it contains "secure"; otherwise it is parsed as it
			// is.
			if(response.contains("secure")){
				response=CleanRes.cleanRespone(response);
			}

			//check for Violations.
			//if Violations is blank that mean their is't any violations.
			String Violations="";
			// The result is "" when there is no fault, the fault message when there is one, or
			// "faultfound" when the reply or the fault structure cannot be read.
			Violations=CheckForViolations(response);
			if(Violations.equalsIgnoreCase("")){
				 ArrayList<PastTripsItem> Trips=new ArrayList<PastTripsItem>();
				Trips= GetPastTripItems(response);
				// GetPastTripItems always returns a list, so this branch only swaps one empty list
				// for another.
				if(Trips==null || Trips.size()==0){
					Trips=new ArrayList<PastTripsItem>();
				}
				if(_GetPastTravelHistory==null){

				}
				if(Trips==null){
					_GetPastTravelHistory.OnGetPastTravelHistory_SUCCESS(new ArrayList<PastTripsItem>());

				}else{
					_GetPastTravelHistory.OnGetPastTravelHistory_SUCCESS(Trips);

				}

			}else{
				// An unreadable fault is reported with two empty strings, the same as a request
				// failure in OnFailure.
				if(Violations.equalsIgnoreCase("faultfound")){
					_GetPastTravelHistory.OnGetPastTravelHistory_FAILLER("" ,"");
				}else{
					//we got the error from services.
					//we need to check if the error same as "NO_CARD_AGAINST_USER_PROFILE"
					String violationCode="";
					try {
						violationCode=GetviolationCode(response);
					}catch(Exception e) {
						e.printStackTrace();
					}
					if(!violationCode.equalsIgnoreCase("")){
						// NO_CARD_AGAINST_USER_PROFILE is the only violation code passed on to the
						// listener; any other code is sent as "".
						if(violationCode.equalsIgnoreCase("NO_CARD_AGAINST_USER_PROFILE")){
							_GetPastTravelHistory.OnGetPastTravelHistory_FAILLER(Violations ,violationCode);
						}else{
							_GetPastTravelHistory.OnGetPastTravelHistory_FAILLER(Violations ,"");
						}
					}else{
						_GetPastTravelHistory.OnGetPastTravelHistory_FAILLER(Violations ,"");
					}
				}
			}
		}
	}

	/**
	 * Reads Fault.detail.StandardFaultException.businessViolations.violations.violationCode. It
	 * returns "" when there is no Fault, and also when any level is missing or the text is not
	 * JSON, because the exception is caught here.
	 */
	private String GetviolationCode(String responsestr) {
		String violationcode = "";
		JSONObject jobj;
		try {
			jobj = new JSONObject(responsestr);
			if (jobj.has("Fault")) {
				violationcode = jobj.getJSONObject("Fault")
						.getJSONObject("detail")
						.getJSONObject("StandardFaultException")
						.getJSONObject("businessViolations")
						.getJSONObject("violations").getString("violationCode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return violationcode;
	}

	/**
	 * Builds one PastTripsItem for each entry in cardTravelHistory.historyItems. If an entry lacks
	 * a field, the loop stops and the items built so far are returned; for example, a third entry
	 * with no "type" gives a list of two.
	 */
	private ArrayList<PastTripsItem> GetPastTripItems(String responsestr) {
		 ArrayList<PastTripsItem> Pasttrips=new ArrayList<PastTripsItem>();
		JSONObject responseobj = null;
		try {
			responseobj = new JSONObject(responsestr);

			if (responseobj.has("cardTravelHistory")) {
				JSONObject historyobj = responseobj
						.getJSONObject("cardTravelHistory");
				if (historyobj.has("historyItems")) {
					JSONArray historyItems = historyobj
							.getJSONArray("historyItems");
					for (int i = 0; i < historyItems.length(); i++) {
						PastTripsItem item = new PastTripsItem();
						item.setAmount(historyItems.getJSONObject(i)
								.getString("amount"));
						item.setDatetime(historyItems.getJSONObject(
								i).getString("datetime"));
						item.setDescription(historyItems.getJSONObject(
								i).getString("description"));
						item.setType(historyItems.getJSONObject(i)
								.getString("type"));
						Pasttrips.add(item);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return Pasttrips;
	}

	/**
	 * Follows the same path as GetviolationCode but reads "message". A reply with no Fault key
	 * gives "", while non-JSON text or a Fault missing any nested level gives "faultfound".
	 */
	private String CheckForViolations(String responsestr) {
		String violationMsg = "";
		JSONObject jobj;
		try {
			jobj = new JSONObject(responsestr);
			if (jobj.has("Fault")) {
				violationMsg = jobj.getJSONObject("Fault")
						.getJSONObject("detail")
						.getJSONObject("StandardFaultException")
						.getJSONObject("businessViolations")
						.getJSONObject("violations").getString("message");
			}

		} catch (JSONException e) {
			violationMsg="faultfound";
			e.printStackTrace();
		}
		return violationMsg;
	}
	/**
	 * The supplied key replaces any key kept from an earlier findCardKey.
	 */
	public void getPastTrips(CardKey keyinfo){
		cardKey=keyinfo;
		if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("en") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") || RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
    		lang="en-US";
    	}else if(RTA.getSharePrefrenceLocale(context).equalsIgnoreCase("ar")){
    		lang="ar-AE";
    	}

		JSONObject jsonObject=new JSONObject();
		JSONObject jsonObjectBig=new JSONObject();
		try {
			jsonObject.put("cardGenNumber", cardKey.getCardGenNumber());
			jsonObject.put("cardId", cardKey.getCardId());
			jsonObjectBig.put("cardKey", jsonObject);
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss",Locale.US);
			Calendar calendarto = Calendar.getInstance();
			Calendar calendarfrom = Calendar.getInstance();
			calendarfrom.add(Calendar.MONTH, -2);
			jsonObjectBig.put("dateFrom", sdf.format(calendarfrom.getTime()));
			jsonObjectBig.put("dateTo", sdf.format(calendarto.getTime()));
			// Same request shape as getCardGeneralHistory, but with the travel history type and
			// the getCardTravelHistory procedure.
			jsonObjectBig.put("historyType", "TRAVEL_HISTORY_TOPN");
			jsonObjectBig.put("numberOfRecords", "10");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String user_id	=	sharedPref.getString("user_id", "_");
		if(user_id.equalsIgnoreCase("_")){
			user_id="";
		}



		WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setAdapterName("nolCardEnquiryv2Service");
		wlCallProcedure.setProcedureName("getCardTravelHistory");
		Object[] parameters1 = new Object[] {lang,user_id,jsonObjectBig};
		wlCallProcedure.setInputParams(parameters1);
		getPastTrips=true;

		wlCallProcedure.callProcedure();
	}

	@Override
	public void OnFailure(String messgage) {
		// getPastTrips is cleared once its request completes, so only a pending past trips
		// request sends its failure to _GetPastTravelHistory.
		if(getPastTrips){
			getPastTrips=false;
			_GetPastTravelHistory.OnGetPastTravelHistory_FAILLER("", "");
		}else{
			findCardKeyFlag=false;
			getCardGeneralHistoryFlag=false;
			getCardGeneralHistoryDelegate.getCardGeneralHistoryOnFail("request time out");
		}
	}
	
	
	//getter and setter
	
	public  String getUserId() {
		return userId;
	}
	public  void setUserId(String userId) {
		this.userId = userId;
	}
	public  String getLang() {
		return lang;
	}
	public  void setLang(String lang) {
		this.lang = lang;
	}
	public  Context getContext() {
		return context;
	}
	public  void setContext(Context context) {
		this.context = context;
	}
	public  CardKey getCardKey() {
		return cardKey;
	}
	public  void setCardKey(CardKey cardKey) {
		this.cardKey = cardKey;
	}
	public  GetCardGeneralHistory_Entity getGetCardGeneralHistory_entity() {
		return getCardGeneralHistory_entity;
	}
	public  void setGetCardGeneralHistory_entity(
			GetCardGeneralHistory_Entity getCardGeneralHistory_entity) {
		this.getCardGeneralHistory_entity = getCardGeneralHistory_entity;
	}

	/**
	 * findCardKey reports a missing or unreadable key through findCardKeyCardsOnFail with a
	 * message for the user.
	 */
	public interface FindCardKeyDelegate{
		void findCardKeyOnSucces();
		void findCardKeyCardsOnFail(String message);
	}
	
	public FindCardKeyDelegate getFindCardKeyDelegate() {
		return findCardKeyDelegate;
	}

	public  void setFindCardKeyDelegate(FindCardKeyDelegate findCardKeyDelegate) {
		this.findCardKeyDelegate = findCardKeyDelegate;
	}
	
	public interface GetCardGeneralHistoryDelegate{
		void getCardGeneralHistoryOnSucces();
		void getCardGeneralHistoryOnFail(String message);
	}
	
	public GetCardGeneralHistoryDelegate getGetCardGeneralHistoryDelegate() {
		return getCardGeneralHistoryDelegate;
	}


	public  void setGetCardGeneralHistoryDelegate(
			GetCardGeneralHistoryDelegate getCardGeneralHistoryDelegate) {
		this.getCardGeneralHistoryDelegate = getCardGeneralHistoryDelegate;
	}

	/**
	 * violationCode is filled in only for NO_CARD_AGAINST_USER_PROFILE; violations holds the
	 * service message, or "" when the fault or request failed.
	 */
	public interface GetPastTravelHistory{
		void OnGetPastTravelHistory_SUCCESS(ArrayList<PastTripsItem> tripslist);
		void OnGetPastTravelHistory_FAILLER(String violations,String violationCode);
	}
	/**
	 * Must be set before getPastTrips, because its results are sent here with no null check.
	 */
	GetPastTravelHistory _GetPastTravelHistory;
	public void set_GetPastTravelHistory(GetPastTravelHistory getPastTravelHistory){
		_GetPastTravelHistory=getPastTravelHistory;
	}

}
