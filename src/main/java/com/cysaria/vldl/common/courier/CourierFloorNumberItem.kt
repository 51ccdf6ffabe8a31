/*
 * Shows the floor number block as a lazy-list item, through a column scope captured from outside.
 * The block is visible for apartment, office or hotel addresses. invoke either skips or traces and
 * emits one AnimatedVisibility, whose content is a CourierFloorNumberContent built from the same
 * state and events.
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
 * columnScope is stored because AnimatedVisibility is called as an extension on ColumnScope, and
 * the lambda's own receiver is only a LazyItemScope.
 */
internal class CourierFloorNumberItem(
    private val columnScope: ColumnScope,
    private val state: CourierDriverState,
    private val outerChanged: Int,
    private val events: (CommonEvent) -> Unit,
    private val dirty: Int
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition, so keep the previous content
        if ((changed and 0x51) == 16 && composer.skipping) {
            // The skip returns before traceEventStart, so no unpaired traceEventEnd can follow.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1557614673,
                changed,
                -1,
                "com.cysaria.vldl.common.courier.CourierAddressBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CourierAddressBottomSheet.kt:226)"
            )
        }
        // Visibility is an OR of three flags. For example, isApartment false and isOffice true
        // shows the block, and all three false hides it with an animation. A hotel address
        // therefore shows this block as well as the separate hotel block.
        columnScope.AnimatedVisibility(
            visible = state.isApartment || state.isOffice || state.isHotel,
            modifier = Modifier.padding(top = 15.dp),
            content = composableLambda(
                composer,
                -611909335,
                true,
                CourierFloorNumberContent(
                    state,
                    events,
                    dirty
                )
            ) as @Composable AnimatedVisibilityScope.() -> Unit
        )
        // Closes the trace section opened above when tracing is on.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
