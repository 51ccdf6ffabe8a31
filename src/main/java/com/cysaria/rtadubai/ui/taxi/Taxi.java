/*
 * Shows cached taxi bookings in a two-dimensional pager with a dot indicator. The bookings come
 * from the "taxi_booking" cache file, and a missing result becomes an empty list, so the adapter
 * always receives a non-null list. The header's back area routes through onBackPressed, which
 * closes the screen with a slide-out animation. A HidePagerFooter callback is attached to the
 * adapter but only logs.
 */
package com.cysaria.rtadubai.ui.taxi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.lifeofcoding.cacheutlislibrary.CacheUtils;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.adapters.Taxi2DPickerAdapter;
import com.cysaria.rtadubai.sharedModels.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.utility.RTARegularTextView;

import java.util.ArrayList;

public class Taxi extends Activity {

    private GridViewPager taxi_pager;
    private DotsPageIndicator page_indicator;
    RTARegularTextView callToBook;
    private ArrayList<Taxi_Booking> allTaxi_bookings;
    private RelativeLayout back_layout;
    private ImageView back;
    private RTARegularTextView salik_text;
    private RelativeLayout salik_footer_section;
    private ImageView footr_salik_image;
    private BroadcastReceiver broadcastReceiver;
    private RelativeLayout go_back_container;


    /**
     * Reads the cache into allTaxi_bookings at construction, before any lifecycle call; onCreate
     * reads the file again into its own local list for the adapter.
     */
    public Taxi() {
        allTaxi_bookings = getCachedTaxiBooking();
    }

    private void findViews() {
        back_layout = (RelativeLayout) findViewById(R.id.back_layout);
        back = (ImageView) findViewById(R.id.back);
        salik_text = (RTARegularTextView) findViewById(R.id.salik_text);
        page_indicator = (DotsPageIndicator) findViewById(R.id.page_indicator);
        taxi_pager = (GridViewPager) findViewById(R.id.taxi_pager);
        salik_footer_section = (RelativeLayout) findViewById(R.id.salik_footer_section);
        footr_salik_image = (ImageView) findViewById(R.id.footr_salik_image);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println("Taxi.onCreate , wear on create ...");
        setContentView(R.layout.activity_taxi_pager);
        findViews();
        // Routing the click through onBackPressed gives the header and the hardware back the same
        // exit animation.
        back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ArrayList<Taxi_Booking> allTaxiBooking = getCachedTaxiBooking();
        // getCachedTaxiBooking already substitutes an empty list for null, so the adapter here
        // always gets a non-null list.
        if (allTaxiBooking == null) {
            allTaxiBooking = new ArrayList<>();
        }

        System.out.println("Taxi.onCreate , wear on create befor adding adapter to the pager ...");
        Taxi2DPickerAdapter adapter = new Taxi2DPickerAdapter(this, allTaxiBooking);
        // The adapter reports footer hiding through this callback; the implementation here only
        // prints a message and does not change any view.
        adapter.set_HidePagerFooter(new Taxi2DPickerAdapter.HidePagerFooter() {

            @Override
            public void OnHide(boolean visible) {

                System.out.println("Taxi.OnHide ");
            }
        });
        taxi_pager.setAdapter(adapter);
        // The indicator is attached after the adapter is set, so its dots reflect the adapter's
        // pages.
        page_indicator.setPager(taxi_pager);
        System.out.println("Taxi.onCreate , wear on create after adding adapter to the pager ...");

    }

    private ArrayList<Taxi_Booking> getCachedTaxiBooking() {

        System.out.println("Taxi.getCachedTaxiBooking , wear ");
        ArrayList<Taxi_Booking> salikItems = CacheUtils.readObjectFile("taxi_booking", new TypeToken<ArrayList<Taxi_Booking>>() {
        }.getType());
        // A null from readObjectFile becomes an empty list, so callers never see null.
        if (salikItems == null) {
            salikItems = new ArrayList<>();
        }
        return salikItems;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        System.out.println("Taxi.onBackPressed , wear taxi");
        // The override runs right after finishing: no_anim for the screen coming back and
        // right_out for this one sliding away.
        overridePendingTransition(R.anim.no_anim, R.anim.right_out);

        System.out.println("finishing Taxi");
    }

    @Override
    protected void onDestroy() {
        // Passes the broadcastReceiver field to LocalBroadcastManager before the superclass
        // teardown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
