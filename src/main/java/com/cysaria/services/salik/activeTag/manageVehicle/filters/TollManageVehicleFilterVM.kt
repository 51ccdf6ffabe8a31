/*
 * Backs a vehicle filter screen by keeping the lookup lists, the user's picks and the loading and
 * error flags in one state object, and hands an applied filter back through a shared view model.
 * setController must be called first: it stores the navigation controller and shared model, then
 * requests only the lookup types whose lists are still empty. When that request finishes, any
 * filter cached in the shared model is copied back into the state. Applying stores a record of the
 * current picks in the shared model and navigates up, while clearing removes that record and
 * resets every pick.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.network.ErrorEntity
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.activateTag.CachedVehicleFilterData
import com.cysaria.services.dao.salik.activateTag.CombinedApiResult
import com.cysaria.services.dao.salik.activateTag.PlateLookUpResponseModel
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.activeTag.manageVehicle.ActivateTagFilterCriteria
import com.cysaria.services.salik.activeTag.manageVehicle.ManageVehicleAndFilterSharedViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class TollManageVehicleFilterVM @Inject constructor(
    private val tollRepository: SalikRepository
) : ViewModel() {
    val uiState = TollManageVehicleFilterState()
    private var navController: NavController? = null
    /**
     * Only setController assigns this, and restoreCachedFilter and clearAndResetFilters read it.
     * Calling clearAndResetFilters before setController throws because the lateinit property is
     * still unset.
     */
    private lateinit var sharedViewModel: ManageVehicleAndFilterSharedViewModel

    fun setController(
        controller: NavController,
        sharedViewModel: ManageVehicleAndFilterSharedViewModel
    ) {
        navController = controller
        this.sharedViewModel = sharedViewModel
        // Runs after sharedViewModel is stored because a finished fetch calls restoreCachedFilter,
        // which reads it.
        fetchMissingDataIfNeeded()
    }

    /**
     * Each type is added only when its list is empty. For example, if countries and emirates are
     * loaded but categories and plate codes are empty, the result is {Category, PlateCode}.
     */
    private fun getRequiredApiCalls(): Set<PlateLookUpTypes> {
        val calls = mutableSetOf<PlateLookUpTypes>()
        if (uiState.tollLookResponse.value.countriesList.isEmpty())
            calls.add(PlateLookUpTypes.Country)
        if (uiState.tollLookResponse.value.emiratesList.isEmpty())
            calls.add(PlateLookUpTypes.Emirate)
        if (uiState.tollLookResponse.value.categoriesList.isEmpty())
            calls.add(PlateLookUpTypes.Category)
        if (uiState.tollLookResponse.value.plateCodesList.isEmpty())
            calls.add(PlateLookUpTypes.PlateCode)
        return calls
    }

    private fun fetchMissingDataIfNeeded() {
        updateLoaderState(true)
        val missingCalls = getRequiredApiCalls()
        // When all four lists are already loaded, the loader is switched off and no request is
        // made. restoreCachedFilter is not called on this path, so the current picks stay as they
        // are.
        if (missingCalls.isEmpty()) {
            updateLoaderState()
            return
        }
        updateLoaderState(true)
        viewModelScope.launch {
            when (val result = tollRepository.fetchCombinedTollLookUpData(missingCalls)) {
                is CombinedApiResult.Success -> {
                    uiState.tollLookResponse.value = result.data as PlateLookUpResponseModel
                    updateLoaderState(false)
                    // The cached picks are restored after the lists are set, so they appear
                    // alongside the options they were chosen from.
                    restoreCachedFilter()
                }

                is CombinedApiResult.Error<*> -> {
                    // On error the partial lists still replace the state, and the cached filter is
                    // restored before the error sheet is raised, so whatever did load stays
                    // usable.
                    val partialData = result.partialData as PlateLookUpResponseModel
                    uiState.tollLookResponse.value = partialData
                    restoreCachedFilter()
                    updateLoaderState()
                    updateErrorState(result.errorEntity, true)
                }

                else -> {}
            }
        }
    }

    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        // A null error is replaced by a default ErrorEntity, so the state never holds null.
        // resetErrorState relies on this to clear the error while hiding the sheet.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorMessage.value = isShowErrorBottomSheet
    }

    fun resetErrorState() {
        updateErrorState(null, false)
    }

    fun onSelectedFilterBy(selectedType: ActivateTagFilterCriteria) {
        uiState.userSelectedFilterType.value = selectedType
    }

    fun onChangeTagNumber(newValue: String) {
        uiState.tagNumberTextField.value = newValue
    }

    fun onChangePlateNumber(newValue: String) {
        uiState.plateNumberTextField.value = newValue
    }

    /**
     * Records which lookup sheet is open. onResetUserSelectedSheet sets the value back to null.
     */
    fun currentSheetType(selectedType: PlateLookUpTypes) {
        uiState.userSelectedSheet.value = selectedType
    }

    fun onResetUserSelectedSheet() {
        uiState.userSelectedSheet.value = null
    }

    fun selectedCountry(selectedCountry: CodeDescriptionModel) {
        uiState.selectedCountry.value = selectedCountry
    }

    fun selectedEmirate(selectedEmirate: SalikIdDescriptionModel) {
        uiState.selectedEmirate.value = selectedEmirate
    }

    fun selectedCategory(selectedCategory: SalikPlate) {
        uiState.selectedCategory.value = selectedCategory
    }

    fun selectedPlateCode(selectedPlateCode: SalikPlate) {
        uiState.selectedPlateCode.value = selectedPlateCode
    }

    fun applyAndSaveFilter() {
        // Without a controller from setController, apply does nothing, so no cached filter is
        // written and no navigation happens.
        if (navController == null) return
        sharedViewModel.createCachedVehicleFilterData(createCachedVehicleFilterData())
        navController?.navigateUp()
    }

    /**
     * isFilterApplied is always true here. Only an explicit apply produces cached data marked as
     * applied.
     */
    private fun createCachedVehicleFilterData(): CachedVehicleFilterData {
        return CachedVehicleFilterData(
            userSelectedFilterType = uiState.userSelectedFilterType.value,
            selectedCountryItem = uiState.selectedCountry.value,
            selectedEmirateItem = uiState.selectedEmirate.value,
            selectedCategoryItem = uiState.selectedCategory.value,
            selectedPlateCodeItem = uiState.selectedPlateCode.value,
            plateNumberTextField = uiState.plateNumberTextField.value,
            tagNumberTextField = uiState.tagNumberTextField.value,
            isFilterApplied = true
        )
    }

    private fun restoreCachedFilter() {
        // When nothing is cached, the state is left unchanged. A null filter type falls back to
        // ALL and null text fields fall back to empty strings, while null picks stay null.
        val cachedData = sharedViewModel.cachedData ?: return
        uiState.userSelectedFilterType.value =
            cachedData.userSelectedFilterType ?: ActivateTagFilterCriteria.ALL
        uiState.selectedCountry.value = cachedData.selectedCountryItem
        uiState.selectedEmirate.value = cachedData.selectedEmirateItem
        uiState.selectedCategory.value = cachedData.selectedCategoryItem
        uiState.selectedPlateCode.value = cachedData.selectedPlateCodeItem
        uiState.plateNumberTextField.value = cachedData.plateNumberTextField ?: ""
        uiState.tagNumberTextField.value = cachedData.tagNumberTextField ?: ""
    }

    fun clearAndResetFilters() {
        // The shared cache is removed so a later restoreCachedFilter cannot bring old picks back.
        // The values set below match the fallbacks that restoreCachedFilter uses.
        sharedViewModel.removedCachedVehicleFilter()
        uiState.userSelectedFilterType.value = ActivateTagFilterCriteria.ALL
        uiState.selectedCountry.value = null
        uiState.selectedEmirate.value = null
        uiState.selectedCategory.value = null
        uiState.selectedPlateCode.value = null
        uiState.plateNumberTextField.value = ""
        uiState.tagNumberTextField.value = ""
    }
}
