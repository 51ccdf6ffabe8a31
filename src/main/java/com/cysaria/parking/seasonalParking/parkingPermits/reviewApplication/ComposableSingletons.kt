/*
 * Keeps two row-scoped composable lambdas as object properties, so each lambda is created once and
 * shared by every caller. Both draw a single 14sp label with the same typography tweaks and differ
 * only in string and color.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F

internal object ComposableSingletons {
  /**
   * Back label in color_171C8F. Setting lineHeight equal to fontSize and includeFontPadding to
   * false keeps the text box at the glyph height, with no extra platform padding.
   */
  val lambda1: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = stringResource(R.string.common_back),
      color = color_171C8F,
      fontSize = 14.sp,
      style = RtaOneTheme.typography.bodyRegular.copy(
        lineHeight = 14.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
      ),
    )
  }

  /**
   * Continue label in white, styled the same way as lambda1.
   */
  val lambda2: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = stringResource(R.string.common_continue),
      color = Color.White,
      fontSize = 14.sp,
      style = RtaOneTheme.typography.bodyRegular.copy(
        lineHeight = 14.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
      ),
    )
  }
}
