/*
 * Handles each renew driver info result after hiding the loader. On success, the response is first
 * saved to the data store and then merged into the UI state. It is then passed, with the service
 * type and step, to the view model's success handler.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenceServiceType

import kotlinx.coroutines.flow.FlowCollector

class RenewDriverInfoCollector(
    private val viewModel: ServicesViewModel,
    private val serviceType: LicenceServiceType,
    private val step: Int
) : FlowCollector<NetworkResult<RenewDriverInfoResponse>> {
    override suspend fun emit(value: NetworkResult<RenewDriverInfoResponse>) {
        viewModel.hideLoader()
        if (value is NetworkResult.Success) {
            val renewDriverInfo = value.dataModel
            viewModel.rtaDataStore.setDriverInfoData(renewDriverInfo)
            viewModel._uiState.value = viewModel.uiState.value.build(BuildRenewDriverInfoAction(renewDriverInfo))
            viewModel.performGetDriverInfoSuccess(renewDriverInfo, serviceType, step)
        } else {
            // Every non-Success result lands here; its message is parsed as an error only when
            // checkUnlinkedTrafficFile returns false.
            if (!viewModel.checkUnlinkedTrafficFile(value.message)) {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }

}
