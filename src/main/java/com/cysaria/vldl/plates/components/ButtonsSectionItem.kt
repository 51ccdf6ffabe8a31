/*
 * Draws one category chip as a single styled Text and reports a tap to the caller as a Navigate
 * action carrying the category's view-all key name. This composable does no navigation of its own.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.CategoryItem
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions

/**
 * A category chip of the buy-a-plate screen's button row: its title; a tap opens that category's
 * plates (the item's view-all key as the navigation key).
 */
@Composable
fun ButtonsSectionItem(item: CategoryItem, onAction: (PlateServiceActions) -> Unit) {
    // Modifier order matters here. The first padding(end) lies outside the background and border,
    // so the 8dp gap between chips stays uncoloured. The click handler comes before the inner
    // padding, so the whole pill, including its 12dp by 6dp inset, responds to a tap.
    Text(
        modifier = Modifier
            .padding(end = 8.dp)
            .background(color_white, RoundedCornerShape(16.dp))
            .border(1.dp, color_171C8F, RoundedCornerShape(16.dp))
            .noRippleClickable { onAction(PlateServiceActions.Navigate(item.viewAllKey.name)) }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        text = item.title,
        style = RtaOneTheme.typography.body1.copy(color = color_171C8F),
    )
}
