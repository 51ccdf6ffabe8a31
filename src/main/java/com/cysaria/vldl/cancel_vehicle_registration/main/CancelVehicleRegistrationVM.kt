/*
 * Starts a vehicle-registration cancellation by loading any saved journey for either the
 * export/transfer flow or the possessions flow, then either offers to resume it or begins a new
 * application. All screen state lives in one StateFlow of CancelVehicleRegistrationState, and
 * every update replaces it with a copy that changes only the named fields. Each network call sets
 * loader to true before launching, and each emitted result clears it again. Resuming maps the
 * saved journey's active phase to a route or a sheet flag, while starting anew may first cancel
 * the saved journey before opening plate selection. setController must run before any navigating
 * call, and each failed call goes through parseErrorMessage, which raises the remote error sheet.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyPossessionRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ChooseDestinationForCancelRegistrationRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ChooseServiceCenterViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ExportTypeAgentForCancelRegistrationRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.PaymentPendingViewScreenRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.PlateSelectionForCancellationRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.ReviewAndSignatureScreenRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.SelectVehiclePlateViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.SuccessScreenViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.TransferToAnotherEmiratesViewRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.WaitingForDriverAcceptanceViewRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt supplies the data store, which receives the saved journey's application and basket
 * references, and the repository, whose flows carry every network call made here.
 */
