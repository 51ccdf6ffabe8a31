/*
 * Loads parking-zone outlines from a bundled JSON asset, fetches the zone list from a remote
 * adapter procedure, and reports either all zones or the zones near a given location to a
 * ClickAndParkDelegate. getNearestParkingZones parses the asset, stores the location, sets
 * nearestZone and starts the remote call. OnSuccess, reached through the ConnectionDelegate role,
 * then matches each asset zone to remote zones by name and keeps those closer than 5000. The flag,
 * the location and both lists are shared between the request and its response. A delegate must be
 * set first, because the result and failure paths call it without a null check.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.google.android.m4b.maps.model.LatLng;
import com.cysaria.rtadubai.Interfaces.ClickAndParkDelegate;
import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NearbyZone;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;
import com.cysaria.rtadubai.projectUtils.Utils.CaclulateDistance;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClickAndParkModel implements ConnectionDelegate {

	private ClickAndParkDelegate clickAndParkDelegate;
	private WLCallProcedure wlCallProcedure;
	private String response;
	/**
	 * Its contents are replaced with freshly parsed items each time OnSuccess handles a zone-list
	 * response.
	 */
	private ArrayList<ParkingZoneItem> parkingZonesList = new ArrayList<ParkingZoneItem>();;
	Context context;
	LatLng currentLocation;
	/**
	 * True while a nearest-zone lookup is waiting for its response; OnSuccess and reportFailure
	 * branch on it and reset it to false.
	 */
	boolean nearestZone =false;
	/**
	 * Zones parsed from the asset, each holding a name and its outline points; the list is cleared
	 * at the start of every lookup.
	 */
	private ArrayList<NearbyZone> nearestParkingZones = new ArrayList<NearbyZone>();

	public ClickAndParkModel(Context context) {

		this.context = context;
		wlCallProcedure = new WLCallProcedure(context);
		wlCallProcedure.setConnectionDelegate(this);

	}

	public void getNearestParkingZones(LatLng currentLocation){

		this.currentLocation = currentLocation;
		nearestParkingZones.clear();
		try {
			JSONArray jsonarray = new JSONArray(loadJSONFromAsset());
			for (int i = 0; i < jsonarray.length(); i++) {
		        JSONObject jsonobject = jsonarray.getJSONObject(i);
		        NearbyZone nearbyZone = new NearbyZone();
		        // Each asset object holds a single key, the zone name, whose value is the string
		        // of points.
		        nearbyZone.setZoneDesc((String)jsonobject.names().get(0));
		        // points are stored as "lng, lat, lng, lat, ..."
		        List<String> pointsList = Arrays.asList(jsonobject.getString((String)jsonobject.names().get(0)).split(",[ ]*"));
		        ArrayList<LatLng> temp = new ArrayList<LatLng>();
		        // Steps through the split values two at a time, taking latitude second; for
		        // example "55.27, 25.2" becomes LatLng(25.2, 55.27). An odd number of values makes
		        // get(j+1) throw, which ends in the catch below.
		        for (int j =0;j<pointsList.size();j+=2){
		        	LatLng latLng = new LatLng(Double.parseDouble(pointsList.get(j+1)),Double.parseDouble(pointsList.get(j)));
		        	temp.add(latLng);
		        }
		        nearbyZone.setPoints(temp);
		        nearestParkingZones.add(nearbyZone);
		    }
			// Only a non-empty asset starts the remote request; an empty array ends the lookup
			// with no delegate callback.
			if (nearestParkingZones.size()>0){
				nearestZone = true;
				getParkingZones();
			}
		}catch (Exception e){
			e.printStackTrace();
			// Any exception while reading or parsing the asset is reported to the delegate as a
			// nearest-zone failure.
			clickAndParkDelegate.onRetrieveNearestZonesFailure();

		}

	}

	/**
	 * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; returns
	 * null on IOException.
	 */
	private String loadJSONFromAsset() {
		String json = null;
	    try {
		    InputStream is = context.getAssets().open("parking_zones_locations.json");
		    int size = is.available();
		    byte[] buffer = new byte[size];
		    is.read(buffer);
		    is.close();
		    json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
		    ex.printStackTrace();
		    return null;
		}
		return json;
	}

	/**
	 * Sends the zone-list request with no input parameters; its result comes back through this
	 * object's OnSuccess or OnFailure, registered in the constructor. An exception here is only
	 * printed, so no delegate callback follows.
	 */
	public void getParkingZones() {

		String adapterName = "parking_VehicleParkingAdapter";
		String procedureName = "getParkingZone";
		try {
			wlCallProcedure.setAdapterName(adapterName);
			wlCallProcedure.setProcedureName(procedureName);
			wlCallProcedure.callProcedure();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Missing description fields fall back to the not-known string. Other missing keys throw
	 * inside the try, and the partly filled item is still returned. The zone name copies zoneNo,
	 * which nearest-zone matching compares against asset names. Distance starts at a large
	 * placeholder that only a nearest lookup overwrites.
	 */
	public ParkingZoneItem parseParkingZoneItem (JSONObject jsonObject){

		ParkingZoneItem parkingZoneItem = new ParkingZoneItem();
		try {

			if (jsonObject.has("zoneDescEng"))
				parkingZoneItem.setZoneDescEng(jsonObject.getString("zoneDescEng"));
			else
				parkingZoneItem.setZoneDescEng(context.getString(R.string.not_known));
			parkingZoneItem.setZoneNo(jsonObject.getString("zoneNo"));
			parkingZoneItem.setStatus(jsonObject.getString("status"));
			if (jsonObject.has("zoneDescNat"))
				parkingZoneItem.setZoneDescNat(jsonObject.getString("zoneDescNat"));
			else
			parkingZoneItem.setZoneDescNat(context.getString(R.string.not_known));
			parkingZoneItem.setMaxDuration(jsonObject.getString("maxDuration"));
			parkingZoneItem.setType(jsonObject.getString("type"));
			parkingZoneItem.setZoneName(jsonObject.getString("zoneNo"));
			parkingZoneItem.setDistance(9999999999.0);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return parkingZoneItem;

	}

	@Override
	public void OnSuccess() {

		response = MyInvokeListener.successResponse;
		try{

			// Responses containing "secure" go through CleanRes before JSON parsing; all others
			// are parsed as received.
			if (response.contains("secure")) {
				response = CleanRes.cleanRespone(response);
			}
			
			JSONObject jsonObject = new JSONObject(response);
			// A response body without getParkingZoneWSResponse is reported as a failure of
			// whichever request is pending.
			if(jsonObject.getJSONObject("Envelope").getJSONObject("Body").has("getParkingZoneWSResponse")){
				
			JSONArray parkingZones = jsonObject.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getParkingZoneWSResponse").getJSONObject("return").getJSONArray("listResult");
			parkingZonesList.clear();
			
			for (int i = 0; i < parkingZones.length(); i++) {
				JSONObject jo = parkingZones.getJSONObject(i);
				parkingZonesList.add(parseParkingZoneItem(jo));
			}

			if (nearestZone){

				ArrayList<ParkingZoneItem> nZones = new ArrayList<ParkingZoneItem>();

				// A zone's distance is the shortest distance from the current location to any of
				// its outline points; for example, points at 4200 and 6100 give 4200.
				for (int i =0; i<nearestParkingZones.size();i++){

					double lowest_distance =1000000;
					// This always holds zone i; the inner loop only reassigns the same object.
					NearbyZone lowaest_distance_Nearby = nearestParkingZones.get(i);

					for (int j =0;j<nearestParkingZones.get(i).getPoints().size();j++){


						LatLng point = nearestParkingZones.get(i).getPoints().get(j);
						double distance =  CaclulateDistance.getDistanceBetweenTwoPoints(point.latitude, point.longitude, currentLocation.latitude, currentLocation.longitude);
						System.out.println("---- distance is " + distance);

						if (distance<lowest_distance){
							lowest_distance = distance;
							lowaest_distance_Nearby = nearestParkingZones.get(i);
							System.out.println("new lowset s found . . . + distance = " + lowest_distance);

						}

					}

					System.out.println("latest lowest is ::: " + lowest_distance);


					// Every remote item whose zone name equals the asset zone name, ignoring case,
					// gets that distance, but it joins the result only if the distance is under
					// 5000.
					for (int k=0;k<parkingZonesList.size();k++){
						if (parkingZonesList.get(k).getZoneName().equalsIgnoreCase(lowaest_distance_Nearby.getZoneDesc())){

							parkingZonesList.get(k).setDistance(lowest_distance);
							System.out.println("new zone ===== " + parkingZonesList.get(k).getZoneName() +
									"-- distance = " + parkingZonesList.get(k).getDistance());

							if (lowest_distance < 5000){

								nZones.add(parkingZonesList.get(k));
							}

						}
					}

				}

				// Cleared before the callbacks, so a later response is treated as a plain zone
				// list unless another lookup sets the flag again.
				nearestZone = false;
				if (nZones.size()>0){
					// Passes both the nearby subset and the full list; the full list now carries
					// distances for the matched zones.
					clickAndParkDelegate.onRetrieveNearestZonesSuccess(nZones,parkingZonesList);
				}else{
					clickAndParkDelegate.onRetrieveNearestZonesFailure();
				}

			}else{
				clickAndParkDelegate.onRetrieveParkingZonesSuccess(parkingZonesList);
			}
			}else{
				reportFailure();
			}
		}catch (Exception e){

			e.printStackTrace();
			// Any failure while handling the response is reported to the delegate.
			reportFailure();
		}

	}

	/**
	 * Sends the failure to the callback that matches the pending request type and clears the flag.
	 */
	private void reportFailure() {
		if (nearestZone) {
			nearestZone = false;
			clickAndParkDelegate.onRetrieveNearestZonesFailure();
		} else {
			clickAndParkDelegate.onRetrieveParkingZonesFailure();
		}
	}

	@Override
	public void OnFailure(String error) {

		// A transport failure is always reported through onRetrieveParkingZonesFailure, whatever
		// the value of nearestZone.
		clickAndParkDelegate.onRetrieveParkingZonesFailure();

	}

	public ClickAndParkDelegate getClickAndParkDelegate() {
		return clickAndParkDelegate;
	}

	public void setClickAndParkDelegate(ClickAndParkDelegate clickAndParkDelegate) {
		this.clickAndParkDelegate = clickAndParkDelegate;
	}

	/**
	 * Starts a new request and returns the list currently held; OnSuccess replaces its contents
	 * when it handles a response.
	 */
	public ArrayList<ParkingZoneItem> getParkingZonesList() {
		getParkingZones();
		return parkingZonesList;
	}

	public void setParkingZonesList(ArrayList<ParkingZoneItem> parkingZonesList) {
		this.parkingZonesList = parkingZonesList;
	}

}
