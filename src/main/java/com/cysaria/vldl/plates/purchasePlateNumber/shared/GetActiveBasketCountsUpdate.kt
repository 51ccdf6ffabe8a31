package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse

/**
 * Updates counts from the response, falling back per field to the snapshot taken when this was
 * built.
 */
class GetActiveBasketCountsUpdate(
    val response: LoadActiveBasketResponse,
    val currentState: PurchaseState,
    val totalAmount: Int
) : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        // Fallback uses currentState, not the state passed in, so changes made after construction
        // are overwritten.
        return state.copy(
            basketCount = response.basketCount ?: currentState.basketCount,
            wishListCount = response.wishListCount ?: currentState.wishListCount,
            totalPrice = totalAmount.toString()
        )
    }
}
