/*
 * Calls the view model's saveAddress with no arguments each time it is invoked.
 */
package com.cysaria.common.courier

internal class AramexSaveAddressAction(
    private val courierViewModel: CourierViewModel
) : () -> Unit {
    override fun invoke() = courierViewModel.saveAddress()
}
