/*
 * Shows a survey invitation popup, using the tablet or phone layout. The OK button opens the
 * survey page in a browser through ACTION_VIEW and finishes the popup. The close image finishes it
 * directly. Back and background taps do nothing, and pausing or stopping finishes the activity.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;
import com.cysaria.rtadubai.projectUtils.Utils.Fonts;

public class Language_servay_Popup extends FragmentActivity {


    RelativeLayout parent_view;



    CustomFontTextView title;
    ImageView close_image;
    TextView ok_button;
    TextView later;
    LinearLayout third_bottons_linear;
    TextView Never;
    TextView Redirect_to_Browser;
    TextView ratee ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tablet and phone layouts must both define every view id looked up below.
        if(RTA.isTablet()){
            setContentView(R.layout.servay_layout_tab);
        }else {
            setContentView(R.layout.servay_layout);

        }
        PreferenceManager.getDefaultSharedPreferences(this);



        third_bottons_linear = (LinearLayout) findViewById(R.id.third_bottons_linear);

        parent_view = (RelativeLayout) findViewById(R.id.parent_view);

        // A background tap is given an empty handler, so it has no effect.
        parent_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        title = (CustomFontTextView) findViewById(R.id.title);
        title.setTypeface(Fonts.getTypeFace(this,"metabold"));

        close_image = (ImageView) findViewById(R.id.close_image);
        Redirect_to_Browser = (TextView) findViewById(R.id.text);

        ok_button = (TextView) findViewById(R.id.verify_button);
        ok_button.setTypeface(Fonts.getTypeFace(this,"metanormal"));



        // Closing uses the same slide-down exit transition as the other popups.
        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                overridePendingTransition(R.anim.defff, R.anim.bottom_out);

            }
        });

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {




                // startActivity throws ActivityNotFoundException when no app can open the link.
                // That exception is caught here, and in that case the popup stays open.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://app.knowledgetrak.com/fill-survey/2290/mobileapp"));
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.defff, R.anim.bottom_out);
                }catch (Exception ex){
                    ex.printStackTrace();
                }



            }
        });







    }



    /**
     * Back is ignored, so the popup can only be closed with its buttons or by leaving the
     * activity.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Opening the browser pauses this activity, so it is finished here even if the finish()
        // call after startActivity were skipped.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

}
