/*
 * Shows a two-button prompt and hands the choice back to the activity that started it for a
 * result. Both buttons set RESULT_OK and finish with the same slide-out animation; only the "ok"
 * extra differs, with "ok" from the verify button and "cancel" from the cancel button. The
 * activity also finishes itself in onPause and onStop. If it ends that way before a button is
 * pressed, no result was set and the caller receives RESULT_CANCELED.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class Retry_again extends FragmentActivity {

    TextView ok_button;
    TextView cancle_buttom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retry_again);

        ok_button= (TextView) findViewById(R.id.verify_button);
        ok_button.setTypeface(Fonts.getTypeFace(Retry_again.this,"metanormal"));

        cancle_buttom=(TextView) findViewById(R.id.cancel_button);
        cancle_buttom.setTypeface(Fonts.getTypeFace(Retry_again.this,"metanormal"));


        ok_button .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The result code is the same for both buttons, so callers must read the "ok"
                // extra to tell the choices apart.
                Retry_again.this.setResult(RESULT_OK,new Intent().putExtra("ok","ok"));
                finish();
                overridePendingTransition(R.anim.defff,R.anim.bottom_out);
            }
        });


        cancle_buttom .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Retry_again.this.setResult(RESULT_OK,new Intent().putExtra("ok","cancel"));
                finish();
                overridePendingTransition(R.anim.defff,R.anim.bottom_out);
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
