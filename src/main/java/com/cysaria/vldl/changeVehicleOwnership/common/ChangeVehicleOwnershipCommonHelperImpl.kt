/*
 * Checks whether the customer already has a change-of-ownership journey in progress before opening
 * the transfer flow, and asks through a bottom sheet whether to resume it or start over.
 * checkActiveJourneyAndProceedNext loads the journey. If none is active it navigates straight to
 * the main screen; otherwise it stores the response and a choice callback in shared fields and
 * raises the sheet flag. HandleChangeVehicleOwnershipActiveJourneySheet must be in composition for
 * that sheet to appear. Its buttons call the callback with true to resume or false to cancel and
 * restart, then clear the shared fields.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ActiveJourneyResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.CancelJourneyForChangeOwnershipRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.vldl.ChangeVehicleOwnershipCommonHelper
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.TransferVehicleOwnerShipMainScreenRoute

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChangeVehicleOwnershipCommonHelperImpl @Inject constructor(
    private val repository: Lazy<VLDLCommonRepository>,
    private val rtaDataStore: Lazy<RtaDataStore>
) : ChangeVehicleOwnershipCommonHelper {
    /**
     * Set only when an active journey exists, and read by the sheet to show its application;
     * cleared on every sheet exit.
     */
    private var activeJourneyResponse: ActiveJourneyResponse? = null
    /**
     * Compose state, so setting it from the coroutine recomposes the sheet into view.
     */
    private val showActiveJourneySheet = mutableStateOf(false)
    /**
     * Receives true to resume or false to start new, and captures the navController, scope and
     * handlers of the check call that created it.
     */
    private var currentJourneyActionCallback: ((Boolean) -> Unit)? = null

    @Composable
    override fun HandleChangeVehicleOwnershipActiveJourneySheet() {
        // Shared by all three exits of the sheet, so a later check never sees a stale callback or
        // response.
        fun dismissSheetAndResetCurrentJourneyData() {
            showActiveJourneySheet.value = false
            currentJourneyActionCallback = null
            activeJourneyResponse = null
        }

        // Dismissing without choosing clears the state without invoking the callback, so no
        // navigation or cancel happens.
        ChangeVehicleOwnershipActiveJourneyResumeCheckBottomSheet(isSheetVisible = showActiveJourneySheet.value,
            onDismissRequest = {
                dismissSheetAndResetCurrentJourneyData()
            },
            application = activeJourneyResponse?.activeJourney?.application,
            onStartNewApplication = {
                currentJourneyActionCallback?.invoke(false)
                dismissSheetAndResetCurrentJourneyData()
            },
            onResumeApplication = {
                currentJourneyActionCallback?.invoke(true)
                dismissSheetAndResetCurrentJourneyData()
            })
    }

    override fun checkActiveJourneyAndProceedNext(
        navController: NavController,
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler
    ) {
        // Partial loading is switched off on each emission of the collected flow, whatever its
        // result.
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            repository.get().loadCustomerJourneyForChangeVehicle().collect { result ->
                loadingStateHandler.updateLoadingPartiallyState(false)
                if (result is NetworkResult.Success) {
                    val data = result.dataModel
                    if (result.dataModel.activeJourney != null) {
                        // The reference is stored before the user chooses, so it is saved on both
                        // the resume and the start-new paths.
                        rtaDataStore.get()
                            .setApplicationReferenceNumberForChangeVehicleOwnerShip(data.activeJourney?.referenceNo.toString())
                        activeJourneyResponse = data
                        currentJourneyActionCallback = { isResume ->
                            if (isResume) {
                                // Receives the loaded response and a lambda that opens the main
                                // screen.
                                handleChangeVehicleOwnershipActiveJourneyResumeLogic(
                                    navController = navController, changeVehicleOwnerResponse = data
                                ) {
                                    goToMainScreenForChangeVehicleOwnership(navController)
                                }
                            } else {
                                // Starting new cancels the current journey by its reference
                                // number, using an empty string when it is absent. Navigation
                                // waits for the cancel to succeed.
                                cancelCurrentActiveJourney(
                                    coroutineScope = coroutineScope,
                                    CancelJourneyForChangeOwnershipRequest(
                                        data.activeJourney?.referenceNo ?: ""
                                    ),
                                    loadingStateHandler = loadingStateHandler,
                                    errorStateHandler = errorStateHandler,
                                    successStateHandler = object :
                                        DriverServiceUiStateHandler.SuccessStateHandler<Unit> {
                                        override fun updateSuccessState(it: Unit) {
                                            goToMainScreenForChangeVehicleOwnership(
                                                navController
                                            )
                                        }
                                    })
                            }
                        }
                        // Only raises the flag; the sheet shows only if
                        // HandleChangeVehicleOwnershipActiveJourneySheet is composed.
                        showActiveJourneySheet.value = true
                    } else {
                        // No active journey, so the sheet is skipped and the flow opens directly.
                        goToMainScreenForChangeVehicleOwnership(navController)
                    }
                } else {
                    // Every non-Success result is wrapped as an error entity, and no navigation
                    // happens.
                    errorStateHandler.updateErrorState(
                        DriverServiceUiStateHandler.ErrorResult(result.asErrorEntity())
                    )
                }
            }
        }
    }

    private fun goToMainScreenForChangeVehicleOwnership(navController: NavController) {
        TransferVehicleOwnerShipMainScreenRoute.navigateTo(navController)
    }


    /**
     * Sends the cancel request in the given scope and reports the outcome through exactly one of
     * the success or error handlers for each emitted result.
     */
    private fun cancelCurrentActiveJourney(
        coroutineScope: CoroutineScope,
        cancelJourneyForChangeOwnershipRequest: CancelJourneyForChangeOwnershipRequest,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        successStateHandler: DriverServiceUiStateHandler.SuccessStateHandler<Unit>
    ) {

        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            repository.get().cancelJourneyForChangeVehicle(
                cancelJourneyForChangeOwnershipRequest
            ).collect { cancelJourneyResponse ->
                loadingStateHandler.updateLoadingPartiallyState(false)
                // On failure the user stays on the current screen with the error state set,
                // because only success triggers the caller's navigation.
                when (cancelJourneyResponse) {
                    is NetworkResult.Success -> {
                        successStateHandler.updateSuccessState(Unit)
                    }

                    else -> {
                        errorStateHandler.updateErrorState(
                            DriverServiceUiStateHandler.ErrorResult(cancelJourneyResponse.asErrorEntity())
                        )
                    }
                }

            }
        }
    }

}
