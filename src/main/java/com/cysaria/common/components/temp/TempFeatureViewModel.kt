/*
 * Fetches data for the temporary feature screen from the repository and exposes the result as a
 * read-only uiState flow. The same flow is handed to the common state handler through
 * mutableUiState, so its loading and error helpers update this screen's state. Both requests
 * return at once while a load is running.
 */
package com.cysaria.common.components.temp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.CommonRepository

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TempFeatureViewModel @Inject constructor(
    private val repository: Lazy<CommonRepository>,
) : ViewModel(), CommonUiStateHandler {
    private val _uiState: MutableStateFlow<TempFeatureUiState> =
        MutableStateFlow(TempFeatureUiState())
    val uiState = _uiState.asStateFlow()

    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Loads data at most once: it returns while loading or once tempData is set, so only a failed
     * or never-run load fetches again.
     */
    fun getTempScreenData(licensingAuth: LicensingAuth?) {
        if (uiState.value.commonUiState.isLoading) return
        if (uiState.value.tempData != null) return  //If already data exists, skip

        resetErrorAndShowLoading()

        viewModelScope.launch {
            val response = repository.get().getTODO(licensingAuth)
            updateLoadingState(false)
            when (response) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        it.copy(
                            tempData = response.dataModel
                        )
                    }
                }
                else -> {
                    // Retry reruns the load with the same licensingAuth; loading was cleared and
                    // tempData is still null, so the guards let it through.
                    updateErrorState(
                        errorEntity = response.asErrorEntity(),
                        showClearAll = true,
                        showBottomBar = true,
                        retryAction = { getTempScreenData(licensingAuth) }
                    )
                }
            }
        }
    }

    /**
     * Sends the same request without storing its result; success only calls onProceedNext, and
     * failure shows the error without a retry action.
     */
    fun callTempRequest(licensingAuth: LicensingAuth?, onProceedNext: () -> Unit) {
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()

        viewModelScope.launch {
            val response = repository.get().getTODO(licensingAuth)
            updateLoadingState(false)
            when (response) {
                is NetworkResult.Success -> {
                    onProceedNext.invoke()
                }
                else -> {
                    updateErrorState(
                        errorEntity = response.asErrorEntity(),
                        showBottomBar = true,
                    )
                }
            }
        }
    }
}
