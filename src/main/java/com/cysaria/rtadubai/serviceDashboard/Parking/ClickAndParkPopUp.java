/*
 * Shows a message popup whose text comes from the launching Intent's "message" extra. Tapping OK
 * or the background finishes it with the bottom_out exit animation. It also finishes in onPause
 * and onStop, so it does not stay in the back stack once the user leaves it.
 */
package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class ClickAndParkPopUp extends FragmentActivity{
    TextView headerText,infoText,okButton;
    RelativeLayout parentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_and_park_pop_up);
        // The Intent must carry extras, because getExtras() returns null when there are none and
        // this line would then throw.
        String message = getIntent().getExtras().getString("message");
        headerText = (TextView)findViewById(R.id.title);
        infoText = (TextView)findViewById(R.id.description);
        okButton = (TextView)findViewById(R.id.verify_button);
        parentView = (RelativeLayout)findViewById(R.id.parent_view);
        infoText.setText(message);

       headerText.setTypeface(Fonts.getTypeFace(this,"metabold"));
        infoText.setTypeface(Fonts.getTypeFace(this,"rcr"));
        okButton.setTypeface(Fonts.getTypeFace(this,"metabold"));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
        // Tapping anywhere on the background closes the popup the same way OK does.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause closes the popup as soon as anything covers it.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
