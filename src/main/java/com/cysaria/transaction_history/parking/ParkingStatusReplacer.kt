/*
 * Maps each regex match to its replacement text, for use as the transform lambda of Regex.replace.
 */
package com.cysaria.transaction_history.parking

import kotlin.text.MatchResult

internal class ParkingStatusReplacer(
    private val replacements: Map<String, String>
) : (MatchResult) -> CharSequence {

    override fun invoke(match: MatchResult): CharSequence {
        // A match with no entry in the map throws IllegalStateException.
        return replacements[match.value] ?: error("Unexpected match: ${match.value}")
    }
}
