/*
 * Composable that draws a ticket's location as a single line of small white text, shortened with
 * an ellipsis when it overflows.
 */
package com.cysaria.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme

private data class ForYourActionScreenLocationLabel(val item: ActiveTicketResponse) :
    @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Smart-parking tickets show their label and all other tickets their zone code. With
        // maxLines 1 and ellipsis overflow, a value too wide for the chip is cut to one line
        // ending in an ellipsis.
        Text(
            text = if (item.isSmartParking) item.label else item.zoneCode,
            modifier = Modifier.padding(8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_white_color,
                fontSize = 11.sp
            )
        )
    }
}
