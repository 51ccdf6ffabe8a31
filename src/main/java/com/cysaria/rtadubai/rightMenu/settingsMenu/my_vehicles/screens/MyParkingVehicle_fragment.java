/*
 * Shows the user's parking plates in a swipeable list, combining plates tied to the account with
 * plates saved only on the device, both read from the cache. It also shows an empty-state label
 * and a footer button that asks the host My_AllVehicles activity to open the add-parking-vehicle
 * screen. Swiping a row gives one delete action. A device-only plate is removed from the cache at
 * once. An account plate is sent to Delete_Parking_Model, which reports back through the delegate
 * callbacks. item_to_delete carries that plate from the request to the success callback, which
 * removes it from the cache and rebuilds the list on the UI thread.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu.my_vehicles.screens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Plate;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Model.Delete_Parking_Model;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;
import com.cysaria.rtadubai.rightMenu.settingsMenu.myParkingvehicles_adapter;
import com.cysaria.rtadubai.rightMenu.settingsMenu.my_vehicles.My_AllVehicles;

import java.util.ArrayList;

/**
 * The delete results of Delete_Parking_Model arrive through this interface, so onCreateView must
 * register the fragment with set_Delete_vehicle_delegate before any account plate can be deleted.
 */
public class MyParkingVehicle_fragment extends Fragment implements Delete_Parking_Model.Delete_Vehicle_Delegate {

    private View v;
    private myParkingvehicles_adapter adapter;
    private SwipeMenuListView listView;
    private CustomFontTextView No_items;

    /**
     * Holds account plates first, then device-only plates, in the same order as the adapter rows.
     * A swipe position indexes straight into this list, so every rebuild has to keep that order.
     */
    private ArrayList<Plate> vehicles;
    private static final String CACHE_FILE_VEHILCES = "cache_file_vehicles";

    //User
    private User user;
    private Delete_Parking_Model delete_parking_model;
    /**
     * Holds the plate from the latest remote delete request. On_DeleteVehicle_Success removes
     * whatever this field points to when the callback arrives.
     */
    private Plate item_to_delete;
    private ProgressDialog progressDialog;
    private CustomFontTextView add_new_parking_vehicle;
    private RelativeLayout add_parking_footer;

    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Tablets get a separate layout. Both layouts must provide the ids looked up below
        // (No_items, listView, title, desc, add_parking_footer, add_new_parking_vehicle), or the
        // casts and calls that follow fail.
        if (RTA.isTablet()){
            v = inflater.inflate(R.layout.activity_myvehicles_tab, null, false);
        }
        else
            v = inflater.inflate(R.layout.activity_myvehicles ,null,false);

        No_items = (CustomFontTextView) v.findViewById(R.id.No_items);
        user = CashUtils.GetUser();

        delete_parking_model = new Delete_Parking_Model(getActivity());
        delete_parking_model.set_Delete_vehicle_delegate(this);

        progressDialog = CustomProgressDialog.ctor(getActivity());

        add_new_parking_vehicle = (CustomFontTextView) v.findViewById(R.id.add_new_parking_vehicle);
        add_parking_footer = (RelativeLayout)v.findViewById(R.id.add_parking_footer);
        // Myvehicles_fragment inflates the same layouts and never touches this footer, so it only
        // appears on the parking page because of this call.
        add_parking_footer.setVisibility(View.VISIBLE);

