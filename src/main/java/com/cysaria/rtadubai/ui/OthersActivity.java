/*
 * Secondary service menu opened from the home screen's more tile. A ListView is filled by
 * MainListViewAdapter, and the tapped row's position alone decides which activity starts. Login
 * state is read once from RTA_Wear.USER and only affects the first row, choosing between the guest
 * and logged-in green points screens. The view with id info acts as the back control and closes
 * the menu with a slide-out animation.
 */
package com.cysaria.rtadubai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.adapters.MainListViewAdapter;
import com.cysaria.rtadubai.ui.greenPoints.GreenPointsActivityGuest;
import com.cysaria.rtadubai.ui.greenPoints.GreenPointsActivityLoggedin;
import com.cysaria.rtadubai.ui.importantNumbers.RTAImportantNumbersActivity;
import com.cysaria.rtadubai.ui.rtaLocations.RTALocationActivity;
import com.cysaria.rtadubai.ui.weatherAndTips.WeatherAndTipsActivity;
import com.cysaria.rtadubai.utility.RTA_Wear;

public class OthersActivity extends Activity {
    TextView user_name;
    /**
     * False unless RTA_Wear.USER is non-null when onCreate runs; it is not refreshed afterwards.
     */
    boolean isLoggedin;
    RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (RTA_Wear.USER != null) {
            isLoggedin = true;
        }
        // In this layout the view with id info serves as the back button.
        backLayout = (RelativeLayout) findViewById(R.id.info);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.right_out);
            }
        });
        initMainViews();

    }


    private void initMainViews() {
        user_name = (TextView) findViewById(R.id.user_name);
        ListView listView = (ListView) findViewById(R.id.list);
        // Rows come from this adapter, so the position checks below depend on the adapter's row
        // order.
        MainListViewAdapter hsc = new MainListViewAdapter(OthersActivity.this);
        listView.setAdapter(hsc);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is green points; for example, a guest tapping row 0 gets
                // GreenPointsActivityGuest.
                if (position == 0) {
                    Intent i;
                    if (!isLoggedin) {
                        i = new Intent(OthersActivity.this, GreenPointsActivityGuest.class);
                    } else {
                        i = new Intent(OthersActivity.this, GreenPointsActivityLoggedin.class);
                    }
                    startActivity(i);
                } else if (position == 1) {
                    Intent i = new Intent(OthersActivity.this, RTALocationActivity.class);
                    startActivity(i);

                } else if (position == 2) {
                    Intent i = new Intent(OthersActivity.this, RTAImportantNumbersActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(OthersActivity.this, WeatherAndTipsActivity.class);
                    startActivity(i);
                }
            }
        });
    }


}
