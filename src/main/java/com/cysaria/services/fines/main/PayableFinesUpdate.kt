/*
 * Sets the builder's payable fines list to a new mutable copy of the given list.
 */
package com.cysaria.services.fines.main

import com.cysaria.services.dao.salik.Fine

private class PayableFinesUpdate(private val newList: List<Fine>) :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.payAbleFinesList = newList.toMutableList()
    }
}
