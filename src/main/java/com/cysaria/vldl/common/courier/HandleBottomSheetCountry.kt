/*
 * Applies a country chosen in a bottom sheet. It resets the city section, stores the country with
 * its code and phone prefix, clears the search text and the cities, then asks the model for the
 * international emirate list.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.FeeType
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleBottomSheetCountry(
    private val value: String,
    private val extraNameValue: String?,
    private val extraNumberCodeValue: String?,
    private val model: CourierViewModel
) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        // Any city chosen earlier belongs to the old country, so the city field is hidden and its
        // error is reset before the new country is set.
        it.visibilityCity = false
        it.showCityError = false
        it.cityDropDownBorder = gray_color_50
        it.country = value
        it.showCountryError = it.country.isEmpty()
        it.countryDropDownBorder =
            if (it.showCountryError) color_E71425 else gray_color_50
        it.searchCountry = ""
        // A null code or prefix becomes an empty string, so these fields are never null.
        it.countryCode = extraNameValue.orEmpty()
        it.mobileNumberCode = extraNumberCodeValue.orEmpty()
        it.city = ""
        it.citiesList = arrayListOf()
        // The loader is turned on before the request. countryCode must already hold the new value,
        // because it is the argument the request is made with.
        it.fieldsLoader = true
        model.getEmirateList(it.countryCode, FeeType.INTERNATIONAL.name)
    }
}
