package com.cysaria.rtadubai.rightMenu.mainMenu;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysaria.rtadubai.Interfaces.onMenuOpen;
import com.cysaria.rtadubai.Interfaces.onMenuSelected;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

/**
 * The side menu's main page (page 1 of Dashboard1's menu pager): one row for each page of the dashboard pager.
 * A tap asks the activity (onMenuSelected) to show that page; opening the drawer marks the page now shown.
 */
public class main_menu_fra extends Fragment implements onMenuOpen {

    /** Whether the menu shows in the phone's drawer (Dashboard1 makes it with true). */
    final boolean phone;
    private ListView list;
    private OnFragmentInteractionListener mListener;
    /** A pager of menu pages inside the drawer, which Dashboard1 turns back to its first page when the drawer opens; this
     *  menu is a single list, so it stays null. */
    public android.support.v4.view.ViewPager pager;

    public main_menu_fra() {
        this(true);
    }

    public main_menu_fra(boolean phone) {
        this.phone = phone;
    }

    /** The pager index of each row, read when tapped: Dashboard1 sets them from the saved tile order. */
    private int pageOf(int row) {
        switch (row) {
            case 0: return RTA.index_Dashboard_fra;
            case 1: return RTA.index_salic_fra;
            case 2: return RTA.index_parking_fra;
            case 3: return RTA.index_driver_fra;
            case 4: return RTA.index_vehicle_fra;
            case 5: return RTA.index_public_fra;
            case 6: return RTA.index_taxi_fra;
            default: return RTA.index_favorate_fra;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_menu_fra, container, false);
        list = (ListView) v.findViewById(R.id.main_menu_list);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.main_menu_items)));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() instanceof onMenuSelected) {
                    int page = pageOf(position);
                    // menuSelected takes 7 as "show the shadow"; the last tile page (7, left to right) is asked for as 77
                    if (page == 7 && !RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar")) {
                        page = 77;
                    }
                    ((onMenuSelected) getActivity()).menuSelected(page, true);
                }
            }
        });
        return v;
    }

    @Override
    public void menuOpen(boolean open) {
        if (!open || list == null) {
            return;
        }
        for (int row = 0; row < list.getCount(); row++) {
            if (pageOf(row) == RTA.pager_index) {
                list.setItemChecked(row, true);
                return;
            }
        }
        list.clearChoices();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
