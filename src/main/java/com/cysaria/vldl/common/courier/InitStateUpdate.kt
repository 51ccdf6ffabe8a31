/*
 * Seeds the builder with the given shipping fee entries as shippingName and with the address types
 * the view model returns.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.ShippingFeeData

class InitStateUpdate(private val shippingFeeData: List<ShippingFeeData>, private val viewModel: CourierViewModel) : (CourierDriverState.Builder)-> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        builder.shippingName = shippingFeeData
        builder.addressType = viewModel.getAddressType()
    }
}
