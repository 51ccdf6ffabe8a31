/*
 * Shows a prompt activity whose single button returns RESULT_OK with the extra "ok" set to "ok",
 * then closes with an exit animation. It also finishes itself on pause or stop, and in that case
 * no OK result is set.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class Rotate_me extends FragmentActivity {

    TextView ok_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_rotate_me);

        ok_button= (TextView) findViewById(R.id.verify_button);
        ok_button.setTypeface(Fonts.getTypeFace(this,"metanormal"));
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller can check either the result code or the "ok" extra to tell that the
                // button was pressed.
                setResult(RESULT_OK, new Intent().putExtra( "ok", "ok" ));
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });




    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes the prompt, so it is never shown again on return.
        finish();
    }


    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
