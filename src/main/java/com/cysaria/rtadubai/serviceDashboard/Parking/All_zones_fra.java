/*
 * Lists parking zones, passes the one a user picks to a ZonesDelegate and records each picked zone
 * in a file cache. The list constructor filters the incoming zones and stores them both in
 * my_parkings and as JSON in the arguments bundle, so onCreate can rebuild the list when the
 * fragment is recreated through the no-arg constructor. refreshZones lets a caller swap in a
 * narrower list, which then handles clicks, and it picks a zone automatically when only one
 * remains at digit index 3. setZonesDelegate must be called before any selection, because both
 * paths call the delegate directly.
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
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.Interfaces.RefreshZones;
import com.cysaria.rtadubai.Interfaces.ZonesDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing all parking zones (zones containing "H" are left out).
 * Use the {@link All_zones_fra#newInstance} factory method to
 * create an instance of this fragment.
 */
@SuppressLint("ValidFragment")
public class All_zones_fra extends Fragment implements RefreshZones {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bundle key for the Gson JSON of the filtered zone list.
     */
    private static final String ARG_ZONES = "zones";


    private String mParam1;
    private String mParam2;

    private View Content_view;
    private ListView all_zone_list;
    /**
     * Filtered full list, set by the list constructor or, after recreation, by onCreate from the
     * JSON argument.
     */
    public ArrayList<ParkingZoneItem> my_parkings;
    /**
     * List last passed to refreshZones; each onCreateView resets it to empty, and while it is
     * empty, clicks fall back to my_parkings.
     */
    public ArrayList<ParkingZoneItem> newParkingZonesItems;
    /**
     * CacheUtils file name that holds the zones picked so far.
     */
    public static final String CACHE_FILE_ZONES = "cash_file_zones";

    public All_zones_fra() {
    }

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri p0);
}

