/*
 * Drives the plate-confirmation step of vehicle licence renewal and keeps every result in one UI
 * state flow. addVehicleToBasket posts the chassis number, then loads the application, and that
 * load sets the status, the references and the button flags. handleNextStep must run after that
 * load, because it chooses the route from the status held in state and not from its argument. Only
 * the RenewVLPlateAction.NULL case calls the server again: confirmPlateAndContinue either shows
 * violation blockers or opens the delivery-method step. Each request sets the loader flag before
 * it starts and clears it on every emission, success or failure.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLHandleNextStepRequest
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLViolation
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.vldl.dao.RenewVLPlateAction
import com.cysaria.vldl.dao.VehicleRenewStatus
import com.cysaria.vldl.dao.vehicle.AddVehicleBasketRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleChangePlateDesignScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleReplaceLostPlateScreenRoute
import com.cysaria.vldl.renewVehicleLicense.utils.RenewVehicleSteps
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class ConfirmPlateVM @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    private val commonVLDLCommonRepository: VLDLCommonRepository
) : ViewModel() {

    /**
     * Single state holder; every writer goes through update, so writes from separate coroutines
     * each copy the latest state and none overwrites another's fields.
     */
    private val _uiState = MutableStateFlow(ConfirmPlateState())
    val uiState: StateFlow<ConfirmPlateState> = _uiState

    /**
     * Sets the loader before launching so the UI shows it at once; a null chassis number becomes
     * an empty string and the request is still sent.
     */
    fun addVehicleToBasket(renewVehicleExtra: RenewVehicleExtra) {
        updateLoaderState(true)
        viewModelScope.launch {
            val addVehicleBasketRequest = AddVehicleBasketRequest(
                chassisNumber = renewVehicleExtra.selectedVehicleChassisNumber.orEmpty()
            )

            vehicleLicenseRepository.addVehicleToBasket(
                IdentityVerificationManager.getInstance().licensingAuth,
                addVehicleBasketRequest
            )
                .collect {
                    // Cleared on each emission before the result is inspected, so a failure also
                    // ends the loader.
                    updateLoaderState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            Log.e("DATA", it.data?.applications?.firstOrNull().toString())
                            // Only the first application in the basket is used; an empty or null
                            // list leaves every application-derived field null, and then
                            // loadRenewVehicleApplication does nothing because
                            // applicationReference is null. The copy is handed only to that load
                            // and is not returned to the caller.
                            renewVehicleExtra.copy(
                                basketRefNo = it.data?.applications?.firstOrNull()?.basketRefNo,
                                basket = it.data,
                                basketCriteria = it.data?.basketCriteria,
                                currentApplication = it.data?.applications?.firstOrNull(),
                                applicationReference = it.data?.applications?.firstOrNull()?.applicationRefNo,
                                lost = it.data?.applications?.firstOrNull()?.applicationCriteria?.inspectionInfo?.lost,
                                damaged = it.data?.applications?.firstOrNull()?.applicationCriteria?.inspectionInfo?.damaged,
                                plateCustomized = it.data?.applications?.firstOrNull()?.applicationCriteria?.plateCustomize?.plateCustomized
                            ).also { updatedExtra ->
                                loadRenewVehicleApplication(updatedExtra)
                            }
                            // loadRenewVehicleApplication launches its own coroutine and returns
                            // at once, so this update usually lands first; a successful load later
                            // replaces currentVLApplication with the fetched application.
                            // Resetting timeOutError clears a flag left by an earlier 409.
                            _uiState.update { state ->
                                state.copy(
                                    currentVLApplication = it.data?.applications?.firstOrNull(),
                                    timeOutError = false
                                )
                            }
                        }
                        else -> {
                            Log.e("error add", it.code.toString())
                            // A 409 sets only timeOutError, with no errorEntity and no bottom
                            // sheet; every other failure code opens the error bottom sheet.
                            when (it.code) {
                                // HTTP 409 Conflict
                                409 -> {
                                    _uiState.update { state ->
                                        state.copy(
                                            timeOutError = true
                                        )
                                    }
                                }

                                else -> {
                                    updateErrorState(it.asErrorEntity(), true)
                                }
                            }

                        }
                    }
                }
        }
    }

    /**
     * With a null application reference the coroutine does nothing, so the loader and state stay
     * as the caller left them.
     */
    private fun loadRenewVehicleApplication(extra: RenewVehicleExtra) {
        val applicationReferenceId = extra.applicationReference
        Log.e("loadRenewVehicleApplication", applicationReferenceId.toString())
        viewModelScope.launch {
            applicationReferenceId?.let {
                updateLoaderState(true)
                commonVLDLCommonRepository.loadRenewVLApplication(
                    IdentityVerificationManager.getInstance().licensingAuth, it
                ).collect {
                    updateLoaderState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            // The server string must equal an enum constant's name exactly; any
                            // other string, or null, falls back to GENERAL.
                            val vehicleRenewStatus =
                                VehicleRenewStatus.values()
                                    .find { vehicleRenewStatus -> vehicleRenewStatus.name == it.data?.vehicleRenewStatus }
                                    ?: VehicleRenewStatus.GENERAL

                            _uiState.update { state ->
                                state.copy(
                                    currentVLApplication = it.data,
                                    basketReference = it.data?.basketRefNo,
                                    applicationRefNo = it.data?.applicationRefNo,
                                    vehicleRenewStatus = vehicleRenewStatus
                                )
                            }

                            // Passes the freshly fetched status on the extra, so the button flags
                            // come from the same data just written to state.
                            confirmPlateBtnStatus(
                                extra.copy(
                                    currentApplication = it.data,
                                    vehicleRenewStatus = it.data?.vehicleRenewStatus
                                )
                            )
                        }

                        else -> {
                            updateErrorState(it.asErrorEntity(), true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the status from uiState, filled by the last successful load. RenewVLPlateAction.NULL
     * is an enum value meaning continue. A status that matches no enum name yields a Kotlin null
     * action instead and falls into the empty else, so the tap does nothing.
     */
    fun handleNextStep(navController: NavController, renewVehicleExtra: RenewVehicleExtra) {
        val renewVLPlateAction =
            VehicleRenewStatus.values()
                .find { it.name == uiState.value.currentVLApplication?.vehicleRenewStatus }?.action
        Log.e(
            "action",
            uiState.value.currentVLApplication?.vehicleRenewStatus + " " + renewVLPlateAction
        )

        when (renewVLPlateAction) {
            // Changing plates shows both the front and the back plate.
            RenewVLPlateAction.CHANGE_PLATE -> {
                navigateToChangePlateScreen(
                    navController,
                    renewVehicleExtra.copy(
                        vehicleRenewStatus = uiState.value.currentVLApplication?.vehicleRenewStatus
                    ),
                    isFrontPlate = true, isBackPlate = true
                )
            }

            RenewVLPlateAction.REPLACE_PLATES -> {
                navigateToReplaceLostPlate(
                    navController,
                    renewVehicleExtra.copy(
                        vehicleRenewStatus = uiState.value.currentVLApplication?.vehicleRenewStatus
                    )
                )
            }

            // A lost front plate opens the design screen with only the front plate visible; a lost
            // back plate does the reverse below.
            RenewVLPlateAction.LOST_FRONT_PLATE -> {
                navigateToChangePlateScreen(
                    navController,
                    renewVehicleExtra.copy(
                        vehicleRenewStatus = uiState.value.currentVLApplication?.vehicleRenewStatus
                    ),
                    isFrontPlate = true, isBackPlate = false
                )
            }

            RenewVLPlateAction.LOST_BACK_PLATE -> {
                navigateToChangePlateScreen(
                    navController,
                    renewVehicleExtra.copy(
                        vehicleRenewStatus = uiState.value.currentVLApplication?.vehicleRenewStatus
                    ),
                    isFrontPlate = false, isBackPlate = true
                )
            }

            // No plate action is needed, so the server is asked for the next phase before
            // navigating.
            RenewVLPlateAction.NULL -> {
                confirmPlateAndContinue(
                    navController,
                    renewVehicleExtra.copy(
                        currentApplication = uiState.value.currentVLApplication,
                    )
                )
            }

            else -> {}
        }
    }


    /**
     * A missing basketReference is sent as an empty string. On success, an activePhase equal to
     * the APPLICATION_VIOLATION name shows blockers and stays on this screen; any other phase
     * navigates on.
     */
    private fun confirmPlateAndContinue(navController: NavController, extra: RenewVehicleExtra) {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleLicenseRepository.handleNextStep(
                licencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                request = RenewVLHandleNextStepRequest(uiState.value.basketReference ?: "")
            ).collect {
                updateLoaderState(false)
                when (it) {
                    is NetworkResult.Success -> {
                        if (it.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name) {
                            parseViolationsBlockers(it.data?.applications?.firstOrNull()?.violations)
                        } else {
                            // As in the rest of this class, an empty applications list gives null
                            // application fields here rather than failing.
                            Log.e(
                                "handleNextStep",
                                it.data?.applications?.firstOrNull()?.applicationCriteria?.trafficTransactionId.toString()
                            )
                            // Sets step to DELIVERY_METHOD's step value so the main-steps screen
                            // opens there, carrying the new basket and the first application's
                            // traffic transaction id.
                            navigateToDeliveryMethodScreen(
                                navController,
                                extra.copy(
                                    basketRefNo = it.data?.basketRefNo,
                                    basket = it.data,
                                    basketCriteria = it.data?.basketCriteria,
                                    currentApplication = it.data?.applications?.firstOrNull(),
                                    transactionID =
                                    it.data?.applications?.firstOrNull()?.applicationCriteria?.trafficTransactionId,
                                    step = RenewVehicleSteps.DELIVERY_METHOD.step
                                )
                            )
                        }

                    }

                    else -> {
                        updateErrorState(it.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    /**
     * Public, so the UI can call it directly. It overwrites the application, basket reference,
     * application reference and status with the values in uiState, so the status copied in by
     * handleNextStep is replaced by the enum name (GENERAL when unmatched). plateCustomized is
     * always true here.
     */
    fun navigateToChangePlateScreen(
        navController: NavController,
        renewVehicleExtra: RenewVehicleExtra,
        isFrontPlate: Boolean,
        isBackPlate: Boolean,
    ) {
        RenewVehicleChangePlateDesignScreenRoute.navigateTo(
            navController,
            renewVehicleExtra.copy(
                currentApplication = uiState.value.currentVLApplication,
                basketRefNo = uiState.value.basketReference,
                applicationReference = uiState.value.applicationRefNo,
                vehicleRenewStatus = uiState.value.vehicleRenewStatus.name,
                isBackVisible = isBackPlate,
                isFrontVisible = isFrontPlate,
                plateCustomized = true
            )
        )
    }

    /**
     * Passes the extra unchanged, unlike the change-plate path, which injects the state's
     * references.
     */
    private fun navigateToReplaceLostPlate(navController: NavController, extra: RenewVehicleExtra) {
        RenewVehicleReplaceLostPlateScreenRoute.navigateTo(
            navController,
            extra
        )
    }

    private fun navigateToDeliveryMethodScreen(
        navController: NavController,
        extra: RenewVehicleExtra
    ) {
        RenewVehicleMainStepsScreenRoute.navigateTo(navController, extra)
    }

    /**
     * Each flag repeats the enum lookup. For an unmatched status isBlocker is null, which reads as
     * false, so proceedEnabled is true, the change-plate button is hidden and the status becomes
     * GENERAL; a matched constant whose isBlocker is true disables proceed.
     */
    private fun confirmPlateBtnStatus(extra: RenewVehicleExtra) {

        val vehicleRenewStatus = extra.vehicleRenewStatus
        // Despite its name this holds the isBlocker flag and is only logged.
        val renewVLPlateAction = VehicleRenewStatus.values()
            .find { it.name == extra.vehicleRenewStatus }?.isBlocker
        Log.e("proceedBtnStatus", vehicleRenewStatus + " " + renewVLPlateAction)


        _uiState.update { state ->
            state.copy(
                proceedEnabled = (VehicleRenewStatus.values()
                    .find { it.name == extra.vehicleRenewStatus }?.isBlocker ?: false).not(),
                changePlateButtonVisibility = VehicleRenewStatus.values()
                    .find { it.name == extra.vehicleRenewStatus }?.isChangePlateButtonVisible
                    ?: false,
                vehicleRenewStatus = VehicleRenewStatus.values().find { it.name == extra.vehicleRenewStatus } ?: VehicleRenewStatus.GENERAL
            )
        }
    }


    /**
     * Shared by all requests; with overlapping requests the first to emit clears the flag for
     * both.
     */
    private fun updateLoaderState(isLoading: Boolean) {
        _uiState.update { state ->
            state.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * Null descriptions are dropped; a null or empty list still opens the bottom sheet with no
     * blockers. errorEntity is left as it was, so an earlier error stays in state.
     */
    private fun parseViolationsBlockers(violationsBlockers: List<RenewVLViolation>?) {
        val violationDes = ArrayList<String?>()
        violationsBlockers?.map {
            violationDes.add(it.description)
        }

        Log.e("parseViolationsBlockers", violationDes.toString())
        _uiState.update { state ->
            state.copy(
                isShowErrorBottomSheet = true,
                blockers = violationDes.filterNotNull()
            )
        }
    }

    /**
     * Public; passing false hides the bottom sheet, and the given errorEntity, which may be null,
     * replaces the stored one.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update { state ->
            state.copy(errorEntity = errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet)
        }
    }

}
