package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import android.content.Context

/**
 * Handler invoked when user taps "Next" on the Plate Number Detail screen.
 *
 * Behavior:
 * - If selected plate reason is LOST and NOC details are missing, shows T&Cs via [showTermsCondition]
 * - Otherwise, calls `uiData.commonState.onClickNextButton()` to proceed to the next step
 */
private class PlateNumberDetailScreenContentNextClick(
    private val uiData: PlateNumberDetailScreenContractor, private val showTermsCondition: () -> Unit, private val context: Context
): Function0<Unit> {
    override fun invoke() {
        // Both checks must hold: a lost plate with null nocDetails shows the terms and never moves
        // on.
        if(
            uiData.commonState.selectedPlateServiceReason == PlateServiceReason.LOST_PLATE &&
            uiData.commonState.nocDetails == null
        ) {
            showTermsCondition.invoke()
        } else {
            // Damaged plates, or lost plates with NOC details set, go straight to the next step.
            uiData.commonState.onClickNextButton(context)
        }
    }
}
