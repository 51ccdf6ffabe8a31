/*
 * Clears the delivery date slots and hides the date field after a no-content reply.
 */
package com.cysaria.vldl.common.courier

internal object DeliveryAreaDatesCleared : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.deliveryDatesList = ArrayList()
        builder.visibilityDeliveryDate = false
    }
}
