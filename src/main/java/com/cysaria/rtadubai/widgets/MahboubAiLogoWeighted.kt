/*
 * Shows the same size-40 common RTA header logo as MahboubAiLogo, but defaultWeight makes it take
 * the Row's leftover width, and 16dp padding keeps it off both sides.
 */
package com.cysaria.rtadubai.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding

@Composable
fun RowScope.MahboubAiLogoWeighted() {
    AppWidgetCommonUi.OuterBoxImages(
        modifier = GlanceModifier.defaultWeight().padding(start = 16.dp, end = 16.dp),
        logo = com.cysaria.common.R.drawable.rta_logo_header,
        logoSize = 40,
    )
}
