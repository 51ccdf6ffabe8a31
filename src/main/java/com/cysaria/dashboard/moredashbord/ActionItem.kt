/*
 * Bundles an icon resource, a text resource and a click callback for one action.
 */
package com.cysaria.dashboard.moredashbord

data class ActionItem(
    val iconRes: Int,
    val textRes: Int,
    val onClick: () -> Unit
)
