/*
 * Turns a country pick into a function value that passes the whole DeliveryTypeCountriesResponse,
 * not only a name, to the view model's onSelectCountry.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse

internal class AramexCountrySelectedAction(
    private val courierViewModel: CourierViewModel
) : (DeliveryTypeCountriesResponse) -> Unit {
    override fun invoke(country: DeliveryTypeCountriesResponse) = courierViewModel.onSelectCountry(country)
}
