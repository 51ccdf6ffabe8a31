/*
 * Holds the state of the screen for choosing a vehicle to report and loads the user's vehicles
 * once from VehicleInspectionRepository. It splits them into a list with a plate number and a list
 * without one. Every change goes through one MutableStateFlow, and each update copies the current
 * ReportChooseVehicleUiState with only the touched fields changed. A load clears the lists, raises
 * the loading flag and hides the error sheet; the collected network result then either fills both
 * lists or opens the error sheet. An active-journey check gives the shared helper three callback
 * objects, which write partial loading, error and navigation fields back into the same state.
 */
package com.cysaria.vldl.report.vehcileselection

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.report.ErrorStateHandler
import com.cysaria.vldl.report.LoadingStateHandler
import com.cysaria.vldl.report.SuccessStateHandler
import com.cysaria.vldl.report.VehicleStatusReportActiveJourneyHelper
import com.cysaria.vldl.report.VehicleTypeTabItem
import com.cysaria.vldl.repository.VehicleInspectionRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReportChooseVehicleViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val vehicleInspectionRepository: VehicleInspectionRepository
) : ViewModel() {

    private val _uiState =
        MutableStateFlow(ReportChooseVehicleUiState())
    val uiState: StateFlow<ReportChooseVehicleUiState> = _uiState.asStateFlow()

    /**
     * Tab last passed to updateCurrentPage; it starts on registered vehicles.
     */
    private var currentTab: VehicleTypeTabItem = VehicleTypeTabItem.RegisteredVehicle

    /**
     * Retry goes through getAllVehicleListToReport, so it is held back by the same
     * isVehicleListEmpty guard.
     */
    internal fun onRetryRequest() {
        getAllVehicleListToReport()
    }

    internal fun getAllVehicleListToReport() {
        // Returns early unless the state reports the vehicle list as empty, so calling this again
        // after a load does not send another request.
        if (!uiState.value.isVehicleListEmpty) return
        // Lists are cleared, loading raised and the previous error sheet hidden before the
        // request, so stale vehicles or an old error are not shown while it runs.
        resetDataState()
        updateLoadingState(isLoading = true)
        updateErrorState(isShowErrorBottomSheet = false, errorEntity = null)
        callApi()
    }

    private fun callApi() {
        viewModelScope.launch {
            // Every emission first turns loading off, then either stores the data or shows the
            // error.
            vehicleInspectionRepository.getAllVehicleList().collect { networkResult ->
                updateLoadingState(isLoading = false)
                when (networkResult) {
                    is NetworkResult.Success -> {
                        updateSuccessDataState(networkResult.dataModel)
                    }

                    else -> {
                        // Every result other than Success lands here, converted by asErrorEntity,
                        // and opens the error sheet.
                        updateErrorState(
                            errorEntity = networkResult.asErrorEntity(),
                            isShowErrorBottomSheet = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the shared [VehicleStatusReportActiveJourneyHelper], forwarding its loading,
     * error and success callbacks to this view model's state updates.
     */
    fun getVehicleStatusReportActiveJourney(chassisNumber: String){
        VehicleStatusReportActiveJourneyHelper.getVehicleStatusReportActiveJourney(
            context = context,
            chassisNumber = chassisNumber,
            coroutineScope = viewModelScope,
            repository = vehicleInspectionRepository,
            loadingStateHandler = object : LoadingStateHandler {
                // Uses the separate partial-loading flag, so isLoading from the list request is
                // left as it is.
                override fun updateLoadingPartiallyState(isLoading: Boolean) {
                    this@ReportChooseVehicleViewModel.updateLoadingPartiallyState(isLoading)
                }
            },
            errorStateHandler = object : ErrorStateHandler {
                override fun updateErrorState(
                    errorEntity: ErrorEntity?,
                    isShowErrorBottomSheet: Boolean,
                ) {
                    this@ReportChooseVehicleViewModel.updateErrorState(
                        errorEntity,
                        isShowErrorBottomSheet
                    )
                }
            },
            successStateHandler = object : SuccessStateHandler {
                override fun updateSuccessState(
                    moveToNextScreen: Boolean,
                    moveToPaymentResultScreen: VehicleReportPaymentResultScreenExtra?,
                ) {
                    // Both navigation fields are written together, so a null payment extra
                    // replaces any earlier one.
                    this@ReportChooseVehicleViewModel.updateActiveJourneySuccessState(
                        moveToNextScreen,
                        moveToPaymentResultScreen
                    )
                }
            }
        )
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                isLoading = isLoading
            )
        }
    }

    private fun updateLoadingPartiallyState(isLoadingPartially: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                isLoadingPartially = isLoadingPartially
            )
        }
    }

    private fun updateActiveJourneySuccessState(
        moveToNextScreen: Boolean,
        moveToPaymentResultScreen: VehicleReportPaymentResultScreenExtra?,
    ) {
        _uiState.update { currentState ->
            currentState.copy(
                moveToNextScreen = moveToNextScreen,
                moveToPaymentResultScreen = moveToPaymentResultScreen,
            )
        }
    }

    /**
     * errorEntity defaults to null, so a caller that leaves it out also clears the stored error.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = null,
        isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update { currentState ->
            currentState.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet, errorEntity = errorEntity
            )
        }
    }

    fun resetIsShowErrorBottomSheet() {
        // Passes the current errorEntity back in, so dismissing the sheet hides it but keeps the
        // error in state.
        updateErrorState(
            errorEntity = uiState.value.errorEntity,
            isShowErrorBottomSheet = false
        )
    }

    private fun updateSuccessDataState(
        vehicleListAll: List<VehicleLicenseResponse>?,
    ) {
        // The first list of the pair goes to registered vehicles and the second to unregistered
        // ones.
        val (vehicleListWithPlateNumber, vehicleListWithoutPlateNumber) = filterVehicleResponses(
            vehicleListAll
        )

        _uiState.update { currentState ->
            currentState.copy(
                registeredVehicleList = vehicleListWithPlateNumber,
                unRegisteredVehicleList = vehicleListWithoutPlateNumber
            )
        }
    }

    private fun resetDataState() {
        _uiState.update { currentState ->
            currentState.copy(
                registeredVehicleList = null,
                unRegisteredVehicleList = null
            )
        }
    }

    private fun filterVehicleResponses(vehicleList: List<VehicleLicenseResponse>?): Pair<List<VehicleLicenseResponse>, List<VehicleLicenseResponse>> {
        // A null response yields two empty lists rather than null, unlike resetDataState, which
        // sets both to null.
        if (vehicleList == null) return Pair(emptyList(), emptyList())

        val withPlateNumber = mutableListOf<VehicleLicenseResponse>()
        val withoutPlateNumber = mutableListOf<VehicleLicenseResponse>()

        vehicleList.forEach { vehicleResponse ->
            val plateNumber = vehicleResponse.plateSummary?.plateNumberDetails?.plateNumber
            // Example: plate numbers "A1", "" and null put the first vehicle in withPlateNumber
            // and the other two in withoutPlateNumber, each list keeping input order.
            if (!plateNumber.isNullOrEmpty()) {
                withPlateNumber.add(vehicleResponse)
            } else {
                withoutPlateNumber.add(vehicleResponse)
            }
        }

        return Pair(withPlateNumber, withoutPlateNumber)
    }

    private fun clearSelectedVehicleItem() {
        // Sets the value directly instead of through update, so only selectedVehicleItem is
        // cleared.
        _uiState.value = uiState.value.copy(selectedVehicleItem = null)
    }

    internal fun onCheckedVehicleStatus(selectedVehicleItem: VehicleLicenseResponse) {
        val selectedItem =
            if (_uiState.value.selectedVehicleItem == selectedVehicleItem) null else selectedVehicleItem
        _uiState.value = uiState.value.copy(selectedVehicleItem = selectedItem)
    }

    internal fun updateCurrentPage(currentPage: VehicleTypeTabItem) {
        // Stores the tab only when it differs; the tab does not filter or change the lists in this
        // class.
        if (currentTab != currentPage) {
            currentTab = currentPage
        }
    }

}
