/*
 * Fetches a user's green points through GreenPointsModel and forwards the outcome to the watch.
 * The constructor registers this object as the model's delegate. getGreenPoints therefore only
 * starts the request, and the result arrives later in one of the two callbacks.
 */
package com.cysaria.rtadubai.Watch_utils.connection;

import android.content.Context;
import android.util.Log;

import com.cysaria.rtadubai.Interfaces.GreenPointsModelDelegate;
import com.cysaria.rtadubai.Watch_utils.WatchAPIConnector;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.GreenPointsItem;
import com.cysaria.rtadubai.backend.Model.GreenPointsModel;

public class GreenPointConnection implements GreenPointsModelDelegate {

    private GreenPointsModel greenPointsModel;

    public GreenPointConnection(Context context) {
        greenPointsModel = new GreenPointsModel(context);
        greenPointsModel.setGreenPointsModelDelegate(this);

    }

    public void getGreenPoints(String userEmail) {
        Log.d("userEmail", userEmail);
        greenPointsModel.getGreenPoints(userEmail);
    }

    @Override
    public void onGreenPointsModelDelegateSuccess() {

        // Assumes the model's list holds at least one item on success, and only the first item's
        // score is sent.
        GreenPointsItem greenPointsItem = greenPointsModel.getGreenPointsItemsList().get(0);
        Log.i("GreenPointConnection ", "greenPointsItem.getScore(): " + greenPointsItem.getScore());
        WatchAPIConnector.sendGreenPoint(greenPointsItem.getScore());

    }

    @Override
    public void onGreenPointsModelDelegateFail(String error) {
        Log.i("Error greenPointsItem:", error);
        // An error equal to A, ignoring case, is sent to the watch as a score of "0". Any other
        // error sends the generic failure message, and the error must not be null.
        if (error.equalsIgnoreCase("A")) {
            WatchAPIConnector.sendGreenPoint("0");
        } else {
            WatchAPIConnector.sendFailure();
        }
    }
}
