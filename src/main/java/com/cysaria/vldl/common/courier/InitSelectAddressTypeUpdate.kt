/*
 * Loads the address type last stored on the shared DeliveryManager instance into the builder's
 * typeAddress.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.vldl.manager.DeliveryManager

object InitSelectAddressTypeUpdate : (CourierDriverState.Builder) -> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        builder.typeAddress = DeliveryManager.instance.addressType
    }
}
