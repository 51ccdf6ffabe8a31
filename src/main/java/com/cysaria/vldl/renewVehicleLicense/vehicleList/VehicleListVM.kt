/*
 * Drives the vehicle list step of vehicle licence renewal. The user picks a vehicle, and the
 * backend is asked for that vehicle's renewal basket or application. Depending on the active phase
 * it returns, the screen navigates onward, shows violation blockers, loads vehicle details or
 * offers to cancel the open journey. All screen state sits in one VehicleListState flow that every
 * method changes with copy updates. Each request is a Flow collected in viewModelScope: the loader
 * goes on before the call and off at each emitted result, and any non-success result fills the
 * error entity and raises the error bottom sheet. The details, proceed, load-by-chassis and
 * inspection-booking calls read the chassis number from the selected vehicle, so without a
 * selection from onSelectVehicle they start no request.
 */
package com.cysaria.vldl.renewVehicleLicense.vehicleList

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLViolation
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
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
 * Hilt supplies the three repositories; the licensing credentials are not injected but read from
 * the IdentityVerificationManager singleton at the moment each request is built.
 */
@HiltViewModel
class VehicleListVM @Inject constructor(private val vehicleInspectionRepository: VehicleInspectionRepository,
                                        private val vldlCommonRepository: VLDLCommonRepository,
                                        private val paymentRepository: PaymentRepository) : ViewModel() {

    /**
     * Only this class writes the backing flow, and every write goes through update, so changes
     * made from different coroutines are applied atomically rather than overwriting each other.
     */
    private val _uiState = MutableStateFlow(VehicleListState())
    val uiState: StateFlow<VehicleListState> = _uiState.asStateFlow()

    /**
     * A null vehicle clears the selection and disables proceed, and any non-null vehicle enables
     * it; details loaded for an earlier vehicle are left in the state.
     */
    fun onSelectVehicle(vehicleLicenseResponse: VehicleLicenseResponse?) {
        _uiState.update {
            it.copy(selectedVehicle = vehicleLicenseResponse, proceedEnabled = (vehicleLicenseResponse != null))
        }
    }

    /**
     * Both resets also set showCancelJourneyBottomSheet to false, so the cancel prompt closes
     * before the cancel request starts.
     */
    fun cancelJourney(navController: NavController, renewVehicleExtra: RenewVehicleExtra) {
        resetBottomSheet(false)
        resetVLDLBottomSheet(false)
        updateLoaderState(isLoading = true)
        viewModelScope.launch {
            Log.e("Cancel journey", "${renewVehicleExtra}")
            // The basket is cancelled by the basketRefNo carried in the given extra, using the
            // current licensing auth.
            paymentRepository.cancelRenewVLJourney(
                IdentityVerificationManager.getInstance().licensingAuth,
                renewVehicleExtra.basketRefNo
            ).collect { result ->
                updateLoaderState(isLoading = false)
                if(result is NetworkResult.Success){
                    // After a successful cancel, the basket is reloaded through the proceed flow.
                    // The proceed flow turns the loader on again for that reload.
                    renewVehicleProceedClicked(renewVehicleExtra, navController)
                }else{
                    // On failure the journey is not reloaded; the user stays on the list with the
                    // error sheet.
                    updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                }

            }
        }
    }

    /**
     * Reached from loadActiveByChassisNumber when the basket has not passed the inspection or
     * insurance phases; a missing chassis number is sent as an empty string through orEmpty.
     */
    private fun getVehicleDetails() {
        _uiState.value.selectedVehicle?.let { vehicleLicenseResponse ->
            updateLoaderState(isLoading = true)
            viewModelScope.launch {
                vldlCommonRepository.getVehicleDetailsInfo(
                    IdentityVerificationManager.getInstance().licensingAuth,
                    vehicleLicenseResponse.vehicleSummaryInfo?.chassisNumber.orEmpty()
                ).collect{result ->
                    updateLoaderState(isLoading = false)
                    if(result is NetworkResult.Success){
                        Log.e("Response", "$result")
                        // The loaded details are stored and showViolationSheet is raised in one
                        // update, so the sheet never opens without its data.
                        _uiState.update { state ->
                            state.copy(showViolationSheet = true, detailsSelectedVehicle = result.data)
                        }
                    }else{
                        updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
            }


        }
    }

    /**
     * Resumes the application held in renewVehicleExtra.currentApplication; when it has no
     * reference number the launched coroutine does nothing and the loader is never shown.
     */
    fun loadRenewVehicleApplication(renewVehicleExtra: RenewVehicleExtra, navController: NavController) {
        resetVLDLBottomSheet(false)
        resetBottomSheet(false)
        val currentApplication = renewVehicleExtra.currentApplication
        var appRefNo = currentApplication?.applicationRefNo
        Log.e("loadRenewVehicleApplication", "${appRefNo}")
        viewModelScope.launch {
           if(appRefNo != null){
               updateLoaderState(isLoading = true)
               vldlCommonRepository.loadRenewVLApplication(
                   IdentityVerificationManager.getInstance().licensingAuth,
                   appRefNo
               ).collect { result ->
                   updateLoaderState(isLoading = false)
                   if(result is NetworkResult.Success){
                       // Phases are matched by comparing the backend's activePhase string with the
                       // enum constant names, so an unknown phase string falls through to the
                       // main-steps branch.
                       if(result.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name){
                           parseViolationsBlockers(result.data?.violations)
                       }
                       else if(result.data?.activePhase == RenewVLPhases.SENT_FOR_PAYMENT.name){
                           // Payment was sent but not confirmed, so only the application reference
                           // is added and the payment status screen decides the outcome.
                           RenewVehiclePaymentStatusScreenRoute.navigateTo(navController, renewVehicleExtra.copy(
                               applicationReference = result.data?.applicationRefNo
                           ))
                       }
                       else if(result.data?.activePhase == RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name){
                           // For RECEIVE_PLATE_FROM_CUSTOMER the payment status is passed as
                           // SUCCESS together with the phase, since the application has already
                           // moved past payment.
                           RenewVehiclePaymentStatusScreenRoute.navigateTo(
                               navController, renewVehicleExtra.copy(
                               applicationReference = result.data?.applicationRefNo,
                               paymentResultStatus = PaymentResultStatus.SUCCESS,
                               activePhase = result.data?.activePhase)
                           )
                       }
                       else{
                           // Resume the main steps at the step of the active phase, or at the number plate step
                           RenewVehicleMainStepsScreenRoute.navigateTo(
                               navController, renewVehicleExtra.copy(
                               moveToMainRenewSteps = true,
                               basketRefNo = result.data?.basketRefNo,
                               applicationReference = result.data?.applicationRefNo,
                               step = RenewVLPhases.values().find { it.name == result.data?.activePhase }?.step ?: RenewVLPhases.NUMBER_PLATE.step,
                               selectedVehicle = uiState.value.selectedVehicle,
                               selectedVehicleChassisNumber = result.data?.applicationCriteria?.vehicleInfo?.chassisNumber,
                               transactionID = result.data?.applicationCriteria?.trafficTransactionId,
                               currentApplication = result.data,
                               vehicleRenewStatus = result.data?.vehicleRenewStatus,
                               damaged = result.data?.applicationCriteria?.inspectionInfo?.damaged,
                               lost = result.data?.applicationCriteria?.inspectionInfo?.lost,
                               )
                           )
                       }
                   }else{
                       updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                   }
               }
           }



        }

    }

    /**
     * Looks up the basket by chassis number and routes on its active phase: no phase, INSPECTION
     * or INSURANCE fetch vehicle details; APPLICATION_VIOLATION shows blockers; SENT_FOR_PAYMENT
     * and RECEIVE_PLATE_FROM_CUSTOMER open payment status; any other phase raises the
     * cancel-journey sheet.
     */
    fun loadActiveByChassisNumber(renewVehicleExtra: RenewVehicleExtra, navController: NavController) {
        viewModelScope.launch {
            val chassisNo = _uiState.value.selectedVehicle?.vehicleSummaryInfo?.chassisNumber
            chassisNo?.let { chassisNo ->
                updateLoaderState(isLoading = true)
               vldlCommonRepository.loadRenewVLBasketByChassisNumber(
                   IdentityVerificationManager.getInstance().licensingAuth,
                   chassisNo
               ).collect { result ->
                   updateLoaderState(isLoading = false)
                   if(result is NetworkResult.Success){
                       // Example: a basket whose activePhase is "INSURANCE" takes this branch, so
                       // a second request for vehicle details runs and the loader turns on again.
                       if(result.data?.activePhase == null || result.data?.activePhase == RenewVLPhases.INSPECTION.name || result.data?.activePhase == RenewVLPhases.INSURANCE.name){
                          getVehicleDetails()
                       }
                       else if(result.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name){
                           // Blockers are taken from the first application in the basket only.
                           parseViolationsBlockers(result.data?.applications?.first()?.violations)
                       }
                       else if(result.data?.activePhase == RenewVLPhases.SENT_FOR_PAYMENT.name){
                           RenewVehiclePaymentStatusScreenRoute.navigateTo(navController, renewVehicleExtra.copy(
                               applicationReference = result.data?.applications?.first()?.applicationRefNo,
                           ))
                       }
                       else if(result.data?.activePhase == RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name){
                           // Besides the reference, the delivery category, basket criteria and
                           // first application are forwarded so the status screen has the plate
                           // delivery details.
                           RenewVehiclePaymentStatusScreenRoute.navigateTo(
                               navController, renewVehicleExtra.copy(
                               applicationReference = result.data?.applications?.first()?.applicationRefNo,
                               paymentResultStatus = PaymentResultStatus.SUCCESS,
                               activePhase = result.data?.activePhase,
                               currentApplication = result.data?.applications?.first(),
                               deliveryType = result.data?.plateDeliveryCategory,
                                   basketCriteria = result.data?.basketCriteria
                           )
                           )
                       }
                       else{
                           // Keep the basket values in the state before navigating
                           Log.e("active", "${result.data?.applications?.first()?.applicationRefNo}")
                           // The extra stored here uses the basket's applicationReferenceNo, while
                           // the payment branches above use the first application's
                           // applicationRefNo.
                           _uiState.update {state ->
                               state.copy(
                                   showCancelJourneyBottomSheet = true,
                                   renewVehicleExtra = renewVehicleExtra.copy(
                                       basketRefNo = result.data?.basketRefNo,
                                       applicationReference = result.data?.applicationReferenceNo,
                                       currentApplication = result.data?.applications?.first(),
                                       deliveryType = result.data?.plateDeliveryCategory,
                                       basketCriteria = result.data?.basketCriteria,
                                   )
                               )
                           }

                       }
                   }else{
                       updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                   }
               }
            }




        }
    }

    /**
     * Also runs after a successful cancelJourney. Unlike loadActiveByChassisNumber, a basket with
     * no phase starts a new journey, and any phase not matched below, including INSPECTION,
     * INSURANCE and RECEIVE_PLATE_FROM_CUSTOMER, raises the cancel-journey sheet.
     */
    fun renewVehicleProceedClicked(
        renewVehicleExtra: RenewVehicleExtra,
        navController: NavController,
    ) {
        // Resetting the violation sheet also hides the cancel sheet, so nothing stays open while
        // the basket loads.
        resetVLDLBottomSheet(false)
        viewModelScope.launch {
            val chassisNo = _uiState.value.selectedVehicle?.vehicleSummaryInfo?.chassisNumber
            chassisNo?.let { chassisNo ->
                updateLoaderState(true)
                vldlCommonRepository.loadRenewVLBasketByChassisNumber(
                    IdentityVerificationManager.getInstance().licensingAuth,
                    chassisNo
                ).collect { result ->
                    updateLoaderState(false)
                    if(result is NetworkResult.Success){
                        if(result.data?.activePhase == null){
                            // A new RenewVehicleExtra is built instead of copying the incoming
                            // one, so no earlier journey values carry over; firstOrNull accepts a
                            // basket that has no applications yet.
                            RenewVehicleMainStepsScreenRoute.navigateTo(
                                navController, RenewVehicleExtra(
                                    moveToMainRenewSteps = true,
                                    applicationReference = result.data?.applicationReferenceNo,
                                    step = RenewVLPhases.NUMBER_PLATE.step,
                                    selectedVehicleChassisNumber = chassisNo,
                                    currentApplication = result.data?.applications?.firstOrNull(),
                                    basket = result.data,
                                    basketCriteria = result.data?.basketCriteria,
                                )
                            )
                        }
                        else if(result.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name){
                            parseViolationsBlockers(result.data?.applications?.first()?.violations)
                        }
                        else if(result.data?.activePhase == RenewVLPhases.SENT_FOR_PAYMENT.name){
                            RenewVehiclePaymentStatusScreenRoute.navigateTo(
                                navController, renewVehicleExtra.copy(
                                applicationReference = result.data?.applications?.first()?.applicationRefNo,
                            )
                            )
                        }
                        else {
                            // Keep the basket values in the state before navigating
                            Log.e("active", "${result.data?.applications?.first()?.applicationRefNo}")
                            // This path also stores the first application's traffic transaction
                            // ID, which the matching branch in loadActiveByChassisNumber does not.
                            _uiState.update { state ->
                                state.copy(
                                    showCancelJourneyBottomSheet = true,
                                    renewVehicleExtra = renewVehicleExtra.copy(
                                        basketRefNo = result.data?.basketRefNo,
                                        applicationReference = result.data?.applicationReferenceNo,
                                        currentApplication = result.data?.applications?.first(),
                                        basketCriteria = result.data?.basketCriteria,
                                        transactionID = result.data?.applications?.first()?.applicationCriteria?.trafficTransactionId,
                                    )
                                )
                            }

                        }
                    }else{
                        updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
            }




        }
    }



    /**
     * Creates an inspection application for the selected vehicle's single chassis number, sending
     * the auth type and the auth payload serialized with only its non-null values.
     */
    fun bookAppointmentCreateApplication(navController: NavController) {
        resetVLDLBottomSheet(false)
        updateLoaderState(isLoading = true)
        _uiState.value.selectedVehicle?.let { vehicleLicenseResponse ->
            vehicleLicenseResponse.vehicleSummaryInfo?.chassisNumber?.let { chassisNumber ->
                viewModelScope.launch {
                    vehicleInspectionRepository.createApplication(
                        IdentityVerificationManager.getInstance().licensingAuthType,
                        IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                        CreateApplicationRequest(vehicleChassis = listOf(chassisNumber))
                    ).collect { result ->
                        updateLoaderState(isLoading = false)
                        if(result is NetworkResult.Success){
                            // The reference number and chassis list are written to the
                            // VehicleInspectionManager singleton before navigating to the booking
                            // flow at its ServiceType step; a missing reference is stored as an
                            // empty string.
                            VehicleInspectionManager.getInstance().applicationRefNo = result.data?.applicationRefNo.orEmpty()
                            VehicleInspectionManager.getInstance().vehicleChassisList = listOf(chassisNumber)
                            navController.navigate(VehicleInspectionDirection.bookAppointmentWithStep(stepNo = BookInspectionAppointmentStep.ServiceType.step).destination)
                        }else{
                            updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes only isLoading; every request in this class calls it with true before collecting and
     * false on each result.
     */
    private fun updateLoaderState(isLoading: Boolean) {
        _uiState.update { state ->
            state.copy(isLoading = isLoading)
        }
    }

    /**
     * The argument sets the error sheet flag, while the cancel-journey sheet is hidden whatever
     * value is passed.
     */
    fun resetBottomSheet(isShown: Boolean) {
        _uiState.update {state ->
            state.copy(isShowErrorBottomSheet = isShown, showCancelJourneyBottomSheet = false)
        }
    }

    /**
     * Same pattern for the violation sheet: the argument sets it, and the cancel-journey sheet is
     * always hidden.
     */
    fun resetVLDLBottomSheet(isShown: Boolean) {
        _uiState.update {state ->
            state.copy(showViolationSheet = isShown, showCancelJourneyBottomSheet = false)
        }
    }

    /**
     * Replaces any earlier error entity, including with null, so the sheet shows only the latest
     * error.
     */
    fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update { state ->
            state.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    /**
     * Blockers are shown through the error bottom sheet, not the violation sheet. A null list
     * still raises the sheet with an empty blocker list.
     */
    private fun parseViolationsBlockers(blockers: List<RenewVLViolation>?) {
        Log.e("parseViolationsBlockers", "${blockers}")
        // Descriptions are added in the order the violations arrive, so three violations give
        // three lines in the same order.
        val items = mutableListOf<String>()
        blockers?.let { violations->
            violations.map { entity ->
                items.add(entity.description)
            }
        }

        _uiState.update {state ->
           state.copy(isShowErrorBottomSheet = true, listBlockers = items)
        }
    }
}
