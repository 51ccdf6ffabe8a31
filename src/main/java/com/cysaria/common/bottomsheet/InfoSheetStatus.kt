package com.cysaria.common.bottomsheet

import androidx.compose.ui.graphics.Color
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.common.ui.theme.color_FD8D4E
import com.cysaria.common.ui.theme.pure_red_color

/**
 * Pairs each info-sheet status with an accent color and a drawable resource id; WARNING and
 * MAINTENANCE use the same color value but different icons.
 */
enum class InfoSheetStatus(val color: Color, val icon: Int) {
  INFO(color_1162DD, R.drawable.alert_info_icon),
  WARNING(color_FD8D4E, R.drawable.pending_icon),
  MAINTENANCE(color_FD8D4E, R.drawable.ic_status_maintenance),
  ERROR(pure_red_color, R.drawable.ic_error_status)
}
