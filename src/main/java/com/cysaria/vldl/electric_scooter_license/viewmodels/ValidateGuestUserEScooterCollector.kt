/*
 * Handles each validation result for the e-scooter permit and clears the loader first. On success
 * it saves the reference number, the licence flag and the active phase from the response to the
 * data store. It then passes the phase, the flag and the permit to navigateUserToNextStep.
 * Failures are sorted by message: one that checkUnlinkTrafficFile recognises is dropped here, an
 * AGE_VALIDATION_ERROR code opens the not-eligible screen, and anything else goes to the error
 * parser.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.vldl.checkUnlinkTrafficFile
import com.cysaria.navigation.DashboardDirection

import kotlinx.coroutines.flow.FlowCollector


internal class ValidateGuestUserEScooterCollector(
    private val viewModel: EScooterIdentityVerificationVisitorViewModel
) : FlowCollector<NetworkResult<ValidateLoginUserForIssueEScooterPermit?>> {

    override suspend fun emit(value: NetworkResult<ValidateLoginUserForIssueEScooterPermit?>) {
        // The loader is cleared for every result, but isButtonLoading is reset only on success.
        viewModel._uiState.value = viewModel.uiState.value.copy(loader = false)

        when (value) {
            is NetworkResult.Success -> {
                // A null referenceNo or activePhase leaves the stored value untouched, while
                // hasDrivingLicense is written whenever data is present.
                value.data?.apply {
                    referenceNo?.let { referenceNo ->
                        viewModel.rtaDataStore.setEScooterApplicationReferenceno(
                            referenceNo = referenceNo
                        )
                    }
                }
                value.data?.apply {
                    viewModel.rtaDataStore.setUserHaveValidEScooterLicense(hasDrivingLicense)
                }

                value.data?.apply {
                    activePhase?.let { activePhase ->
                        viewModel.rtaDataStore.setEScooterApplicationActivePhase(
                            activePhase
                        )
                    }
                }
                viewModel._uiState.value = viewModel.uiState.value.copy(isButtonLoading = false)

                value.data?.apply {
                    // activePhase.toString() turns a null phase into the text "null", so that
                    // string can reach navigateUserToNextStep.
                    viewModel.navigateUserToNextStep(
                        activePhase.toString(),
                        hasDrivingLicense,
                        value.data?.scooterPermit
                    )
                }

            }

            else -> {
                // An empty or non-JSON message gives an error with no error code.
                val errorEntity = value.message.orEmpty().asErrorEntity()
                when {
                    // A non-null return ends handling with no navigation and no error parsing.
                    // This check runs before the age code, so it wins when both match.
                    checkUnlinkTrafficFile(
                        value.message.orEmpty()
                    ) != null -> {
                        return
                    }

                    errorEntity.errorCode == "AGE_VALIDATION_ERROR" -> {
                        viewModel.navController.navigate(DashboardDirection.userAreNotEligibleForPermitView.destination)

                    }

                    else -> {
                        viewModel.parseErrorMessage(value.message)
                    }
                }

            }
        }

    }

}
