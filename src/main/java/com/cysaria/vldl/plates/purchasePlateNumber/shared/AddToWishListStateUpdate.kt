/*
 * Stateless update that adds one to the wishlist count it receives, so 3 becomes 4.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

object AddToWishListStateUpdate :
    (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        return state.copy(wishListCount = state.wishListCount + 1)
    }
}
