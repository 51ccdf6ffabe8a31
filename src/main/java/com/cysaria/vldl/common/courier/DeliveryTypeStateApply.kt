/*
 * Writes a delivery type result into state. The shipping list comes from getCourierShippingFee,
 * and the shipment type is the chosen type's name, or empty when no type was chosen.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.DeliveryType
import com.cysaria.common.dao.courier.DeliveryTypeResponse

internal class DeliveryTypeStateApply(
    private val viewModel: CourierViewModel,
    private val response: DeliveryTypeResponse,
    private val firstAvailableType: DeliveryType?,
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.shippingName = viewModel.getCourierShippingFee(response, firstAvailableType)
        builder.shippmentType = firstAvailableType?.deliveryType.orEmpty()
        // The sheet is shown when no shipping option is available
        builder.showUnavailableTypeSheet =
            builder.shippingName.none { it.isAvailable == true }
    }
}
