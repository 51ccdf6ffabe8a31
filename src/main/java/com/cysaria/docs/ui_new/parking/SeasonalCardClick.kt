/*
 * Click callback that gets a bitmap supplier from seasonalCardDetailsImageCard using the held
 * state and passes the bitmap it yields to onCardClicked.
 */
package com.cysaria.docs.ui_new.parking

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

internal class SeasonalCardClick(
    private val imageCard: MutableState<(() -> Bitmap?)?>,
    private val onCardClicked: (Bitmap) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The handler is skipped if either the supplier or its bitmap is null.
        seasonalCardDetailsImageCard(imageCard)?.invoke()?.let {it1 ->
            onCardClicked(it1)
        }
    }
}
