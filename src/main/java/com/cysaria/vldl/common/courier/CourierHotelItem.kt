/*
 * Shows a hotel-only block as a lazy-list item, through a column scope captured from outside. It
 * has the same shape as CourierFloorNumberItem: it either skips when nothing changed or emits one
 * AnimatedVisibility. That AnimatedVisibility wraps a CourierHotelItemContent built from the
 * shared state and event callback.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.events.CommonEvent

import kotlin.jvm.internal.Lambda

/**
 * columnScope is kept so the ColumnScope form of AnimatedVisibility can be called from inside a
 * lazy item.
 */
internal class CourierHotelItem(
    private val columnScope: ColumnScope,
    private val state: CourierDriverState,
    private val outerChanged: Int,
    private val events: (CommonEvent) -> Unit,
    private val dirty: Int
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition, so keep the previous content
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Returning here leaves the previously emitted content unchanged, and skips the trace
            // calls.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1021754032,
                changed,
                -1,
                "com.cysaria.vldl.common.courier.CourierAddressBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CourierAddressBottomSheet.kt:186)"
            )
        }
        // Only isHotel controls this block, so apartment and office addresses never show it, while
        // the floor block still shows for hotels.
        columnScope.AnimatedVisibility(
            visible = state.isHotel,
            modifier = Modifier.padding(top = 15.dp),
            content = composableLambda(
                composer,
                1103689256,
                true,
                CourierHotelItemContent(state, events, dirty)
            ) as @Composable AnimatedVisibilityScope.() -> Unit
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
