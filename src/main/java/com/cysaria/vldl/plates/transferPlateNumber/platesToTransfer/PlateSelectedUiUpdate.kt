/*
 * State update for choosing a single plate: stores the value as the chosen plate and enables
 * transfer; the value must be a non-null PlatesInfo for the cast.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.dao.platesFeature.PlatesInfo

internal class PlateSelectedUiUpdate(
    private val value: Any?
) : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(state: PlateNumberToTransferStates): PlateNumberToTransferStates {
        return state.copy(
            isTransferButtonEnabled = true,
            plateInfo = value as PlatesInfo
        )
    }
}
