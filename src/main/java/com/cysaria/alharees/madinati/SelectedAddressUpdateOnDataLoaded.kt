/*
 * Builder update run when address data has loaded. It stores the given address and clears
 * mapMoving.
 */
package com.cysaria.alharees.madinati

import com.cysaria.alharees.data.SelectedAddress

internal class SelectedAddressUpdateOnDataLoaded(
    private val selectedAddress: SelectedAddress
) : (MadinatiMainScreenState.Builder) -> Unit {

    override fun invoke(stateBuilder: MadinatiMainScreenState.Builder) {
        stateBuilder.selectedAddress = selectedAddress
        stateBuilder.mapMoving = false
    }
}
