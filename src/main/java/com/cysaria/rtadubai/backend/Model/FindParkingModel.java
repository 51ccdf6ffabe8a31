/*
 * Fetches parking zone master data and then live availability from the "parking_availability"
 * adapter in two chained calls, and hands both results to a FindParking_Delegate. GetMasterData
 * raises a flag and starts the first call. When OnSuccess sees that flag, it parses the zones into
 * Master_Parking objects, stamps LastUpdate and starts GetAvailableParking on the same
 * WLCallProcedure. The second response becomes Parking_Available items, which are attached to the
 * zones with a matching id; then the dialog is dismissed and the delegate gets both lists.
 * set_FindParking_delegate must run before any response arrives, because both callbacks use the
 * delegate and dialog it stores.
 */
package com.cysaria.rtadubai.backend.Model;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.FeeListComerator;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Master_Parking;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Parking_Available;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.feelist_item;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.geoLocation;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parkingLevel;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parkingSlot;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the ConnectionDelegate of its WLCallProcedure, so both remote calls report
 * back through OnSuccess or OnFailure, and the two Boolean flags tell them apart.
 */
public class FindParkingModel implements ConnectionDelegate {

	/**
	 * <code>WLCallProcedure</code> instance
	 */
	private WLCallProcedure wlCallProcedure;

	/**
	 * <code>ProgressDialog</code> instance
	 */
	private ProgressDialog progressDialoge;

	/**
	 * <code>FindParking_Delegate</code> instance
	 */
	private FindParking_Delegate _FindParking_delegate;

	/**
	 * <code>Context</code> instance
	 */
	private Context context;

	/**
	 * <code>Boolean</code> instance
	 */
	private Boolean Flag_GetMasterData = false;
	/**
	 * <code>Boolean</code> instance
	 */
	private Boolean Flag_GetAvailableData = false;

	/**
	 * <code>Calendar</code> instance
	 */
	private Calendar now;
	/**
	 * <code>Master_Parking</code> instance
	 */
	private ArrayList<Master_Parking> master_parkings;
	/**
	 * <code>Calendar</code> instance
	 */
	private Calendar LastUpdate;

	/** Constructor */
	public FindParkingModel(final Context context) {

		// set the context
		this.context = context;

		// set the WLCallProcedure object
		wlCallProcedure = new WLCallProcedure(this.context);

		// ParseMasterData stamps each zone with LastUpdate before OnSuccess refreshes it, so on
		// the first fetch every zone carries this construction time.
		LastUpdate = Calendar.getInstance();

	}

