/*
 * Keeps the replace-vehicle-license screen state as one immutable ReplaceVehicleState in a
 * StateFlow, and every change replaces it with a copy. On creation it mirrors the data store's
 * login flag and language into that state. UI events become flag changes for the loader, OTP,
 * error and violation sheets. Selecting a vehicle stores it both in state and in VehicleManager's
 * shared instance; checkExpiredVL reads it back from there to pick a sheet type, and
 * performViolationActions acts on that type, for example by navigating to renewal once
 * availability is confirmed.
 */
package com.cysaria.vldl.replaceVehicleLicense

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.checkExpiredVehicleLicense
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.renewVehicle.RenewVehicleMainScreenNavRoute
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.manager.DeliveryManager
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Both Lazy dependencies are only resolved on their first get(), which happens in the availability
 * check and in renew navigation.
 */
class ReplaceVehicleViewModel @Inject constructor(
    private val servicesAvailabilityManager: Lazy<ServicesAvailabilityManager>,
    private val rtaDataStore: RtaDataStore,
    private val renewVehicleMainScreenNavRoute: Lazy<RenewVehicleMainScreenNavRoute>
) : VLBaseViewModel() {
    /**
     * Only this class writes the state; screens observe the read-only uiState view below.
     */
    private val _uiState: MutableStateFlow<ReplaceVehicleState> = MutableStateFlow(ReplaceVehicleState())
    val uiState: StateFlow<ReplaceVehicleState> = _uiState

    init {
        // Starts the data store collectors as soon as the view model is built, so login and locale
        // are filled in before any screen action.
        initiateValues()
    }

    private fun checkIfServiceUnAvailableOrProceed(
        serviceInfoType: InfoSheetType,
        proceedIfAvailable: () -> Unit,
    ) {
        // The check runs in a coroutine, so this method returns at once and proceedIfAvailable may
        // run later, or not at all if the manager does not call it.
        viewModelScope.launch {
            servicesAvailabilityManager.get().checkIfServiceUnAvailableOrProceed(
                serviceInfoType,
                proceedIfAvailable
            )
        }
    }

    private fun initiateValues(){
        viewModelScope.launch {
            // Each flow gets its own launch because collect suspends while its flow keeps
            // emitting; a second collect in this coroutine would wait for the first to finish.
            rtaDataStore.isUserLoggedin.collect { isLogin ->
                _uiState.update {
                    it.copy(isUserLoggedIn = isLogin)
                }
            }
        }
        viewModelScope.launch {
            rtaDataStore.language.collect { language ->
                _uiState.update {
                    it.copy(currentLocale = language)
                }
            }
        }
    }

    fun performViolationActions(
        navController: NavController,
        extra: ReplaceVehicleExtra
    ) {
        // The type comes from the last ShowViolationSheet event or checkExpiredVL call. Only
        // ExpiredVehicleLicense leads on to the renewal service, and any other type leaves the
        // state unchanged.
        when (_uiState.value.vldlBottomSheetType) {
            BottomSheetType.Violation -> {
                _uiState.update {
                    it.copy(
                        showViolationSheet = false
                    )
                }
            }
            BottomSheetType.ExpiredVehicleLicense -> {
                resetViolationSheet(false)
                checkIfServiceUnAvailableOrProceed(InfoSheetType.RenewVehicleLicense) {
                    navigateToRenewService(navController, extra)
                }            }
            BottomSheetType.NotExpiredDriverLicense -> {
                resetViolationSheet(false)
            }
            else -> {}
        }
    }
    private fun getVehicleDetails(
        vehicleDetails: VehicleLicenseResponse
    ) {
        // Marks loading and clears any earlier error. loader stays true until a ResetLoader,
        // ShowErrorSheet or ShowViolationSheet event, or until updateLoadingState(false).
        _uiState.update { value ->
            value.copy(
                loader = true,
                errorMessage = null
            )
        }
    }

    fun handleEvents(event: VLDLEvents) {
        // Event types not listed here fall to else and are ignored.
        when (event) {
            is VLDLEvents.LaunchLoader -> {
                updateLoadingState(true)
            }
            is VLDLEvents.ResetLoader -> {
                updateLoadingState(false)
            }
            is VLDLEvents.ShowOtpNumberSheet -> {
                updatePhoneVerificationSheetState(true)
            }
            VLDLEvents.HideOtpNumberSheet -> {
                updatePhoneVerificationSheetState(false)
            }
            VLDLEvents.ShowOtpVerificationSheet -> {
                // Clears the loader and the phone sheet first, so only the OTP verification sheet
                // stays open.
                updateLoadingState(false)
                updatePhoneVerificationSheetState(false)
                updateOtpVerificationSheetState(true)
            }
            VLDLEvents.HideOtpVerificationSheet -> {
                updateLoadingState(false)
                updateOtpVerificationSheetState(false)
            }
            is VLDLEvents.ShowErrorSheet -> {
                _uiState.update {
                    it.copy(
                        loader = false
                    )
                }

                // If event.error is null, the entity is null and updateErrorState still shows the
                // sheet, with an empty message.
                updateErrorState(event.error?.asErrorEntity(), true)
            }

            VLDLEvents.HideViolationSheet -> {
                _uiState.update {
                    it.copy(
                        showViolationSheet = false
                    )
                }
            }
            is VLDLEvents.ShowViolationSheet -> {
                _uiState.update {
                    it.copy(
                        showViolationSheet = true,
                        vldlBottomSheetType = event.type,
                        loader = false
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * errorMessage becomes "" when the entity or its message is null; showError is set separately
     * from the message.
     */
    fun updateErrorState(errorEntity: ErrorEntity?,  isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorMessage = errorEntity?.errorMessage ?: "",
                showError = isShowErrorBottomSheet,
            )
        }
    }

    fun showConfirmExitService(){
        // Each call wraps the flag in a new mutableStateOf, so the copy holds a new state object
        // rather than the previous one.
        _uiState.update { value ->
            value.copy(
                showConfirmExitServiceBottomSheet = mutableStateOf(true)
            )
        }
    }

    fun navigateToServiceScreen(navController: NavController) {
        // Hides the exit confirmation before navigating away, so it is closed if this screen is
        // shown again.
        _uiState.update { value ->
            value.copy(
                showConfirmExitServiceBottomSheet = mutableStateOf(false)
            )
        }
        ServicesDirection.navigateToServicesScreen(navController)
    }

    fun onOptionSelected(option: VehicleLicenseResponse) {
        _uiState.update { value ->
            value.copy(
                selectedVL = option,
                optionSelected = true
            )
        }
        Log.e("option selected", option.toString())
        // The shared VehicleManager copy is the one checkExpiredVL and navigateToRenewService
        // read; selectedVL in state is not.
        VehicleManager.instance.selectedVehicle = option
    }

    fun checkExpiredVL(events: (events: VLDLEvents) -> Unit) {

        Log.e("showViolationSheet", uiState.value.showViolationSheet.toString())
        // A null result means no sheet is needed, and the state is left as it was.
        val bottomType = checkExpiredVehicleLicense(VehicleManager.instance.selectedVehicle)
        bottomType?.let { bottom ->
            _uiState.update {
                it.copy(showViolationSheet = true, vldlBottomSheetType = bottom)
            }
            Log.e("showViolationSheet", uiState.value.showViolationSheet.toString())

            return
        }

    }
    /**
     * Changes only visibility and keeps vldlBottomSheetType, so performViolationActions still sees
     * the last type.
     */
    fun resetViolationSheet(visibility: Boolean) {
        _uiState.update {
            it.copy(
                showViolationSheet = visibility
            )
        }
    }

    fun showViolationsVL(vehicleDetails: VehicleLicenseResponse) {
        // The chassis number is null when the response has no vehicleSummaryInfo.
        DeliveryManager.instance.chassisNumber = vehicleDetails.vehicleSummaryInfo?.chassisNumber
        resetViolationSheet(false)
        // Runs after hiding the violation sheet, so the screen shows the loader rather than the
        // sheet.
        getVehicleDetails(vehicleDetails)
    }

    private fun updatePhoneVerificationSheetState(show: Boolean) {
        _uiState.update {
            it.copy(
                showPhoneVerificationSheet = show
            )
        }
    }

    /**
     * Unlike the other sheet updaters, this one is public and can be called directly as well as
     * through handleEvents.
     */
    fun updateOtpVerificationSheetState(show: Boolean) {
        _uiState.update {
            it.copy(
                showOtpVerificationSheet = show,
            )
        }
    }
    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                loader = isLoading,
            )
        }
    }
    private fun navigateToRenewService(
        navController: NavController,
        extra: ReplaceVehicleExtra
    ){
        println("navigateToRenewService ${VehicleManager.instance.selectedVehicle}")
        // The renew flow receives only isServicesFlow = true; it is not passed the selected
        // vehicle, which is printed from VehicleManager just above.
        renewVehicleMainScreenNavRoute.get().navigateTo(navController,
            RenewVehicleExtra(
                isServicesFlow = true
            )
        )
    }
}
