package com.cysaria.services.retrieveSalikPin.enterDetails

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import kotlin.lazy

/**
 * Immutable screen state; every change goes through copy, so the lazy and derived values below are
 * computed once per instance and never go stale.
 */
data class RetrieveSalikPinEnterDetailsUiState(
    val mobileCode: String = "971",
    val mobileNumberWithoutCode: String? = null,
    val countriesListResponse: List<CountryResponse>? = null,
    val selectedCountry: CountryResponse? = null,
    val emiratesListResponse: List<SalikIdDescriptionModel>? = null,
    val selectedEmirate: SalikIdDescriptionModel? = null,
    val plateCategoryListResponse: List<SalikPlate>? = null,
    private val defaultPlateCategoryListForNonUaeCountries: List<SalikPlate>? = null, // Plate categories for non-UAE
    val selectedPlateCategory: SalikPlate? = null,
    val plateCodeListResponse: List<SalikPlate>? = null,
    val selectedPlateCode: SalikPlate? = null,
    val plateNumber: String? = null,
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {

    /**
     * Example: mobileCode "971" and number "501234567" give "00971501234567"; a null or blank
     * number gives "".
     */
    val fullMobileNumber: String by derivedStateOf {
        mobileNumberWithoutCode?.takeIf { it.isNotBlank() }?.let {
            "00${mobileCode}$it"
        } ?: ""
    }

    // User is selecting UAE as the country
    private val isUAECountrySelected: Boolean by lazy {
        // A null country counts as non-UAE here, but the fields below also check for null
        // themselves.
        selectedCountry?.isUAE() == true
    }

    // USed for checking if the "Emirates" dropdown field needs to be visible or NOT
    val isEmirateFieldVisible: Boolean by lazy {
        isUAECountrySelected
    }

    // USed for checking if the "Plate Code" dropdown field needs to be visible or NOT
    val isPlateCodeFieldVisible: Boolean by lazy {
        isUAECountrySelected && selectedPlateCategory?.isPrivateCategoryCode() == true
    }

    // USed for checking if the "Plate Category" dropdown field needs to be enabled or DISABLED
    val isPlateCategoryFieldEnabled: Boolean by lazy {
        // Stays disabled until an emirate is chosen for UAE, or until any country is chosen
        // otherwise.
        if (isUAECountrySelected) selectedEmirate != null else selectedCountry != null
    }

    // USed for checking if the "Plate Category" dropdown items based on the emirate selection when UAE as country
    val filteredPlateCategoryList: List<SalikPlate>? by derivedStateOf {
        // Null, not an empty list, when the country or the UAE emirate is missing.
        if (selectedCountry == null) null // No country selected
        else if (isUAECountrySelected) {
            selectedEmirate?.let {
                plateCategoryListResponse?.filter { plate -> plate.plateEmirateId == it.id }
            }
        } else {
            defaultPlateCategoryListForNonUaeCountries // Show default list for non-UAE
        }
    }

    // Used for filtering plate codes based on selected emirate
    val filteredPlateCodeList: List<SalikPlate>? by derivedStateOf {
        if (isUAECountrySelected && selectedEmirate != null) {
            // Plate codes exist only for UAE with a chosen emirate; in every other case the list
            // is null.
            plateCodeListResponse?.filter { it.plateEmirateId == selectedEmirate.id }
        } else {
            null // Country other than UAE, or no emirate selected yet
        }
    }

    // Validation logic
    val isNextButtonEnabled: Boolean by derivedStateOf {
        // Hidden fields are not required, so a non-UAE country needs no emirate or plate code.
        fullMobileNumber.isNotBlank() &&
                selectedCountry != null &&
                (!isEmirateFieldVisible || selectedEmirate != null) && // Emirate if visible
                selectedPlateCategory != null && // Plate category is always required
                (!isPlateCodeFieldVisible || selectedPlateCode != null) && // Plate code if visible
                !plateNumber.isNullOrBlank()
    }

    /**
     * Swaps only the common state; all screen fields are kept.
     */
    override fun copyData(commonUiState: CommonUiState): RetrieveSalikPinEnterDetailsUiState {
        return this.copy(commonUiState = commonUiState)
    }

}
