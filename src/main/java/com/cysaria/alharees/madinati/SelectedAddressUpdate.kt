/*
 * Changes only the address text of the builder's current selected address object.
 */
package com.cysaria.alharees.madinati

internal class SelectedAddressUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.selectedAddress.address = value
    }
}
