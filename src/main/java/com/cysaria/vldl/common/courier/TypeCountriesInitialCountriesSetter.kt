/*
 * Stores the loaded countries and the model's derived display list, then hides the field loader.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class TypeCountriesInitialCountriesSetter(
    private val data: List<DeliveryTypeCountriesResponse>,
    private val model: CourierViewModel
) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        // The raw list is kept for name lookups such as CountryDataSelector's. countriesList is
        // the version getCountries derives from it.
        it.initialCountriesList = data
        it.countriesList = model.getCountries(data)
        it.fieldsLoader = false
    }
}
