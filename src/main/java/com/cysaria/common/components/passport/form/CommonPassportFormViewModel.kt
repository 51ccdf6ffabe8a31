/*
 * Fetches the country list through a repository obtained lazily, and exposes it with loading and
 * error flags in one PassportFormLayoutUiState held by a StateFlow. The flags and the list are
 * holders inside that state object and are written in place, so the StateFlow emits a new object
 * only when resetData replaces it. Loading starts from init with notifyUi left false.
 */
package com.cysaria.common.components.passport.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.ProfileCommonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CommonPassportFormViewModel @Inject constructor(
    private val profileCommonRepository: dagger.Lazy<ProfileCommonRepository>,
) : ViewModel(),
    CommonPassportFormViewModelContract {
    private val _uiState = MutableStateFlow(PassportFormLayoutUiState())
    override val uiState: StateFlow<PassportFormLayoutUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            getCountriesListFromApi()
        }
    }

    // Resets the form but keeps the already loaded countries.
    override fun resetData() =
        _uiState.update {
            // The existing countriesList holder is carried into the new state, so a fetched list
            // survives the reset and getCountriesListFromApi still skips the request.
            PassportFormLayoutUiState(
                countriesList = it.countriesList,
            )
        }

    private fun updateLoadingState(isLoading: Boolean) {
        uiState.value.isLoading.value = isLoading
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        uiState.value.errorEntity.value = errorEntity
        uiState.value.isShowErrorBottomSheet.value = isShowErrorBottomSheet
    }

    /**
     * Hides the bottom sheet but keeps the last error entity.
     */
    internal fun resetIsShowErrorBottomSheet() {
        updateErrorState(uiState.value.errorEntity.value, false)
    }

    override fun getCountriesListFromApi(notifyUi: Boolean) {
        // Returns early while the loading flag is set or once any list, even an empty one, is
        // stored; only a null list leads to a request.
        if (uiState.value.isLoading.value || uiState.value.countriesList.value != null) return
        // With notifyUi false the loading flag stays false, so a quiet load shows no loading
        // state.
        updateLoadingState(notifyUi)
        updateErrorState(null, false)
        viewModelScope.launch {
            profileCommonRepository.get().getCountriesList().collect { result ->
                updateLoadingState(false)
                when (result) {
                    is NetworkResult.Success -> {
                        uiState.value.countriesList.value = result.dataModel
                    }
                    else -> {
                        // Any non-success result becomes an error entity, and the sheet opens only
                        // when notifyUi is true, so a failure during init is recorded silently.
                        updateErrorState(result.asErrorEntity(), notifyUi)
                    }
                }
            }
        }
    }
}
