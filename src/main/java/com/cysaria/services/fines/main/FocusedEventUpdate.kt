/*
 * Puts a mutable copy of the given list into the payable fines list and flips the select-all flag
 * each time it runs.
 */
package com.cysaria.services.fines.main

import com.cysaria.services.dao.salik.Fine

private class FocusedEventUpdate(private val newList: List<Fine>) : (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.payAbleFinesList = newList.toMutableList()
        builder.isSelectedAllPayableFine = !builder.isSelectedAllPayableFine
    }
}