	/**
	 * Writes the given text to a per-number file in the app's external files directory when
	 * storage is mounted, otherwise in its internal files directory; an IOException is only
	 * logged.
	 */
	private static void writeToFile(String data, String num) {
		try {
			String filePath;
			File externalStorage = null;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				externalStorage = RTA.getContext().getExternalFilesDir(null);
				filePath = externalStorage.getAbsolutePath();
			} else {
				externalStorage = RTA.getContext().getFilesDir();
				filePath = externalStorage.getAbsolutePath();
			}

			// For num "1" the file is FindParking1.txt.
			String fileNameWithExt = "FindParking" + num + ".txt";
			String myData = data;
			// The file is placed inside the chosen directory.
			File myFile = new File(filePath, fileNameWithExt);
			// The stream is opened without append, so an existing file of the same name is
			// overwritten.
			FileOutputStream fOut = new FileOutputStream(myFile);
			fOut.write(myData.getBytes());
			fOut.close();
		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	/**
	 * First step of the chain: OnSuccess treats the next response as master data and then requests
	 * availability itself.
	 */
	public void GetMasterData() {
		String adapterName = "parking_availability";
		String procedureName = "getMasterData";
		try {
			wlCallProcedure.setAdapterName(adapterName);
			wlCallProcedure.setProcedureName(procedureName);
			wlCallProcedure.setConnectionDelegate(this);
			wlCallProcedure.setInputParams(new Object[] { "2.0" });
			// The flag is raised before the call because OnSuccess picks the parser from it when
			// the response comes back.
			Flag_GetMasterData = true;
			wlCallProcedure.callProcedure();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Second step of the chain, normally started from OnSuccess once master_parkings has been
	 * filled; it sends no input parameters.
	 */
	public void GetAvailableParking() {
		String adapterName = "parking_availability";
		String procedureName = "getAllAvailability";
		try {
			wlCallProcedure.setAdapterName(adapterName);
			wlCallProcedure.setProcedureName(procedureName);
			wlCallProcedure.setConnectionDelegate(this);
			wlCallProcedure.setInputParams(new Object[] {});
			Flag_GetAvailableData = true;
			wlCallProcedure.callProcedure();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * overriding the method OnSuccess from the ConnectionDelegate
	 * interface to perform other actions
	 * 
	 * @throws JSONException
	 */
	@Override
	public void OnSuccess() throws JSONException, IOException {

		// The response body is read from a static field on MyInvokeListener, not passed in.
		String response = MyInvokeListener.successResponse;

		// Responses containing "secure" go through CleanRes before the JSON parsing below.
		if (response.contains("secure")) {
			response = CleanRes.cleanRespone(response);
		}
		System.out.println("FindParkingModel.OnSuccess : " + response);
		// The master flag is tested first and cleared before parsing, so the chained availability
		// response that follows is routed to the second branch.
		if (Flag_GetMasterData) {
			Flag_GetMasterData = false;
			master_parkings = ParseMasterData(response);
			LastUpdate = Calendar.getInstance();
			// The progress dialog stays up across this second request and is dismissed only when
			// availability arrives.
			GetAvailableParking();
		} else if (Flag_GetAvailableData) {
			Flag_GetAvailableData = false;
			ArrayList<Parking_Available> parkings = ParseAvailableParking(
					response, master_parkings);
			if (progressDialoge.isShowing())
				progressDialoge.dismiss();
			_FindParking_delegate
					.OnFindParking_Success(parkings, master_parkings,LastUpdate);
		}

	}

	/**
	 * overriding the method OnFailure from the ConnectionDelegate
	 * interface to perform other actions
	 */
	@Override
	public void OnFailure(String msg) {
		// A failure of either request ends the chain; the message is not passed on, and the
		// delegate receives an empty string.
		if (progressDialoge.isShowing())
			progressDialoge.dismiss();
		_FindParking_delegate.OnFindParking_Failler("");
	}

	/**
	 * Expects a JSON object whose "array" holds one entry per zone. A zone that throws while being
	 * read is dropped and the rest continue; a top-level JSON error gives an empty list.
	 */
	public ArrayList<Master_Parking> ParseMasterData(String responsestr) {

		try {
			ArrayList<Master_Parking> temp;

			JSONObject response = new JSONObject(responsestr);

			JSONArray array = response.getJSONArray("array");
			int size = array.length();
			temp = new ArrayList<Master_Parking>();
			for (int i = 0; i < size; i++) {
				JSONObject Parking_item = null;
				try {
					Parking_item = array.getJSONObject(i);
					Master_Parking item = new Master_Parking();

					item.setZoneId(Parking_item.getString("zoneId"));
					item.setUpdateTime(LastUpdate);
					ArrayList<parkingLevel> parkingLevels = new ArrayList<parkingLevel>();
					JSONArray parkingLevelsJSON = Parking_item
							.getJSONArray("parkingLevels");
					// A level entry missing either name is skipped on its own without losing the
					// zone.
					for (int j = 0; j < parkingLevelsJSON.length(); j++) {
						JSONObject parkOBJ = null;
						try {
							parkOBJ = parkingLevelsJSON.getJSONObject(j);
							parkingLevel level = new parkingLevel();
							level.setLevel_en(parkOBJ.getString("levelEng"));
							level.setLevel_ar(parkOBJ.getString("levelArabic"));
							parkingLevels.add(level);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					item.setParkingLevels(parkingLevels);
					item.setNameEng(Parking_item.getString("nameEng"));
					item.setNameArabic(Parking_item.getString("nameArabic"));

					// Any error inside the fee block leaves the zone with an empty fee text
					// instead of dropping it.
					try {
						ArrayList<feelist_item> fee_list = new ArrayList<feelist_item>();
						final JSONArray feeList = Parking_item
								.getJSONArray("feeList");
						String feeListValue = "";
						for (int j = 0; j < feeList.length(); j++) {
							feelist_item temp_ = new feelist_item();
							final JSONObject tempJSON = feeList.getJSONObject(j);
							final JSONObject innerJSON = tempJSON
									.getJSONObject("period");
							System.out.println("period is : "
									+ tempJSON.toString());
							temp_.setParkingFee(tempJSON.getInt("parkingFee")
									+ "");
							// The period value may come as an int or a double, so 1 gives "1" and
							// 1.5 gives "1.5"; any other type is coerced through getInt.
							if (innerJSON.get("value") instanceof Integer)
								temp_.setPeriod(innerJSON.getInt("value") + "");
							else if (innerJSON.get("value") instanceof Double)
								temp_.setPeriod(innerJSON.getDouble("value")
										+ "");
							else
								temp_.setPeriod(innerJSON.getInt("value") + "");
							fee_list.add(temp_);
						}
						// fee_list is always non-null here, so an empty fee array simply stores
						// the empty string.
						if (fee_list != null && fee_list.size() > 0) {
							Collections.sort(fee_list, new FeeListComerator());
							for (int j = 0; j < fee_list.size(); j++) {
							
								// a period of "0" stands for half an hour
								if(fee_list.get(j).getPeriod()
										.equalsIgnoreCase("0")){
									// For period "0" and fee 2 this appends "1/2 ", the hour_
									// string, " - 2 ", the aed string and " \n".
									feeListValue += "1/2 "+ 
											RTA.getContext().getResources().getString(R.string.hour_)+
											" - "
											+ fee_list.get(j).getParkingFee() + " "
											+  RTA.getContext().getResources().getString(R.string.aed)+ " \n";
										
								}else if (fee_list.get(j).getPeriod()
										.equalsIgnoreCase("1")) {
									// Only the exact text "1" takes the singular hour_ string; a
									// double period such as "1.0" falls through to the plural
									// branch.
									feeListValue += fee_list.get(j).getPeriod()
											+ " "+ RTA.getContext().getResources().getString(R.string.hour_)+
											" - "
											+ fee_list.get(j).getParkingFee() + " "
											+  RTA.getContext().getResources().getString(R.string.aed)+ " \n";

								} else {
									// For period "2" and fee 4 this appends "2 ", the hours_
									// string, " - 4 ", the aed string and a newline, one line per
									// fee in sorted order.
									feeListValue += fee_list.get(j).getPeriod()
											+ " "+ RTA.getContext().getResources().getString(R.string.hours_)+
											" - "
											+ fee_list.get(j).getParkingFee() + " "
											+  RTA.getContext().getResources().getString(R.string.aed) + " \n";
								}
							}
							item.setFeeList(feeListValue);
						} else {
							item.setFeeList(feeListValue);
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						item.setFeeList("");
					}

					item.setLocationType(Parking_item
							.getString("locationType"));

					// With other locales, rules in languages other than en and AR are ignored; for
					// each field, a later matching rule overwrites an earlier one.
					final JSONArray chargingRulesJSONARR = Parking_item
							.getJSONArray("chargingRules");
					for (int j = 0; j < chargingRulesJSONARR.length(); j++) {
						// For ru and hi locales every non-Arabic rule is written into the English
						// field whatever its language, so the last such rule in the array wins there.
						if (chargingRulesJSONARR.getJSONObject(j)
								.getString("language").equalsIgnoreCase("en")||((RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")
										||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi"))
										&& !chargingRulesJSONARR.getJSONObject(j).getString("language").equalsIgnoreCase("AR")))
							item.setChargingRulesEN(chargingRulesJSONARR
									.getJSONObject(j).getString("text"));
						else if (chargingRulesJSONARR.getJSONObject(j)
								.getString("language").equalsIgnoreCase("AR"))
							item.setChargingRulesAR(chargingRulesJSONARR
									.getJSONObject(j).getString("text"));
					}

					// zoneNumber is the only optional key here; a missing zoneId, name,
					// locationType, chargingRules, geoLocations, parkingSlots or tarrifRules
					// throws and drops the whole zone.
					if (Parking_item.has("zoneNumber"))
						item.setZoneNumber(Parking_item
								.getString("zoneNumber"));
					else
						item.setZoneNumber("");

					// Latitude and longitude are read as doubles, in array order.
					JSONArray geoLocationsJSONArray = Parking_item.getJSONArray("geoLocations");
					ArrayList<geoLocation> geoLocations = new ArrayList<geoLocation>();
					for(int j=0;j<geoLocationsJSONArray.length();j++){
						geoLocation igeoloc = new geoLocation();
						JSONObject obj = geoLocationsJSONArray.getJSONObject(j);
						igeoloc.setLatitude(obj.getDouble("latitude"));
						igeoloc.setLongitude(obj.getDouble("longitude"));
						geoLocations.add(igeoloc);
					}
					item.setGeoLocations(geoLocations);
					
					// Slot hours are kept as the strings the server sends.
					ArrayList<parkingSlot> parkingSlots = new ArrayList<parkingSlot>();
					JSONArray parkingSlotsJSONARR = Parking_item.getJSONArray("parkingSlots");
					for(int j=0;j<parkingSlotsJSONARR.length();j++){
						parkingSlot slot = new parkingSlot();
						JSONObject objj = parkingSlotsJSONARR.getJSONObject(j);
						slot.setFromHour(objj.getString("fromHour"));
						slot.setToHour(objj.getString("toHour"));
						parkingSlots.add(slot);
					}
					item.setParkingSlots(parkingSlots);
					
					
					// A rule whose language is neither en nor AR fills both fields, and later
					// entries overwrite earlier ones, so the last matching entry decides each
					// field.
					final JSONArray tarrifRulesJSON = Parking_item.getJSONArray("tarrifRules");
					for (int j = 0; j < tarrifRulesJSON.length(); j++) {
						if (tarrifRulesJSON.getJSONObject(j).getString("language").equalsIgnoreCase("en")) {
							System.out.println("FindParkingModel.ParseMasterData 000");
							item.setTarrifRules_EN(tarrifRulesJSON.getJSONObject(j).getString("text"));
						} else if (tarrifRulesJSON.getJSONObject(j).getString("language").equalsIgnoreCase("AR")) {
							System.out.println("FindParkingModel.ParseMasterData 222");
							item.setTarrifRules_AR(tarrifRulesJSON.getJSONObject(j).getString("text"));
						}else{
							System.out.println("FindParkingModel.ParseMasterData 111");
							item.setTarrifRules_EN(tarrifRulesJSON.getJSONObject(j).getString("text"));
							item.setTarrifRules_AR(tarrifRulesJSON.getJSONObject(j).getString("text"));
						}
					}
					
					// Only zones that reached this point without an exception appear in the
					// result.
					temp.add(item);
				} catch (Exception ex) {
					ex.printStackTrace();
					continue;
				}

			}
			return temp;
		} catch (JSONException e1) {
			e1.printStackTrace();
			return new ArrayList<Master_Parking>();
		}
	}

	/**
	 * this method provide you to parsing recieved json reponse to appropriate
	 * ArrayList and attaches each availability item to the master parking
	 * with the same zone id
	 * 
	 * @param staticResponse
	 *            accept json reponse in String
	 * @return an ArrayList of Entity objects
	 */
	private ArrayList<Parking_Available> ParseAvailableParking(
			String staticResponse,
			ArrayList<Master_Parking> master_Parkings_to_set) {

		// A top-level JSON error returns an empty list, and an item that throws is skipped, much
		// as in ParseMasterData.
		try {
			ArrayList<Parking_Available> temp = new ArrayList<Parking_Available>();

			JSONObject response = new JSONObject(staticResponse);

			JSONArray array = response.getJSONArray("array");

			int size = array.length();

			for (int i = 0; i < size; i++) {

				try {
					final JSONObject Parkingitem = array.getJSONObject(i);
					final Parking_Available item = new Parking_Available();

					// level must be numeric; a missing or non-numeric value drops the item.
					item.setLevel(Parkingitem.getInt("level"));
					item.setZoneId(Parkingitem.getString("zoneId"));

					final JSONArray availability = Parkingitem
							.getJSONArray("availability");
					for (int j = 0; j < availability.length(); j++) {
						final JSONObject availability_item = availability
								.getJSONObject(j);
						// Types are trimmed and compared case-insensitively; entries of any other
						// type are ignored, and the *_available flags record which of the two
						// counts were present.
						if (availability_item.getString("type").trim()
								.equalsIgnoreCase("REGULAR")) {
							item.setREGULAR_available(true);
							item.setREGULAR_occupied(availability_item
									.getInt("occupied"));
							item.setREGULAR_vacant(availability_item
									.getInt("vacant"));
						} else if (availability_item.getString("type").trim()
								.equalsIgnoreCase("DISABLED")) {
							item.setDISABLED_available(true);
							item.setDISABLED_occupied(availability_item
									.getInt("occupied"));
							item.setDISABLED_vacant(availability_item
									.getInt("vacant"));
						}
					}

					// Only the master zone id is trimmed, so master " Z1 " matches item "z1" but
					// master "Z1" does not match item " Z1". Several masters can share one item,
					// and a later item with the same id replaces an earlier one on those masters.
					for (int j = 0; j < master_Parkings_to_set.size(); j++) {
						if (master_Parkings_to_set.get(j).getZoneId().trim()
								.equalsIgnoreCase(item.getZoneId())) {
							master_Parkings_to_set.get(j).setAvailabiltyItem(
									item);
						}
					}

					// Each parsed item is returned whether or not any master zone matched it.
					temp.add(item);
				} catch (Exception ex) {
					ex.printStackTrace();
					continue;
				}

			}
			return temp;
		} catch (JSONException e1) {
			e1.printStackTrace();
			return new ArrayList<Parking_Available>();
		}

	}

	/**
	 * binds the FindParking delegate that receives the results and the
	 * progress dialog that is dismissed when a request finishes
	 * 
	 * @param parking_delegate
	 * @param pd
	 */
	public void set_FindParking_delegate(
			FindParking_Delegate parking_delegate, ProgressDialog pd) {

		// Both references are used without null checks in OnSuccess and OnFailure, so this must
		// run before either request completes.
		_FindParking_delegate = parking_delegate;
		progressDialoge = pd;
	}

	/**
	 * <code>FindParking_Delegate</code> interface
	 */
	public interface FindParking_Delegate {

		/**
		 * Receives the availability items, the master zones with their matched items attached, and
		 * the time of the latest master data fetch.
		 */
		public void OnFindParking_Success(
				ArrayList<Parking_Available> FindParkings_items,
				ArrayList<Master_Parking> master_Parkings, Calendar LastUpdate);

		/**
		 * Called for a failure of either request; in this model the argument is always the empty
		 * string.
		 */
		public void OnFindParking_Failler(String error);

	}
}
