/*
 * Passes the chosen city string unchanged to the view model's onSelectCity.
 */
package com.cysaria.common.courier

internal class AramexCitySelectedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(city: String) = courierViewModel.onSelectCity(city)
}
