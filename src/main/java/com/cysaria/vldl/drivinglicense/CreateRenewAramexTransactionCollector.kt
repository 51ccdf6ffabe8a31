/*
 * Handles the delivery-transaction result on the renew path. On success it reads the logged-in
 * flag from the view model's data store and passes both values to the view model. Otherwise it
 * stops the loader and parses the message.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class CreateRenewAramexTransactionCollector(private val viewModel: MainRenewDriverViewModel) : FlowCollector<NetworkResult<CreateAramexDeliveryTransactionResponse>> {
    override suspend fun emit(value: NetworkResult<CreateAramexDeliveryTransactionResponse>) {
        if (value is NetworkResult.Success) {
            // first() suspends until isUserLoggedin emits and keeps only that one value. The read
            // runs on the IO dispatcher.
            val booleanValue = withContext(Dispatchers.IO) {
                viewModel.rtaDataStore.isUserLoggedin.first()
            }
            viewModel.performCreateAramexTransactionSuccess(value, booleanValue)

        } else {
            viewModel._uiState.value = (viewModel.uiState.value as RenewReplaceDriverState).build {
                this.loader = false
            }
            viewModel.parseErrorMessage(value.message)

        }
    }
}
