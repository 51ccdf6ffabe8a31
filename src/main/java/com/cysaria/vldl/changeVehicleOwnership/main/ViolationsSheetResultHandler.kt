/*
 * Handles a Boolean result: true shows the violations sheet, and false navigates to the screen for
 * the current active phase.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerInformationViewScreenExtra

class ViolationsSheetResultHandler(
    private val navController: NavController,
    private val showViolationsInfoSheet: MutableState<Boolean>,
    private val viewState: State<VehicleListForTransferOwnerShipState>
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {

        when (result) {
            true -> {
                showViolationsInfoSheet.value = true
            }

            false -> {

                val extra = BuyerInformationViewScreenExtra()
                // The phase is read from the State at call time. If it is null or empty, the false
                // case does nothing.
                if (viewState.value.currentActivePhase.isNullOrEmpty().not()) {
                    // The not-null assertion is covered by the check above; each navigation gets a
                    // new, empty extra.
                    ScreenNavigationByActivePhases.navigateScreen(
                        navController,
                        activePhase = viewState.value.currentActivePhase!!,
                        extra,
                    )
                }
            }
        }

    }


}
