/*
 * Shows a completion screen. Tapping the background, tapping verify_button or pressing Back all
 * return RESULT_OK with an "ok" extra, finish the screen and play the bottom_out animation. The
 * "side" extra picks the orientation: 0 or absent gives landscape, and any other value gives
 * reverse landscape.
 */
package com.cysaria.rtadubai.landscapeScreens.Madinati;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class Submit_Done extends FragmentActivity {
    RelativeLayout parent_view;
    TextView info,ok_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit__done);

        int side = getIntent().getIntExtra("side",0);
        if(side == 0)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

        parent_view = (RelativeLayout)findViewById(R.id.parent_view);
        parent_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // overridePendingTransition is called right after finish() so the animation
                // applies to this close.
                setResult(RESULT_OK,new Intent().putExtra("ok","ok"));
                finish();
                overridePendingTransition(R.anim.defff,R.anim.bottom_out);



            }
        });

        ok_button = (TextView)findViewById(R.id.verify_button);
       ok_button.setTypeface(Fonts.getTypeFace(this,"metanormal"));
      ok_button.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               setResult(RESULT_OK,new Intent().putExtra("ok","ok"));
               finish();
               overridePendingTransition(R.anim.defff,R.anim.bottom_out);

           }
       });
    }

    @Override
    public void onBackPressed() {

        setResult(RESULT_OK,new Intent().putExtra("ok","ok"));
       finish();
        overridePendingTransition(R.anim.defff,R.anim.bottom_out);
    }

    @Override
    protected void onPause() {
        // The screen finishes whenever it leaves the foreground. If no exit path set a result
        // first, the caller gets RESULT_CANCELED.
        super.onPause();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
