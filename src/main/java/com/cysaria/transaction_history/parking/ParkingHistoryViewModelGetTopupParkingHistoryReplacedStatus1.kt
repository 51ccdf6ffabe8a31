/*
 * Serves as the transform for Regex.replace. It returns the map's value for each matched text and
 * throws IllegalStateException when a match has no entry.
 */
package com.cysaria.transaction_history.parking

import kotlin.text.MatchResult

internal class ParkingHistoryViewModelGetTopupParkingHistoryReplacedStatus1(
    private val replacements: Map<String, String>,
) : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        return replacements[match.value] ?: error("Unexpected match: ${match.value}")
    }
}
