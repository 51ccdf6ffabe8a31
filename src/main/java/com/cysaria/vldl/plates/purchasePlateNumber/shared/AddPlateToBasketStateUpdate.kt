/*
 * Sets the basket count from the response, or 0 when it is missing, and stores the precomputed
 * total as text, so 150 becomes "150".
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.vldl.plates.models.purchasePlate.response.AddToBasketResponse

class AddPlateToBasketStateUpdate(val response: AddToBasketResponse, val totalAmount: Int) :
    (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        return state.copy(
            basketCount = response.basketCount ?: 0,
            totalPrice = totalAmount.toString()
        )
    }
}
