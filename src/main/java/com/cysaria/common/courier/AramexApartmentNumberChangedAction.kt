/*
 * Routes apartment number text, unchanged, to the view model's appartmentOfficeNumberChanged,
 * which is named differently from this class.
 */
package com.cysaria.common.courier

internal class AramexApartmentNumberChangedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(number: String) = courierViewModel.appartmentOfficeNumberChanged(number)
}
