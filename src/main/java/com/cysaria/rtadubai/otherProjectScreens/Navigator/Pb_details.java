/*
 * Lists the public-transport routes as text rows and reports a tapped row through
 * UpdateNavigation. A row's position is the route's index in the list passed in, and the false
 * flag marks the call as coming from the transit list.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysaria.rtadubai.Interfaces.UpdateNavigation;

import java.util.ArrayList;
import java.util.List;

/** The public-transport routes found, one a row (time and distance); choosing one shows it on the map. */
public class Pb_details extends Fragment {

    private final List<pb_Route> routes;
    private final UpdateNavigation navigation;

    /**
     * Android recreates fragments through a public no-argument constructor; the routes are then an
     * empty list.
     */
    public Pb_details() {
        this(null, null);
    }

    public Pb_details(List<pb_Route> routes, UpdateNavigation navigation) {
        this.routes = routes != null ? routes : new ArrayList<pb_Route>();
        this.navigation = navigation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        List<String> rows = new ArrayList<>();
        for (pb_Route r : routes) {
            // Shows the plain duration, since transit answers carry no traffic time, e.g. "40 mins
            // (22 km)".
            rows.add(r.getDuration() + " (" + r.getDistance() + ")");
        }
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        // The row position goes out unchanged as the route index.
        list.setOnItemClickListener((parent, view, position, id) -> navigation.update_navigation(position, false));
        return list;
    }
}
