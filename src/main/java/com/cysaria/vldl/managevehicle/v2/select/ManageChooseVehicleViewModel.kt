/*
 * Fetches the user's vehicles through the repository and exposes them as one state flow for the
 * screen. A fetch clears old lists and errors and shows loading. Each emitted result then either
 * splits the vehicles by plate number into registered and unregistered lists or raises the error
 * sheet. Updates go through copy, so fields not named are kept.
 */
package com.cysaria.vldl.managevehicle.v2.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.managevehicle.v2.ManageVehicleTabsType
import com.cysaria.vldl.repository.VehicleInspectionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ManageChooseVehicleViewModel @Inject constructor(
    rtaDataStore: RtaDataStore,
    private val vehicleInspectionRepository: VehicleInspectionRepository
) : ViewModel() {

    /**
     * Set only by the data store collector in init; reading it before the first emission throws,
     * as lateinit is still unassigned.
     */
    lateinit var trafficFileNumber: String

    private val _uiState = MutableStateFlow(ManageChooseVehicleUiState())
    val uiState: StateFlow<ManageChooseVehicleUiState> = _uiState.asStateFlow()

    private var currentTab: ManageVehicleTabsType = ManageVehicleTabsType.RegisteredManageVehicleTabs

    init {
        val tfn = rtaDataStore.getTFN()
        viewModelScope.launch {
            tfn.collect {
                trafficFileNumber = it
            }
        }
    }

    /**
     * Goes through the same guard, so a retry fetches only while both lists are still empty.
     */
    internal fun onRetryRequest() {
        getAllVehicleListToReport()
    }

    internal fun getAllVehicleListToReport() {
        // Skips the request when either list has entries; lists left empty by an earlier call do
        // not block a new fetch.
        if (!uiState.value.isVehicleListEmpty()) return
        resetDataState()
        updateLoadingState(true)
        updateErrorState(null, false)
        callApi()
    }

    private fun callApi() {
        viewModelScope.launch {
            vehicleInspectionRepository.getAllVehicleList()
                .collect { result ->
                    updateLoadingState(false)
                    if (result is NetworkResult.Success) {
                        updateSuccessDataState(data = result.dataModel)
                    } else {
                        // Any non-success result is mapped to an error entity and the sheet is
                        // shown; the lists stay null from the earlier reset.
                        updateErrorState(result.asErrorEntity(), true)
                    }
                }
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

    fun resetIsShowErrorBottomSheet() {
        // Hides the sheet but keeps the last error entity.
        updateErrorState(uiState.value.errorEntity, false)
    }

    private fun updateSuccessDataState(data: List<VehicleLicenseResponse>?) {
        val (registeredList, unRegisteredList) = filterVehicleResponses(data)
        _uiState.update {
            it.copy(
                registeredVehicleList = registeredList,
                unRegisteredVehicleList = unRegisteredList
            )
        }
    }

    private fun resetDataState() {
        _uiState.update { it.copy(registeredVehicleList = null, unRegisteredVehicleList = null) }
    }

    private fun filterVehicleResponses(vehicleResponses: List<VehicleLicenseResponse>?): Pair<List<VehicleLicenseResponse>, List<VehicleLicenseResponse>> {
        // Null data yields two empty lists, which still count as an empty vehicle list for the
        // fetch guard.
        if (vehicleResponses == null) return Pair(emptyList(), emptyList())
        // Lists to store registered and unregistered vehicle responses
        val registeredList = mutableListOf<VehicleLicenseResponse>()
        val unregisteredList = mutableListOf<VehicleLicenseResponse>()
        // Categorize vehicles based on their plate number
        vehicleResponses.forEach { vehicleResponse ->
            val isPlateNumberEmpty =
                vehicleResponse.plateSummary?.plateNumberDetails?.plateNumber.orEmpty().isEmpty()
            if (isPlateNumberEmpty) {
                unregisteredList.add(vehicleResponse)
            } else {
                registeredList.add(vehicleResponse)
            }
        }

        return Pair(registeredList, unregisteredList)
    }

    internal fun onCheckedVehicleStatus(item: VehicleLicenseResponse?) {
        _uiState.update {
            it.copy(selectedVehicleItem = item)
        }
    }

    internal fun updateCurrentPage(currentPage: ManageVehicleTabsType) {
        if (currentTab != currentPage) {
            currentTab = currentPage
        }
    }

}
