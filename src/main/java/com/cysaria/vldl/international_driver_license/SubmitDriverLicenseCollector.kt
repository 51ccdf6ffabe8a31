/*
 * Handles the result of submitting the international licence application. It stops the loading
 * indicator first. On success it routes by the hideCourierOptionBoolean flag given at
 * construction: either straight to centre selection, or to the delivery method choice with the
 * hideCourierOptions string passed along. For any other result, the message goes to the view
 * model's error parsing.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitDriverLicenseCollector(
    private val viewModel: InternationalDrivingLicenseViewModel,
    private val hideCourierOptionBoolean: Boolean,
    private val guestLicensingAuth: LicensingAuth?,
    private val applicationReferenceNo: String,
    private val hideCourierOptions: String,
) : FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value: NetworkResult<Unit>) {
        viewModel.updateLoadingState(false)
        when (value) {
            is NetworkResult.Success -> {
                // When the flag is true, the delivery choice is skipped, and the photo is reset
                // before leaving for centre selection.
                if (hideCourierOptionBoolean) {
                    viewModel.resetPhoto()
                    viewModel.navigateToInternationalCenterSelectionScreen(
                        guestAuthenticationModal = guestLicensingAuth,
                        applicationReferenceNo = applicationReferenceNo
                    )
                } else {
                    viewModel.navigateToDeliveryMethodSelection(
                        guestAuthenticationModal = guestLicensingAuth,
                        applicationReferenceNo = applicationReferenceNo,
                        hideCourierOptions = hideCourierOptions
                    )
                }
            }

            else -> viewModel.parseErrorMessage(errorMessage = value.message)
        }
    }
}
