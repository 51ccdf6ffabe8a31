/*
 * Exposes the department name field as a ColumnScope extension, handing this receiver on as the
 * scope for its animation.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.DepartmentNameContent(
  uiState: CourierState,
  departmentNameChanged: (String) -> Unit,
) {
  DepartmentNameItem(
    columnScope = this,
    uiState = uiState,
    departmentNameChanged = departmentNameChanged,
  )
}
