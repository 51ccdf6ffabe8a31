/*
 * Exposes the apartment or office number field as a ColumnScope extension, passing its own
 * receiver so callers inside a Column need not hand over the scope.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.ApartmentOfficeNumberContent(
  uiState: CourierState,
  apartmentOfficeNumberChanged: (String) -> Unit,
) {
  ApartmentOfficeNumberItem(
    columnScope = this,
    uiState = uiState,
    apartmentOfficeNumberChanged = apartmentOfficeNumberChanged,
  )
}
