/*
 * Shows the Madinati pager's About page by inflating a fixed layout; the fragment holds no state
 * of its own, and newInstance only stores its two strings in the fragment's arguments.
 */
package com.cysaria.rtadubai.landscapeScreens.Madinati;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.R;

/** The Madinati pager's "About" page: what the service is for and how a report is handled. */
public class About extends Fragment {

    public static About newInstance(String param1, String param2) {
        About fragment = new About();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_madinati_about, container, false);
    }
}
