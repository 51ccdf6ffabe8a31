/*
 * Forwards each villa number, kept as a string, to the view model's villaNumberChanged.
 */
package com.cysaria.common.courier

internal class AramexVillaNumberChangedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(number: String) = courierViewModel.villaNumberChanged(number)
}
