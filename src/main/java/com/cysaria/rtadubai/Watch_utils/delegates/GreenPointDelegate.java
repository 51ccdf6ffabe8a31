/*
 * Callback pair reporting a loaded green points model on success or an error message on failure.
 */
package com.cysaria.rtadubai.Watch_utils.delegates;

import com.cysaria.rtadubai.backend.Model.GreenPointsModel;

public interface GreenPointDelegate {
    public void onGreenPointsModelDelegateSuccess(GreenPointsModel greenPointsModel);

    public void onGreenPointsModelDelegateFail(String errorMsg);
}
