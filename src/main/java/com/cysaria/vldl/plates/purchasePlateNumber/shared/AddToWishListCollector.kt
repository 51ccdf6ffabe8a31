/*
 * Turns each add-to-wishlist result into view model calls. Any success, even one with no body,
 * raises the wishlist count by one and then passes the category id unchanged to the callback.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.purchasePlate.response.AddToWishListResponse

import kotlinx.coroutines.flow.FlowCollector

class AddToWishListCollector(
    private val viewModel: PurchaseViewModel,
    private val updatePlateNumber: (String) -> Unit,
    private val plateCategoryId: String
) : FlowCollector<NetworkResult<AddToWishListResponse?>> {
    override suspend fun emit(value: NetworkResult<AddToWishListResponse?>) {
        when (value) {
            is NetworkResult.Success -> {
                viewModel.updateSharedState(AddToWishListStateUpdate)
                updatePlateNumber(plateCategoryId)
            }

            else -> viewModel.handleErrorResponse(value.message)
        }
    }

}
