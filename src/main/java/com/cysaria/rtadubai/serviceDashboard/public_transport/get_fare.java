/*
 * Fills three text views from the launching intent's "from", "to", "trip_cost" and "currency"
 * extras, with the cost and currency joined by a space, and closes when the close button is
 * tapped.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysaria.rtadubai.R;

/** The fare calculator's answer: the trip from one station to the other and its cost in the currency given. */
public class get_fare extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_fare);
        ((TextView) findViewById(R.id.fare_from)).setText(getIntent().getStringExtra("from"));
        ((TextView) findViewById(R.id.fare_to)).setText(getIntent().getStringExtra("to"));
        ((TextView) findViewById(R.id.fare_cost)).setText(getIntent().getStringExtra("trip_cost") + " " + getIntent().getStringExtra("currency"));
        findViewById(R.id.fare_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so that the closing uses these animations instead of
                // the default transition.
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
    }
}
