/*
 * Handles each start-journey result after hiding the loader. On success, it stores the driver's
 * name, photo and license number, expiry and status in DriverManager. It then rebuilds the UI
 * state with BuildStartJourneyResponseAction, which also requests international driver info. On
 * error, it parses the message and sets the error title to the international driving license
 * label. Other results are ignored.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class StartJourneyCollector(
    private val viewModel: ServicesViewModel
) : FlowCollector<NetworkResult<ResponseStartJourney>> {
    override suspend fun emit(value: NetworkResult<ResponseStartJourney>) {
        viewModel.showHideLoader(false)
        when (value) {
            is NetworkResult.Success -> {
                DriverManager.setDriverLicenseInfo(
                    value.dataModel.customerInfo?.fullName,
                    value.dataModel.photo?.content.toString(),
                    value.dataModel.drivingLicenseInfo?.licenseNo,
                    value.dataModel.drivingLicenseInfo?.expiryDate,
                    value.dataModel.drivingLicenseInfo?.status
                )
                // Here value is a Success, so the cast inside the action holds.
                viewModel._uiState.value = viewModel.uiState.value
                    .build(BuildStartJourneyResponseAction(value, viewModel))
            }
            is NetworkResult.Error -> {
                viewModel.parseErrorMessage(value.message)
                viewModel.updateErrorTitle(viewModel.context.getString(com.cysaria.common.R.string.apply_international_driving_license_label))
            }
            else -> {}
        }
    }
}
