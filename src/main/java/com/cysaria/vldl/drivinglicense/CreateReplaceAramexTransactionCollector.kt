/*
 * Does the same job as CreateRenewAramexTransactionCollector, for the replace path. A success
 * reads the logged-in flag on the IO dispatcher and hands the result and the flag to
 * performCreateAramexTransactionSuccess. Any other result clears the loader and parses the
 * message.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class CreateReplaceAramexTransactionCollector(private val viewModel: MainRenewDriverViewModel) : FlowCollector<NetworkResult<CreateAramexDeliveryTransactionResponse>> {
    override suspend fun emit(value: NetworkResult<CreateAramexDeliveryTransactionResponse>) {
        if (value is NetworkResult.Success) {
            // Only the first emitted value is used. If the flow completes without emitting,
            // first() throws NoSuchElementException.
            val isLoggedIn = withContext(Dispatchers.IO) {
                viewModel.rtaDataStore.isUserLoggedin.first()
            }
            viewModel.performCreateAramexTransactionSuccess(
                value,
                isLoggedIn
            )
        } else {
            // This fails with ClassCastException unless the current state is a
            // RenewReplaceDriverState.
            viewModel._uiState.value = (viewModel.uiState.value as RenewReplaceDriverState).build {
                this.loader = false
            }
            viewModel.parseErrorMessage(value.message)
        }
    }
}
