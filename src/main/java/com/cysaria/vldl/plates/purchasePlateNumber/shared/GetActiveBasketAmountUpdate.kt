/*
 * Replaces only the total price text and leaves the basket and wishlist counts unchanged.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

class GetActiveBasketAmountUpdate(val totalAmount: Int) :
    (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        return state.copy(totalPrice = totalAmount.toString())
    }
}
