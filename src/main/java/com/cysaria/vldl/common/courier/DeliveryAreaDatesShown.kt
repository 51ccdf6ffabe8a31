/*
 * Copies the returned slots into a new list and shows the date field only when that list is
 * non-empty, so zero slots hide it.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeDatesResponse

internal class DeliveryAreaDatesShown(
    private val data: DeliveryTypeDatesResponse,
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.deliveryDatesList = ArrayList(data.slots)
        builder.visibilityDeliveryDate = builder.deliveryDatesList.isNotEmpty()
    }
}
