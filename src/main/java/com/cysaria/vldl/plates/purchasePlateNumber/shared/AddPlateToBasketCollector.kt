/*
 * Turns each add-to-basket result into view model calls. A success recomputes the basket total
 * from the returned plates, updates shared state, and then passes the plate id to the callback as
 * text (42 becomes "42"). Error code 400 goes to handleViolation, and other errors and any other
 * result go to handleErrorResponse.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.purchasePlate.response.AddToBasketResponse
import com.cysaria.vldl.plates.purchasePlateNumber.basket.calculateTotalAmount

import kotlinx.coroutines.flow.FlowCollector

class AddPlateToBasketCollector(
    private val viewModel: PurchaseViewModel,
    private val updatePlateNumber: (String) -> Unit,
    private val plateNumberId: Int
    ) : FlowCollector<NetworkResult<AddToBasketResponse?>>{
    override suspend fun emit(value: NetworkResult<AddToBasketResponse?>) {
        when (value) {
            is NetworkResult.Success -> {
                // A success with no body updates nothing and skips the callback.
                value.data?.let { data ->
                    val totalAmount = calculateTotalAmount(data.plateNumberInfoList)
                    viewModel.updateSharedState(AddPlateToBasketStateUpdate(data, totalAmount))
                    updatePlateNumber(plateNumberId.toString())
                }
            }
            is NetworkResult.Error -> when (value.code) {
                400 -> viewModel.handleViolation(value.message)
                else -> viewModel.handleErrorResponse(value.message)
            }
            else -> viewModel.handleErrorResponse(value.message)
        }
    }

}