@SuppressLint("ValidFragment")
public All_zones_fra(ArrayList<ParkingZoneItem> parkings) {

ArrayList<ParkingZoneItem> updated_zone = new ArrayList<>();

    if(parkings != null && parkings.size()>0){
        for(int i=0;i<parkings.size();i++){
            if(parkings.get(i) != null && parkings.get(i).getZoneNo() != null  && !parkings.get(i).getZoneNo().contains("H") && !parkings.get(i).getZoneNo().contains("h")){
                updated_zone.add(parkings.get(i));
            }else{
                System.out.println("zoneH , All_zones_fra.All_zones_fra , ");
            }

        }
    }




        my_parkings = updated_zone;
        Bundle zoneArgs = new Bundle();
        // The JSON copy lets a system-recreated instance restore the list without going through
        // this constructor.
        zoneArgs.putString(ARG_ZONES, new Gson().toJson(updated_zone));
        setArguments(zoneArgs);


}

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment All_zones_fra.
     */
    public static All_zones_fra newInstance(ArrayList<ParkingZoneItem> parkings, String param1, String param2) {
        // The constructor stores the zone list in the arguments bundle, so a fragment recreated by
        // the system restores it in onCreate.
        All_zones_fra fragment = new All_zones_fra(parkings);
        // Uses the bundle the constructor already set, so the two params are stored next to the
        // zone JSON.
        Bundle args = fragment.getArguments();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // my_parkings is already set when the list constructor ran; only an instance built
            // with the no-arg constructor needs the JSON.
            if (my_parkings == null) {
                String zonesJson = getArguments().getString(ARG_ZONES);
                if (zonesJson != null) {
                    my_parkings = new Gson().fromJson(zonesJson, new TypeToken<ArrayList<ParkingZoneItem>>() {
                    }.getType());
                }
            }
        }
        // Makes sure the adapter gets a non-null list, even when there are no arguments.
        if (my_parkings == null) {
            my_parkings = new ArrayList<>();
        }
    }


    private ZonesDelegate zonesDelegate;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Content_view=inflater.inflate(R.layout.fragment_all_zones_fra2, container, false);
        View header = getActivity().getLayoutInflater().inflate(R.layout.header, null);

        newParkingZonesItems = new ArrayList<>();
        all_zone_list=(ListView)Content_view.findViewById(R.id.all_zine_list);
        zones_list_adapter my_adapter = new zones_list_adapter(getActivity().getApplicationContext(),my_parkings);

        // The header is not selectable but still takes list position 0, which is why the click
        // handler uses position - 1.
        all_zone_list.addHeaderView(header,null,false);
        all_zone_list.setAdapter(my_adapter);
        all_zone_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                 @Override
                 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                     // position - 1 skips the list header
                     if (newParkingZonesItems != null)
                         if (newParkingZonesItems.size() > 0) {
                             try {
                                 // The zone is cached before the delegate is told, so it is
                                 // already stored when the delegate reacts.
                                 Cash_this_zone(newParkingZonesItems.get(position - 1));
                                 zonesDelegate.onRetrieveSelectedZone(newParkingZonesItems.get(position - 1));
                             } catch (ArrayIndexOutOfBoundsException e) {
                                 e.printStackTrace();
                             }
                         } else {
                             try {
                                 Cash_this_zone(my_parkings.get(position - 1));
                                 zonesDelegate.onRetrieveSelectedZone(my_parkings.get(position - 1));
                             } catch (ArrayIndexOutOfBoundsException e) {
                                 e.printStackTrace();
                             }

                         }
                 }
             });
        return Content_view;
    }

    /**
     * Re-reads the cached list on every call, adds the zone only if no cached entry has the same
     * zone number string, and rewrites the file only in that case; picking zone "A" twice stores
     * it once. Both zone numbers must be non-null, because their methods are called.
     */
    private void Cash_this_zone(ParkingZoneItem parkingZoneItem){
        List<ParkingZoneItem> myClassList =null;
        CacheUtils.configureCache(getActivity());
        myClassList = (List<ParkingZoneItem>) CacheUtils.readObjectFile(CACHE_FILE_ZONES, new TypeToken<List<ParkingZoneItem>>() {
        }.getType());


        if(myClassList == null){
            myClassList = new ArrayList<>();
        }

        // Only cache the zone if its number is not cached yet
        boolean found = false;
        for(int i=0;i<myClassList.size();i++){
            ParkingZoneItem temp = myClassList.get(i);
            if(temp.getZoneNo().toString().equals(parkingZoneItem.getZoneNo().toString())){
                found = true;
            }

        }
        if(!found) {
            myClassList.add(parkingZoneItem);
            CacheUtils.writeObjectFile(CACHE_FILE_ZONES, myClassList);
        }



        CacheUtils.configureCache(getActivity());
    }


    public ZonesDelegate getZonesDelegate() {
        return zonesDelegate;
    }

    public void setZonesDelegate(ZonesDelegate zonesDelegate) {
        this.zonesDelegate = zonesDelegate;
    }

    @Override
    public void refreshZones(ArrayList<ParkingZoneItem> newParkingZoneItems, int digitIndex) {
        this.newParkingZonesItems = newParkingZoneItems;

        zones_list_adapter my_adapter = new zones_list_adapter(this.getActivity().getApplicationContext(),newParkingZoneItems);
        my_adapter.notifyDataSetChanged();
        all_zone_list.setAdapter(my_adapter);
        // When exactly one zone matches and digitIndex is 3, that zone is selected without a tap:
        // it is cached, the keyboard is hidden and the delegate is told.
        if (newParkingZoneItems.size() == 1 && digitIndex == 3) {
            if (newParkingZoneItems != null)
                if (newParkingZoneItems.size() > 0) {
                    Cash_this_zone(newParkingZoneItems.get(0));

                        InputMethodManager imm = (InputMethodManager) Content_view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(Content_view.getWindowToken(), 0);

                    zonesDelegate.onRetrieveSelectedZone(newParkingZoneItems.get(0));


                }
        }
    }
}
