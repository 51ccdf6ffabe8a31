/*
 * Stops loading, opens the info bottom sheet and stores the violation message, with a null message
 * becoming empty.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

class ViolationStateUpdate(val errorMessage: String?) : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        return state.copy(
            isLoading = false,
            isShowInfoBottomSheet = true,
            violationMessage = errorMessage.orEmpty()
        )
    }
}
