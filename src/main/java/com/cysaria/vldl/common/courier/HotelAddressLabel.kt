/*
 * Sets the builder's typeAddress label to the fixed text "Hotel".
 */
package com.cysaria.vldl.common.courier

internal object HotelAddressLabel : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.typeAddress = "Hotel"

    }
}
