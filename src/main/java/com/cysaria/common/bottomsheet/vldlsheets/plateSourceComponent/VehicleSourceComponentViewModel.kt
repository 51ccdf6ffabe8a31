/*
 * Holds the state of a vehicle plate picker (country, plate source, category, code and plate
 * number) in a single StateFlow that the UI observes. Construction starts loading plate sources
 * and sets a default country. Picking a source loads its categories, and picking a category loads
 * the codes for that source and category. After each pick, resetValues clears the fields that
 * depend on it. Loading and error display are routed through CommonUiStateHandler, which works on
 * the same flow via mutableUiState.
 */
package com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.SalikCommonRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Both repositories are dagger.Lazy, so each is only obtained through get() when the first request
 * that needs it runs.
 */
class VehicleSourceComponentViewModel @Inject constructor(
    private val repository: dagger.Lazy<SalikCommonRepository>,
    private val profileCommonRepository: dagger.Lazy<ProfileCommonRepository>
) : ViewModel(), CommonUiStateHandler {
    /**
     * Kept internal rather than private because mutableUiState hands this same flow to the
     * CommonUiStateHandler helpers that set loading and error state.
     */
    internal val _uiState = MutableStateFlow(VehicleSourceUiState())
    val uiState: StateFlow<VehicleSourceUiState> = _uiState.asStateFlow()
    /**
     * Each new request cancels the one before it, so a slow reply for an earlier source or
     * category cannot overwrite the lists for the current one.
     */
    private var plateCategoriesJob: Job? = null
    private var plateCodesJob: Job? = null

    /**
     * The default country is set directly, without resetValues, so nothing is cleared while the
     * plate source request started just before is still loading.
     */
    init {
        fetchPlateSource()
        initializeDefaultCountry()
    }

    private fun initializeDefaultCountry() {
        _uiState.update {
            it.copy(
                selectedCountry = CountryResponse(
                    "ARE",
                    "United Arab Emirates"
                )
            )
        }
    }

    internal fun onSelectedCountry(item: CountryResponse?) {
        _uiState.update { it.copy(selectedCountry = item) }
        // The COUNTRY reset leaves selectedCountry alone, so the new value stays while source,
        // category, code and number are cleared.
        resetValues(ResetFields.COUNTRY)
    }

    internal fun onSelectedPlateSource(item: GetFinePlateSource?) {
        _uiState.update { it.copy(selectedPlateSource = item) }
        // A null selection skips the category request but still clears the dependent fields below.
        item?.let {
            getPlateCategories(item.code)
        }
        resetValues(ResetFields.SOURCE)
    }

    internal fun onSelectedPlateCategory(item: PlateCategoryResponse?) {
        _uiState.update { it.copy(selectedPlateCategory = item) }
        // If no source is selected, orEmpty passes an empty source code to the request.
        item?.let { getCodesByCategory(_uiState.value.selectedPlateSource?.code.orEmpty(), item.code) }
        resetValues(ResetFields.CATEGORY)
    }

    internal fun onSelectedPlateCode(item: PlateCategoryResponse?) {
        _uiState.update { it.copy(selectedPlateCode = item) }
        resetValues(ResetFields.CODE)
    }

    internal fun onChangePlateNumber(value: String?) {
        _uiState.update { it.copy(plateNumber = value) }
    }

    // Clears the selections that depend on the field that was just changed.
    private fun resetValues(vararg resets: ResetFields) {
        _uiState.update {
            // The first matching branch wins, so when several fields are passed the broadest one
            // decides; for example resetValues(CODE, COUNTRY) clears all four fields. Loaded lists
            // such as plateCategories and plateCodes are never cleared here.
            when {
                resets.contains(ResetFields.COUNTRY) -> it.copy(
                    selectedPlateCode = null,
                    plateNumber = null,
                    selectedPlateCategory = null,
                    selectedPlateSource = null
                )

                resets.contains(ResetFields.SOURCE) -> it.copy(
                    plateNumber = null,
                    selectedPlateCategory = null,
                    selectedPlateCode = null
                )

                resets.contains(ResetFields.CATEGORY) -> it.copy(
                    plateNumber = null,
                    selectedPlateCode = null
                )

                resets.contains(ResetFields.CODE) -> it.copy(plateNumber = null)
                else -> it
            }
        }
    }

    /**
     * Lets the shared handler methods update the common loading and error part of this screen's
     * state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun getCountriesListFromApi(
        licensingAuth: LicensingAuth?,
        isSilentCall: Boolean
    ) {
        // Fetches only while no list is stored. A visible call is skipped if loading is already
        // shown, while a silent call runs anyway, shows no spinner and ignores errors.
        if (uiState.value.countriesList == null && (isSilentCall || !uiState.value.commonUiState.isLoading)) {
            if (!isSilentCall) resetErrorAndShowLoading()
            viewModelScope.launch {
                profileCommonRepository.get().getCountriesList(false, licensingAuth).collect {
                    if (!isSilentCall) updateLoadingState(false)
                    when (it) {
                        is NetworkResult.Success -> _uiState.update { s ->
                            s.copy(
                                countriesList = it.dataModel
                            )
                        }

                        else -> if (!isSilentCall) updateErrorState(
                            it.asErrorEntity(),
                            isShowErrorBottomSheet = true
                        )
                    }
                }
            }
        }
    }

    private fun fetchPlateSource() {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            repository.get().fetchPlateSource().collect {
                // Loading is cleared on every emission. A Success with null data leaves
                // plateSources unchanged.
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Success -> it.data?.let { plateSources ->
                        _uiState.update { s -> s.copy(plateSources = plateSources) }
                    }

                    else -> updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

    private fun getPlateCategories(code: String) {
        resetErrorAndShowLoading()
        plateCategoriesJob?.cancel()
        plateCategoriesJob = viewModelScope.launch {
            repository.get().getCategoriesByEmirates(code).collect { it ->
                updateLoadingState(false)
                // Only an Error result is shown to the user here; other non-success results are
                // ignored, whereas getCodesByCategory and fetchPlateSource show an error for any
                // non-success result.
                when (it) {
                    is NetworkResult.Success -> _uiState.update { s ->
                        s.copy(
                            plateCategories = it.data ?: listOf()
                        )
                    }

                    is NetworkResult.Error -> updateErrorState(
                        it.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )

                    else -> {}
                }
            }
        }
    }

    private fun getCodesByCategory(stateCode: String, categoryCode:String) {
        resetErrorAndShowLoading()
        plateCodesJob?.cancel()
        plateCodesJob = viewModelScope.launch {
            repository.get().getPlateCodeByEmiratesAndCategory(stateCode, categoryCode).collect { it ->
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Success -> _uiState.update { s ->
                        s.copy(
                            plateCodes = it.data ?: listOf()
                        )
                    }

                    else -> updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

    /**
     * Ordered from broadest to narrowest; each one clears the fields below it in resetValues.
     */
    enum class ResetFields {
        COUNTRY,
        SOURCE,
        CATEGORY,
        CODE
    }
}
