package com.cysaria.rtadubai.serviceDashboard.salik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

/**
 * Asks the user to accept before a paid step goes ahead: the Salik recharge by card, or paying for parking by
 * SMS (the "num" extra is the number the SMS goes to, and its charges apply). Accept answers RESULT_OK with
 * "allow" true; Cancel or Back answers RESULT_CANCELED.
 */
public class accept extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept);
        String number = getIntent().getStringExtra("num");
        TextView message = (TextView) findViewById(R.id.accept_message);
        message.setText(number != null ? getString(R.string.accept_sms_message, number) : getString(R.string.accept_terms_message));
        findViewById(R.id.accept_ok).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("allow", true));
            finish();
        });
        findViewById(R.id.accept_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED, new Intent().putExtra("allow", false));
            finish();
        });
    }
}
