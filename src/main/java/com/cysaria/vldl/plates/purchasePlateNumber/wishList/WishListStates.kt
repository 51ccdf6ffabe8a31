/*
 * Holds the wish list screen's state as one immutable data class value.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.wishList

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.vldl.plates.purchasePlateNumber.shared.PurchaseState

/**
 * Defaults give no plates, a count of zero and a default PurchaseState.
 */
data class WishListStates(
        val isFavorite: Boolean = false,
        val wishlist: List<PlateNumber> = emptyList(),
        val wishListCount: Int = 0,
        val sharedState: PurchaseState = PurchaseState()
)
