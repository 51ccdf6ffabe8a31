/*
 * Click callback that gets a bitmap supplier from parkingDetailsImageCard using the held state and
 * passes the bitmap it yields to onCardClicked.
 */
package com.cysaria.docs.ui_new.parking

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

internal class ParkingDetailsCardClick(
    private val imageCard: MutableState<(() -> Bitmap?)?>,
    private val onCardClicked: (Bitmap) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The handler is skipped if either the supplier or its bitmap is null.
        parkingDetailsImageCard(imageCard)?.invoke()?.let { it1 ->
            onCardClicked(it1)
        }
    }
}
