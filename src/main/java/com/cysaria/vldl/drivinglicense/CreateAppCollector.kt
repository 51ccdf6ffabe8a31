/*
 * Handles each create-application result for MainRenewDriverViewModel. A success saves the
 * returned reference number in the shared DeliveryManager and then calls the view model's success
 * handler. Any other result turns the loader off and sends its message to the error parser.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.dao.driver.createapp.CreateAppResponse
import com.cysaria.vldl.manager.DeliveryManager
import kotlinx.coroutines.flow.FlowCollector

internal class CreateAppCollector(private val viewModel: MainRenewDriverViewModel, private val licenseServiceTabMethodType: LicenseServiceTabMethodType) : FlowCollector<NetworkResult<CreateAppResponse>> {
    override suspend fun emit(value: NetworkResult<CreateAppResponse>) {
        if (value is NetworkResult.Success) {
            // This is set before the success handler runs. If data is null, null is stored.
            DeliveryManager.instance.applicationReferenceNo = value.data?.applicationReferenceNo
            viewModel.performCreateAppSuccess(licenseServiceTabMethodType)
        } else {
            viewModel._uiState.value = (viewModel.uiState.value as RenewReplaceDriverState).build {
                this.loader = false
            }
            viewModel.parseErrorMessage(value.message)
        }
    }

}
