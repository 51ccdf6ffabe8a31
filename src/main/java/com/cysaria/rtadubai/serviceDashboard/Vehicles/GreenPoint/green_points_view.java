/*
 * Reuses the generic lookup layout and hides its two inputs and submit button, so only the title
 * and result line remain. The result first shows the score and rank cached in
 * RTA.user_green_point. For a stored user id, a GreenPointsModel request then runs, and the first
 * item of the returned list becomes the new cached value. An empty user id shows the sign-in
 * message instead and sends no request.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.GreenPointsModelDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.GreenPointsItem;
import com.cysaria.rtadubai.backend.Model.GreenPointsModel;

/**
 * The user's green points: the score and rank the dashboard last read (RTA.user_green_point), asked again from the
 * green points service for the signed-in user; a guest is asked to sign in.
 */
public class green_points_view extends FragmentActivity implements GreenPointsModelDelegate {

    private GreenPointsModel model;
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_lookup);
        ((TextView) findViewById(R.id.lookup_title)).setText(R.string.green_points_title);
        findViewById(R.id.lookup_input1).setVisibility(View.GONE);
        findViewById(R.id.lookup_input2).setVisibility(View.GONE);
        findViewById(R.id.lookup_submit).setVisibility(View.GONE);
        result = (TextView) findViewById(R.id.lookup_result);
        // Shows the cached figures at once; with no cached item the line keeps the layout's text,
        // and the sign-in message may replace it below.
        show(RTA.user_green_point);
        // The id comes from the default shared preferences; a missing key reads as the empty
        // string and is treated as a guest.
        String userId = PreferenceManager.getDefaultSharedPreferences(this).getString("user_id", "");
        if (userId.isEmpty()) {
            result.setText(R.string.green_points_login);
            return;
        }
        model = new GreenPointsModel(this);
        model.setGreenPointsModelDelegate(this);
        model.getGreenPoints(userId);
    }

    private void show(GreenPointsItem item) {
        // A null item leaves the current text unchanged.
        if (item != null) {
            result.setText(getString(R.string.green_points_score, item.getScore(), item.getRank()));
        }
    }

    @Override
    public void onGreenPointsModelDelegateSuccess() {
        // A null or empty list changes nothing, so the cached figures stay on screen.
        if (model.getGreenPointsItemsList() != null && !model.getGreenPointsItemsList().isEmpty()) {
            // Only the first item is used; writing it back to RTA makes it what the next opening
            // of this screen shows first.
            RTA.user_green_point = model.getGreenPointsItemsList().get(0);
            show(RTA.user_green_point);
        }
    }

    @Override
    public void onGreenPointsModelDelegateFail(String failureMessage) {
        // The failure text replaces whatever was shown, cached figures included.
        result.setText(failureMessage);
    }
}
