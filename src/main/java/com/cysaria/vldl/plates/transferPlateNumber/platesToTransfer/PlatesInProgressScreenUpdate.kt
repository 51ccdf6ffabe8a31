/*
 * State update that switches the current screen to plates in progress, keeping the lists, the
 * selection and every other field unchanged.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.vldl.plates.constants.transferServiceConstants.PlateTransferScreen

internal object PlatesInProgressScreenUpdate : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(state: PlateNumberToTransferStates): PlateNumberToTransferStates {
        return state.copy(
            currentScreen = PlateTransferScreen.PLATES_IN_PROGRESS
        )
    }
}
