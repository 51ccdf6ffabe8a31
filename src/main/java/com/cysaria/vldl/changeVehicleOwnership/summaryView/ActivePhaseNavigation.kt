/*
 * Turns a journey-info response into a navigation step. When the response names an active phase,
 * it passes the controller, that phase and the buyer's details to the shared phase router.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSignatureConfirmationViewExtra

internal class ActivePhaseNavigation(
    private val navController: NavController
) : (JourneyInfoForVehicleOwnershipTransferResponse) -> Unit {
    override fun invoke(it: JourneyInfoForVehicleOwnershipTransferResponse) {

        val activePhase = it.activePhase
        // A null or empty phase skips navigation entirely. A missing buyer, or any missing buyer
        // field, becomes an empty string, and the unified number is turned into text, so 123 gives
        // "123" and null gives "".
        if (!activePhase.isNullOrEmpty()) ScreenNavigationByActivePhases.navigateScreen(
            navController,
            activePhase,
            SellVehicleSignatureConfirmationViewExtra(
                buyerNameInEnglish = it.buyerDetail?.englishName.orEmpty(), buyerNameInArabic = it.buyerDetail?.arabicName.orEmpty(), buyerMobileNumber = it.buyerDetail?.mobileNumber.orEmpty(), buyerTrafficFileNumber = it.buyerDetail?.rtaUnifiedNo?.toString().orEmpty()
            )
        )
    }
}
