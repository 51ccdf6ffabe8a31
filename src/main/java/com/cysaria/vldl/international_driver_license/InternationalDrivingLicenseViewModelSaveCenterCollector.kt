/*
 * Handles the result of saving a chosen centre for an international licence request. Each emitted
 * result first clears the view model's loading flag. A Success carrying true moves on to the
 * summary screen, and any other kind of result hands its message to the view model's error
 * parsing.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.internationalDriver.centre.RequestCreateDeliveryTransaction
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseSummaryExtra
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseSummaryScreenRoute
import kotlinx.coroutines.flow.FlowCollector

internal class InternationalDrivingLicenseViewModelSaveCenterCollector(
    private val viewModel: InternationalDrivingLicenseViewModel,
    private val guestLicensingAuth: LicensingAuth?,
    private val requestSaveCenterRequest: RequestCreateDeliveryTransaction,
) : FlowCollector<NetworkResult<Boolean>> {
    override suspend fun emit(value: NetworkResult<Boolean>) {
        // This runs before the branch, so the loading indicator stops whether the call succeeded
        // or failed.
        viewModel.updateLoadingState(false)
        when (value) {
            is NetworkResult.Success -> {
                viewModel.setStateViewModel {
                    // A Success holding false leaves the screen where it is and shows no error.
                    if (value.dataModel) {
                        // The summary opens with verify set to true. A null journey reference
                        // becomes an empty string, the centre code is passed through toString(),
                        // and the address and expected delivery are left empty.
                        InternationalDrivingLicenseSummaryScreenRoute.navigateTo(
                            navController = viewModel.navController,
                            extra = InternationalDrivingLicenseSummaryExtra(
                                guestLicensingAuth = guestLicensingAuth,
                                applicationReferenceNumber = requestSaveCenterRequest.journeyRefNo ?: "",
                                verify = true,
                                centerCode = requestSaveCenterRequest.centerCode.toString(),
                                addressDetails = SelectedAddress(),
                                expectedDelivery = ""
                            )
                        )
                    }
                }
            }

            else -> viewModel.parseErrorMessage(errorMessage = value.message)
        }
    }
}
