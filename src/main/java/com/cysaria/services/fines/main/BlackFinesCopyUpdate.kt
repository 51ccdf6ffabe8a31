/*
 * Sets the builder's black fine list to a new mutable copy of the given list.
 */
package com.cysaria.services.fines.main

import com.cysaria.services.dao.salik.Fine

private class BlackFinesCopyUpdate(private val newList: List<Fine>) :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.blackFineList = newList.toMutableList()
    }
}
