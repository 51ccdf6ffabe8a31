/*
 * Item content lambda for a lazy list that renders a PayableFineItem for the fine at the given
 * index, sharing one events callback, tab and state across all rows.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.cysaria.common.events.CommonEvent
import com.cysaria.services.dao.salik.Fine

class PayableFineItemContent(
    val items: List<Fine>,
    val events: (CommonEvent) -> Unit,
    val currentTab: FinesTabs,
    val state: FineMainState
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // This indexes items directly, so the list's item count must not exceed items.size, or the
        // lookup throws.
        val fine = items[p2]
        PayableFineItem(events = events, tab = currentTab, fine = fine, state = state)
    }
}
