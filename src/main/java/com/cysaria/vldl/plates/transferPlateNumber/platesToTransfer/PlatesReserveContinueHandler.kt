/*
 * Wraps the reserve callback as a plate handler that passes each plate straight to it.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.dao.platesFeature.PlatesInfo

class PlatesReserveContinueHandler(
    private val onContinueAsReserve: (PlatesInfo) -> Unit,
) : (PlatesInfo) -> Unit {
    override fun invoke(phase: PlatesInfo) {
        onContinueAsReserve(phase)
    }
}
