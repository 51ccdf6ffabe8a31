package com.cysaria.rtadubai.rightMenu.mainMenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysaria.rtadubai.R;

/**
 * A side-menu page that lists screens by name (a string array) and opens the tapped one: the info, my dashboard and
 * other services pages are made of it.
 */
public abstract class MenuRowsFragment extends Fragment {

    private OnMenuRowsInteractionListener mListener;

    /** The names of the rows, in order. */
    protected abstract int rowNames();

    /** The screen each row opens, in the order of rowNames(). */
    protected abstract Class<?>[] rowScreens();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu_rows, container, false);
        ListView list = (ListView) v.findViewById(R.id.menu_rows_list);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(rowNames())));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // opened from the menu: the walkthrough (which reads "first") returns here when it closes
                startActivity(new Intent(getActivity(), rowScreens()[position]).putExtra("first", false));
                if (mListener != null) {
                    mListener.onFragmentInteraction(Uri.parse("menu://" + rowScreens()[position].getSimpleName()));
                }
            }
        });
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnMenuRowsInteractionListener) {
            mListener = (OnMenuRowsInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /** Each page's OnFragmentInteractionListener extends this, so the activity hears which screen was opened. */
    public interface OnMenuRowsInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
