/*
 * Exposes the company name field as a ColumnScope extension, forwarding this receiver as the scope
 * for its animation.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.CompanyNameContent(
  uiState: CourierState,
  companyNameChanged: (String) -> Unit,
) {
  CompanyNameItem(
    columnScope = this,
    uiState = uiState,
    companyNameChanged = companyNameChanged,
  )
}
