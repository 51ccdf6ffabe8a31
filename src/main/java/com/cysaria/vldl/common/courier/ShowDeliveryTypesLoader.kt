/*
 * Shows the delivery types loader; HideDeliveryTypesLoader turns it off again.
 */
package com.cysaria.vldl.common.courier

internal object ShowDeliveryTypesLoader : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.deliveryTypesLoader = true
    }
}
