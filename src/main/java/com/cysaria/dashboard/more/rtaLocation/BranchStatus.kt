/*
 * Holds the color for a branch's status plus an optional subtitle.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.ui.graphics.Color

data class BranchStatus(
    val statusColor: Color,
    val subtitle: String? = null
)
