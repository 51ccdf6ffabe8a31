/*
 * Turns a nullable string into a label; a null input gives the text "null".
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.runtime.Composable

object TradeSourceLabel {
    @Composable
    operator fun invoke(
        it: String?
    ): String {
        return it.toString()
    }
}
