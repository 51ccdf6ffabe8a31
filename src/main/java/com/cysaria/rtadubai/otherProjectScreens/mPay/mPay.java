package com.cysaria.rtadubai.otherProjectScreens.mPay;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

import java.nio.charset.StandardCharsets;

/**
 * The mPay payment page of a service (nol top-up, licence or registration replacement, plate purchase): shows
 * what is paid and opens the mPay gateway (R.string.mpay_gateway_url) for the transaction the service started,
 * posting its SPTRN, encrypted data (EDATA), service id and amount. The gateway page says how the payment ended;
 * Back leaves it.
 */
public class mPay extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpay);
        String amount = getIntent().getStringExtra("amount");
        int serviceId = getIntent().getIntExtra("ServiceID", 0);
        String sptrn = getIntent().getStringExtra("SPTRN");
        String edata = getIntent().getStringExtra("EDATA");
        String tfn = getIntent().getStringExtra("TFN");
        String transactionId = getIntent().getStringExtra("tra_id");

        ((TextView) findViewById(R.id.mpay_amount)).setText(amount + " " + getString(R.string.aed));
        ((TextView) findViewById(R.id.mpay_reference)).setText(tfn);

        WebView web = (WebView) findViewById(R.id.mpay_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        String form = "SPTRN=" + Uri.encode(nz(sptrn)) + "&EDATA=" + Uri.encode(nz(edata)) + "&SERVICEID=" + serviceId
                + "&AMOUNT=" + Uri.encode(nz(amount)) + "&TRANSACTIONID=" + Uri.encode(nz(transactionId));
        web.postUrl(getString(R.string.mpay_gateway_url), form.getBytes(StandardCharsets.UTF_8));
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }
}
