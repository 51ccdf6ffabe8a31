/*
 * Sets the builder's typeAddress label to the fixed text "Office".
 */
package com.cysaria.vldl.common.courier

internal object OfficeAddressLabel : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.typeAddress = "Office"

    }
}
