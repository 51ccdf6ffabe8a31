/*
 * Holds the grievance status screen's state: dispute-number search results, the initially loaded
 * fine list, the chosen status filter and shared common UI state.
 */
package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.services.dao.grievance.FineDetail

data class GrievanceStatusUiState(
    val searchByDisputeNumResponse: List<FineDetail> = emptyList(),
    val statusList: List<FineDetail> = emptyList(), //this is used for initial load data
    val selectedFilterStatus: FilterGrievanceStatus? = null,
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {

    /**
     * Swaps only the common state; both lists and the filter carry over unchanged.
     */
    override fun copyData(commonUiState: CommonUiState): GrievanceStatusUiState {
        return copy(commonUiState = commonUiState)
    }

    /**
     * Checks only statusList, so search results alone do not count as data.
     */
    fun hasData() = statusList.isNotEmpty()

    fun isFilterApplied(): Boolean = this.selectedFilterStatus != null

    /**
     * Get the current filter status.
     */
     val currentFilter: FilterGrievanceStatus?
        get() = selectedFilterStatus
}
