/*
 * Exposes the room number field as a ColumnScope extension, passing this receiver as the scope for
 * its animation.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.RoomNumberContent(
  uiState: CourierState,
  roomNumberChanged: (String) -> Unit,
) {
  RoomNumberItem(
    columnScope = this,
    uiState = uiState,
    roomNumberChanged = roomNumberChanged,
  )
}
