package com.cysaria.vldl.plates.constants.purchaseServiceConstants

import android.content.Context
import com.cysaria.common.dao.platesFeature.PlateNumber

/**
 * What the plate purchase screens send to their view models: a search, a plate to the basket,
 * wish list or request, a navigation key, a download.
 */
interface PlateServiceActions {
    data class SearchValueChange(val query: String) : PlateServiceActions
    data class DoneAction(val argument: String? = null) : PlateServiceActions
    data class AddToWishlistClick(val plateNumberId: String, val isWishlist: Boolean) : PlateServiceActions
    data class AddToBasketClick(val plate: PlateNumber) : PlateServiceActions
    data class RequestPlateClick(val plate: PlateNumber) : PlateServiceActions
    data class Navigate(val destination: String, val argument: String? = null) : PlateServiceActions
    data class LoadMorePlateClick(val argument: String) : PlateServiceActions
    data class Download(val context: Context) : PlateServiceActions
}
