/*
 * Groups the vehicle form's current input: the plate number, the optional country, plate source,
 * category and code selections, a validity flag and a shared UI state.
 */
package com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent

import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.user.PlateCategoryResponse

/**
 * Only isVehicleInfoFormValid and commonUiState have no defaults, so every construction must
 * supply them.
 */
data class VehicleSourceCallbacks(
    val plateNumber: String = "",
    val selectedCountry: CountryResponse? = null,
    val selectedPlateSource: GetFinePlateSource? = null,
    val selectedPlateCategory: PlateCategoryResponse? = null,
    val selectedPlateCode: PlateCategoryResponse? = null,
    val isVehicleInfoFormValid: Boolean,
    val commonUiState: CommonUiState
)
