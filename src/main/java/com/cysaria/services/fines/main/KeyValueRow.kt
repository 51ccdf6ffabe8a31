/*
 * Renders one labelled row: a title looked up from a string resource fills 40% of the width, and
 * the remaining 60% holds the value pushed to the end edge. When asked, an error-styled impounded
 * label comes just before the value. Nothing is drawn for a null or empty value, so callers can
 * pass optional fields without checking them first.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.statusText.GenericStatusText
import com.cysaria.common.components.statusText.StatusTextType
import com.cysaria.common.ui.theme.RtaOneTheme

// Draws a title and a value side by side, optionally with an impounded status label.
@Composable
internal fun KeyValueRow(
    showImpoundedText: Boolean = false,
    title: Int,
    value: String?
) {
    // Returning before any layout means a missing value leaves no blank row and no title without a
    // value.
    if (value.isNullOrEmpty()) return
    Row {
        Text(
            modifier = Modifier.weight(0.4f),
            text = stringResource(title),
            style = RtaOneTheme.typography.caption1Regular
        )
        // The weights 0.4 and 0.6 split the parent's width, and spacedBy with Alignment.End packs
        // the label and value against the right edge with 8dp between them.
        Row(
            modifier = Modifier.weight(0.6f),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
        ) {
            if (showImpoundedText) {
                // The negative offset moves the status label up 5dp relative to the value text
                // beside it.
                Box(modifier = Modifier.offset(y = -(5.dp)), contentAlignment = Alignment.TopStart) {
                    GenericStatusText(
                        statusType = StatusTextType.ERROR,
                        message = stringResource(com.cysaria.common.R.string.label_impounded)
                    )
                }
            }
            // wrapContentWidth keeps the value at its natural width, so the impounded label stays
            // right next to it.
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = value,
                textAlign = TextAlign.End,
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W600,
                ),
                color = Color.Black
            )
        }
    }
}
