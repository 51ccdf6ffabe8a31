/*
 * Builder update for when address data is unavailable. It stores the given address and clears
 * mapMoving.
 */
package com.cysaria.alharees.madinati

import com.cysaria.alharees.data.SelectedAddress

internal class SelectedAddressUpdateOnDataNotAvailable(
    private val selectedAddress : SelectedAddress
) : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        stateBuilder.selectedAddress = selectedAddress
        stateBuilder.mapMoving = false
    }
}
