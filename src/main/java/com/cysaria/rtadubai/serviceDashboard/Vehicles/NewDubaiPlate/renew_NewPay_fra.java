package com.cysaria.rtadubai.serviceDashboard.Vehicles.NewDubaiPlate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Payment step of the new Dubai plate.
 * The page shows the transaction total of the fee XML that the delivery step handed over (its
 * transactionTotalAmount element). No payment call is named for this step, so the amount stays unpaid.
 */
public class renew_NewPay_fra extends Fragment {

    private String xml;
    private String token;
    private final String sptrn;
    private final String tra_id;
    private final String tffn;
    private TextView amount;

    public renew_NewPay_fra() {
        this(null, null, null, null, null);
    }

    @SuppressLint("ValidFragment")
    public renew_NewPay_fra(String xml, String token, String sptrn, String tra_id, String tffn) {
        this.xml = xml;
        this.token = token;
        this.sptrn = sptrn;
        this.tra_id = tra_id;
        this.tffn = tffn;
    }

    static String total(String xml) {
        Matcher m = Pattern.compile("<(?:\\w+:)?transactionTotalAmount>([^<]*)<").matcher(xml == null ? "" : xml);
        return m.find() ? m.group(1).trim() : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_step, container, false);
        ((TextView) v.findViewById(R.id.step_details)).setText(tffn);
        amount = (TextView) v.findViewById(R.id.step_amount);
        amount.setText(getString(R.string.service_step_amount, total(xml)));
        v.findViewById(R.id.step_next).setVisibility(View.GONE);
        return v;
    }
}
