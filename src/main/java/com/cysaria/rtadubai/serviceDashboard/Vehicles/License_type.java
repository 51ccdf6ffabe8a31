/*
 * A minimal Dashboard1 screen that, after the base setup, replaces the content view with the phone
 * license-type layout.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.os.Bundle;

import com.cysaria.rtadubai.MainDashboard.Dashboard1;
import com.cysaria.rtadubai.R;

public class License_type extends Dashboard1 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this layout replaces whatever content view the superclass
        // set.
        setContentView(R.layout.activity_license_type);
    }
}
