package com.cysaria.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.infoBoxBackgroundColor
import com.cysaria.common.ui.theme.infoBoxBorderColor
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.common.utils.thenIf

/**
 * A generic information box component that displays optional alert text or custom alert content
 * followed by optional additional content below it.
 *
 * The component renders a bordered, rounded container with:
 * - An alert icon
 * - Optional text (`alertText`) or a custom composable (`alertTextContent`)
 * - Optional additional content (`otherContent`) rendered in a column below the alert
 *
 * @param modifier The [Modifier] applied to the outer container.
 * @param alertText An optional [CharSequence] displayed as alert text.
 * @param alertTextStyle The [TextStyle] applied to `alertText`. Defaults to Caption1 Regular.
 * @param alertTextContent An optional composable lambda for custom alert content.
 *                         Used only when `alertText` is null.
 * @param applyStartPaddingToOtherContent If true, applies extra start padding to `otherContent`.
 * @param backgroundColor The background color of the info box.
 * @param borderColor The border color of the info box.
 * @param iconType The drawable resource ID for the alert icon displayed alongside the text.
 * @param otherContent Optional composable lambda for additional content displayed below the alert.
 */
@Composable
fun GenericInfoBoxComponent(
    modifier: Modifier = Modifier.fillMaxWidth(),
    alertText: CharSequence? = null,
    alertTextStyle: TextStyle = RtaOneTheme.typography.caption1Regular,
    alertTextContent: @Composable (RowScope.() -> Unit)? = null,
    applyStartPaddingToOtherContent: Boolean = false,
    backgroundColor: Color = infoBoxBackgroundColor,
    borderColor: Color = infoBoxBorderColor,
    iconType: Int = R.drawable.info_colored_icon,
    otherContent: @Composable ColumnScope.() -> Unit = {},
) {

    // Padding comes after the background modifier, so the 12dp sits inside the border. The inner
    // column below is always emitted, even when otherContent is empty, so the 6dp spacing after
    // the alert row still applies.
    Column(
        modifier =
            modifier
                .genericInfoBoxBackground(backgroundColor = backgroundColor, borderColor = borderColor)
                .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Alert Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Tint is Unspecified so the drawable keeps its own colors. A monochrome iconType
            // would therefore not pick up any theme tint.
            Icon(
                painter = painterResource(iconType),
                contentDescription = "Alert Icon",
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified,
            )
            // alertText takes precedence: when it is non-null, alertTextContent is ignored even if
            // supplied. An empty string is still non-null, so it renders an empty Text next to the
            // icon.
            if (alertText != null) {
                Text(
                    text = buildAnnotatedString { append(alertText) },
                    style = alertTextStyle,
                )
            } else {
                // When both alertText and alertTextContent are null, the row shows only the icon.
                alertTextContent?.invoke(this)
            }
        }

        // Other Content Column below alert
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .thenIf(applyStartPaddingToOtherContent) {
                        // The 24dp start inset equals the 16dp icon plus the 8dp row spacing, so
                        // other content lines up with the start of the alert text rather than the
                        // icon.
                        Modifier.padding(start = 24.dp)
                    },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Children are stacked top-aligned with no spacing of their own. Any gaps between them
            // must come from otherContent.
            otherContent()
        }
    }
}

/**
 * A [Modifier] extension that applies the generic info box background styling with rounded corners
 * and a colored border using the provided [backgroundColor] and [borderColor].
 *
 * @param cornerSize The corner radius of the info box. Defaults to 6.dp.
 * @param backgroundColor The background fill color.
 * @param borderColor The border color.
 */
private fun Modifier.genericInfoBoxBackground(
    cornerSize: Dp = 6.dp,
    backgroundColor: Color,
    borderColor: Color,
): Modifier =
    this.roundedCornerBackgroundWithBorder(
        cornerSize = cornerSize,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
    )

@Preview(showBackground = true)
@Composable
private fun GenericInfoBoxComponent_Preview1() {
    // Preview of the plain-text alert path with no other content.
    GenericInfoBoxComponent(
        modifier = Modifier.fillMaxWidth(),
        alertText = "This is an alert Text",
    )
}

@Preview(showBackground = true)
@Composable
private fun GenericInfoBoxComponent_Preview2() {
    // Preview of the custom alert content path, used because alertText is left null.
    GenericInfoBoxComponent(
        modifier = Modifier.fillMaxWidth(),
        alertTextContent = {
            Text("Other content")
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun GenericInfoBoxComponent_Preview3() {
    // Preview combining styled alert text with indented other content, showing the 24dp alignment
    // under the text.
    GenericInfoBoxComponent(
        modifier = Modifier.fillMaxWidth(),
        alertText = "What\u2019s next?",
        alertTextStyle = RtaOneTheme.typography.subheadRegular,
        applyStartPaddingToOtherContent = true,
        otherContent = {
            BulletList(
                items =
                    listOf(
                        stringResource(R.string.provide_missing_driver_license_points_list),
                        stringResource(R.string.please_address_all_checklist_after_submitting),
                    ),
                style = RtaOneTheme.typography.caption1Regular,
            )
        },
    )
}
