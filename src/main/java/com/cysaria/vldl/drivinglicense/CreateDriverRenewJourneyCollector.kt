/*
 * Handles each create-renew-journey result for MainRenewDriverViewModel. A success stores the
 * application reference number in DeliveryManager and then passes the tab method type to the view
 * model. Any other result hides the loader and reports the message.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.dao.driver.createrenewjourney.CreateRenewJourney
import com.cysaria.vldl.manager.DeliveryManager
import kotlinx.coroutines.flow.FlowCollector

internal class CreateDriverRenewJourneyCollector(private val viewModel: MainRenewDriverViewModel, private val licenseServiceTabMethodType: LicenseServiceTabMethodType) : FlowCollector<NetworkResult<CreateRenewJourney>> {
    override suspend fun emit(networkResult: NetworkResult<CreateRenewJourney>) {
        if (networkResult is NetworkResult.Success) {
            // This is assigned before performCreateRenewJourneySuccess runs. If data is null, the
            // stored number becomes null.
            DeliveryManager.instance.applicationReferenceNo =
                networkResult.data?.applicationReferenceNo
            viewModel.performCreateRenewJourneySuccess(licenseServiceTabMethodType)
        } else {
            // The cast throws ClassCastException if the current state is not a
            // RenewReplaceDriverState.
            viewModel._uiState.value = (viewModel.uiState.value as RenewReplaceDriverState).build {
                this.loader = false
            }
            viewModel.parseErrorMessage(networkResult.message)
        }
    }

}
