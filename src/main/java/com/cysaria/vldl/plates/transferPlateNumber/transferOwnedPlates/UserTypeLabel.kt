/*
 * Returns the first element of the given pair as the label and ignores the second.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.runtime.Composable

object UserTypeLabel {
    @Composable
    operator fun invoke(
        it: Pair<String, String>
    ): String {
        return it.first
    }
}
