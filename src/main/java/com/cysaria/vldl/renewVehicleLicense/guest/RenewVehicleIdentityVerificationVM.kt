/*
 * Drives the guest vehicle-licence renewal entry screen. It turns identity-verification events
 * into loader and sheet flags, and once a chassis number is given it loads the renewal basket and
 * routes the user by the basket's active phase. All screen state lives in one immutable
 * RenewVehicleIdentityVerificationState held in _uiState and replaced through copy, so each helper
 * changes only its own fields. Network calls run in viewModelScope and are collected as
 * NetworkResult flows: a non-success result shows the error sheet, and a success navigates or
 * raises a sheet. The cancel-journey sheet is filled by renewVehicleProceedClicked, and
 * cancelJourney later reads that stored extra to rerun the basket load.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLViolation
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleSteps
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehiclePaymentStatusScreenRoute
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the three repositories. Guest credentials are not injected; each request reads
 * them from the shared IdentityVerificationManager instance.
 */
@HiltViewModel
class RenewVehicleIdentityVerificationVM @Inject constructor(
    private val vldlCommonRepository: VLDLCommonRepository,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
    private val paymentRepository: PaymentRepository,
) : ViewModel() {

    /**
     * Single mutable holder of screen state. Every change goes through update with copy, so
     * updates from concurrent coroutines do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(RenewVehicleIdentityVerificationState())
    /**
     * Read-only view for the UI. The class also reads it back to carry the current error entity
     * and the stored extra forward.
     */
    val uiState: StateFlow<RenewVehicleIdentityVerificationState> = _uiState.asStateFlow()

    /**
     * Maps events raised by the identity-verification flow onto state flags; any event not matched
     * below leaves state unchanged.
     */
    fun handleEventsFromIdentityVerificationFlow(event: VLDLEvents) {
        when (event) {
            VLDLEvents.LaunchLoader -> {
                updateLoadingState(isLoading = true)
                // Starting a new request clears the previous error and hides its sheet.
                updateErrorState(null, false)
            }

            VLDLEvents.ResetLoader -> {
                updateLoadingState(isLoading = false)
            }

            is VLDLEvents.ShowErrorSheet -> {
                updateLoadingState(isLoading = false)
                // The event's error may be null, in which case the sheet opens with a null error
                // entity.
                updateErrorState(event.error?.asErrorEntity(), true)
            }

            VLDLEvents.ShowOtpNumberSheet -> {
                updateLoadingState(isLoading = false)
                updatePhoneVerificationSheetState(true)
            }

            VLDLEvents.HideOtpNumberSheet -> {
                updatePhoneVerificationSheetState(false)
            }

            VLDLEvents.ShowOtpVerificationSheet -> {
                updateLoadingState(isLoading = false)
                // Turns the phone-number sheet off in the same event, so the two sheets are never
                // both flagged as shown.
                updatePhoneVerificationSheetState(false)
                updateOtpVerificationSheetState(true)
            }

            VLDLEvents.HideOtpVerificationSheet -> {
                updateOtpVerificationSheetState(false)
            }

            is VLDLEvents.ShowViolationSheet -> {
                // Sets the flag and the event's type in a single update.
                _uiState.update {
                    it.copy(
                        showViolationSheet = true,
                        vldlBottomSheetType = event.type
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Loads the basket for the chassis number and picks the next screen from data.activePhase, a
     * string compared with RenewVLPhases names. Any phase not matched below stores a
     * RenewVehicleExtra in state and shows the cancel-journey sheet. The chassis number in that
     * extra comes from the first application's vehicle info, and cancelJourney reuses it.
     */
    fun renewVehicleProceedClicked(navController: NavController, chassisNumber: String) {
        updateLoadingState(isLoading = true)
        // Clears every sheet before the request, so no sheet from an earlier result stays up over
        // the new one.
        resetOtpSheetState()
        resetRenewBottomSheet(show = false)
        resetIsShowErrorBottomSheet()
        Log.e("renewVehicleProceedClicked", chassisNumber)
        viewModelScope.launch {
            vldlCommonRepository.loadRenewVLBasketByChassisNumber(
                guestLicencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                chassisNumber = chassisNumber
            ).collect {
                // Each emission clears the loader set at the top of this method.
                updateLoadingState(isLoading = false)
                when (it) {
                    !is NetworkResult.Success -> {
                        updateErrorState(it.asErrorEntity(), true)
                    }

                    else -> {
                        // Example: an activePhase of null, "INSPECTION" or "INSURANCE" opens the
                        // steps screen at the number-plate step with the whole basket attached.
                        if (it.data?.activePhase == null ||
                            it.data?.activePhase == RenewVLPhases.INSPECTION.name ||
                            it.data?.activePhase == RenewVLPhases.INSURANCE.name
                        ) {
                            // A basket with no applications yet opens the steps with no current
                            // application.
                            RenewVehicleMainStepsScreenRoute.navigateTo(navController, RenewVehicleExtra(
                                guestLicensingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                                step = RenewVLPhases.NUMBER_PLATE.step,
                                currentApplication = it.data?.applications?.firstOrNull(),
                                basket = it.data,
                                applicationReference = it.data?.applicationReferenceNo,
                                selectedVehicleChassisNumber = chassisNumber,
                                viewBuyPlateOption = it.data?.viewBuyPlateOption
                            ))
                        } else if (it.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name) {
                            // A violation phase shows the first application's blockers in the
                            // error sheet instead of navigating.
                            parseViolationsBlockers(it.data?.applications?.first()?.violations)
                        } else if (it.data?.activePhase == RenewVLPhases.SENT_FOR_PAYMENT.name) {
                            // Example: an activePhase of "SENT_FOR_PAYMENT" opens the payment
                            // status screen with only the first application and the basket
                            // reference.
                            RenewVehiclePaymentStatusScreenRoute.navigateTo(navController, RenewVehicleExtra(
                                currentApplication = it.data?.applications?.first(),
                                basketRefNo = it.data?.basketRefNo
                            ))
                        } else if (it.data?.activePhase == RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name) {
                            // This phase opens the same status screen but passes SUCCESS as the
                            // payment result. It also passes the phase, the criteria, the delivery
                            // category and the first application's reference.
                            RenewVehiclePaymentStatusScreenRoute.navigateTo(navController, RenewVehicleExtra(
                                currentApplication = it.data?.applications?.first(),
                                activePhase = it.data?.activePhase,
                                basketCriteria = it.data?.basketCriteria,
                                paymentResultStatus = PaymentResultStatus.SUCCESS,
                                deliveryType = it.data?.plateDeliveryCategory,
                                applicationReference = it.data?.applications?.first()?.applicationRefNo
                            ))
                        } else {
                            // An existing journey is in progress: offer to cancel it
                            _uiState.update { state ->
                                state.copy(
                                    renewVehicleExtra = RenewVehicleExtra(
                                        currentApplication = it.data?.applications?.first(),
                                        deliveryType = it.data?.plateDeliveryCategory,
                                        basketCriteria = it.data?.basketCriteria,
                                        basketRefNo = it.data?.basketRefNo,
                                        applicationReference = it.data?.applicationReferenceNo,
                                        transactionID = it.data?.applications?.first()?.applicationCriteria?.trafficTransactionId,
                                        viewBuyPlateOption = it.data?.viewBuyPlateOption,
                                        selectedVehicleChassisNumber = it.data?.applications?.first()?.applicationCriteria?.vehicleInfo?.chassisNumber.orEmpty()
                                    ), showCancelJourneyBottomSheet = true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes the application held in the given extra. Without an application reference number
     * nothing is requested and the loader is left as it is.
     */
    fun loadRenewVehicleApplication(navController: NavController, renewVehicleExtra: RenewVehicleExtra) {
        resetCancelBottomSheet()
        Log.e("loadRenewVehicleApplication", "${renewVehicleExtra.currentApplication?.applicationRefNo}")
        viewModelScope.launch {
            renewVehicleExtra.currentApplication?.applicationRefNo?.let { applicationReferenceNumber ->
                updateLoadingState(isLoading = true)
                vldlCommonRepository.loadRenewVLApplication(
                    guestLicencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                    appReference = applicationReferenceNumber
                ).collect {
                    // Clears the loader set just before the request.
                    updateLoadingState(isLoading = false)
                    when (it) {
                        !is NetworkResult.Success -> {
                            updateErrorState(it.asErrorEntity(), true)
                        }

                        else -> {
                            Log.e("loadRenewVehicleApplication", "${it.data}")
                            if (it.data?.activePhase != RenewVLPhases.APPLICATION_VIOLATION.name) {
                                // Looks up the phase by enum name, then finds the
                                // RenewVehicleSteps entry with the same step number.
                                val phase = RenewVLPhases.values().firstOrNull { data -> data.name == it.data?.activePhase }
                                val step = RenewVehicleSteps.values().firstOrNull { data -> data.step == phase?.step }?.step
                                Log.e("next****", "$step $phase")
                                // Example: when no RenewVehicleSteps entry is found, step is null
                                // and the main screen opens at step 1.
                                val next = step ?: 1
                                // Copies the incoming extra so its other fields survive. The copy
                                // takes the freshly loaded application, its renew status and its
                                // own chassis number.
                                RenewVehicleMainScreenRoute.navigateTo(navController, renewVehicleExtra.copy(
                                    guestLicensingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                                    step = next,
                                    selectedVehicleChassisNumber = it.data?.applicationCriteria?.vehicleInfo?.chassisNumber,
                                    currentApplication = it.data,
                                    vehicleRenewStatus = it.data?.vehicleRenewStatus
                                ))
                            } else parseViolationsBlockers(it.data?.violations)
                        }
                    }
                }

            }
        }
    }

    /**
     * Creates an inspection application for one chassis number and opens appointment booking at
     * the service type step. A null chassis number only closes the sheets.
     */
    fun bookAppointmentCreateApplication(navController: NavController, chassisNumber: String?) {
        resetRenewBottomSheet(show = false)
        resetIsShowErrorBottomSheet()
        chassisNumber?.let {
            viewModelScope.launch {
                vehicleInspectionRepository.createApplication(
                    licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                    licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                    createApplicationRequest = CreateApplicationRequest(
                        vehicleChassis = listOf(element = chassisNumber)
                    )
                ).collect {
                    // Clears any loader set earlier; this method does not set it itself.
                    updateLoadingState(isLoading = false)
                    when (it) {
                        !is NetworkResult.Success -> {
                            updateErrorState(it.asErrorEntity(), true)
                        }

                        else -> {
                            // Stores the new reference, or an empty string when it is absent, and
                            // the single chassis number in the shared VehicleInspectionManager
                            // instance before navigating.
                            VehicleInspectionManager.getInstance().applicationRefNo = it.data?.applicationRefNo.orEmpty()
                            VehicleInspectionManager.getInstance().vehicleChassisList = listOf(chassisNumber)
                            val action = VehicleInspectionDirection.bookAppointmentWithStep(BookInspectionAppointmentStep.ServiceType.step)
                            navController.navigate(action.destination)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears both sheets before the request. On failure the loader is cleared and the error sheet
     * is shown; on success the loader is cleared by the reload that follows.
     */
    fun cancelJourney(navController: NavController, basketRef: String) {
        updateLoadingState(isLoading = true)
        resetRenewBottomSheet(show = false)
        resetCancelBottomSheet()
        val basketRefNo = uiState.value.basketResponse?.applications?.first()?.basketRefNo
        Log.e("cancelJourney", "$basketRef $basketRefNo")
        viewModelScope.launch {
            paymentRepository.cancelRenewVLJourney(
                licencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                cancelPaymentRequest = basketRef
            ).collect {
                // A success triggers the whole proceed flow again, which resets the sheets and
                // routes by the basket's new phase.
                when (it) {
                    !is NetworkResult.Success -> {
                        updateLoadingState(isLoading = false)
                        updateErrorState(it.asErrorEntity(), true)
                    }

                    else -> {
                        // Reruns the basket load with the chassis number stored when the cancel
                        // sheet was raised; a null value becomes an empty string.
                        renewVehicleProceedClicked(
                            navController = navController,
                            chassisNumber = uiState.value.renewVehicleExtra.selectedVehicleChassisNumber
                                .orEmpty()
                        )
                    }
                }
            }
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Builds the list of violation descriptions, a null description becoming an empty entry. A
     * null blocker list still opens the error sheet with an empty list.
     */
    private fun parseViolationsBlockers(blockers: List<RenewVLViolation>?){
        Log.e("parseViolationsBlockers", "$blockers")
        // Example: blockers with descriptions "A" and null give ["A", ""].
        val violations = arrayListOf<String>()
        blockers?.forEach { data ->
            violations.add(data.description.orEmpty())
        }
        _uiState.update {
            // Only the sheet flag and the list change; errorEntity keeps its previous value.
            it.copy(isShowErrorBottomSheet = true, listBlockers = violations)
        }
    }

    /**
     * Sets the error and the sheet flag in one update, so the UI never sees one changed without
     * the other.
     */
    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(errorEntity = errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet)
        }
    }

    fun resetIsShowErrorBottomSheet() {
        // Hides the sheet but keeps the current error entity.
        updateErrorState(uiState.value.errorEntity, false)
    }

    /**
     * Hides both OTP-related sheets; renewVehicleProceedClicked calls it before each basket load.
     */
    internal fun resetOtpSheetState() {
        updatePhoneVerificationSheetState(false)
        updateOtpVerificationSheetState(false)
    }

    /**
     * Only clears the flag. The stored renewVehicleExtra stays in state, which cancelJourney
     * relies on after calling this.
     */
    fun resetCancelBottomSheet() {
        _uiState.update {
            it.copy(showCancelJourneyBottomSheet = false)
        }
    }

    /**
     * Sets showViolationSheet, the flag raised by the ShowViolationSheet event; callers in this
     * class only pass false.
     */
    fun resetRenewBottomSheet(show: Boolean) {
        _uiState.update {
            it.copy(showViolationSheet = show)
        }
    }

    private fun updatePhoneVerificationSheetState(show: Boolean) {
        _uiState.update {
            it.copy(
                showPhoneVerificationSheet = show
            )
        }
    }

    private fun updateOtpVerificationSheetState(show: Boolean) {
        _uiState.update {
            it.copy(
                showOtpVerificationSheet = show
            )
        }
    }
}
