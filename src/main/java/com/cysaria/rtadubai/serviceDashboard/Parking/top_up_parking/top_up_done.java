/*
 * Shows the amount stored through setAmount and, on Pay, shows a progress dialog, creates a
 * TopUpParkingModel with this fragment as its delegate and asks it for the ePay top-up. The model
 * answers through TopUpSuccess or TopUpFailure, and both close the dialog. On success RTA_webview
 * opens with the token, sptrn and amount held by the model; on failure an error pop-up shows.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking.top_up_parking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.TopUpParkingDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Model.TopUpParkingModel;
import com.cysaria.rtadubai.projectUtils.Utils.CustomProgressDialog;
import com.cysaria.rtadubai.projectUtils.Utils.RTA_webview;
import com.cysaria.rtadubai.projectUtils.pop_ups.PopUp;

/**
 * Confirmation page of a parking-account top-up: shows the amount set by the previous page and, on
 * Pay, runs the ePay top-up of TopUpParkingModel, then opens the gateway's page for it (as the nol top-up does) or
 * tells the user that it failed.
 */
public class top_up_done extends Fragment implements TopUpParkingDelegate {

    /**
     * Static, so the value set through setAmount is shared by every instance and outlives a
     * recreated fragment; until it is set, the label reads "null" before the AED text.
     */
    private static String amount;
    private ProgressDialog progressDialog;
    private TopUpParkingModel model;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static void setAmount(String value) {
        amount = value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_top_up_done, container, false);
        TextView amountText = (TextView) v.findViewById(R.id.top_up_amount);
        amountText.setText(amount + " " + getString(R.string.aed));
        Button pay = (Button) v.findViewById(R.id.top_up_pay);
        // Each press builds a new dialog and model; the model is kept in a field because
        // TopUpSuccess reads the token, sptrn and amount from it.
        pay.setOnClickListener(view -> {
            progressDialog = CustomProgressDialog.ctor(getActivity());
            progressDialog.show();
            model = new TopUpParkingModel(getActivity(), top_up_done.this);
            model.TopUpEPay(amount);
        });
        return v;
    }

    @Override
    public void TopUpSuccess(String balance) {
        // The null check covers a callback that arrives when Pay has not created a dialog.
        if (progressDialog != null) progressDialog.dismiss();
        Intent browserIntent = new Intent(getActivity(), RTA_webview.class);
        browserIntent.putExtra("index", 3);
        // The model's token goes under the "url" key, next to index 3 and the model's sptrn and
        // amount.
        browserIntent.putExtra("url", model.getToken());
        browserIntent.putExtra("sptrn", model.getSptrn());
        browserIntent.putExtra("amount", model.getAmount());
        getActivity().startActivity(browserIntent);
    }

    @Override
    public void TopUpFailure(String error) {
        if (progressDialog != null) progressDialog.dismiss();
        PopUp.uiShowError_Portraite(getActivity(), getString(R.string.sorry), getString(R.string.top_up_failed_message));
    }
}
