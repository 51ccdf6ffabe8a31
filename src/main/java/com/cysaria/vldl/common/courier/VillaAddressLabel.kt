/*
 * Sets the builder's typeAddress label to the fixed text "Villa".
 */
package com.cysaria.vldl.common.courier

internal object VillaAddressLabel : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.typeAddress = "Villa"

    }
}
