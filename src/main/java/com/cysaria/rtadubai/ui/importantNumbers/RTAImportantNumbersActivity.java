/*
 * Presents a fixed menu of four phone numbers plus a back control. Every click goes through one
 * onClick, which compares the clicked view by identity and either starts an ACTION_DIAL intent
 * with a tel: URI or goes back. findViews must run after setContentView because it looks views up
 * in the inflated layout.
 */
package com.cysaria.rtadubai.ui.importantNumbers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.utility.RTARegularTextView;

/**
 * Menu of emergency and service numbers; each row opens the dialer with its number.
 */
public class RTAImportantNumbersActivity extends Activity implements View.OnClickListener {
    /*View Vars*/
    private RelativeLayout header;
    private RelativeLayout goBackContainer;
    private ImageView back;
    private RTARegularTextView salikText;
    private RelativeLayout rta;
    private ImageView img2;
    private RelativeLayout policeAmbulance;
    private ImageView img3;
    private RelativeLayout fireDep;
    private ImageView img4;
    private RelativeLayout roadServices;
    private ImageView img5;

    /**
     * Only the four number rows and goBackContainer receive listeners in onCreate; the other views
     * found here are simply kept as fields.
     */
    private void findViews() {
        header = findViewById(R.id.header);
        goBackContainer = findViewById(R.id.go_back_container);
        back = findViewById(R.id.back);
        salikText = findViewById(R.id.salik_text);
        rta = findViewById(R.id.rta);
        img2 = findViewById(R.id.img2);
        policeAmbulance = findViewById(R.id.police_ambulance);
        img3 = findViewById(R.id.img3);
        fireDep = findViewById(R.id.fire_dep);
        img4 = findViewById(R.id.img4);
        roadServices = findViewById(R.id.road_services);
        img5 = findViewById(R.id.img5);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content
        setContentView(R.layout.activity_important_numbers);
        findViews();
        rta.setOnClickListener(this);
        policeAmbulance.setOnClickListener(this);
        fireDep.setOnClickListener(this);
        roadServices.setOnClickListener(this);
        goBackContainer.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The branches are exclusive and compare exact instances, so a click on any view without
        // its own branch does nothing.
        if (v == rta) {
            // ACTION_DIAL opens the dialer with the number; it needs no permission.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:8009090"));
            startActivity(intent);
        }
        else if (v == policeAmbulance) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:999"));
            startActivity(intent);
        }
        else if (v == fireDep) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:997"));
            startActivity(intent);
        }
        else if (v == roadServices) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:8004430"));
            startActivity(intent);
        }
        else if (v == goBackContainer) {
            // The back control reuses onBackPressed, so both the hardware back and this row leave
            // with the same slide-out animation.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // This must run after finish for the no-anim/right-out pair to replace the default exit
        // transition.
        overridePendingTransition(R.anim.no_anim, R.anim.right_out);
        System.out.println("finishing Taxi");
    }
}
