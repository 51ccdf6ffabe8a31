/*
 * Loads the grievance status list from FinesRepository and shows it through a UI state flow, with
 * a separate flow for which bottom sheet is open. initializeScreen starts the fetch. On success
 * the full list is stored and displayed; any other result shows the error layout. Filtering always
 * works from the stored full list: a status is first selected into the UI state, then applied or
 * reset.
 */
package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.grievance.FineDetail
import com.cysaria.services.repository.FinesRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GrievanceStatusViewModel @Inject constructor(
    private val finesRepository: FinesRepository,
    @ApplicationContext val context: Context,
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(GrievanceStatusUiState())
    internal val uiState: StateFlow<GrievanceStatusUiState> = _uiState.asStateFlow()

    /**
     * Unfiltered list from the last successful fetch, empty until then. Filters are computed from
     * this rather than from statusList, so applying a second filter does not narrow a list that is
     * already filtered.
     */
    internal var originalGrievanceList: List<FineDetail> = listOf()
        private set

    private val _bottomSheetState = MutableStateFlow<GrievanceBottomSheetState>(GrievanceBottomSheetState.None)
    internal val bottomSheetState: StateFlow<GrievanceBottomSheetState> = _bottomSheetState.asStateFlow()

    /**
     * Hands _uiState to CommonUiStateHandler as its mutable state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    internal fun initializeScreen() {
        fetchGrievanceList()
    }

    private fun fetchGrievanceList() {
        updateLoadingState(true)
        // Clears any earlier error before a new fetch.
        updateErrorState(errorEntity = null, isShowErrorLayout = false)

        viewModelScope.launch {
            val result = finesRepository.getGrievanceStatusList()
            // Loading is turned off before the branch, so it ends on both success and failure.
            updateLoadingState(false)

            when (result) {
                is NetworkResult.Success -> {
                    handleSuccessResult(result.dataModel)
                }
                else -> {
                    handleErrorResult(result)
                }
            }
        }
    }

    private fun handleSuccessResult(grievanceList: List<FineDetail>) {
        // Stored before display so that later apply or reset calls use this fetch's list.
        originalGrievanceList = grievanceList
        updateGrievanceList(grievanceList)
    }

    private fun handleErrorResult(result: NetworkResult<List<FineDetail>>) {
        updateErrorState(result.asErrorEntity(), isShowErrorLayout = true)
    }

    private fun updateGrievanceList(grievanceList: List<FineDetail>) {
        _uiState.update { it.copy(statusList = grievanceList) }
    }

    /**
     * Only records the choice; the shown list changes when onClickResetOrApplyFilter(true) is
     * called.
     */
    internal fun selectedFilter(filterGrievanceStatus: FilterGrievanceStatus?) {
        _uiState.update { it.copy(selectedFilterStatus = filterGrievanceStatus) }
    }

    internal fun onClickResetOrApplyFilter(isApply: Boolean) {
        if (!isApply) {
            selectedFilter(null)
            updateGrievanceList(originalGrievanceList)
        } else {
            // If no status is selected, apply does nothing. For example, if only one of two items
            // maps through fromBackendStatus to the selected status, only that item is shown.
            uiState.value.selectedFilterStatus?.let { selectedStatus ->
                val filteredList = originalGrievanceList.filter { fineDetail ->
                    FilterGrievanceStatus.fromBackendStatus(fineDetail.status) == selectedStatus
                }
                updateGrievanceList(filteredList)
            }
        }
    }

    internal fun showFilterSheet() {
        // A single state value means only one sheet can be open at a time.
        _bottomSheetState.value = GrievanceBottomSheetState.Filter
    }

    internal fun showDetailsSheet(fineDetail: FineDetail) {
        _bottomSheetState.value = GrievanceBottomSheetState.Details(fineDetail)
    }

    internal fun hideBottomSheet() {
        _bottomSheetState.value = GrievanceBottomSheetState.None
    }
}
