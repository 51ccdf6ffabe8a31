/*
 * Holds the search screen's query, latest results and API-failure flag together with the shared
 * common UI state.
 */
package com.cysaria.dashboard.search

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.dashboard.dao.SearchModelResponse

data class SearchAiScreenState(
    val searchQuery: String = "",
    val searchResults: SearchModelResponse? = null,
    val isApiFailed: Boolean=false,
    override val commonUiState: CommonUiState = CommonUiState()
):BaseCommonUiState{
    /**
     * Swaps in new common UI state while keeping the query, results and failure flag.
     */
    override fun copyData(commonUiState: CommonUiState): SearchAiScreenState {
       return copy(commonUiState = commonUiState)
    }

}
