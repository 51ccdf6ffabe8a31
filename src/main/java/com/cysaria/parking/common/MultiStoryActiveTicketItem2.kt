/*
 * Draws a 2dp-wide vertical blue line at x = 0 of a DrawScope, from 2dp down to near the bottom.
 */
package com.cysaria.parking.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import com.cysaria.common.ui.theme.pure_blue_color

internal object MultiStoryActiveTicketItem2 : Function1<DrawScope, Unit> {
  override operator fun invoke(drawBehind: DrawScope): Unit {
    with(drawBehind) {
      drawLine(
           		color = pure_blue_color,
           		start = Offset(0.0f,(2.dp).toPx()),
           		end = Offset(0.0f,(size.height - 22)),
           		strokeWidth = (2.dp).toPx()
           	)
    }
    return Unit
  }
}
