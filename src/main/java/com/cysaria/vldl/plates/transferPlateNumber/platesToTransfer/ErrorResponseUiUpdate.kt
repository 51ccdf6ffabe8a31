/*
 * State update for a general error: stops loading, shows the error bottom sheet and wraps the
 * message in an error entity, with a null message becoming empty.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.network.ErrorEntity

internal class ErrorResponseUiUpdate(
    private val errorMessage: String?
) : (PlateNumberToTransferStates) -> PlateNumberToTransferStates {
    override fun invoke(state: PlateNumberToTransferStates): PlateNumberToTransferStates {
        return state.copy(
            isLoading = false,
            isShowErrorBottomSheet = true,
            errorEntity = ErrorEntity(
                errorMessage = errorMessage.orEmpty()
            )
        )
    }
}
