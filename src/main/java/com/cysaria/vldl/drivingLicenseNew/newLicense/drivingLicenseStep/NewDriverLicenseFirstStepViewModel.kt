/*
 * Runs the first step of a new driver licence application, keeping every value in one
 * MutableStateFlow that all methods read and write. The countries list is fetched once and cached.
 * A chosen licence country has its states checked before global licence categories are loaded.
 * Picking global categories then looks up the matching RTA categories, and submission turns the
 * whole state into a request. Loading and error display go through the CommonUiStateHandler
 * helpers, and the guarded calls return early while commonUiState.isLoading is true, so a second
 * tap cannot start a duplicate request.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverLicense.MatchingRtaDriverLicenseCategoriesRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class NewDriverLicenseFirstStepViewModel @Inject constructor(
    private val profileCommonRepository: dagger.Lazy<ProfileCommonRepository>,
    private val repository: dagger.Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(
        NewDriverLicenseFirstStepUiState()
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Hands _uiState to CommonUiStateHandler so its helpers (resetErrorAndShowLoading,
     * updateLoadingState, updateErrorState) can change the shared commonUiState.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() {
        return _uiState
    }

    fun setUserNationality(userNationality: CountryResponse) {
        _uiState.update {
            it.copy(selectedNationality = userNationality)
        }
    }

    fun getCountriesListFromApi(
        licensingAuth: LicensingAuth?,
        isSilentCall: Boolean,
    ) {
        val currentState = uiState.value
        // A list that is already loaded is never fetched again, so repeat calls cost nothing.
        if (currentState.countriesList != null) {
            return
        }
        // Silent calls skip the isLoading guard and never show loading or errors, so a background
        // prefetch cannot block or disturb a request the user started.
        if (!isSilentCall && currentState.commonUiState.isLoading) {
            return
        }
        if (!isSilentCall)
            resetErrorAndShowLoading()
        viewModelScope.launch {
            profileCommonRepository.get()
                .getCountriesList()
                .collect {
                    if (!isSilentCall)
                        updateLoadingState(false)
                    // On failure the cached list stays null, so a later call tries again.
                    when (it) {
                        is NetworkResult.Success -> {
                            _uiState.update { state ->
                                state.copy(
                                    countriesList = it.dataModel
                                )
                            }
                        }

                        else -> {
                            if (!isSilentCall) {
                                updateErrorState(
                                    errorEntity = it.asErrorEntity(),
                                    isShowErrorBottomSheet = true
                                )
                            }
                        }
                    }
                }
        }
    }

    private fun getCountryStatesListFromApi(
        licensingAuth: LicensingAuth?,
        countryCode: String,
        onProceed: (isStatesNotFound: Boolean) -> Unit,
    ) {
        // Only one guarded request runs at a time. While another is loading, this call is dropped
        // and onProceed is never invoked.
        if (uiState.value.commonUiState.isLoading) {
            return
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            profileCommonRepository.get()
                .getCountryStatesList(licensingAuth, countryCode)
                .collect {
                    updateLoadingState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            // Written into the holder inside the current state rather than through
                            // _uiState.update. A later check of countryStatesResponse.value then
                            // sees it, and the states are not requested again.
                            uiState.value.countryStatesResponse.value = it.dataModel
                            // true means the country has no states. The caller can then load
                            // categories by country code straight away instead of waiting for a
                            // state to be picked.
                            onProceed(it.dataModel.states.isNullOrEmpty())
                        }

                        else -> {
                            updateErrorState(
                                errorEntity = it.asErrorEntity(),
                                isShowErrorBottomSheet = true
                            )
                        }
                    }
                }
        }
    }

    fun checkStatesThenGetGlobalDriverLicenseCategoriesList(licensingAuth: LicensingAuth?) {
        if (uiState.value.commonUiState.isLoading) {
            return
        }
        // Runs before any request, so old RTA matches and the old category selection never outlive
        // a change of country or state.
        resetMatchingRtaLicenseCategoriesAndSelectedGlobalCategories()
        val countryCode = uiState.value.selectedLicenseOriginalCountryCode
        if (countryCode != null) {
            // The first call fetches states and continues only when there are none. Once a
            // response is cached, later calls, such as after a state is chosen, go straight to the
            // category request.
            if (uiState.value.countryStatesResponse.value == null) {
                getCountryStatesListFromApi(
                    licensingAuth = licensingAuth,
                    countryCode = countryCode,
                    onProceed = {
                        if (it) {
                            getGlobalDriverLicenseCategoriesList(licensingAuth)
                        }
                    }
                )
            } else {
                getGlobalDriverLicenseCategoriesList(licensingAuth)
            }
        }
    }

    private fun getGlobalDriverLicenseCategoriesList(licensingAuth: LicensingAuth?) {
        val isShowStateOption = uiState.value.isShowLicenseOriginalStateOption
        // For example, with the state option shown and no state picked yet, the elvis return exits
        // before loading is shown, so nothing is requested.
        val countryOrStateCode = if (isShowStateOption) {
            uiState.value.selectedLicenseOriginalStateCode
        } else {
            uiState.value.selectedLicenseOriginalCountryCode
        } ?: return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result = repository.get()
                .getGlobalDriverLicenseCategoriesList(
                    licensingAuth ?: LicensingAuth(null, null),
                    countryOrStateCode,
                    isShowStateOption
                )
            updateLoadingState(false)
            when (result) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        it.copy(globalLicenseCategories = result.dataModel)
                    }
                }

                else -> {
                    updateErrorState(
                        errorEntity = result.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }

    /**
     * Holds the lookup in flight so that a newer selection can cancel it. Without this, a slow
     * reply for an older selection could overwrite newer matches.
     */
    private var getMatchingCategoriesJob: Job? = null
    fun getMatchingRtaDriverLicenseCategoriesList(licensingAuth: LicensingAuth?) {
        getMatchingCategoriesJob?.cancel()
        val globalLicenseCategoryCodes = uiState.value.selectedGlobalLicenseCategoryCodes
        // Clearing every selection also clears the matches instead of asking for an empty list.
        if (globalLicenseCategoryCodes.isNullOrEmpty()) {
            resetMatchingRtaLicenseCategoriesAndSelectedGlobalCategories()
            return
        }
        // This lookup sets no loading flag and skips the isLoading guard. It therefore runs beside
        // other requests and does not block the UI.
        getMatchingCategoriesJob = viewModelScope.launch {
            val result =
                repository.get().getMatchingRtaDriverLicenseCategoriesList(
                    licensingAuth ?: LicensingAuth(null, null),
                    MatchingRtaDriverLicenseCategoriesRequest(
                        globalLicenseCategoryCodes
                    )
                )
            when (result) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        it.copy(matchingRtaLicenseCategories = result.dataModel)
                    }
                }

                else -> {}
            }
        }
    }

    private fun resetMatchingRtaLicenseCategoriesAndSelectedGlobalCategories() {
        _uiState.update {
            it.copy(matchingRtaLicenseCategories = null)
        }
        // The selected categories are cleared through their holder, outside update, as
        // countryStatesResponse is written.
        uiState.value.selectedGlobalLicenseCategories.value = null
    }

    fun callSubmitForeignDrivingLicenseRequest(
        licensingAuth: LicensingAuth?,
        applicationReferenceNo: String,
        onProceed: () -> Unit,
    ) {
        if (uiState.value.commonUiState.isLoading) {
            return
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result =
                repository.get().callSubmitForeignDrivingLicenseRequest(
                    licensingAuth ?: LicensingAuth(null, null),
                    uiState.value.toSubmitForeignDrivingLicenseRequest(
                        applicationReferenceNo
                    )
                )
            updateLoadingState(false)
            when (result) {
                is NetworkResult.Success -> {
                    // Navigation happens only on success. On failure the user stays on this step
                    // and sees the error bottom sheet.
                    onProceed()
                }

                else -> {
                    updateErrorState(
                        errorEntity = result.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }
}
