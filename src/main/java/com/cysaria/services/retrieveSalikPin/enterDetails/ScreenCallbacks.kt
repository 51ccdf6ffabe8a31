/*
 * Declares the lambdas a screen calls for text input, dropdown selections and the Next click, plus
 * four triggers that request country, emirate, plate category and plate code lists, on top of the
 * shared screen callbacks.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate

interface ScreenCallbacks : CommonScreenCallbacks {
    val onCountrySelected: (CountryResponse) -> Unit
    val onEmirateSelected: (SalikIdDescriptionModel) -> Unit
    val onPlateCategorySelected: (SalikPlate) -> Unit
    val onPlateCodeSelected: (SalikPlate) -> Unit
    val onMobileNumberChange: (String) -> Unit
    val onPlateNumberChanged: (String) -> Unit
    val onClickNextButton: () -> Unit

    /**
     * These return Unit, so the loaded lists can reach the screen only through state the
     * implementer updates.
     */
    val callGetCountriesListFromApi: () -> Unit
    val callGetEmiratesListFromApi: () -> Unit
    val callGetPlateCategoryListFromApi: () -> Unit
    val callGetPlateCodeListFromApi: () -> Unit
}
