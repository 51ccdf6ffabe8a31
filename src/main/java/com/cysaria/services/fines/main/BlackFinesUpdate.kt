/*
 * Sets the builder's black fine list to the given list itself, with no copy made.
 */
package com.cysaria.services.fines.main

import com.cysaria.services.dao.salik.Fine

private class BlackFinesUpdate(private val newList: List<Fine>) : (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.blackFineList = newList
    }
}
