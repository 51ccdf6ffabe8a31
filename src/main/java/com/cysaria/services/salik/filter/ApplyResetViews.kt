/*
 * Renders a filter footer with two equal-width buttons, reset first and apply second, and each one
 * calls a callback passed in by the caller. The caller controls whether each button is enabled
 * through isResetEnabled and isApplyEnabled. Both flags default to false, so the buttons stay
 * disabled unless the caller enables them. The fills, borders and label colors change with those
 * flags.
 */
package com.cysaria.services.salik.filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color

// Lays out the reset and apply buttons side by side in a row.

@Composable
internal fun ApplyResetViews(
    onClick: () -> Unit,
    onClickReset: () -> Unit,
    isResetEnabled: Boolean = false,
    isApplyEnabled: Boolean = false,
) {
    // Both buttons use weight(1f), so they split whatever width is left after the 16 dp side
    // padding and the 6 dp spacer. For example, a 360 dp row leaves 360 - 32 - 6 = 322, which
    // gives each button 161 dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 1.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When disabled, this button's border and fill use the same color_CACBCB, so the outline
        // blends into the fill. The lambda wraps onClickReset, and TextButton does not call it
        // while enabled is false.
        TextButton(
            modifier = Modifier
                .weight(1f)
                .height(45.dp),
            onClick = { onClickReset() },
            enabled = isResetEnabled,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = pure_white_color,
                disabledContentColor = color_gray_fonc,
                disabledContainerColor = color_CACBCB
            ),
            border = BorderStroke(
                1.dp,
                if (isResetEnabled) color_8B8DC7 else color_CACBCB
            )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label color comes from the text style, so it follows isResetEnabled rather
                // than the button's content colors. Setting includeFontPadding to false removes
                // the font's extra padding inside the 45 dp button.
                Text(
                    stringResource(R.string.reset_btn_title),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        color = if (isResetEnabled) color_171C8F else color_gray_fonc,
                    )
                )
            }
        }
        Spacer(modifier = Modifier.width(6.dp))
        // When enabled, this button's border and fill are both color_171C8F, so the outline is not
        // visible. When disabled, it turns color_CACBCB like the reset button.
        TextButton(
            modifier = Modifier
                .weight(1f)
                .height(45.dp),
            onClick = onClick,
            enabled = isApplyEnabled,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = color_171C8F,
                disabledContentColor = color_gray_fonc,
                disabledContainerColor = color_CACBCB
            ),
            border = BorderStroke(
                1.dp,
                if (isApplyEnabled) color_171C8F else color_CACBCB
            )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label stays pure_white_color whether the button is enabled or not, because
                // the style sets the color directly.
                Text(
                    stringResource(R.string.apply_btn_title),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        color = pure_white_color,
                    )
                )
            }
        }
    }
}
