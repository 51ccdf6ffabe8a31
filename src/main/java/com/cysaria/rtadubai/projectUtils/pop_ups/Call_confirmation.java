/*
 * Shows a confirmation screen as its own Activity. Every way out closes the screen with the same
 * slide-out animation: either button, a tap on the background view, or Back. Neither button starts
 * any other action.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class Call_confirmation extends Activity {
    private CustomFontTextView logout,cancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_confirmation);
        logout=(CustomFontTextView) findViewById(R.id.logout);
        cancel=(CustomFontTextView) findViewById(R.id.cancel);
        RelativeLayout all_rel=(RelativeLayout)findViewById(R.id.parent_view);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Call_confirmation.this.finish();
                // Setting the transition right after finish replaces the default exit animation
                // for this screen.
                Call_confirmation.this.overridePendingTransition(R.anim.defff,R.anim.bottom_out);
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Call_confirmation.this.finish();
                Call_confirmation.this.overridePendingTransition(R.anim.defff,R.anim.bottom_out);
            }
        });
        all_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap outside the buttons is routed through the cancel button's listener, so
                // every dismissal shares one close path.
                cancel.performClick();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.defff,R.anim.bottom_out);
    }
}
