/*
 * Callback contract through which a customer service center request reports either the fetched
 * location list or an error message.
 */
package com.cysaria.rtadubai.Watch_utils.delegates;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.RTALocationItem;

import java.util.ArrayList;

public interface CustomerServiceCentersDelegate {

    public void onGetCustomerServiceCentersSuccess(ArrayList<RTALocationItem> CustomerServiceCenters);

    public void onGetCustomerServiceCentersFailure(String errorMessage);
}
