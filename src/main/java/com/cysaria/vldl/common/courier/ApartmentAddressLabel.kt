/*
 * Sets the builder's typeAddress label to the fixed text "Apartment".
 */
package com.cysaria.vldl.common.courier

internal object ApartmentAddressLabel : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.typeAddress = "Apartment"
    }
}
