/*
 * Copies the constructor's Boolean into the builder's makeDefaultShippingAddress flag, replacing
 * whatever was there before.
 */
package com.cysaria.vldl.common.courier

internal class DefaultShippingAddressUpdate(
    private val value: Boolean,
) : Function1<CourierDriverState.Builder, Unit> {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.makeDefaultShippingAddress = value
    }
}
