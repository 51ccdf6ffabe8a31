/*
 * Lists recently used parking zones in the reverse order of the given list, after dropping any
 * whose zone number contains H in either case. It reports a tapped or automatically chosen zone to
 * a ZonesDelegate, which setZonesDelegate must supply first. The filtered list is kept both in
 * my_parkings and as JSON in the arguments bundle, so onCreate can rebuild it when the fragment is
 * created through the no-argument constructor. refreshZones swaps the shown list, and when that
 * list holds exactly one zone and the call came from the fourth field, it hides the keyboard and
 * selects that zone.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysaria.rtadubai.Interfaces.RefreshZones;
import com.cysaria.rtadubai.Interfaces.ZonesDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("ValidFragment")
public class Recent_zones_fra extends Fragment implements RefreshZones{
	/**
	 * Bundle key for the JSON copy of the filtered, reversed zone list.
	 */
	private static final String ARG_ZONES = "zones";
	private View Content_view;
	private ListView recent_zone_list;
	public ArrayList<ParkingZoneItem> newParkingZonesItems;
	private ZonesDelegate zonesDelegate;
	public ArrayList<ParkingZoneItem> my_parkings;
	
	/**
	 * Leaves my_parkings null, so onCreate restores it from the arguments bundle when one is
	 * present.
	 */
	public Recent_zones_fra() {
	}

	public Recent_zones_fra(ArrayList<ParkingZoneItem> parkings){
		// A null list sets no arguments, so my_parkings stays null.
		if(parkings != null){
			// zones whose number contains "H" are left out of the recent list
			ArrayList<ParkingZoneItem> updated_zone = new ArrayList<>();
			if(parkings != null){
				if(parkings.size() > 0){
			for(int i = 0 ; i < parkings.size(); i++)
			{
				// Null items and items with a null zone number are dropped as well.
				if(parkings.get(i)!=null && parkings.get(i).getZoneNo() != null && !parkings.get(i).getZoneNo().contains("H") && !parkings.get(i).getZoneNo().contains("h")){
					updated_zone.add(parkings.get(i));
					
				}
				else{
					System.out.println("zoneH , recent zone fra, ");
				}
				
			}
		}
			}
			this.my_parkings = updated_zone;
			// Example: input zones [A, B, C] are shown as C, B, A, so the last entry of the input
			// comes first.
			Collections.reverse(this.my_parkings);
			Bundle zoneArgs = new Bundle();
			// Serialized after reversing, so the restored list keeps the same order.
			zoneArgs.putString(ARG_ZONES, new Gson().toJson(this.my_parkings));
			setArguments(zoneArgs);

		}
		else{
			System.out.println("zoneH , Recent_zones_fra.Recent_zones_fra");
		}
	}
	/**
	 * param1 and param2 are not used. The constructor stores the zone list in the arguments
	 * bundle, so a fragment recreated by the system restores it in onCreate.
	 */
	public static Recent_zones_fra newInstance(ArrayList<ParkingZoneItem> parkings, String param1, String param2) {
		return new Recent_zones_fra(parkings);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skips the restore when a constructor has already filled my_parkings.
		if (my_parkings == null && getArguments() != null) {
			String zonesJson = getArguments().getString(ARG_ZONES);
			if (zonesJson != null) {
				my_parkings = new Gson().fromJson(zonesJson, new TypeToken<ArrayList<ParkingZoneItem>>() {
				}.getType());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		Content_view =  inflater.inflate(R.layout.fragment_recent_zones_fra2, container, false);
		// Empty until refreshZones runs, so taps index my_parkings at first.
		newParkingZonesItems = new ArrayList<ParkingZoneItem>();
		recent_zone_list = (ListView)Content_view.findViewById(R.id.all_zine_list);
		zones_list_adapter my_adapter = new zones_list_adapter(getActivity().getApplicationContext(), my_parkings);

		 View header = getActivity().getLayoutInflater().inflate(R.layout.header, null);
		//get ListView and set header
		 recent_zone_list.addHeaderView(header, null, false);
		 recent_zone_list.setAdapter(my_adapter);
		 recent_zone_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 public void onItemClick(AdapterView<?> parent, final View view,
		    		    int position, long id) {
				 // position - 1 skips the list header
				 if(newParkingZonesItems != null)

					if(newParkingZonesItems.size() > 0)
					{
						 zonesDelegate.onRetrieveSelectedZone(newParkingZonesItems.get((position-1)));
					}

					 else
					 {
						 zonesDelegate.onRetrieveSelectedZone(my_parkings.get((position-1)));
					 }
			 }
		 });

		return Content_view;
	}

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }


	public ZonesDelegate getZonesDelegate() {
		return zonesDelegate;
	}
	public void setZonesDelegate(ZonesDelegate zonesDelegate) {
		this.zonesDelegate = zonesDelegate;
	}
	
	@Override
	public void refreshZones(ArrayList<ParkingZoneItem> newParkingZoneItems, int digitIndex) {
		// newParkingZonesItems now refers to the same list object as the argument.
		this.newParkingZonesItems = newParkingZoneItems;
		zones_list_adapter my_adapter = new zones_list_adapter(getActivity().getApplicationContext(), newParkingZoneItems);
		 my_adapter.notifyDataSetChanged();
		 recent_zone_list.setAdapter(my_adapter);
		 // a single match after the last digit selects it right away
		 if(newParkingZoneItems.size()==1)
			 if(newParkingZoneItems !=null)
				if(newParkingZoneItems.size()>0 && digitIndex == 3)
				{
					InputMethodManager imm = (InputMethodManager)Content_view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(Content_view.getWindowToken(), 0);

					// Index 0 of the list just stored is the single match.
					zonesDelegate.onRetrieveSelectedZone(newParkingZonesItems.get(0));

				}
	}
}
