/*
 * Stores a mutable copy as the payable fines. Select-all is set only when the number of selected
 * fines equals finesCount.payableFines; for example, 3 selected of 3 gives true.
 */
package com.cysaria.services.fines.main

import com.cysaria.services.dao.salik.Fine

private class PayableSelectionUpdate(private val newList: List<Fine>) :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.payAbleFinesList = newList.toMutableList()
        builder.isSelectedAllPayableFine = builder.payAbleFinesList.filter { fine -> fine.isSelected }.size == builder.finesCount.payableFines
    }
}
