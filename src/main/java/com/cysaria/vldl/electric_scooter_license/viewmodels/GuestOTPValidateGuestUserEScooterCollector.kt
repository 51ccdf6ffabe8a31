/*
 * Turns the result of validating a guest user for an e-scooter permit into GuestOTPViewModel state
 * and navigation. Each emission first turns off the loader. A success stores the reference number,
 * licence flag and active phase in rtaDataStore, then asks the view model for the next step. Any
 * other result goes to an unlinked-traffic-file check, then an age check, then error parsing.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.vldl.checkUnlinkTrafficFile
import com.cysaria.navigation.DashboardDirection
import kotlinx.coroutines.flow.FlowCollector

internal class ValidateGuestUserEScooterCollector(
    private val viewModel: GuestOTPViewModel
) : FlowCollector<NetworkResult<ValidateLoginUserForIssueEScooterPermit>> {
    override suspend fun emit(value: NetworkResult<ValidateLoginUserForIssueEScooterPermit>) {
        // The loader is cleared before branching, so it goes off for success and error alike.
        viewModel._uiState.value = viewModel.uiState.value.copy(
            loader = false
        )
        when (value) {
            is NetworkResult.Success -> {

                // Each field is saved only when non-null, so a missing field just skips its store
                // call.
                value.data?.referenceNo?.let {
                    viewModel.rtaDataStore.setEScooterApplicationReferenceno(it)
                }

                value.data?.hasDrivingLicense?.let {
                    viewModel.rtaDataStore.setUserHaveValidEScooterLicense(it)
                }

                value.data?.activePhase?.let {
                    viewModel.rtaDataStore.setEScooterApplicationActivePhase(it)
                }

                // Navigation runs after the store writes. The active phase is passed through
                // toString(), so a null phase arrives as the text "null".
                value.data?.let { response ->
                    viewModel.navigateUserToNextStep(
                        response.activePhase.toString(),
                        response.hasDrivingLicense,
                        value.data?.scooterPermit
                    )
                }
            }

            else -> {
                // Check if the message received from traffic carries an error code
                val errorEntity = (value.message ?: "").asErrorEntity()
                // A null message is treated as an empty string, and the run block executes only
                // when checkUnlinkTrafficFile returns null.
                checkUnlinkTrafficFile(value.message ?: "") ?: run {
                    // This error code routes to the not-eligible screen instead of the generic
                    // error parsing.
                    if (errorEntity.errorCode == "AGE_VALIDATION_ERROR") {
                        viewModel.navController.navigate(DashboardDirection.userAreNotEligibleForPermitView.destination)
                    } else {
                        viewModel.parseErrorMessage(value.message)
                    }
                }
            }
        }
    }
}
