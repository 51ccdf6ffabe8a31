/*
 * Routes a buyer/seller vehicle response to the screen for its active phase, passing a new
 * BuyerInformationViewScreenExtra; a null or empty phase causes no navigation.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerInformationViewScreenExtra

class ActivePhaseNavigation(private val navController: NavController) :
    (BuyerSellVehicleResponse) -> Unit {
    override fun invoke(it: BuyerSellVehicleResponse) {
        val extra = BuyerInformationViewScreenExtra()
        // The check makes toString below return the phase text itself, never "null".
        if (it.activePhase.isNullOrEmpty().not()) {
            ScreenNavigationByActivePhases.navigateScreen(
                navController,
                activePhase = it.activePhase.toString(),
                extra,
            )
        }
    }
}
