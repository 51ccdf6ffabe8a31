/*
 * Replaces the builder's whole selected address object, unlike SelectedAddressUpdate, which edits
 * only its address text.
 */
package com.cysaria.alharees.madinati

import com.cysaria.alharees.data.SelectedAddress

internal class SelectedAddressChangedUpdate(
    val selectedAddress: SelectedAddress
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.selectedAddress = selectedAddress
    }
}
