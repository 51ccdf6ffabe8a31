/*
 * A composable helper that returns the string part of a pair as the title and drops the number.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import androidx.compose.runtime.Composable

private object QuickLinkTitle {
    @Composable
    operator fun invoke(pair: kotlin.Pair<String, Int>): String =
        pair.first
}
