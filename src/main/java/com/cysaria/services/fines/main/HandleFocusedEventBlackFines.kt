/*
 * Replaces the black-points fine list with a mutable copy of the given list and flips the
 * select-all flag.
 */
package com.cysaria.services.fines.main

import com.cysaria.services.dao.salik.Fine

internal class HandleFocusedEventBlackFines(
    private val newList: List<Fine>
): ( FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.blackFineList = newList.toMutableList()
        // Toggles rather than sets, so applying this twice restores the flag.
        builder.isSelectedAllBlackPointsFine = !builder.isSelectedAllBlackPointsFine
    }
}
