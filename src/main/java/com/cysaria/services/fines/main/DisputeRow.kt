/*
 * Renders a compact dispute section for a fine: a caption row with an optional tappable chip that
 * opens the dispute URL as a web page, and below it an optional gray message. The composable holds
 * no state and decides what to draw from the two arguments on each recomposition.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import com.cysaria.common.R as CommonR
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.utils.loadWebPage
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

// Shows the dispute link and the dispute message; nothing is shown when both are blank.
@Composable
internal fun DisputeRow(
    disputeUrl: String?,
    disputeMessage: String?
) {
    // Returning before any layout means the caller gets no empty column or stray spacing when
    // neither value is usable.
    if (disputeUrl.isNullOrBlank() && disputeMessage.isNullOrBlank()) return

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The caption row is drawn whenever the early return is passed, so a message without a
        // link still gets its label, with nothing on the right side.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = CommonR.string.label_dispute),
                style = RtaOneTheme.typography.caption1Regular
            )
            // LocalContext is read only inside this branch, when a chip is drawn; the click lambda
            // captures that context together with the link.
            disputeUrl?.takeIf { it.isNotEmpty() }?.let { disputeLink ->
                val context = LocalContext.current
                Row(
                    modifier = Modifier
                        .roundedCornerBackgroundWithBorder(
                            backgroundColor = blue_color_10,
                            borderWidth = 0.dp
                        )
                        .clickableWithRipple {
                            // Runs only on tap, never during composition.
                            context.loadWebPage(disputeLink)
                        }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = CommonR.string.apply_btn_title),
                        style = RtaOneTheme.typography.caption1RegularPrimary.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = true)
                        )
                    )
                    // A null contentDescription leaves screen readers with only the text beside
                    // the icon.
                    Image(
                        painter = painterResource(id = CommonR.drawable.ic_open_link),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
        }

        // The message is shown only if it has non-whitespace characters, and trimming removes
        // outer whitespace, so "  text \n" is displayed as "text".
        disputeMessage?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it.trim(),
                style = RtaOneTheme.typography.caption1RegularGray
            )
        }
    }
}
