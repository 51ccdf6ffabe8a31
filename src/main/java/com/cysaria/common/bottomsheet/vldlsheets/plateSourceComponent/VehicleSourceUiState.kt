/*
 * Holds the choices made in a vehicle plate form (plate number, country, plate source, category
 * and code) and works out from them which fields show, which are enabled and whether the form is
 * valid. When the selected country is the UAE, plate source, category and code are also needed.
 */
package com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.utils.isTrue

data class VehicleSourceUiState(
    val plateNumber: String? = null,
    val countriesList: List<CountryResponse>? = null,
    val selectedCountry: CountryResponse? = null,
    val plateSourceList: List<GetFinePlateSource>? = null,
    val selectedPlateSource: GetFinePlateSource? = null,
    val plateCategoryList: List<PlateCategoryResponse>? = null,
    val selectedPlateCategory: PlateCategoryResponse? = null,
    val plateCodeList: List<PlateCategoryResponse>? = null,
    val selectedPlateCode: PlateCategoryResponse? = null,
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {

    /**
     * Replaces only the shared common state and keeps every form value through copy.
     */
    override fun copyData(commonUiState: CommonUiState): BaseCommonUiState {
        return copy(commonUiState = commonUiState)
    }
    /**
     * Computed once per instance; every constructor property is a val and copy builds a new
     * instance, so later reads match the current selections.
     */
    private val isUAECountrySelected : Boolean by lazy{ selectedCountry?.isUAE == true }

    val isEmirateFieldVisible: Boolean by lazy(::isUAECountrySelected)

    /**
     * For example, with no country it is disabled; a non-UAE country enables it at once; a UAE
     * country enables it only after a plate source is chosen.
     */
    val isPlateCategoryFieldEnabled: Boolean by lazy { selectedCountry != null && (isUAECountrySelected.not() || selectedPlateSource != null)  }

    /**
     * Needs a UAE country and a plate code list that is not empty.
     */
    val isPlateCodeFieldVisible: Boolean by lazy { isUAECountrySelected && plateCodeList?.isNotEmpty().isTrue() }

    /**
     * A null plate number counts as empty, so with a UAE country and all four selections made but
     * no number, this returns false.
     */
    fun isFormValid(): Boolean = if (isUAECountrySelected) !(selectedCountry == null || selectedPlateSource == null || selectedPlateCategory == null || selectedPlateCode == null || plateNumber.orEmpty().isEmpty()) else !(selectedCountry == null || plateNumber.orEmpty().isEmpty())
}
