package com.cysaria.rtadubai.serviceDashboard.public_transport;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.NotificationJsonUtils;

/**
 * The nol card top-up screen: shows TopUpNol_fra. Opened from a nol notification, the "notificationForm"
 * extra (the notification's inner object) names the card, and the form starts with its number.
 */
public class TopUpNol extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_nol);
        if (savedInstanceState != null) {
            return;
        }
        String tagId = null;
        String form = getIntent().getStringExtra("notificationForm");
        if (form != null) {
            NOLItem card = NotificationJsonUtils.GetNOLitem(form);
            if (card != null) {
                tagId = card.getCard_id();
            }
        }
        Fragment fragment = tagId != null ? new TopUpNol_fra(tagId) : TopUpNol_fra.newInstance("", "");
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
