/*
 * Stops loading, opens the error bottom sheet and stores the message, turning a null message into
 * an empty string.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.network.ErrorEntity

class ErrorStateUpdate(val errorMessage: String?) : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        return state.copy(
            isLoading = false,
            isShowErrorBottomSheet = true,
            errorEntity = ErrorEntity(errorMessage = errorMessage.orEmpty())
        )
    }
}