@HiltViewModel
class CancelVehicleRegistrationVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository,
) : ViewModel() {

    /**
     * Left uninitialised until setController runs, so any route call made before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    fun setController(controller: NavController) {
        this.navController = controller
    }

    /**
     * Only this class writes the mutable flow, and uiState exposes the same flow read-only, so
     * each uiState.value read here sees the latest write.
     */
    private val _uiState = MutableStateFlow(CancelVehicleRegistrationState())
    val uiState: StateFlow<CancelVehicleRegistrationState> = _uiState

    /**
     * Records EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE as the service type before the request starts. A
     * null payload or an empty activePhase goes straight to a new application, and any other phase
     * keeps the journey and opens the resume sheet.
     */
    fun checkUserJourneyForCancelRegistration() {
        _uiState.value = uiState.value.copy(loader = true, cancelJourneyServiceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
        viewModelScope.launch {
            // Every emission clears the loader first, whatever its type, and any result that is
            // not Success is handled as an error.
            vldlCommonRepository.loadCustomerJourneyForCancelRegistration().collect { result ->
                _uiState.value = uiState.value.copy(loader = false)
                when (result) {
                    is NetworkResult.Success -> {
                        val data = result.data
                        if (data == null) {
                            // Passing empty references makes startNewApplicationCancelRegistration
                            // skip the cancel call and navigate directly to plate selection.
                            startNewApplicationCancelRegistration("", "", "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                            // This leaves only the lambda for this emission, so the flow keeps
                            // being collected.
                            return@collect
                        }
                        if (data.activePhase.isNullOrEmpty()) {
                            startNewApplicationCancelRegistration("", "", "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                        } else {
                            // The journey stored here is what resumeApplicationCancelRegistration
                            // later reads to choose a screen.
                            _uiState.value = uiState.value.copy(loadJourneyForCancelRegistration = data, isCancelRegistrationResumeApplicationBottomSheetAppear = true)
                            // A missing reference is saved as an empty string, never as null.
                            rtaDataStore.setApplicationReferenceNumberForCancelRegistration(data.applicationRefNo ?: "")
                            rtaDataStore.setApplicationBasketNoForCancelRegistration(data.basketRefNo ?: "")
                        }

                    }

                    else -> {
                        // The raw message is logged before parsing, so it appears in the log even
                        // when it is not JSON.
                        Log.e("networkResponseMessage", result.message.toString())
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    /**
     * Same flow as checkUserJourneyForCancelRegistration but for POSSESSIONS, using the possession
     * journey endpoint and without the error log line.
     */
    fun checkUserJourneyPossessionForCancelRegistration() {
        _uiState.value = uiState.value.copy(loader = true, cancelJourneyServiceType = "POSSESSIONS")
        viewModelScope.launch {
            vldlCommonRepository.loadCustomerJourneyPossessionForCancelRegistration().collect { result ->
                _uiState.value = uiState.value.copy(loader = false)
                when (result) {
                    is NetworkResult.Success -> {
                        val data = result.data
                        if (data == null) {
                            startNewApplicationCancelRegistration("", "", "POSSESSIONS")
                            return@collect
                        }
                        if (data.activePhase.isNullOrEmpty()) {
                            startNewApplicationCancelRegistration("", "", "POSSESSIONS")
                        } else {
                            _uiState.value = uiState.value.copy(loadJourneyForCancelRegistration = data, isCancelRegistrationResumeApplicationBottomSheetAppear = true)
                            rtaDataStore.setApplicationReferenceNumberForCancelRegistration(data.applicationRefNo ?: "")
                            rtaDataStore.setApplicationBasketNoForCancelRegistration(data.basketRefNo ?: "")
                        }

                    }

                    else -> {
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    /**
     * Cancels a saved export/transfer journey identified by both basket and application
     * references. onSuccess runs only for a Success that carries data, so a Success with null data
     * just clears the loader without navigating or showing an error.
     */
    private fun cancelJourneyForCancelRegistration(basketRefNo: String, applicationRefNo: String, onSuccess: () -> Unit) {
        _uiState.value = uiState.value.copy(loader = true)
        val cancelJourneyRequest = CancelJourneyRequest(basketRefNo = basketRefNo, applicationRefNo = applicationRefNo)
        viewModelScope.launch {
            vldlCommonRepository.cancelJourneyForCancelRegistration(cancelJourneyRequest).collect { result ->
                _uiState.value = uiState.value.copy(loader = false)
                when (result) {
                    is NetworkResult.Success -> {
                        if (result.data != null) {
                            onSuccess()
                        }
                    }

                    else -> {
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    /**
     * The possession cancel request needs only the application reference. Success handling matches
     * cancelJourneyForCancelRegistration.
     */
    private fun cancelJourneyForPossessionCancelRegistration(applicationRefNo: String, onSuccess: () -> Unit) {
        _uiState.value = uiState.value.copy(loader = true)
        val cancelJourneyRequest = CancelJourneyPossessionRequest(applicationRefNo)
        viewModelScope.launch {
            vldlCommonRepository.cancelJourneyForPossessionCancelRegistration(cancelJourneyRequest).collect { result ->
                _uiState.value = uiState.value.copy(loader = false)
                when (result) {
                    is NetworkResult.Success -> {
                        if (result.data != null) {
                            onSuccess()
                        }
                    }

                    else -> {
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    // Resumes a saved possession journey on the screen matching its active phase
    fun resumeApplicationPossessionCancelRegistration() {
        // The resume sheet is hidden before dispatch, so a phase not listed below, or a null
        // journey, leaves the user with no sheet and no navigation.
        _uiState.value = uiState.value.copy(isCancelRegistrationResumeApplicationBottomSheetAppear = false)
        // INSPECTION and INSURANCE only raise a sheet for the UI to show, and every other listed
        // phase navigates with the loaded journey attached.
        when (uiState.value.loadJourneyForCancelRegistration?.activePhase) {
            "INSPECTION" -> {
                _uiState.value = uiState.value.copy(isInspectionSheetVisible = true)
            }

            "SELECT_DELIVERY_TYPE" -> {
                // The service type is fixed to POSSESSIONS here and is not read from
                // cancelJourneyServiceType in the state.
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "POSSESSIONS")
                ChooseServiceCenterViewRoute.navigateTo(navController, cancelExtraData)
            }

            "INSURANCE" -> {
                _uiState.value = uiState.value.copy(isInsuranceSheetVisible = true)
            }

            "RECEIVE_PLATE_FROM_CUSTOMER" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "POSSESSIONS")
                SuccessScreenViewRoute.navigateTo(navController, cancelExtraData)
            }

            "SELECT_PLATE_CENTER" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "POSSESSIONS")
                // SELECT_PLATE_CENTER opens the same service-centre screen as
                // SELECT_DELIVERY_TYPE.
                ChooseServiceCenterViewRoute.navigateTo(navController, cancelExtraData)
            }

            "APPLICATION_REVIEW" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "POSSESSIONS")
                ReviewAndSignatureScreenRoute.navigateTo(navController, cancelExtraData)
            }

            "CURRENT_PLATE_NUMBER_ACTION" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "POSSESSIONS")
                // This flow matches the phase name CURRENT_PLATE_NUMBER_ACTION, while the export
                // flow matches CURRENT_PLATE_ACTION for the same route.
                PlateSelectionForCancellationRoute.navigateTo(navController, cancelExtraData)
            }

            "READY_FOR_PAYMENT" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "POSSESSIONS")
                // READY_FOR_PAYMENT reuses the review and signature screen opened for
                // APPLICATION_REVIEW.
                ReviewAndSignatureScreenRoute.navigateTo(navController, cancelExtraData)
            }

            "SENT_FOR_PAYMENT" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "POSSESSIONS")
                PaymentPendingViewScreenRoute.navigateTo(navController, cancelExtraData)
            }

        }
    }

    // Resumes a saved export / transfer journey on the screen matching its active phase
    fun resumeApplicationCancelRegistration() {
        _uiState.value = uiState.value.copy(isCancelRegistrationResumeApplicationBottomSheetAppear = false)
        // Export/transfer phases are matched as exact strings, so an unlisted or differently
        // spelled phase only closes the resume sheet.
        when (uiState.value.loadJourneyForCancelRegistration?.activePhase) {
            "INSPECTION" -> {
                _uiState.value = uiState.value.copy(isInspectionSheetVisible = true)
            }

            "SELECT_DELIVERY_TYPE" -> {
                // Every navigating branch in this method builds the extra with
                // EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE and the full loaded journey.
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                ChooseServiceCenterViewRoute.navigateTo(navController, cancelExtraData)
            }

            "INSURANCE" -> {
                _uiState.value = uiState.value.copy(isInsuranceSheetVisible = true)
            }

            "RECEIVE_PLATE_FROM_CUSTOMER" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                SuccessScreenViewRoute.navigateTo(navController, cancelExtraData)
            }

            "CURRENT_PLATE_ACTION" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                PlateSelectionForCancellationRoute.navigateTo(navController, cancelExtraData)
            }

            "SELECT_PLATE_CENTER" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                ChooseServiceCenterViewRoute.navigateTo(navController, cancelExtraData)
            }

            "VEHICLE_DESTINATION" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                // Only an exportType of exactly EXPORT_TO_EMIRATE opens the transfer screen. A
                // null criteria object or any other value opens destination selection.
                if (uiState.value.loadJourneyForCancelRegistration?.applicationCriteria?.exportType == "EXPORT_TO_EMIRATE") {
                    TransferToAnotherEmiratesViewRoute.navigateTo(navController, cancelExtraData)
                } else {
                    ChooseDestinationForCancelRegistrationRoute.navigateTo(navController, cancelExtraData)
                }
            }

            "DRIVER_THE_VEHICLE" -> {

            }

            "NEW_OWNER_CERTIFICATE" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                ExportTypeAgentForCancelRegistrationRoute.navigateTo(navController, cancelExtraData)
            }

            "READY_FOR_PAYMENT" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                ReviewAndSignatureScreenRoute.navigateTo(navController, cancelExtraData)
            }

            "CUSTOMER_VERIFICATION" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                // CUSTOMER_VERIFICATION and READY_FOR_PAYMENT both land on the review and
                // signature screen.
                ReviewAndSignatureScreenRoute.navigateTo(navController, cancelExtraData)
            }

            "WAITING_DRIVER_CONFIRMATION" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                // WAITING_DRIVER_CONFIRMATION opens the driver acceptance waiting screen instead
                // of a review screen.
                WaitingForDriverAcceptanceViewRoute.navigateTo(navController, cancelExtraData)
            }

            "SENT_FOR_PAYMENT" -> {
                val cancelExtraData = CancelVehicleRegistrationScreenExtra(loadJourneyResponse = uiState.value.loadJourneyForCancelRegistration, serviceType = "EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE")
                PaymentPendingViewScreenRoute.navigateTo(navController, cancelExtraData)
            }

        }
    }

    /**
     * All three sheets are closed first, so this works both from the resume sheet and right after
     * a journey lookup. For example, (B1, A1, EXPORT_OR_TRANSFER_TO_OTHER_EMIRATE) cancels journey
     * A1 in basket B1 and opens plate selection only after that call succeeds. ("", "",
     * POSSESSIONS) navigates at once.
     */
    fun startNewApplicationCancelRegistration(basketRefNo: String?, applicationRefNo: String?, serviceType: String) {
        _uiState.value = uiState.value.copy(isInspectionSheetVisible = false, isInsuranceSheetVisible = false, isCancelRegistrationResumeApplicationBottomSheetAppear = false)
        // A null or empty application reference means there is no saved journey to cancel.
        if (applicationRefNo.isNullOrEmpty()) {
            val cancelExtraData = CancelVehicleRegistrationScreenExtra(serviceType = serviceType)
            SelectVehiclePlateViewRoute.navigateTo(navController, cancelExtraData)
        } else {
            // An existing journey is cancelled first, then a fresh one starts
            if (serviceType == "POSSESSIONS") {
                cancelJourneyForPossessionCancelRegistration(applicationRefNo) {
                    val cancelExtraData = CancelVehicleRegistrationScreenExtra(serviceType = serviceType)
                    SelectVehiclePlateViewRoute.navigateTo(navController, cancelExtraData)
                }
            } else {
                // A null basket reference makes the call do nothing after closing the sheets. An
                // empty basket string is not null, so it is still sent.
                if (basketRefNo != null) {
                    cancelJourneyForCancelRegistration(basketRefNo, applicationRefNo) {
                        val cancelExtraData = CancelVehicleRegistrationScreenExtra(serviceType = serviceType)
                        SelectVehiclePlateViewRoute.navigateTo(navController, cancelExtraData)
                    }
                }
            }
        }
    }

    /**
     * A null message does nothing, so no sheet appears. Any non-null message always raises the
     * remote error sheet, with errorMsg set to errorDescription when that key exists and to an
     * empty string otherwise.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(it)
                if (jsonObj.has("errorDescription")) {
                    // errorMsg is written before the sheet flag, so by the time the flag becomes
                    // true the message is already in place.
                    _uiState.value = uiState.value.copy(errorMsg = jsonObj.getString("errorDescription").orEmpty())
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                // Printing goes to standard output, not to Log, so it shows under the app's stdout
                // tag in logcat.
                println(uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value = uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    /**
     * The sheet flag is reset to null rather than false. parseErrorMessage sets it to true again
     * on the next error.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

}
