/*
 * Holds the fine filter screen state: the option lists, and each current choice in a Compose
 * MutableState that starts as null, so edits recompose without building a new state object. The
 * fine source, plate category and plate code lists stay null until supplied.
 */
package com.cysaria.services.fines.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.services.dao.salik.fines.FineSortByEnum
import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse

data class FinesFilterUiState(
    val sortTypeList: List<FineSortByEnum> = FineSortByEnum.values().toList(),
    val selectedSortType: MutableState<FineSortByEnum?> = mutableStateOf(null),
    val plateNumber: MutableState<String?> = mutableStateOf(null),
    val fineSourceList: List<GetFineSourcesResponse>? = null,
    val selectedFineSource: MutableState<GetFineSourcesResponse?> = mutableStateOf(null),
    val plateCategoryList: List<PlateCategoryResponse>? = null,
    val selectedPlateCategory: MutableState<PlateCategoryResponse?> = mutableStateOf(null),
    val plateCodeList: List<PlateCategoryResponse>? = null,
    val selectedPlateCode: MutableState<PlateCategoryResponse?> = mutableStateOf(null),
    val searchByFineNumberText: MutableState<String?> = mutableStateOf(null),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * Returns a copy with only commonUiState replaced; because copy is shallow, both instances
     * share the same MutableState holders, so a choice set through one is seen by the other.
     */
    override fun copyData(commonUiState: CommonUiState): BaseCommonUiState {
        return this.copy(commonUiState = commonUiState)
    }
}
