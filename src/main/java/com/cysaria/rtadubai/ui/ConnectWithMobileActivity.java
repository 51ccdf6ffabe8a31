/*
 * Shows one continue button whose colour and action come from the launching intent's extras.
 * Tapping it calls HandheldConnector.init with this activity, then calls the single
 * HandheldConnector method that matches the action type. The back area closes the screen with a
 * slide-out animation.
 */
package com.cysaria.rtadubai.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.utility.HandheldConnector;
import com.cysaria.rtadubai.utility.interfaces.ConnectWithMobileStaticData;

public class ConnectWithMobileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_on_button_to_continue);

        // Both extras are read without a null check and compared right away, so the launching
        // intent must supply BUTTON_COLOR and ACTION_TYPE.
        String color =getIntent().getStringExtra(ConnectWithMobileStaticData.BUTTON_COLOR);
        // Declared final because the click listener below reads it when the button is tapped.
        final String actionType = getIntent().getStringExtra(ConnectWithMobileStaticData.ACTION_TYPE);
        TextView continue_textView =(TextView)findViewById(R.id.continue_textView);

        // Only RED, compared ignoring case, swaps in the red rounded background; any other colour
        // keeps the layout's default background.
        if(color.equalsIgnoreCase(ConnectWithMobileStaticData.RED)){

            continue_textView.setBackgroundResource(R.drawable.new_rounded_corner_red);
        }
        continue_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // init runs on every tap, always before the action call, so the connector is
                    // tied to this activity whenever an action fires.
                    HandheldConnector.init(ConnectWithMobileActivity.this);
                    if(actionType.equalsIgnoreCase(ConnectWithMobileStaticData.TOP_UP_NOL)){
                        HandheldConnector.openTopUpNol();
                    }else if(actionType.equalsIgnoreCase(ConnectWithMobileStaticData.RENEW_LICENSE)){
                        HandheldConnector.renewLicense();
                    }else if(actionType.equalsIgnoreCase(ConnectWithMobileStaticData.TOP_UP_SALIK)){
                        HandheldConnector.openTopUpSalik();
                    }else {
                        HandheldConnector.payFines();
                    }
            }
        });

        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.back_layout);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so that this screen leaves with right_out while the
                // screen beneath appears with no_anim.
                overridePendingTransition(R.anim.no_anim, R.anim.right_out);
            }
        });
    }
}
