/*
 * Hosts the room-number field as a lazy-list item, written with explicit Composer and changed-flag
 * parameters instead of the @Composable form. It places an AnimatedVisibility in the enclosing
 * ColumnScope, driven by uiState.isHotel. The field itself comes from RoomNumberVisibilityContent,
 * wrapped by composableLambda so it runs as composable content.
 */
package com.cysaria.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ComposeCompilerApi::class)
internal class RoomNumberItem(
    private val columnScope: ColumnScope,
    private val uiState: CourierState,
    private val parentChanged: Int,
    private val roomNumberChanged: (String) -> Unit,
    private val dirty: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  public override fun invoke(
    itemScope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // When the changed bits match the checked pattern and the composer permits skipping, the whole
    // group is skipped and nothing is emitted again.
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
        return
    }
    // Trace events are recorded only while a trace is running, and this start must stay paired
    // with the end below.
    if (isTraceInProgress()) {
      traceEventStart(-1242138101, changed, -1,
          "com.cysaria.common.courier.CourierAddressScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CourierAddressScreen.kt:267)")
    }
    // The field is shown only while isHotel is true. The low bits of parentChanged are combined
    // with fixed flags for the call.
    columnScope.AnimatedVisibility(uiState.isHotel,
        Modifier.padding(top = 15.dp), null, null, null,
        composableLambda(composer, -1068405197, true,
        RoomNumberVisibilityContent(uiState, roomNumberChanged, dirty))
            as Function3<AnimatedVisibilityScope, Composer, Int, Unit>, composer,
        (parentChanged and 0xe) or 0x180180, 28)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
