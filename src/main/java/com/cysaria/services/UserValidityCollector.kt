/*
 * Handles each result of the e-scooter permit user validation. It first turns off the validity
 * loader and marks the check as done. On success it caches the reference number, licence flag and
 * active phase in the data store, then chooses where to navigate. Licence holders go straight to
 * the permit screen. Other users go to the screen for their phase or to the theory test result
 * check; if the phase is not recognised but a permit exists, an exam save runs in the background.
 * On failure, the unlinked-traffic-file check runs first. After that, an age error opens the
 * ineligible screen and any other error goes to parseErrorMessage.
 */
package com.cysaria.services

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.navigation.DashboardDirection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UserValidityCollector(
    private val viewModel: ServicesViewModel,
    private val context: Context
) : FlowCollector<NetworkResult<ValidateLoginUserForIssueEScooterPermit>> {

    override suspend fun emit(result: NetworkResult<ValidateLoginUserForIssueEScooterPermit>) {
        // The loader is switched off before the branch on the result, so it clears on both the
        // success path and the failure path.
        viewModel._uiState.value = viewModel.uiState.value.build(CheckUserValidityLoaderOff)

        // The check is marked as done whatever the outcome, including errors.
        viewModel.setUserValidityChecked(true)

        when(result) {
            is NetworkResult.Success -> {
                val data = result.data
                if (data != null) {
                    // A null reference number is stored as an empty string.
                    viewModel.rtaDataStore.setEScooterApplicationReferenceno(data.referenceNo.orEmpty())
                    viewModel.rtaDataStore.setUserHaveValidEScooterLicense(data.hasDrivingLicense)
                    Log.e("hasDrivingLicense", data.hasDrivingLicense.toString())
                    // When the response has no phase, the stored phase is left as it was.
                    data.activePhase?.let { viewModel.rtaDataStore.setEScooterApplicationActivePhase(it) }
                }

                // The exam result is cleared even when the response carries no data.
                viewModel.rtaDataStore.setEScooterExamResult("")

                // The licence flag takes priority over the phase: a licence holder whose phase is
                // STEPS still goes to the permit screen.
                if (data != null && data.hasDrivingLicense) {
                    viewModel.navController.navigate(DashboardDirection.electricScooterPermit.destination)
                } else {
                    // Null data gives a null phase, which falls to the else branch, and that
                    // branch then does nothing because data is null.
                    when (data?.activePhase) {
                        "GETTING_STARTED" -> viewModel.navController.navigate(DashboardDirection.tutorialGettingStartView.destination)
                        "THEORY_LECTURE", "THEORY_TEST" ->
                            viewModel.navController.navigate(DashboardDirection.scooterLicenseTopicsListView(MadinaTiMainScreenArguments()).destination)
                        "STEPS" ->
                            viewModel.navController.navigate(DashboardDirection.electricScooterCourseMainList.destination)
                        "TEST_RESULT" ->
                            viewModel.checkDriverTheoryTestResult(context)
                        "COMPLETED" ->
                            viewModel.navController.navigate(DashboardDirection.electricScooterPermit.destination)
                        "REVIEW_APPLICATION" ->
                            viewModel.navController.navigate(DashboardDirection.EScooterLicenseInitialView.destination)
                        else -> {
                            if (data != null && data.scooterPermit != null) {
                                // The save runs in a new coroutine on the view model scope, so
                                // emit returns without waiting for it.
                                viewModel.viewModelScope.launch {
                                    CheckUserValidityExamSaver(data, viewModel).save()
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val error = result.asErrorEntity()
                // When checkUnlinkedTrafficFile returns true, none of the error handling below
                // runs.
                if (!viewModel.checkUnlinkedTrafficFile(error.rawErrorMessage)) {
                    if (error.errorCode == "AGE_VALIDATION_ERROR") {
                        viewModel.navController.navigate(DashboardDirection.userAreNotEligibleForPermitView.destination)
                    } else {
                        viewModel.parseErrorMessage(error.rawErrorMessage)
                    }
                }
            }
        }
    }
}
