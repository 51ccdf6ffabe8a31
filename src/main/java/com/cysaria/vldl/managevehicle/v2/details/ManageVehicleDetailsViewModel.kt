/*
 * Keeps the vehicle details screen state in one StateFlow and fills it from three sources: the
 * stored traffic file number, a details request keyed by chassis number, and an active-journey
 * check handed to a helper. Every change goes through small private updaters that call update with
 * a copy, so each writer changes only its own fields. A details load runs in a fixed order: clear
 * the data, show loading, clear the error, then fetch. Retry reuses the last requested chassis
 * number.
 */
package com.cysaria.vldl.managevehicle.v2.details

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.ManageVehicleCardDetailFullResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.report.ErrorStateHandler
import com.cysaria.vldl.report.LoadingStateHandler
import com.cysaria.vldl.report.SuccessStateHandler
import com.cysaria.vldl.report.VehicleStatusReportActiveJourneyHelper
import com.cysaria.vldl.repository.VehicleInspectionRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ManageVehicleDetailsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    rtaDataStore: RtaDataStore,
    private val servicesAvailabilityManager: Lazy<ServicesAvailabilityManager>,
    private val repository: VehicleInspectionRepository,
) : ViewModel() {

    private val _uiState: MutableStateFlow<ManageVehicleDetailsUiState> = MutableStateFlow(
        ManageVehicleDetailsUiState(),
    )
    val uiState: StateFlow<ManageVehicleDetailsUiState> = _uiState.asStateFlow()

    /**
     * Set before each fetch starts, so onRetryRequest still knows which vehicle to reload after a
     * failed request.
     */
    private var chassisNumber: String? = null

    /**
     * Kept so a new fetch cancels the previous collection; otherwise a late response for an older
     * chassis number could overwrite newer data.
     */
    private var detailsJob: Job? = null

    init {
        // Keep the stored TFN in the UI state up to date.
        viewModelScope.launch {
            rtaDataStore.getTFN().collect { tfnInput ->
                _uiState.update {
                    it.copy(trafficFileNumber = tfnInput)
                }
            }
        }
    }

    /**
     * The lazily injected manager is resolved only when a check runs, and the check runs in
     * viewModelScope, so it is cancelled when the view model is cleared.
     */
    internal fun checkIfServiceUnAvailableOrProceed(
        serviceInfoType: InfoSheetType,
        proceedIfAvailable: () -> Unit,
    ) {
        viewModelScope.launch {
            servicesAvailabilityManager.get().checkIfServiceUnAvailableOrProceed(
                serviceInfoType = serviceInfoType,
                proceedIfAvailable = proceedIfAvailable,
            )
        }
    }

    fun getManageVehicleDetails(chassisNumber: String) {
        // The early return compares against the loaded data, not the stored field. After a failed
        // load the data is null, so calling again with the same number, for example "ABC" after a
        // "ABC" failure, fetches again. This is what lets onRetryRequest work.
        val currentChassisNumber = uiState.value.data?.vehicleLicense
            ?.vehicleSummaryInfo?.chassisNumber
        // Details for this vehicle are already loaded.
        if (currentChassisNumber == chassisNumber) return
        this.chassisNumber = chassisNumber
        // Clearing the data first keeps the previous vehicle's details from showing while the new
        // one loads. Resetting the error hides any sheet left from an earlier failure.
        resetDataState()
        updateLoadingState(true)
        updateErrorState(null, false)
        callApi(chassisNumber)
    }

    private fun callApi(chassisNumber: String) {
        detailsJob?.cancel()
        detailsJob = viewModelScope.launch {
            repository.getVehicleDetailsV2(
                chassisNumber,
            ).collect {
                // Loading is switched off for every emitted result. Any result other than Success
                // becomes an error entity, and the bottom sheet is shown.
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Success -> updateSuccessDataState(it.dataModel)
                    else -> {
                        updateErrorState(it.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    /**
     * Anonymous adapters route the helper's callbacks into this view model's private updaters. Its
     * progress uses the separate isLoadingPartially flag and leaves isLoading and data untouched.
     */
    fun getVehicleStatusReportActiveJourney(chassisNumber: String) {
        VehicleStatusReportActiveJourneyHelper.getVehicleStatusReportActiveJourney(
            context = context,
            chassisNumber = chassisNumber,
            coroutineScope = viewModelScope,
            repository = repository,
            loadingStateHandler = object : LoadingStateHandler {
                override fun updateLoadingPartiallyState(show: Boolean) = this@ManageVehicleDetailsViewModel.updateLoadingPartiallyState(show)
            },
            errorStateHandler = object : ErrorStateHandler {
                override fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) =
                    this@ManageVehicleDetailsViewModel.updateErrorState(errorEntity, isShowErrorBottomSheet)
            },
            successStateHandler = object : SuccessStateHandler {
                override fun updateSuccessState(
                    moveToNextScreen: Boolean,
                    moveToPaymentResultScreen: VehicleReportPaymentResultScreenExtra?
                ) = this@ManageVehicleDetailsViewModel.updateActiveJourneySuccessState(moveToNextScreen, moveToPaymentResultScreen)
            },
        )
    }

    fun navigateToServiceScreen(navController: NavController) {
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    private fun updateLoadingPartiallyState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoadingPartially = isLoading)
        }
    }

    private fun updateActiveJourneySuccessState(
        moveToNextScreen: Boolean,
        moveToPaymentResultScreen: VehicleReportPaymentResultScreenExtra?,
    ) {
        // Both navigation fields are written in one update, so observers never see one without the
        // other.
        _uiState.update {
            it.copy(
                moveToNextScreen = moveToNextScreen,
                moveToPaymentResultScreen = moveToPaymentResultScreen,
            )
        }
    }

    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean,
    ) {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity,
            )
        }
    }

    /**
     * Keeps the error entity but turns off the sheet flag, so the sheet is not shown again on
     * recomposition.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(uiState.value.errorEntity, false)
    }

    /**
     * Does nothing if no details request was ever made.
     */
    fun onRetryRequest() {
        chassisNumber?.let { getManageVehicleDetails(it) }
    }

    private fun updateSuccessDataState(data: ManageVehicleCardDetailFullResponse?) {
        _uiState.update {
            it.copy(data = data)
        }
    }

    private fun resetDataState() {
        _uiState.update {
            it.copy(data = null)
        }
    }
}
