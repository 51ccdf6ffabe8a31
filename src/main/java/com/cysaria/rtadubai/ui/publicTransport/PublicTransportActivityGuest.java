/*
 * Shows the guest version of the public transport screen by inflating its layout; no data is
 * loaded and no listeners are attached.
 */
package com.cysaria.rtadubai.ui.publicTransport;

import android.app.Activity;
import android.os.Bundle;

import com.cysaria.rtadubai.R;

public class PublicTransportActivityGuest extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_transport_guest);

    }
}
