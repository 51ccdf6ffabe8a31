/*
 * Turns a click on an address type into a function value that hands the AddressTypeModel to the
 * view model's addressTypeClicked.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.courier.AddressTypeModel

internal class AramexAddressTypeClickedAction(
    private val courierViewModel: CourierViewModel
) : (AddressTypeModel) -> Unit {
    override fun invoke(addressType: AddressTypeModel) = courierViewModel.addressTypeClicked(addressType)
}
