/*
 * Forwards each new first address line string, unchanged, to the view model's
 * addressLineOneChanged.
 */
package com.cysaria.common.courier

internal class AramexAddressLineOneChangedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(address: String) = courierViewModel.addressLineOneChanged(address)
}
