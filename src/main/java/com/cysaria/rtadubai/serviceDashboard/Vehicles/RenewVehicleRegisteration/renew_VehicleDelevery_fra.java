/*
 * Shows the same courier-then-centre single-choice list as the other delivery pages, but for a
 * ChangeVehicleView host. "next" with a row checked asks that host for step 3 and passes on the
 * fee XML, transaction id and traffic file number. SetResult lets a caller check a centre by its
 * name once the view exists, and the list field connects it to onCreateView. If no row is checked,
 * "next" does nothing.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.Collection_center;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CorierItem;
import com.cysaria.rtadubai.Interfaces.ChangeVehicleView;

import java.util.ArrayList;

/**
 * Delivery step of the vehicle registration renewal. SetResult takes the centre chosen on the collection map.
 * The page lists the courier dates and the collection centres that the previous step handed over; "next" with
 * one of them chosen opens the payment step with the transaction data.
 */
public class renew_VehicleDelevery_fra extends Fragment {

    private final ArrayList<CorierItem> courier;
    private final ArrayList<Collection_center> collection;
    private final String xml;
    private final String transid;
    private final String TFN;
    private ListView list;

    public renew_VehicleDelevery_fra() {
        this(new ArrayList<CorierItem>(), new ArrayList<Collection_center>(), null, null, null);
    }

    @SuppressLint("ValidFragment")
    public renew_VehicleDelevery_fra(ArrayList<CorierItem> courier, ArrayList<Collection_center> collection, String xml, String transid, String TFN) {
        this.courier = courier != null ? courier : new ArrayList<CorierItem>();
        this.collection = collection != null ? collection : new ArrayList<Collection_center>();
        this.xml = xml;
        this.transid = transid;
        this.TFN = TFN;
    }

    /**
     * centername must not be null, since equals is called on it. It may match either the centre's
     * name or its English name. Centres sit after the courier dates, so the row is offset by
     * courier.size(): with 2 dates and a match at i = 1, row 3 is checked. Before onCreateView the
     * list is null and the call changes nothing. If several centres match, each is checked in turn
     * and, in single-choice mode, the last one stays checked.
     */
    public void SetResult(String centername) {
        for (int i = 0; i < collection.size(); i++) {
            if (centername.equals(collection.get(i).getCenterName()) || centername.equals(collection.get(i).getCenterNameEn())) {
                if (list != null) list.setItemChecked(courier.size() + i, true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ArrayList<String> rows = new ArrayList<String>();
        for (CorierItem c : courier) rows.add(c.getDate());
        for (Collection_center c : collection) rows.add(c.getCenterName());
        ((android.widget.TextView) v.findViewById(R.id.step_details)).setText(R.string.service_step_choose);
        list = (ListView) v.findViewById(R.id.step_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, rows));
        v.findViewById(R.id.step_next).setOnClickListener(view -> {
            // Any checked row, date or centre, is enough to move on.
            if (list.getCheckedItemPosition() == ListView.INVALID_POSITION) return;
            ((ChangeVehicleView) getActivity()).changeViewTo(3, xml, (String) null, null, transid, TFN);
        });
        return v;
    }
}
