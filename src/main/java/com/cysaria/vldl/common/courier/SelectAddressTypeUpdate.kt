package com.cysaria.vldl.common.courier

import com.cysaria.vldl.manager.DeliveryManager

object SelectAddressTypeUpdate : (CourierDriverState.Builder) -> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {

        // Exactly the entries whose type name matches the stored address type end up selected; all
        // others are cleared.
        builder.addressType.filter { it.type.name == DeliveryManager.getInstance().addressType }
            .forEach { it.selected = true }
        builder.addressType.filter { it.type.name != DeliveryManager.getInstance().addressType }
            .forEach { it.selected = false }
        builder.typeAddress = DeliveryManager.getInstance().addressType
        // The four flags compare against literal names, so any other stored value leaves all of
        // them false.
        builder.apartment = DeliveryManager.getInstance().addressType == "Apartment"
        builder.office = DeliveryManager.getInstance().addressType == "Office"
        builder.hotel = DeliveryManager.getInstance().addressType == "Hotel"
        builder.villa = DeliveryManager.getInstance().addressType == "Villa"

        // Saving stays off after a type change until other updates enable it.
        builder.saveAddressEnabled = false
    }
}
