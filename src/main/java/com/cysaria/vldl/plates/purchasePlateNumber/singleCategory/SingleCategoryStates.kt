/*
 * Describes a plate category screen's state as one immutable value; being a data class, it can be
 * updated one field at a time with copy().
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest
import com.cysaria.vldl.plates.purchasePlateNumber.shared.PurchaseState

/**
 * Defaults describe a fresh screen: empty search text and plate lists, every flag false, a default
 * PurchaseState and a null filter request.
 */
data class SingleCategoryStates(
        val searchValue: String = "",
        val isFavorite: Boolean = false,
        val filteredList: List<PlateNumber> = emptyList(),
        val isInitialLoadComplete: Boolean = false,
        val isLastPage: Boolean = false,
        val addToBasket: Boolean = false,
        val addedToWishlist: Boolean = false,
        val sharedState: PurchaseState = PurchaseState(),
        val showEmptyPlateList: Boolean = false,
        val initialList: List<PlateNumber> = emptyList(),
        val filterArgument: SearchPlatesRequest? = null
)
