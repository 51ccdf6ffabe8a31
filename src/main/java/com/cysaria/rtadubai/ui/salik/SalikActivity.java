/*
 * Shows the user's Salik items in a two-dimensional pager with a dot indicator, reading them from
 * a cache file named "salik" rather than requesting them. The list is loaded once in onCreate and
 * again whenever a "salik_items" or "log_out" local broadcast arrives. Each reload builds a fresh
 * Salik2DPickerAdapter and sets the footer's visibility from whether the list has items. The
 * receiver lives from onCreate to onDestroy.
 */
package com.cysaria.rtadubai.ui.salik;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.cysaria.rtadubai.adapters.Salik2DPickerAdapter;
import com.cysaria.rtadubai.models.SalikItem;
import com.cysaria.rtadubai.utility.RTARegularTextView;

import java.util.ArrayList;
import java.util.List;

public class SalikActivity extends Activity {

    /**
     * This initial empty list is replaced in onCreate by the cache read, which may be null.
     */
    private ArrayList<SalikItem> salikItems = new ArrayList<>();
    private RelativeLayout backLayout;
    private ImageView back;
    private RTARegularTextView salikText;
    private DotsPageIndicator pageIndicator;
    private GridViewPager salikPager;
    private ImageView footrSalikImage;
    private RelativeLayout footerSalikSection;
    private BroadcastReceiver broadcastReceiver;


    private void findViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        back = (ImageView) findViewById(R.id.back);
        salikText = (RTARegularTextView) findViewById(R.id.salik_text);
        pageIndicator = (DotsPageIndicator) findViewById(R.id.page_indicator);
        salikPager = (GridViewPager) findViewById(R.id.taxi_pager);
        footrSalikImage = (ImageView) findViewById(R.id.footr_salik_image);
        footerSalikSection = (RelativeLayout) findViewById(R.id.salik_footer_section);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salik_loggedin);
        findViews();
        // The cast holds because getCachedSalikItems returns the ArrayList produced by
        // readObjectFile, even though its declared type is List.
        salikItems = (ArrayList<SalikItem>) getCachedSalikItems();
        // A null result and an empty list both hide the footer; this path only hides it and never
        // sets it to VISIBLE.
        if (salikItems == null || salikItems.size() == 0) {
            footerSalikSection.setVisibility(View.GONE);
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.right_out);
            }
        });

        // The broadcast receiver below gives the pager a new adapter built from the reloaded cache.
        final Salik2DPickerAdapter salik2DPickerAdapter = new Salik2DPickerAdapter(this, salikItems);
        // The adapter receives salikItems as read, which may be null.
        salikPager.setAdapter(salik2DPickerAdapter);
        pageIndicator.setPager(salikPager);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("salik_items");
        intentFilter.addAction("log_out");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions are handled the same way: the intent's contents are ignored and the
                // cache file is reread, so whatever writes the cache must finish before
                // broadcasting.
                salikItems = (ArrayList<SalikItem>) getCachedSalikItems();
                salikPager.setAdapter(new Salik2DPickerAdapter(SalikActivity.this, salikItems));
                // Unlike onCreate, this path also restores the footer when items exist; for
                // example, a reload with 3 items makes it VISIBLE, and null or 0 items makes it
                // GONE.
                footerSalikSection.setVisibility(salikItems == null || salikItems.isEmpty() ? View.GONE : View.VISIBLE);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

    }

    /**
     * The TypeToken carries ArrayList<SalikItem> so the cache library can rebuild typed elements;
     * the result is returned as is, including null.
     */
    private List<SalikItem> getCachedSalikItems() {
        ArrayList<SalikItem> salikItems = CacheUtils.readObjectFile("salik", new TypeToken<ArrayList<SalikItem>>() {
        }.getType());
        return salikItems;
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate before the activity is torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
