/*
 * Lists the user's vehicles read from the cache in a swipeable list, with an empty-state label
 * when there are none. Swiping a row offers one delete action. It removes the vehicle from the
 * cache only, then reads the cache again to refresh both the adapter and the empty label. Nothing
 * is sent to a server, and no callback is involved.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu.my_vehicles.screens;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.rightMenu.settingsMenu.myvehicles_adapter;

import java.util.ArrayList;

public class Myvehicles_fragment extends Fragment {

    private View v;
    private myvehicles_adapter adapter;
    private SwipeMenuListView listView;
    private CustomFontTextView No_items;

    /**
     * Mirrors the adapter rows, so a swipe position indexes into this list to find the vehicle to
     * delete.
     */
    private ArrayList<UserVehicleItem> vehicles;
    private static final String CACHE_FILE_VEHILCES = "cache_file_vehicles";

    private LayoutInflater inflater;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (RTA.isTablet()){
            v = inflater.inflate(R.layout.activity_myvehicles_tab, null, false);
        }
        else
        v = inflater.inflate(R.layout.activity_myvehicles ,null,false);

        No_items = (CustomFontTextView) v.findViewById(R.id.No_items);

        listView = (SwipeMenuListView) v.findViewById(R.id.listView);
        // A null cache result becomes an empty list, so the size check below shows the empty label
        // instead of failing.
        vehicles = CashUtils.GetUserVehice();
        if (vehicles == null)
            vehicles = new ArrayList<>();

        if (vehicles.size() > 0)
            No_items.setVisibility(View.GONE);
        else
            No_items.setVisibility(View.VISIBLE);

        adapter = new myvehicles_adapter(getActivity(), vehicles);
        listView.setAdapter(adapter);

        // Every row gets a single menu item, so the click listener treats index 0 as delete.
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
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        try {
                            System.out.println("Vehicle :  About to delete item " + vehicles.get(position));

                            // The cache is the source of truth. The vehicle is deleted there, and
                            // the field is then replaced by a fresh read rather than edited in
                            // place. Any exception, such as a stale position, is printed and the
                            // list is left unchanged.
                            CashUtils.DeleteVehicle(vehicles.get(position));
                            vehicles = CashUtils.GetUserVehice();
                            // The adapter gets its own separate cache read, not the list just
                            // stored in the field.
                            adapter.setData(CashUtils.GetUserVehice());
                            adapter.notifyDataSetChanged();

                            if (vehicles == null)
                                vehicles = new ArrayList<>();

                            if (vehicles.size() > 0)
                                No_items.setVisibility(View.GONE);
                            else
                                No_items.setVisibility(View.VISIBLE);


                        }catch (Exception ex){
                            System.out.println("Vehicles , Exception ----- "+ ex.toString());
                            ex.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the list close the swiped row's menu.
                return false;
            }
        });

        return v;
    }


    /**
     * Converts dp to pixels using the screen density. For example, 13 dp at density 3.0 gives 39
     * px before the caller casts it to int.
     */
    public float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
