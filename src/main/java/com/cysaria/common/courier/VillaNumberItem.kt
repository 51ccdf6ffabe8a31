/*
 * Shows the villa-number field as a lazy-list item, animating it in or out within the enclosing
 * ColumnScope as uiState.isVilla changes.
 */
package com.cysaria.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class VillaNumberItem(
    private val columnScope: ColumnScope,
    private val uiState: CourierState,
    private val parentChanged: Int,
    private val villaNumberChanged: (String) -> Unit,
    private val dirty: Int,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override operator fun invoke(itemScope: LazyItemScope) {
    // The with block is needed because this AnimatedVisibility overload is an extension on
    // ColumnScope.
    with(columnScope) {
      // The content builds a VillaNumberVisibilityContent on each invocation and calls it with the
      // AnimatedVisibilityScope.
      AnimatedVisibility(
        visible = uiState.isVilla,
        modifier = Modifier.padding(top = 15.dp),
        content = { VillaNumberVisibilityContent(uiState, villaNumberChanged, dirty)(this) }
      )
    }
  }
}
