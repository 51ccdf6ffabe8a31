/*
 * A logout confirmation popup that reports its outcome to the starting activity through the result
 * code. Logout returns RESULT_OK, while cancel, a background tap and Back all count as a cancel.
 * Each exit uses the same slide-down transition.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class Logout_confirmation extends FragmentActivity {

    CustomFontTextView logout,cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_confirmation);


        logout = (CustomFontTextView) findViewById(R.id.logout);
        cancel = (CustomFontTextView) findViewById(R.id.cancel);
        RelativeLayout all_rel = (RelativeLayout) findViewById(R.id.parent_view);

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result intent carries no extras; only the OK code signals that logout was
                // chosen.
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // Cancel reports RESULT_CANCELED with an empty intent.
                setResult(RESULT_CANCELED, i);
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });


        all_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A background tap reuses the cancel handler through performClick, so both paths
                // return the same result.
                cancel.performClick();

            }
        });
    }




    @Override
    public void onBackPressed() {
        // Back is treated as a cancel; RESULT_CANCELED is also the default code when no result was
        // set.
        super.onBackPressed();
        Intent i = new Intent();
        setResult(RESULT_CANCELED, i);
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }
}
