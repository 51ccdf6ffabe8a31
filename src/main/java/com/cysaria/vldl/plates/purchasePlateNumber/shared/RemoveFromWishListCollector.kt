/*
 * Calls onSuccess for both a success with data and an empty success, ignoring any payload; every
 * other result kind passes its message to the view model's generic error handler.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/** Collects result of `removeFromWishList(...)`; calls [onSuccess] on success. */
internal class RemoveFromWishListCollector(
    private val onSuccess: () -> Unit,
    private val viewModel: PurchaseViewModel,
) : FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value: NetworkResult<Unit>) {
        when (value) {
            is NetworkResult.Success -> onSuccess()
            is NetworkResult.EmptySuccess -> onSuccess()
            else -> viewModel.handleErrorResponse(value.message)
        }
    }
}
