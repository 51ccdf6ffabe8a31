/*
 * Hides the delivery types loader; DeliveryTypesCollector applies it on each emission.
 */
package com.cysaria.vldl.common.courier

internal object HideDeliveryTypesLoader : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.deliveryTypesLoader = false
    }
}
