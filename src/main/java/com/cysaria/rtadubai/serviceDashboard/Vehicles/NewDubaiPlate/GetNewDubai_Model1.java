/*
 * Looks up which traffic file owns a plate and, when that file matches the user's own, chains
 * three more remote calls: the user's vehicles, the file's pending transactions, and plate logo
 * fees. Each call goes through a WLCallProcedure with this object as its delegate. Replies and
 * errors both return to OnSuccess or OnFailure, which tell the steps apart only by four boolean
 * flags that each step sets around its send. Reply text is read from the static
 * MyInvokeListener.successResponse. Results go to four listener interfaces that must be registered
 * before the step that reports to them, and the matched plate and traffic file are merged into two
 * cache files.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PlateLogoCategory;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.traffics;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNewDubai_Model1 implements ConnectionDelegate {

	private Context context;
	private GetTrafficServiceDelegate _getTrafficServiceDelegate;
	private WLCallProcedure wlCallProcedure;
	/**
	 * These flags mark which call is in flight. OnSuccess and OnFailure test them in a fixed order
	 * (traffic, vehicles, pending, fees), so the first true flag decides how a reply is handled.
	 */
	private Boolean flag_trafficServe;
	private Boolean flag_userVehicle;
	private Boolean flag_pending;
	private Boolean flag_fees;
	/**
	 * UserTFN must be set before getTrafficFileByPlate, because the looked-up file is compared
	 * against it. PlateNumber is set by that call and later used to pick the current vehicle.
	 */
	private String UserId, PlateNumber, UserTFN, trafficFileNo;
	private GetUsersVehiacle _getUsersVehiacle;
	private GetPendingTransaction _getPendingTransaction;
	/**
	 * Filled from the vehicles reply and handed unchanged to the logo listener once the fees reply
	 * arrives.
	 */
	private ArrayList<UserVehicleItem> allVehicles;
	private UserVehicleItem CurrentUserVehicle;
	private GetplateLogoService_delegate _getplateLogoService_delegate;
	/**
	 * Public so that other code can read the same plate cache that cash_plates writes.
	 */
	public static final String CASH_FILE_PLATES_NUMBERS = "cache_file_plates_numbers";
	private static final String CACHE_FILE_TRAFFIC_NUMBERS="cache_file_traffics_number";

	/**
	 * Handles the reply of whichever step is flagged and starts the next step. Each step clears
	 * its own flag before going on.
	 */
	@Override
	public void OnSuccess() throws JSONException, IOException {

		if (flag_trafficServe) {
			String response = MyInvokeListener.successResponse;
			// The traffic reply is always cleaned; the later branches clean only when the reply
			// contains "*".
			response = CleanRes.cleanRespone(response);
			System.out.println("getTra , the response is : " + response);
			try {
				// If Envelope or Body is missing, or the text is not JSON, control goes to the
				// catch and the file number is left empty, which is reported as "c" below.
				JSONObject responseObject = new JSONObject(response)
						.getJSONObject("Envelope").getJSONObject(
								"Body");
				if (responseObject.has("getTrafficFileReturn")) {
					trafficFileNo = responseObject.getJSONObject(
							"getTrafficFileReturn").getString(
							"trafficFileNo");
				} else {
					// The empty file is reported once, with "c", by the length check below.
					flag_trafficServe = false;
					trafficFileNo = "";
				}

			} catch (Exception e) {
				e.printStackTrace();
				trafficFileNo = "";
			}

			flag_trafficServe = false;

			System.out.println("ttt , TFN is : " + trafficFileNo);
			System.out.println("ttt , the user TFN : " + UserTFN);
			// Example: UserTFN "ab123" and a returned "AB123" match, so the chain goes on. A
			// returned "XY9" reports "n", and an empty one reports "c". A null UserTFN also gives
			// "n", because equalsIgnoreCase(null) is false.
			if (trafficFileNo.length() > 0) {
				if (trafficFileNo.equalsIgnoreCase(UserTFN)) {
					ArrayList<Plate> plates = new ArrayList<Plate>();
					// PlateNumber must be decimal digits; otherwise Integer.valueOf throws
					// NumberFormatException out of OnSuccess before anything is cached.
					plates.add(new Plate("", "", Integer.valueOf(PlateNumber)));

					// add tfn to the cash set
					cash_this(trafficFileNo);

					// this plates is right plate , cash it
					cash_plates(plates);

					// On a match the chain moves straight on to the vehicles call. No traffic
					// success callback is made here.
					usersVehiclesService(trafficFileNo);

				} else {

					_getTrafficServiceDelegate.OnTrafficServiceFAILER("n");
				}
			} else {
				_getTrafficServiceDelegate.OnTrafficServiceFAILER("c");
			}
		} else if (flag_userVehicle) {
			String response = MyInvokeListener.successResponse;

			if (response.contains("*")) {
				System.out.println("this response contain secure");
				response = CleanRes.cleanRespone(response);

			} else {
				System.out.println("this response cleared");
			}

			flag_userVehicle = false;
			allVehicles = new ArrayList<UserVehicleItem>();
			// The parsed list replaces the empty one created on the line above.
			allVehicles = UserVehicleItem.parseUserVehcileData(response);

			// getCurrentItem never returns null: with an empty list it returns a new empty item.
			// So the list itself is checked, and an empty reply is reported as a vehicle failure.
			if (!allVehicles.isEmpty()) {
				CurrentUserVehicle = getCurrentItem(allVehicles);
				System.out.println("the current item : "
						+ CurrentUserVehicle.toString());

				// add the current item to the cash

				try {
					// create array have the one selected item to cash
					ArrayList<UserVehicleItem> SelectedOneArray = new ArrayList<UserVehicleItem>();
					SelectedOneArray.add(CurrentUserVehicle);

					// add the new item to the list
					CashUtils.CashVehiclesArray(SelectedOneArray);
					// check the cached vehicles
					CashUtils.CheckVehicles();

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// UserTFN is passed rather than trafficFileNo; at this point the two are equal
				// ignoring case.
				getPandingTransition(UserTFN);
			} else {
				System.out.println("no Current item here . . ");
				_getUsersVehiacle.OnUserVehicleFailler("");
			}

		} else if (flag_pending) {

			System.out.println("Get Pending Transactions !!! ");

			String response = MyInvokeListener.successResponse;
			System.out.println("the response from get pending transaction : "
					+ response);

			if (response.contains("*")) {
				response = CleanRes.cleanRespone(response);

			}
			flag_pending = false;

			// getPendingTransactionres returns true for any text, so the fees call always follows
			// and the pending failure branch is not reached from here.
			Boolean result = getPendingTransactionres(response);

			if (result) {
				getServiceFees();

			} else {
				_getPendingTransaction.OnGetPendingTransactionFALLER("");
			}

		} else if (flag_fees) {

			System.out.println("Get Fees  !!! ");
			String response = MyInvokeListener.successResponse;
			System.out.println("the response from getting fees  : " + response);
			if (response.contains("*")) {
				response = CleanRes.cleanRespone(response);

			}

			ArrayList<PlateLogoCategory> logos = GetLogos(response);

			// An empty list covers both a reply with no fee entries and a reply whose structure
			// GetLogos could not parse.
			if (logos.size() > 0) {
				_getplateLogoService_delegate.OnGetplateLogoServiceSUCCESS(
						allVehicles, logos);
			} else {
				_getplateLogoService_delegate.OnGetplateLogoServiceFAILLER("");
			}

		}

	}

	/**
	 * Sends the error to the listener of the flagged step, always with an empty string. The else
	 * branch also catches the case where no flag is set.
	 */
	@Override
	public void OnFailure(String error) {
		System.out.println("ttt , model Onfailler ");
		if (flag_trafficServe) {
			_getTrafficServiceDelegate.OnTrafficServiceFAILER("");

		} else if (flag_userVehicle) {
			_getUsersVehiacle.OnUserVehicleFailler("");

		} else if (flag_pending) {
			_getPendingTransaction.OnGetPendingTransactionFALLER("");

		}

		else {
			_getplateLogoService_delegate.OnGetplateLogoServiceFAILLER("");

		}

	}

	/**
	 * Asks for the pending transactions of a traffic file with the fixed service code "242". The
	 * reply comes back to OnSuccess under flag_pending.
	 */
	private void getPandingTransition(String userTFN) {

		String adaptername = "drivers_and_vehicles_transactionsAdapter";
		String procedurename = "getPendingTransactions";

		String params2 = "{\"username\":\"%#credentials!#!username#%\",\"password\":\"%#credentials!#!password#%\"}"
				+ ","
				+ "{\"ae:getServicePendingTransactions\":{\"ae:trafficFileNumber\":\""
				+ userTFN + "\",\"ae:serviceCode\":\"242\"}}";

		// The credential values are placeholder strings sent as they are. Filling them in is left
		// to the call layer.
		JSONObject s = new JSONObject();
		try {

			s.put("username", "%#credentials!#!username#%");
			s.put("password", "%#credentials!#!password#%");
			s.put("externalUsername", "%#credentials!#!externalUsername#%");
			s.put("externalUserPassword",
					"%#credentials!#!externalPassword#%");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject ss = new JSONObject();

		try {
			ss = new JSONObject();

			JSONObject request = new JSONObject();
			request.put("ae:trafficFileNumber", userTFN);

			request.put("ae:serviceCode", "242");

			ss.put("ae:getServicePendingTransactions", request);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The procedure gets two objects in this order: the credentials first, then the request.
		Object[] inputparamss = new Object[] { s, ss };

		// The flags are switched before sending so the reply is routed to the pending branch.
		flag_pending = true;
		flag_userVehicle = false;
		flag_trafficServe = false;

		System.out.println("pending param :  " + params2);
		wlCallProcedure = new WLCallProcedure(context);
		wlCallProcedure.setAdapterName(adaptername);
		wlCallProcedure.setProcedureName(procedurename);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setInputParams(inputparamss);
		wlCallProcedure.callProcedure();

	}

	/**
	 * Ignores the reply and always returns true.
	 */
	private boolean getPendingTransactionres(String response) {

		return true;
	}

	/**
	 * Requests plate logo fees for plate category code "2". The reply is parsed by GetLogos in the
	 * fees branch of OnSuccess.
	 */
	private void getServiceFees() {

		String adaptername = "drivers_and_vehicles_platesAdapter";
		String procedurename = "plateLogoService";

		JSONObject full = new JSONObject();
		JSONObject inner = new JSONObject();

		try {

			inner.put("ae:plateCategoryCode", "2");

			full.put("ae:PlateLogoServiceReq", inner);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Object[] inputparams = new Object[] { full };

		flag_pending = false;
		// Only flag_pending is cleared here; the earlier flags were already cleared by their own
		// steps.
		flag_fees = true;

		wlCallProcedure = new WLCallProcedure(context);

		System.out.println("fees param :  " + full);
		wlCallProcedure.setAdapterName(adaptername);
		wlCallProcedure.setProcedureName(procedurename);
		wlCallProcedure.setConnectionDelegate(this);
		wlCallProcedure.setInputParams(inputparams);
		wlCallProcedure.callProcedure();

	}

	/* call the users vehicles service . . */
	public void usersVehiclesService(String trafficFileNo) {
		// Sends the vehicle lookup for one traffic file. The reply is parsed in the
		// flag_userVehicle branch of OnSuccess.
		System.out.println("vehicle , usersVehiclesService");

		String adapterName = "drivers_and_vehicles_vehicleAdapter";
		String procedureName = "usersVehiclesService";
		try {

			JSONObject request = new JSONObject();
			request.put("urn:trafficFileNumber", trafficFileNo);

			JSONObject params = new JSONObject();

			params.put("urn:getUsersVehicles", request);

			Object[] inputParams = new Object[] { params };

			wlCallProcedure = new WLCallProcedure(context);
			wlCallProcedure.setAdapterName(adapterName);
			wlCallProcedure.setProcedureName(procedureName);
			wlCallProcedure.setConnectionDelegate(this);
			wlCallProcedure.setInputParams(inputParams);
			wlCallProcedure.callProcedure();

			// The flag is set only after callProcedure returns, so the reply handling depends on
			// the callback arriving after this line.
			flag_userVehicle = true;

		} catch (Exception e) {
			System.out.println("vehicle , exception during param  . .");

			// An exception while building or sending the request goes to the vehicles listener,
			// and the flag stays unset.
			_getUsersVehiacle.OnUserVehicleFailler("");
			e.printStackTrace();
		}

	}

	/**
	 * Starts the chain: it asks for the traffic file registered to a plate given by number,
	 * category and code.
	 */
	public void getTrafficFileByPlate(String plateNo, String plateCat,
			String plateCode) {

		this.PlateNumber = plateNo;
		String adapterName = "drivers_and_vehicles_driverLicenseAdapter";
		String procedureName = "getTrafficFileService";

		try {

			JSONObject request = new JSONObject();
			request.put("ae:plateNo", plateNo);
			request.put("ae:plateCategory", plateCat);
			request.put("ae:plateCode", plateCode);

			JSONObject info = new JSONObject();
			// The request is nested three levels deep: getTrafficFileByPlate, then plateInfo, then
			// the three plate fields.
			info.put("ae:plateInfo", request);

			JSONObject params = new JSONObject();
			params.put("ae:getTrafficFileByPlate", info);
			Object[] inputParams = new Object[] { params };

			// This is a local variable, so the wlCallProcedure field is not changed by this step.
			WLCallProcedure wlCallProcedure = new WLCallProcedure(context);
			wlCallProcedure.setConnectionDelegate(this);
			wlCallProcedure.setAdapterName(adapterName);
			wlCallProcedure.setProcedureName(procedureName);
			wlCallProcedure.setInputParams(inputParams);

			flag_trafficServe = true;

			System.out.println("ttt  , about to send request . . . ");
			wlCallProcedure.callProcedure();

		} catch (Exception e) {
			e.printStackTrace();
			// A failure while building or sending is reported to the traffic listener with an
			// empty string.
			_getTrafficServiceDelegate.OnTrafficServiceFAILER("");
		}

	}

	public GetNewDubai_Model1(Context context) {
		super();
		this.context = context;

		// All flags start false, so a reply that arrives before any call has been made falls to
		// the logo branch in OnFailure and is ignored by OnSuccess.
		flag_trafficServe = false;
		flag_userVehicle = false;
		flag_pending = false;
		flag_fees = false;

	}

	public void set_getUsersVehiacle(GetUsersVehiacle _getUsersVehiacle) {
		this._getUsersVehiacle = _getUsersVehiacle;
	}

	public void set_getTrafficServiceDelegate(
			GetTrafficServiceDelegate _getTrafficServiceDelegate) {
		this._getTrafficServiceDelegate = _getTrafficServiceDelegate;
	}

	public void set_getplateLogoService_delegate(
			GetplateLogoService_delegate _getplateLogoService_delegate) {
		this._getplateLogoService_delegate = _getplateLogoService_delegate;
	}

	public void set_getPendingTransaction(
			GetPendingTransaction _getPendingTransaction) {
		this._getPendingTransaction = _getPendingTransaction;
	}

	public void setUserId(String userId) {

		this.UserId = userId;
	}

	public void setUserTFN(String userTFN) {
		this.UserTFN = userTFN;
	}

	public void setTrafficFileNo(String trafficFileNo) {
		this.trafficFileNo = trafficFileNo;
	}

	public void setPlateNumber(String plateNumber) {
		this.PlateNumber = plateNumber;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public interface GetUsersVehiacle {
		public void OnUserVehicleSuccess(ArrayList<UserVehicleItem> items);

		public void OnUserVehicleFailler(String error);
	}

	/**
	 * Failure codes used in this file: "n" when the plate's file differs from the user's, "c" when
	 * no file came back, and "" for parse, build or transport errors.
	 */
	public interface GetTrafficServiceDelegate {
		public void OnTrafficServiceSUCCESS();

		public void OnTrafficServiceFAILER(String Error);
	}

	/**
	 * Its success callback gets both the vehicle list from the earlier step and the parsed fee
	 * categories.
	 */
	public interface GetplateLogoService_delegate {
		public void OnGetplateLogoServiceSUCCESS(
				ArrayList<UserVehicleItem> items, ArrayList<PlateLogoCategory> p);

		public void OnGetplateLogoServiceFAILLER(String Error);
	}

	public interface GetPendingTransaction {
		public void OnGetPendingTransactionSUCCESS();

		public void OnGetPendingTransactionFALLER(String Error);
	}

	/**
	 * Returns the vehicle whose plate number equals PlateNumber, ignoring case, and otherwise the
	 * first one. Example: with plates "555" and "123" and PlateNumber "123", the second is
	 * returned; with PlateNumber "9" the first is returned.
	 */
	private UserVehicleItem getCurrentItem(ArrayList<UserVehicleItem> vehicleItems) {
		UserVehicleItem item;
		if (vehicleItems.size() > 0) {
			item = vehicleItems.get(0);
		} else {
			item = new UserVehicleItem();
		}
		for (int i = 0; i < vehicleItems.size(); i++) {

			if (PlateNumber.equalsIgnoreCase(vehicleItems.get(i)
					.getPlateNumber())) {
				System.out.println("the current vehicle is : "
						+ vehicleItems.get(i).toString());
				item = vehicleItems.get(i);
				break;
			}
		}

		return item;
	}

	/**
	 * Adds a traffic file number to the cached list unless an equal one, ignoring case, is already
	 * there, then writes the whole list back.
	 */
	private void cash_this(String new_traffic) {

		CacheUtils.configureCache(context);

		List<traffics> myClassList33 = (List<traffics>) CacheUtils
				.readObjectFile(CACHE_FILE_TRAFFIC_NUMBERS,
						new TypeToken<List<traffics>>() {
						}.getType());

		// A null read is treated as an empty list, so the first number cached starts a new file.
		if (myClassList33 == null) {
			System.out.println("traffic , the array is null ");
			myClassList33 = new ArrayList<traffics>();
		}

		boolean found = false;

		// check if the new tfn already exists on the cahing list . .
		for (int i = 0; i < myClassList33.size(); i++) {
			// The loop keeps scanning after a match; found only needs to become true once.
			if (myClassList33.get(i).getTraffic_number()
					.equalsIgnoreCase(new_traffic)) {
				found = true;
			}
		}

		if (!found) {
			myClassList33.add(new traffics(new_traffic));
		}

		System.out.println("traffic , the cashed array is "
				+ myClassList33.size());

		System.out.println("traffic , the cashed array is "
				+ myClassList33.toString());

		// The full list, old entries plus any new one, replaces the file contents.
		CacheUtils.writeObjectFile(CACHE_FILE_TRAFFIC_NUMBERS, myClassList33);
		CacheUtils.configureCache(context);

	}

	/**
	 * Merges plates into the cached plate list by plate number, keeping existing entries and
	 * adding only unseen ones.
	 */
	private void cash_plates(ArrayList<Plate> plates) {

		CacheUtils.configureCache(context);

		List<Plate> myClassList = (List<Plate>) CacheUtils.readObjectFile(
				CASH_FILE_PLATES_NUMBERS, new TypeToken<List<Plate>>() {
				}.getType());

		if (myClassList == null) {
			System.out.println("plate_cash , the array is null");
			myClassList = new ArrayList<Plate>();

		}

		// New plates are checked only against the cached list, not against each other, so equal
		// plates within one input list would both be added.
		ArrayList<Plate> new_plates = new ArrayList<Plate>();

		for (int i = 0; i < plates.size(); i++) {

			System.out.println("plate_cash , the plate is "
					+ String.valueOf(plates.get(i)));
			boolean founded = false;

			for (int j = 0; j < myClassList.size(); j++) {

				System.out.println("plate_cash , compare "
						+ plates.get(i).getPlateNo() + " and  "
						+ myClassList.get(j).getPlateNo());
				if (myClassList.get(j).getPlateNo() == plates.get(i)
						.getPlateNo()) {
					System.out.println("plate_cash , the plate is "
							+ String.valueOf(plates.get(i)) + "is founded");
					founded = true;
					break;
				}
			}

			if (!founded) {
				new_plates.add(plates.get(i));

				System.out.println("plate_cash , the wanted plates  is "
						+ new_plates.size());

			}
		}

		System.out.println("plate_cash  , the final size of the wanted array "
				+ new_plates.size());

		myClassList.addAll(new_plates);

		System.out.println("plate_cash  , the  cashed array is  "
				+ myClassList.toString());

		CacheUtils.writeObjectFile(CASH_FILE_PLATES_NUMBERS, myClassList);
		CacheUtils.configureCache(context);
	}

	/**
	 * Reads the fee categories at
	 * Envelope.Body.PlateLogoServiceResType.plateLogos.plateLogo.plateLogoCategoryFees.plateLogoCategoryFee.
	 * Any JSONException is caught and the list built so far is returned.
	 */
	private ArrayList<PlateLogoCategory> GetLogos(String response) {
		ArrayList<PlateLogoCategory> logos = new ArrayList<PlateLogoCategory>();
		try {
			JSONObject responseObject = new JSONObject(response);
			System.out.println("start parsing date ..... from : "
					+ response);

			// getJSONArray needs a JSON array at the last step. A single object there throws,
			// which gives an empty list and a logo failure.
			JSONArray LogosArray = responseObject.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("PlateLogoServiceResType")
					.getJSONObject("plateLogos")
					.getJSONObject("plateLogo").getJSONObject("plateLogoCategoryFees").getJSONArray("plateLogoCategoryFee");

			System.out.println("the jsonArrray : " + LogosArray);

			// If an entry lacks one of the four fields, the exception stops the loop, but the
			// earlier entries are kept and still count as success.
			for (int i = 0; i < LogosArray.length(); i++) {

				PlateLogoCategory temp = new PlateLogoCategory();
				temp.setPlateSize(LogosArray.getJSONObject(i).getString("plateSize"));
				temp.setDescriptionAr(LogosArray.getJSONObject(i).getString("descriptionAr"));
				temp.setDescriptionEn(LogosArray.getJSONObject(i).getString("descriptionEn"));
				temp.setPlateLogoFee(LogosArray.getJSONObject(i).getString("plateLogoFee"));

				logos.add(temp);
				System.out.println("temp added : " + temp.toString());

			}

		} catch (JSONException e) {
			System.out.println("exception during parsig  fees  ");
			e.printStackTrace();
		}
		return logos;
	}
}
