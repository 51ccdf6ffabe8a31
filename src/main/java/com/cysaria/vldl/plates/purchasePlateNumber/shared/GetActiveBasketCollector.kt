/*
 * Handles only successful active-basket loads that carry a body, so errors and empty bodies leave
 * state as it was. The total is always recomputed from the plates. The counts update is chosen
 * when at least one count is present.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse
import com.cysaria.vldl.plates.purchasePlateNumber.basket.calculateTotalAmount

import kotlinx.coroutines.flow.FlowCollector

class GetActiveBasketCollector(
    private val viewModel: PurchaseViewModel
) : FlowCollector<NetworkResult<LoadActiveBasketResponse?>> {
    override suspend fun emit(value: NetworkResult<LoadActiveBasketResponse?>) {
        if (value is NetworkResult.Success) {
            value.data?.let { data ->
                val totalAmount = calculateTotalAmount(data.plateNumberInfos)
                // For example, basketCount 2 with wishListCount null takes the counts update,
                // which keeps the existing wishlist count.
                if (data.basketCount != null || data.wishListCount != null) {
                    viewModel.updateSharedState(
                        GetActiveBasketCountsUpdate(data, totalAmount)
                    )
                } else {
                    viewModel.updateSharedState(GetActiveBasketAmountUpdate(totalAmount))
                }
            }
        }
    }
}
