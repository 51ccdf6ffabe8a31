/*
 * Syncs the builder with the address type stored on DeliveryManager. It marks the addressType
 * entries whose type name matches as selected and all others as unselected. It also sets
 * typeAddress and the flag for that type, and turns saveAddressEnabled off.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.vldl.manager.DeliveryManager

object SelectAddressTypeUpdate : (CourierDriverState.Builder) -> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {

        // The match compares each type's name with the stored string exactly, and isSelected is
        // changed on the existing entries.
        builder.addressType.filter { it.type.name == DeliveryManager.instance.addressType }
            .forEach { it.isSelected = true }
        builder.addressType.filter { it.type.name != DeliveryManager.instance.addressType }
            .forEach { it.isSelected = false }
        builder.typeAddress = DeliveryManager.instance.addressType
        builder.isApartment = DeliveryManager.instance.addressType == "Apartment"
        builder.isOffice = DeliveryManager.instance.addressType == "Office"
        builder.isHotel = DeliveryManager.instance.addressType == "Hotel"
        builder.isVilla = DeliveryManager.instance.addressType == "Villa"

        builder.saveAddressEnabled = false
    }
}
