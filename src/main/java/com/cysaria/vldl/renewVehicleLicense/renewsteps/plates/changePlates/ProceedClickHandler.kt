/*
 * Runs onProceedClicked only when uiState is not loading, logging renewVehicleExtra first; while
 * loading, clicks are ignored.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import android.util.Log
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra

private class ProceedClickHandler(
    private val uiState: ChangePlateState,
    private val renewVehicleExtra: RenewVehicleExtra?,
    private val onProceedClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!uiState.isLoading) {
            // A null extra is logged as the text "null".
            Log.e("proceed", renewVehicleExtra.toString())
            onProceedClicked()
        }
    }
}
