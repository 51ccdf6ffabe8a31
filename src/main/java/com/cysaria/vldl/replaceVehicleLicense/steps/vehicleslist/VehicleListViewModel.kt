/*
 * Keeps the state of the vehicle-list step for replacing a vehicle license and decides what
 * happens once a vehicle is chosen. Every change goes through copy-based updates of one state
 * flow. Continuing either opens a bottom sheet, when the license check on the selected vehicle
 * returns a sheet type, or passes the chassis number to the shared helper. That helper drives the
 * loader, error state and navigation through callbacks defined here. Sheet actions branch on the
 * stored sheet type: check renewal violations, write search data to the data store and go to the
 * renew service, or close the sheet.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleSteps
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.checkExpiredVehicleLicense
import com.cysaria.common.utils.vldl.checkRenewViolations
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.ReplaceVehicleLicenseCommonHelper
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.navigation.replaceVehicleLicense.ReplaceVehicleMainStepsScreenRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VehicleListViewModel @Inject constructor(
    private val replaceVehicleLicenseCommonHelper: ReplaceVehicleLicenseCommonHelper,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    /**
     * UI state of the vehicle list screen
     */
    private val _uiState = MutableStateFlow(VehicleListState())
    /**
     * Read-only view of the state, so only this view model can change it.
     */
    val uiState: StateFlow<VehicleListState> = _uiState.asStateFlow()

    /**
     * A null argument clears the selection: selectedVehicle becomes null and isVehicleSelected
     * becomes false.
     */
    fun onSelectVehicle(vehicleLicenseResponse: VehicleLicenseResponse?) {
        println("onSelectVehicle ${vehicleLicenseResponse}")
        _uiState.update {
            it.copy(
                selectedVehicle = vehicleLicenseResponse,
                isVehicleSelected = vehicleLicenseResponse != null
            )
        }
    }

    /**
     * Handles the continue button click.
     * If the selected vehicle's license has expired, the matching bottom sheet is shown.
     * Otherwise the chassis number of the selected vehicle is used to get the vehicle reprint details,
     * and on success it navigates to the delivery method step with the selected vehicle.
     */
    fun onContinueClicked(
        navController: NavController,
        replaceVehicleExtra: ReplaceVehicleExtra,
    ) {
        // The logged value comes from the extra's vehicle, while the decision below uses the
        // selected vehicle.
        println("onContinueClicked ${replaceVehicleExtra.vehicleLicenseResponse.checkExpiredVehicleLicense()}")
        // A non-null sheet type ends the flow here: the sheet is shown and no reprint request is
        // made.
        uiState.value.selectedVehicle.checkExpiredVehicleLicense()?.let { bottomSheetType ->
            _uiState.update {
                it.copy(
                    isVldlBottomSheetShown = true,
                    vldlBottomSheetType = bottomSheetType
                )
            }
            return
        }
        // Falls back to an empty string when no vehicle is selected or it has no chassis number.
        val chassisNumber =
            uiState.value.selectedVehicle?.vehicleSummaryInfo?.chassisNumber.orEmpty()
        // The helper runs in viewModelScope and reports back through updateLoader, the error
        // callback and the navigation lambda. That lambda reads the selected vehicle at navigation
        // time, so it replaces whatever vehicle the helper's updated extra carries.
        replaceVehicleLicenseCommonHelper.getVehicleReprintDetails(
            chassisNumber = chassisNumber,
            scope = viewModelScope,
            guestLicensingAuth = replaceVehicleExtra.guestLicensingAuth,
            updateLoader = ::updateLoader,
            navigateToDetailsScreen = { updatedExtra ->
                ReplaceVehicleMainStepsScreenRoute.navigateTo(
                    navController,
                    updatedExtra.copy(
                        step = ReplaceVehicleSteps.DeliveryMethod.step,
                        vehicleLicenseResponse = uiState.value.selectedVehicle
                    )
                )
            },
            updateErrorState = {
                updateErrorState(errorEntity = it.errorEntity, isShowErrorBottomSheet = true)
            },
            replaceVehicleExtra = replaceVehicleExtra
        )
    }

    /**
     * Branches on the sheet type currently stored in the state. Any type not listed here does
     * nothing.
     */
    fun performViolationActions(navController: NavController) {
        when (_uiState.value.vldlBottomSheetType) {
            // Closes the current sheet first, then checks fines, blockers and eye test from the
            // DriverManager singleton. A non-null result reopens the sheet with that type; a null
            // result leaves it closed.
            BottomSheetType.ExpiredLicense -> {
                resetViolationSheet()
                checkRenewViolations(
                    fines = DriverManager.instance.violationBottomSheetData?.fines,
                    blockers = DriverManager.instance.violationBottomSheetData?.blockers,
                    eyeTest = DriverManager.instance.violationBottomSheetData?.eyeTest
                )?.let {
                    _uiState.update { state ->
                        state.copy(
                            vldlBottomSheetType = it,
                            isVldlBottomSheetShown = true
                        )
                    }
                }

            }

            // The renew flow needs the selected vehicle, so it must still be set when this sheet
            // is acted on.
            BottomSheetType.ExpiredVehicleLicense -> {
                navigateToRenewService(navController)
            }

            // Has the same effect as resetViolationSheet: only the shown flag is cleared and the
            // sheet type is kept.
            BottomSheetType.Violation -> {
                _uiState.update { it.copy(isVldlBottomSheetShown = false) }
            }

            BottomSheetType.NotExpiredDriverLicense -> {
                resetViolationSheet()
            }

            else -> {}
        }
    }

    /**
     * The chassis number is only logged here; saveServiceDataAndNavigate reads it again from the
     * state.
     */
    private fun navigateToRenewService(navController: NavController) {
        val chassisNumber =
            uiState.value.selectedVehicle?.vehicleSummaryInfo?.chassisNumber
        println("navigateToRenewService $chassisNumber")
        viewModelScope.launch {
            val searchServiceId = InfoSheetType.RenewFromReplaceVehicleLicense.parentValue
            saveServiceDataAndNavigate(searchServiceId, navController)
        }
    }

    /**
     * Steps run in order: close the sheet, show the loader, write the service id, chassis number
     * and vehicle, then read the id back before navigating.
     */
    private suspend fun saveServiceDataAndNavigate(
        searchServiceId: String,
        navController: NavController
    ) {
        resetViolationSheet()
        updateLoader(true)
        rtaDataStore.setSearchServiceID(searchServiceId)
        val chassisNumber =
            uiState.value.selectedVehicle?.vehicleSummaryInfo?.chassisNumber
        // A missing chassis number is stored as an empty string.
        rtaDataStore.setChassisNumberForRenew(chassisNumber.orEmpty())
        // Vehicle details are written only when a vehicle is selected; otherwise nothing is stored
        // for them.
        uiState.value.selectedVehicle?.let {
            rtaDataStore.setVehicleLicenseDetails(it)
        }
        // Read the saved service id back, retrying a few times while it is still empty
        var attempt = 0
        var retrievedValue: String = ""
        // At most five reads, with a 50 ms pause after each empty one. If all five come back
        // empty, the loop exits after about 250 ms with an empty value and the else branch runs.
        while (attempt < 5 && retrievedValue.isEmpty()) {
            retrievedValue = rtaDataStore.getSearchServiceIDy()
            if (retrievedValue.isEmpty()) {
                delay(50)
                attempt++
                Log.d("DataStore", "Retry $attempt, got: $retrievedValue")
            }
        }

        // Navigation happens only after the stored id matches, so the service details screen reads
        // the id, chassis number and vehicle written above. The loader is cleared on both
        // branches.
        if (retrievedValue == searchServiceId) {
            Log.d("DataStore", "Save successful: $retrievedValue")
            updateLoader(false)
            navController.navigate(ServicesDirection.serviceDetails.destination)
        } else {
            updateLoader(false)
            Log.e(
                "DataStore",
                "Save failed. Expected: $searchServiceId, Got: $retrievedValue"
            )
            // Reached only when the read-back differs from the id just written. No navigation
            // happens; the error sheet is shown instead.
            updateErrorState(errorEntity = null, isShowErrorBottomSheet = true)
        }
    }


    /**
     * Public so the screen can dismiss the sheet; the sheet type is left as it was.
     */
    fun resetViolationSheet() {
        _uiState.update {
            it.copy(
                isVldlBottomSheetShown = false
            )
        }
    }

    /**
     * Passed as a function reference to the helper, so the helper's loading updates land in this
     * state.
     */
    private fun updateLoader(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * The data store path passes a null entity, so the error sheet opens without error details.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

}
