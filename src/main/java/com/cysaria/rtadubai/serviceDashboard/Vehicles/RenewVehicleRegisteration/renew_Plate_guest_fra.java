/*
 * Lets the user enter a traffic file number, asks RenewVehicleModel1 for the vehicles on it and
 * lists them, and a tap on a vehicle hands that vehicle to the ChangeVehicleView host as step 1.
 * The fragment registers itself as the model's GetUsersVehiacle listener before the request. The
 * model then calls back with success or failure, and both callbacks update the details line, plus
 * the list on success, on the UI thread. The vehicles field keeps the last result, so a row tap
 * can map its position back to the item.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.cysaria.rtadubai.Interfaces.ChangeVehicleView;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.UserVehicleItem;

import java.util.ArrayList;

/**
 * First step of the vehicle registration renewal: the traffic file number (filled in when the screen was opened
 * from a notification) and its vehicles (RenewVehicleModel1.usersVehiclesService); the chosen vehicle goes on to
 * step 2.
 */
public class renew_Plate_guest_fra extends Fragment implements RenewVehicleModel1.GetUsersVehiacle {

    private final String notificationForm;
    private EditText trafficFile;
    private ListView list;
    private TextView details;
    /**
     * Replaced as a whole by each successful lookup; the adapter rows are built from it in the
     * same order, so a row position is also an index into it.
     */
    private ArrayList<UserVehicleItem> vehicles = new ArrayList<UserVehicleItem>();

    public renew_Plate_guest_fra() {
        this(null);
    }

    @SuppressLint("ValidFragment")
    public renew_Plate_guest_fra(String notificationForm) {
        this.notificationForm = notificationForm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        details = (TextView) v.findViewById(R.id.step_details);
        details.setText(R.string.service_step_traffic_file);
        trafficFile = (EditText) v.findViewById(R.id.step_input);
        trafficFile.setVisibility(View.VISIBLE);
        // When the screen came from a notification, the number it carried is filled in, so the
        // user only has to press "next".
        if (notificationForm != null) trafficFile.setText(notificationForm);
        list = (ListView) v.findViewById(R.id.step_list);
        // Position indexes vehicles directly, which holds because the rows were built from that
        // same list in onUserVehicleSuccess.
        list.setOnItemClickListener((AdapterView<?> parent, View row, int position, long id) ->
                ((ChangeVehicleView) getActivity()).changeViewTo(1, trafficFile.getText().toString().trim(), "", vehicles.get(position)));
        v.findViewById(R.id.step_next).setOnClickListener(view -> {
            String tfn = trafficFile.getText().toString().trim();
            // The trimmed text must be digits only: " 12345 " passes, while "12 45" or an empty
            // field shows the no-vehicles message and sends no request.
            if (!tfn.matches("\\d+")) {
                details.setText(R.string.service_step_no_vehicles);
                return;
            }
            // A new model per tap, with the listener set before usersVehiclesService is called, so
            // its answer reaches this fragment.
            RenewVehicleModel1 model = new RenewVehicleModel1(getActivity());
            model.setGetUsersVehiacle(this);
            model.usersVehiclesService(tfn);
        });
        return v;
    }

    @Override
    public void OnUserVehicleSuccess(ArrayList<UserVehicleItem> vehcieItems) {
        // the client answers on its own thread
        final FragmentActivity activity = getActivity();
        // A null activity means the fragment is detached, so the result is dropped rather than
        // touching its views.
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            // The field is assigned inside the UI runnable, so it and the adapter set below change
            // together.
            vehicles = vehcieItems;
            ArrayList<String> rows = new ArrayList<String>();
            for (UserVehicleItem item : vehicles) rows.add(item.getPlate_code() + " " + item.getPlateNumber() + " (" + item.getPlateType() + ")");
            // An empty result shows the no-vehicles text instead of the prompt.
            details.setText(rows.isEmpty() ? R.string.service_step_no_vehicles : R.string.service_step_traffic_file);
            list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        });
    }

    @Override
    public void OnUserVehicleFailler(String error) {
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        // The error text is not shown; a failure looks the same to the user as a number with no
        // vehicles.
        activity.runOnUiThread(() -> details.setText(R.string.service_step_no_vehicles));
    }
}
