/*
 * A notice popup with a single OK button. OK, a background tap and Back all finish it with
 * RESULT_CANCELED and the slide-down transition.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class NoFines_selected extends FragmentActivity {

    RelativeLayout all;
    CustomFontTextView ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_fines_selected);

        ok = (CustomFontTextView) findViewById(R.id.ok);
        all = (RelativeLayout) findViewById(R.id.parent_view);


        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A background tap simulates pressing OK, so it follows the exact same exit path.
                ok.performClick();

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // Even the OK button reports RESULT_CANCELED, so the caller cannot tell OK apart
                // from a dismissal.
                setResult(RESULT_CANCELED, i);
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);
            }
        });
    }




    @Override
    public void onBackPressed() {
        // Back is treated the same as OK.
        super.onBackPressed();
        Intent i = new Intent();
        setResult(RESULT_CANCELED, i);
        finish();
        overridePendingTransition(R.anim.defff, R.anim.bottom_out);
    }
}
