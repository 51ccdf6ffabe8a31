package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse

/**
 * Updates counts from the response, falling back per field to the state it is applied to.
 */
class GetActiveBasketCountsUpdate(
    val response: LoadActiveBasketResponse,
    val totalAmount: Int
) : (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        // Fallback uses the state passed in, so changes made after construction are kept.
        return state.copy(
            basketCount = response.basketCount ?: state.basketCount,
            wishListCount = response.wishListCount ?: state.wishListCount,
            totalPrice = totalAmount.toString()
        )
    }
}
