/*
 * Holds state for browsing plates across all categories: search text, a favorite flag, the raw
 * search response, per-category plate lists, similar results, basket and wishlist flags, an
 * empty-list flag and a nested shared purchase state.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.allCategory

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.vldl.plates.models.purchasePlate.response.SearchPlatesResponse
import com.cysaria.vldl.plates.purchasePlateNumber.shared.PurchaseState

/**
 * Every property has a default, so AllCategoryState() gives empty text and lists, false flags and
 * a null response; allCategoryPlatesList alone is a var, so it can be reassigned in place rather
 * than only through copy().
 */
data class AllCategoryState(
    val searchValue: String = "",
    val isFavorite: Boolean = false,
    var allCategoryPlatesList: SearchPlatesResponse ?= null,
    val birthdateList : List<PlateNumber> = emptyList(),
    val privateList : List<PlateNumber> = emptyList(),
    val motorcycleList : List<PlateNumber> = emptyList(),
    val classicalList : List<PlateNumber> = emptyList(),
    val entertainmentMotorcycleList : List<PlateNumber> = emptyList(),
    val mobileList : List<PlateNumber> = emptyList(),
    val addToBasket : Boolean = false,
    val addedToWishlist : Boolean = false,
    val similarPlateResults: List<PlateNumber> = emptyList(),
    val sharedState: PurchaseState = PurchaseState(),
    val showEmptyPlateList: Boolean = false
)
