/*
 * Passes each edited second address line straight to the view model's addressLineTwoChanged,
 * unchanged.
 */
package com.cysaria.common.courier

internal class AramexAddressLineTwoChangedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(address: String) = courierViewModel.addressLineTwoChanged(address)
}
