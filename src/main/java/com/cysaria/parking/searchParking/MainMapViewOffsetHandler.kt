/*
 * Callback taking an Offset that ignores it and does nothing.
 */
package com.cysaria.parking.searchParking

import androidx.compose.ui.geometry.Offset

internal object MainMapViewOffsetHandler :
    Function1<Offset, Unit> {

    override fun invoke(it: Offset) {
    }

}
