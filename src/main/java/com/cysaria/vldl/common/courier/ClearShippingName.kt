/*
 * Empties the shipping options when delivery types return no content.
 */
package com.cysaria.vldl.common.courier

internal object ClearShippingName : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.shippingName = emptyList()
    }
}
