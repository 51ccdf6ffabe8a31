/*
 * Drives the vehicle-picking step of a vehicle registration journey, keeping all screen data in
 * one state flow that the screen observes. Picking a vehicle enables continue; adding it to the
 * basket then either shows eligibility blockers or submits the basket. Depending on the returned
 * phase, the submit moves on to the payment status screen or the plate-choice step. A separate
 * path loads a basket and the journey prerequisites into a bottom sheet, and another creates an
 * inspection application and opens appointment booking. setController must run first, since every
 * navigation uses the controller it stores.
 */
package com.cysaria.vldl.vehicleregistration.vehiclelist

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.getObjectValue
import com.cysaria.common.dao.getStringValue
import com.cysaria.common.dao.vldl.RegistrationBlockers
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationActivePhase
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.isArabic
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentStatusScreenRoute
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.getOptionCode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Both repositories return flows of NetworkResult; each call here collects its flow in
 * viewModelScope and maps non-success results to the error sheet.
 */
@HiltViewModel
class VehicleRegistrationVehicleListVM @Inject constructor(
    private val vehicleInspectionRepository: VehicleInspectionRepository,
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,

    ) : VLBaseViewModel() {
    /**
     * Every write copies the current state, so a method changes only the fields it names and the
     * rest keep their earlier values.
     */
    private val _uiState = MutableStateFlow(VehicleRegistrationVehicleListState())
    val uiState: StateFlow<VehicleRegistrationVehicleListState> = _uiState

    fun setController(
        navController: NavController,
        vehicleRegistrationExtra: VehicleRegistrationExtra
    ) {
        // Kept for later navigation in submitBasket, navigateToChoosePlatesStep and
        // bookAppointmentCreateApplication, so it must be set before those run.
        this.navController = navController
        _uiState.update { it.copy(vehicleRegistrationExtra = vehicleRegistrationExtra) }
    }

    /**
     * Continue is enabled only for a non-null vehicle; passing null clears the selection and
     * disables the button again.
     */
    fun onVehicleSelected(vehicle: VehicleRegistrationDetails?) {
        _uiState.update {
            it.copy(
                selectedVehicle = vehicle,
                continueButtonState = vehicle != null
            )
        }

    }

    /**
     * The request takes the basket number from the stored extra and the source reference from the
     * selected vehicle's certificate, not from the parameter. The parameter is only handed on to
     * submitBasket for the document-verification route. A missing option reaches getOptionCode as
     * an empty string.
     */
    fun addVehicleToBasket(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        resetVLBottomSheet()
        val request = AddVehicleToBasketRequest(
            basketReferenceNo = _uiState.value.vehicleRegistrationExtra?.basketRefNo,
            sourceRefNo = _uiState.value.selectedVehicle?.certificateInfo?.referenceNumber
        )
        // The loader is switched on before the launch and switched off again on each result the
        // flow emits.
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.addVehicleToBasket(
                type = getOptionCode(_uiState.value.vehicleRegistrationExtra?.option ?: ""),
                addVehicleToBasketRequest = request
            ).collect { resultState ->
                updateLoader(false)
                when (resultState) {
                    is NetworkResult.Success -> {
                        // Only an explicit true continues; null data or a null eligible flag falls
                        // through to the blockers branch.
                        if (resultState.data?.eligible == true) {
                            // A missing basket number in the reply is submitted as an empty
                            // string.
                            val basketReferenceNo = resultState.data?.basketReferenceNo ?: ""
                            submitBasket(basketReferenceNo,vehicleRegistrationExtra)
                        } else {
                            // A null blocker list still opens the error sheet, with an empty list
                            // of messages.
                            parseVRBlockers(resultState.data?.blockers)
                        }
                    }

                    else -> {
                        updateErrorState(resultState.asErrorEntity(), true)
                    }
                }
            }
        }

    }

    /**
     * Two calls are chained: a loaded basket is handed to journeyPrerequisite and is stored in
     * state only if that second call succeeds.
     */
    fun loadBasketByReferenceNumber(ref: String) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.loadBasketByReferenceNumber(basketReferenceNumber = ref)
                .collect { resultState ->
                    updateLoader(false)
                    when (resultState) {
                        is NetworkResult.Success -> {
                            Log.d("loadBasketByReferenceNumber", resultState.data.toString())
                            journeyPrerequisite(resultState.data)

                        }

                        else -> {
                            updateErrorState(resultState.asErrorEntity(), true)
                        }
                    }
                }
        }
    }


    /**
     * The prerequisite lookup is keyed on the selected vehicle's chassis number and sends an empty
     * string when no vehicle or chassis is set.
     */
    private fun journeyPrerequisite(loadBasketResponse: LoadBasketResponse?) {
        resetVLBottomSheet()
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.getJourneyPreRequiste(
                _uiState.value.selectedVehicle?.vehicleInfo?.chassisNumber ?: ""
            )
                .collect { resultState ->
                    updateLoader(false)
                    when (resultState) {
                        is NetworkResult.Success -> {
                            Log.d("loadBasketByReferenceNumber", loadBasketResponse.toString())
                            Log.d("journeyPreRequisteResponse", resultState.data.toString())
                            // All four fields are set in one copy, so the insurance/inspection
                            // sheet opens with both the basket and the prerequisite reply already
                            // present.
                            _uiState.value = uiState.value.copy(
                                showPrerequisteSheet = true,
                                vldlBottomSheetType = BottomSheetType.VehicleRegistrationInspectionInsurance,
                                loadBasketResponse = loadBasketResponse,
                                journeyPreRequisteResponse = resultState.data
                            )
                        }

                        else -> {

                            updateErrorState(resultState.asErrorEntity(), true)
                        }
                    }
                }
        }
    }

    /**
     * The next screen is chosen by comparing the reply's activePhase string with the
     * DOCUMENT_VERIFICATION enum name.
     */
    private fun submitBasket(ref: String,        vehicleRegistrationExtra: VehicleRegistrationExtra) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.submitBasket(basketRef = ref)
                .collect { resultState ->
                    updateLoader(false)
                    when (resultState) {
                        is NetworkResult.Success -> {
                            // For example, a phase of "DOCUMENT_VERIFICATION" leads to the payment
                            // status screen, while any other phase, or a null one, leads to the
                            // plate-choice step.
                            if (resultState.data?.activePhase == VehicleRegistrationActivePhase.DOCUMENT_VERIFICATION.name) {
                                // The caller's extra is copied with the new basket number, a
                                // basket response carrying only the phase, and a PENDING payment
                                // status, so the status screen opens in its pending state.
                                VehicleRegistrationPaymentStatusScreenRoute.navigateTo(
                                    navController = navController,
                                    vehicleRegistrationExtra.copy(
                                        basketRefNo = resultState.data?.basketReferenceNo,
                                        loadBasketResponse = LoadBasketResponse(
                                            activePhase = VehicleRegistrationActivePhase.DOCUMENT_VERIFICATION.name
                                        ),
                                        paymentResultStatus = PaymentResultStatus.PENDING,
                                        serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                                    )
                                )
                            } else {
                                // A missing basket number is passed on as an empty string.
                                val basketReferenceNo = resultState.data?.basketReferenceNo ?: ""
                                navigateToChoosePlatesStep(basketReferenceNo)
                            }

                        }

                        else -> {
                            updateErrorState(resultState.asErrorEntity(), true)
                        }
                    }
                }
        }
    }


    private fun navigateToChoosePlatesStep(
        basketRefNo: String
    ) {
        // A fresh extra is built rather than copying the stored one, so only the step, the
        // selected vehicle, the basket number and the service name reach the plate step.
        VehicleRegistrationMainStepsScreenRoute.navigateTo(
            navController = navController, VehicleRegistrationExtra(
                step = VehicleRegistrationSteps.CHOOSE_PLATE.step,
                selectedVehicle = _uiState.value.selectedVehicle,
                basketRefNo = basketRefNo,
                serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
            )
        )
    }

    /**
     * Only showPrerequisteSheet is cleared; the error sheet flag and blockers keep their values.
     */
    private fun resetVLBottomSheet() {
        _uiState.value = uiState.value.copy(
            showPrerequisteSheet = false,

            )
    }

    /**
     * Uses update so the flag change is applied to the latest state without overwriting fields
     * written elsewhere.
     */
    private fun updateLoader(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * Public so the screen can clear or replace the error; the error and its sheet flag are always
     * set together, and the blockers of an earlier reply are dropped so the sheet shows this error.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity, isShowErrorMessage = isShowErrorBottomSheet,
                stringBlockersList = emptyList()
            )
        }
    }


    /**
     * Builds one message per blocker, in input order, keeping duplicates. For example, a
     * plain-string description "X" gives "X"; an object with en "Y" on a non-Arabic locale gives
     * "Y"; if neither is present the message is "".
     */
    private fun parseVRBlockers(blockers: List<RegistrationBlockers>?) {
        val blockerList: ArrayList<String> = ArrayList()
        blockers?.forEach {
            // The locale is read once per blocker to pick the Arabic or English text of an object
            // description.
            val blocker: String = if (isArabic()) {
                it.description.getObjectValue()?.ar ?: ""
            } else {
                it.description.getObjectValue()?.en ?: ""
            }
            // A plain string description takes precedence over the localized one
            blockerList.add(it.description.getStringValue() ?: blocker)
        }
        // errorEntity is left untouched here, so an error stored earlier stays in state beside the
        // new blockers.
        _uiState.update {
            it.copy(
                isShowErrorMessage = true,
                stringBlockersList = blockerList
            )
        }
    }


    /**
     * Creates an inspection application for the selected vehicle's chassis and, on success, opens
     * appointment booking at the service-type step.
     */
    fun bookAppointmentCreateApplication() {
        resetVLBottomSheet()
        updateLoader(true)
        // With no selected vehicle or no chassis number the block is skipped and the loader turned
        // on above is turned off again; no error is shown.
        _uiState.value.selectedVehicle?.vehicleInfo?.chassisNumber?.let { chasisNo ->
            viewModelScope.launch {
                // The licensing type and payload are read from the identity verification singleton
                // at call time; the payload is serialised with its null fields left out.
                vehicleInspectionRepository.createApplication(
                    licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                    licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                    createApplicationRequest = CreateApplicationRequest(
                        vehicleChassis = listOf(chasisNo),

                        )
                ).collect { state ->
                    updateLoader(false)
                    when (state) {
                        is NetworkResult.Success -> {
                            // Both values are stored on the inspection singleton before
                            // navigating, so the booking screens can read them. A missing
                            // application number is stored as an empty string.
                            VehicleInspectionManager.getInstance().applicationRefNo =
                                state.data?.applicationRefNo ?: ""
                            VehicleInspectionManager.getInstance().vehicleChassisList = listOf(chasisNo)
                            // The destination comes from the shared inspection navigation
                            // directions rather than a route object in this module.
                            navController.navigate(
                                VehicleInspectionDirection.bookAppointmentWithStep(
                                    BookInspectionAppointmentStep.ServiceType
                                        .step,
                                ).destination,
                            )
                        }

                        else -> {
                            // A failed create call leaves the singleton values as they were and
                            // shows the error sheet.
                            updateErrorState(
                                state.asErrorEntity(), true
                            )
                        }
                    }

                }
            }
        } ?: updateLoader(false)
    }
}
