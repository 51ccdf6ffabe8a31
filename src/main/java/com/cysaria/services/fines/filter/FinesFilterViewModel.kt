/*
 * Holds the state of a fines filter screen: the chosen sort type, plate number, fine source, plate
 * category, plate code and fine-number search text, plus the lists loaded for those choices.
 * initData loads fine sources and plate categories together, and getPlateCodeListByCategory then
 * loads plate codes for the chosen category. Selections are written into value holders inside the
 * current state object, while loaded lists are set by copying the state in the shared flow.
 * Loading and error flags go through the common UI state handler, and a new load is skipped while
 * one is running.
 */
package com.cysaria.services.fines.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.repository.FinesRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FinesFilterViewModel @Inject constructor(
    private val repository: Lazy<FinesRepository>
) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(FinesFilterUiState())
    val uiState: StateFlow<FinesFilterUiState> = _uiState.asStateFlow()

    /**
     * Exposes the same flow to CommonUiStateHandler, so its loading and error helpers change this
     * screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun updateSelectedFineFilter(item: SelectedFineFilter?){
        // A null item leaves every current selection unchanged.
        item?.let {
            uiState.value.apply {
                selectedSortType.value = item.sortType
                plateNumber.value = item.plateNumber
                selectedFineSource.value = item.fineSource
                selectedPlateCategory.value = item.plateCategory
                selectedPlateCode.value = item.plateCode
                searchByFineNumberText.value = item.searchByFineNumberText
            }
        }
    }

    fun resetSelectedData(){
        uiState.value.apply {
            selectedSortType.value = null
            plateNumber.value = null
            selectedFineSource.value = null
            selectedPlateCategory.value = null
            selectedPlateCode.value = null
            searchByFineNumberText.value = null
        }
        // The plate code list depends on the cleared category, so it is dropped too; the fine
        // source and plate category lists are kept.
        _uiState.update {
            it.copy(plateCodeList = null)
        }
    }

    fun initData() {
        getFineSourceListAndPlateCategoryList()
    }

    private fun getFineSourceListAndPlateCategoryList() {
        // Only the fine source list is checked, so once it holds data, later initData calls issue
        // no requests; a running load also blocks a second one.
        if (!uiState.value.fineSourceList.isNullOrEmpty() || uiState.value.commonUiState.isLoading) return

        resetErrorAndShowLoading()

        viewModelScope.launch {
            // Both lists are requested in parallel
            val deferredFineSourceListResponse = async {
                repository.get().getFineSourceList()
            }
            val deferredPlateCategoryListResponse = async {
                repository.get().getPlateCategoryList()
            }

            // Loading is cleared only after both awaits return, so the loading state covers the
            // slower request.
            val fineSourceListResponse = deferredFineSourceListResponse.await()
            val plateCategoryListResponse = deferredPlateCategoryListResponse.await()

            updateLoadingState(false)

            // The lists are stored only if both requests succeed; one failure discards the other's
            // data.
            if (fineSourceListResponse is NetworkResult.Success &&
                plateCategoryListResponse is NetworkResult.Success){
                _uiState.update {
                    it.copy(
                        fineSourceList = fineSourceListResponse.dataModel,
                        plateCategoryList = plateCategoryListResponse.dataModel
                    )
                }
            } else {
                // When both requests fail, the fine source error is the one reported.
                val errorEntity = if (fineSourceListResponse !is NetworkResult.Success) {
                    fineSourceListResponse.asErrorEntity()
                } else {
                    plateCategoryListResponse.asErrorEntity()
                }

                // The retry callback reruns both requests, not just the one that failed.
                updateErrorState(errorEntity, true, true) {
                    getFineSourceListAndPlateCategoryList()
                }
            }
        }
    }

    fun getPlateCodeListByCategory() {
        // A selected category whose code is null or empty counts as no selection, so nothing is
        // requested.
        val category = uiState.value.selectedPlateCategory.value?.takeIf {
            !it.code.isNullOrEmpty()
        }

        if (uiState.value.commonUiState.isLoading) return

        category?.code?.let { code ->
            resetErrorAndShowLoading()

            viewModelScope.launch {
                val plateCodeListResponse = repository.get().getPlateCodeListByCategory(plateCategory = code)
                // On failure plateCodeList keeps its previous value rather than being cleared.
                updateLoadingState(false)
                when (plateCodeListResponse) {
                    is NetworkResult.Success -> {
                        _uiState.update {
                            it.copy(
                                plateCodeList = plateCodeListResponse.dataModel
                            )
                        }
                    }
                    else -> updateErrorState(errorEntity = plateCodeListResponse.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }
}
