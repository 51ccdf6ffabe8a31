/*
 * Builds column content that renders ShippingDetails, which gets the sheet opener, and then
 * ContactDetails, in that order.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal fun mainContentCard(
    openSheet: (CourierSheetType) -> Unit,
): @Composable (ColumnScope.() -> Unit) = {
    ShippingDetails(openSheet)
    ContactDetails()
}
