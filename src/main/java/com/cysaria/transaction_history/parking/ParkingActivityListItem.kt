/*
 * Draws each row of the parking activity lazy list. It records which inputs changed and skips the
 * row when nothing relevant changed and the composer allows skipping. Otherwise it draws the
 * element at index with ParkingActivityItem.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.cysaria.transaction_history.dao.ParkingActivity

class ParkingActivityListItem(private val items: List<Any?>,
        private val viewModel: ParkingHistoryViewModel) :
        Function4<LazyItemScope, Int, Composer, Int, Unit> {
 override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int): Unit {
    sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
    // Compose change flags: scope in the low bits, index in the next ones
    var dirty: Int
    // composer.changed is consulted only when the caller passed no scope flags; 4 marks it changed
    // and 2 unchanged.
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The same applies to index: 32 means changed, 16 means unchanged.
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    // The row is reused only when the masked flags equal 146, the unchanged pattern, and the
    // composer permits skipping.
    if ((dirty and 0x2db) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(-632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
        }
        // Every element of items must be a ParkingActivity, or this cast throws.
        ParkingActivityItem(this.items.get(index) as ParkingActivity, this.viewModel, composer, 72)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
}
