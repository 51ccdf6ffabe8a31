package com.cysaria.rtadubai.MainDashboard;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;

/**
 * A plain full-screen frame for the older app's detail screens: its layout is one container, main_view,
 * into which the screen adds its own content after super.onCreate.
 */
public class Base_activity extends FragmentActivity {

    protected RelativeLayout main_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        main_view = (RelativeLayout) findViewById(R.id.main_view);
    }
}