        CustomFontTextView title = (CustomFontTextView) v.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.my_parking_vehicle_small));
        CustomFontTextView desc = (CustomFontTextView) v.findViewById(R.id.desc);
        desc.setText(getResources().getString(R.string.Parking_vehicle_desc_2));
        No_items.setText(getResources().getString(R.string.NoparkingVehicle));

        listView = (SwipeMenuListView) v.findViewById(R.id.listView);
        // Account plates are read first and device-only plates are appended. With 2 account plates
        // and 1 local plate, positions 0 and 1 go to the remote delete path and position 2 goes to
        // the local one.
        vehicles = CashUtils.Get_Parking_vehicle();
        if (vehicles == null)
            vehicles = new ArrayList<>();

        ArrayList<Plate> localPlates = CashUtils.GetLocalPlates();
        vehicles.addAll(localPlates);

        if (vehicles.size() > 0)
            No_items.setVisibility(View.GONE);
        else
            No_items.setVisibility(View.VISIBLE);

        // The cast assumes the host activity is My_AllVehicles. Under any other activity, the
        // click throws a ClassCastException.
        add_new_parking_vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((My_AllVehicles)getActivity()).ChangeToAddParkingVehicle(true);
            }
        });

        adapter = new myParkingvehicles_adapter(getActivity(), vehicles);
        listView.setAdapter(adapter);

        // Every row gets exactly one menu item, which is why the click listener treats index 0 as
        // delete and ignores every other index.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.parseColor("#666666")));
                // set item width
                openItem.setWidth((int)pxFromDp(getActivity(),69));
                // set item title
                openItem.setTitle(getResources().getString(R.string.delete));
                openItem.setIcon_width((int)pxFromDp(getActivity(),13));
                // Sizes are given in dp and truncated to whole pixels. At density 1.5, 15.5 dp
                // becomes 23.25 and is cast down to 23 px.
                openItem.setIcon_height((int)pxFromDp(getActivity(),15.5f));
                openItem.setFont("metanormal");
                openItem.setIcon(R.drawable.draft_delete);
                openItem.setTitleSize(10);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        try {

                            System.out.println("Vehicle :  About to delete item " + vehicles.get(position));
                            // Each plate decides its own path. Account plates need the server and
                            // finish asynchronously, while device-only plates are deleted and
                            // redrawn right here.
                            if(vehicles.get(position).isUser_vehicle_owned()) {
                                progressDialog.show();
                                item_to_delete = vehicles.get(position);
                                // The progress dialog stays open until one of the two delegate
                                // callbacks dismisses it. The plate number is turned into a String
                                // by concatenating it with an empty string.
                                delete_parking_model.DeleterUserVehicle("", "" + item_to_delete.getPlateNo(), item_to_delete.getTypeDesc(), item_to_delete.getType(),
                                        item_to_delete.getPlateSourceId(), item_to_delete.getPlateTypeId(), item_to_delete.getPlateColorId(),
                                        user.getMobile(), user.getLinkageID());

                            }
                            else{
                                    // Once the local plate is removed, the list is rebuilt from
                                    // both caches in the usual order. The adapter gets the new
                                    // list through setData, and the empty label is updated to
                                    // match.
                                    CashUtils.DeleteLocalParkingPlate(vehicles.get(position));
                                    ArrayList<Plate> UserItems = CashUtils.Get_Parking_vehicle();
                                    ArrayList<Plate> LocatItems = CashUtils.GetLocalPlates();
                                    vehicles = new ArrayList<>();
                                    vehicles.addAll(UserItems);
                                    vehicles.addAll(LocatItems);
                                    adapter.setData(vehicles);
                                    adapter.notifyDataSetChanged();
                                    if (vehicles.size() > 0)
                                        No_items.setVisibility(View.GONE);
                                    else
                                        No_items.setVisibility(View.VISIBLE);
                            }


                        }catch (Exception ex){
                            // Any exception here, such as a position that no longer exists after
                            // an earlier rebuild, is printed and swallowed. The list stays as it
                            // was.
                            System.out.println("Vehicles , Exception ----- "+ ex.toString());
                            ex.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the list close the swiped row's menu after the action.
                return false;
            }
        });

        return v;
    }

    /**
     * Multiplies by the screen density. At density 2.0, the 69 dp menu width becomes 138 px.
     */
    public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void On_DeleteVehicle_Success() {
        System.out.println("parking vehicle delete Success ...");
        progressDialog.dismiss();
        // The cache has to drop the plate before the two reads below. Otherwise the deleted plate
        // would come back in the rebuilt list.
        CashUtils.DeleteParkingVehicle(item_to_delete);
        ArrayList<Plate> UserItems = CashUtils.Get_Parking_vehicle();
        ArrayList<Plate> LocatItems = CashUtils.GetLocalPlates();
        vehicles = new ArrayList<>();
        vehicles.addAll(UserItems);
        vehicles.addAll(LocatItems);
         // The view work runs on the UI thread because this callback may arrive on another thread.
         // It is skipped when the fragment is no longer attached to an activity.
         Activity activity = getActivity();
         if (activity == null)
             return;
         activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            // update_data reads both caches again and sets a new adapter. This redraw therefore
            // reflects the cache state at the moment the runnable runs, not the list built just
            // above.
            update_data();
                    if (vehicles == null)
                        vehicles = new ArrayList<>();

                    if (vehicles.size() > 0)
                        No_items.setVisibility(View.GONE);
                    else
                        No_items.setVisibility(View.VISIBLE);


                }
            });

    }

    /**
     * On failure the caches and the list are left unchanged, so the plate stays visible and can be
     * swiped again.
     */
    @Override
    public void On_DeleteVehicle_Failler(String error) {
        System.out.println("parking vehicle delete failure : "+ error);
        progressDialog.dismiss();
        // The error popup is shown with an empty title and message; the error text only goes to
        // the log. It is skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null)
            PopUp.uiShowError_Portraite(getActivity(), "", "");
    }

    /**
     * Unlike the local delete path, which calls setData on the existing adapter, this method
     * builds a fresh adapter and attaches it. Any exception, for example from a detached fragment,
     * is printed and the old list stays on screen.
     */
    public void update_data(){
            try {

                ArrayList<Plate> UserItems = CashUtils.Get_Parking_vehicle();
                ArrayList<Plate> LocatItems = CashUtils.GetLocalPlates();
                vehicles = new ArrayList<>();
                vehicles.addAll(UserItems);
                vehicles.addAll(LocatItems);
                adapter = new myParkingvehicles_adapter(getActivity(), vehicles);
                listView.setAdapter(adapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

    }
}
