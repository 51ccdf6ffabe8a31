package com.cysaria.rtadubai.serviceDashboard.Driver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ChangeFragmentRenewLicense;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Model.RenewDriverLisence_Model;
import com.cysaria.rtadubai.loginAndRegistration.registration.registrationUtilities.StaticUtilities;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;

/**
 * First step of the driving licence renewal: the user enters the traffic file number (filled in when the screen
 * was opened from a notification), the licence is looked up (RenewDriverLisence_Model), and the renewal goes on
 * to step 2 with the driver's details; the "?" opens the help (step 10). setupUI is the forms' keyboard helper:
 * a touch outside a text field hides the keyboard.
 */
public class renew_fra1_guest extends Fragment implements RenewDriverLisence_Model.DriverDetialsByTrafficNoDelegate {

    private final ChangeFragmentRenewLicense host;
    private final String notificationForm;
    private EditText trafficFile;
    private TextView error;
    private RenewDriverLisence_Model model;
    private ProgressDialog progressDialog;

    public renew_fra1_guest() {
        this(null, null);
    }

    @SuppressLint("ValidFragment")
    public renew_fra1_guest(ChangeFragmentRenewLicense host) {
        this(host, null);
    }

    @SuppressLint("ValidFragment")
    public renew_fra1_guest(ChangeFragmentRenewLicense host, String notificationForm) {
        this.host = host;
        this.notificationForm = notificationForm;
    }

    public static void setupUI(View view, Activity activity) {
        StaticUtilities.setupUI(view, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_renew_fra1_guest, container, false);
        trafficFile = (EditText) v.findViewById(R.id.renew_traffic_file);
        error = (TextView) v.findViewById(R.id.renew_error);
        if (notificationForm != null) trafficFile.setText(notificationForm);
        v.findViewById(R.id.renew_help).setOnClickListener(view -> host.ChangeFragmentRenewLicense(10, false, null));
        v.findViewById(R.id.renew_next).setOnClickListener(view -> lookUp());
        setupUI(v, getActivity());
        return v;
    }

    private void lookUp() {
        String tfn = trafficFile.getText().toString().trim();
        if (!tfn.matches("\\d+")) {
            error.setText(R.string.renew_enter_traffic_file);
            return;
        }
        error.setText("");
        progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        model = new RenewDriverLisence_Model(getActivity());
        model.setDriverDetialsByTrafficNoDelegate(this);
        model.getByTrafficFileNumber(tfn);
    }

    @Override
    public void onDriverDetialsByTrafficNoSuccess() {
        if (progressDialog != null) progressDialog.dismiss();
        host.ChangeFragmentRenewLicense(2, false, model.getDriverDetialsByTrafficNoEntity());
    }

    /** The client answers on its own thread: the message is set on the main thread. The model's message is the
     *  client's error code and text (or "check"), not words for the user: the page tells its own. */
    @Override
    public void onDriverDetialsByTrafficNoFail(String message) {
        if (progressDialog != null) progressDialog.dismiss();
        error.post(() -> error.setText(R.string.renew_not_found));
    }
}
