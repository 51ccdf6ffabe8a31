/*
 * Puts the common RTA header logo at size 40 into a caller's Row with an empty modifier.
 * MahboubAiLogoWeighted is the variant that takes spare width.
 */
package com.cysaria.rtadubai.widgets

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope

@Composable
fun RowScope.MahboubAiLogo() {
    AppWidgetCommonUi.OuterBoxImages(
        modifier = GlanceModifier,
        logo = com.cysaria.common.R.drawable.rta_logo_header,
        logoSize = 40,
    )
}
