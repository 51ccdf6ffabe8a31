/*
 * Composable that shows a multi-story ticket's plate as one 11sp black line, padded 8dp and cut
 * off with an ellipsis when too wide. The ticket is fixed at construction, so each invoke draws
 * the same data.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color

internal class MultiStoryTicketContent(
  private val ticketInfo: ActiveTicketMultiStoryResponse,
) {
  @Composable
  public operator fun invoke(): Unit {
    // plateCodeId stands in when plateCode is null, so a null code with number 123 shows the id, a
    // space, then 123.
    Text(
         		"${ticketInfo.plateCode ?: ticketInfo.plateCodeId} ${ticketInfo.plateNumber}",
         		modifier =
         			Modifier
         				.padding(8.dp),
         		overflow = TextOverflow.Ellipsis,
         		softWrap = false,
         		style = RtaOneTheme.typography.bodyRegular.copy(
         				fontSize = 11.sp,
         				color = pure_black_color
                         		),
         		maxLines = 1
         	)
  }
}
