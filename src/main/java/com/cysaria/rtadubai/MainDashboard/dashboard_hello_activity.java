package com.cysaria.rtadubai.MainDashboard;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

/**
 * The welcome page that opens over the dashboard the first time: what the dashboard's tiles and pages offer. Closing it ("Got it") remembers that the user was welcomed
 * ("isWelcomedIn" in the default preferences), so it is not shown again.
 */
public class dashboard_hello_activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hello);
        ((TextView) findViewById(R.id.hello_title)).setText(R.string.hello_dashboard_title);
        ((TextView) findViewById(R.id.hello_message)).setText(R.string.hello_dashboard_message);
        findViewById(R.id.hello_ok).setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isWelcomedIn", true).apply();
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.defff, R.anim.bottom_out);
        });
    }
}
