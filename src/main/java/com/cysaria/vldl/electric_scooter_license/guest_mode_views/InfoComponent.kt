/*
 * Draws a rounded, tinted info box with a leading icon and a text column beside it. The Box
 * applies the width choice, fill and border, the Row lays out icon and Column, and the Column
 * shows either caller content or two default lines. Default colors and styles come from
 * RtaOneTheme.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.Color_88B0EE
import com.cysaria.common.ui.theme.Color_E7EFFC
import com.cysaria.common.ui.theme.RtaOneTheme

// A composable info row that draws an icon beside two lines of text inside a bordered box.
@Composable
fun InfoComponent(
    resIconId: Int = R.drawable.info_colored_icon,
    textStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = RtaOneTheme.colors.grayColor100,
        fontSize = 12.sp
    ),
    backgroundColor: Color = Color_E7EFFC,
    borderColor: Color = Color_88B0EE,

    rowModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp),

    isFullWidth: Boolean = true,

    content: @Composable (() -> Unit)? = null,

    rowVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    boxModifier: Modifier = Modifier
) {

    // Width is set on boxModifier before background and border, so a full-width box paints its
    // fill across the parent, while a false value lets it wrap the row. Both calls share a 6.dp
    // shape so the 1.dp border traces the fill's corners.
    Box(
        modifier = (if (isFullWidth) boxModifier.fillMaxWidth() else boxModifier)
            .background(color = backgroundColor, shape = RoundedCornerShape(6.dp))
            .border(
                width = 1.dp, color = borderColor, shape = RoundedCornerShape(6.dp)
            )
    ) {

        // rowModifier replaces its default outright, so a custom one loses the fillMaxWidth and
        // 12.dp padding unless it adds them again.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = rowVerticalAlignment,
            modifier = rowModifier,
        ) {

            // align(Alignment.Top) overrides rowVerticalAlignment for the icon alone, keeping it
            // level with the first line when the column grows taller. Color.Unspecified keeps the
            // drawable's own colors, and the null description leaves the icon out of accessibility
            // output.
            Icon(
                painter = painterResource(id = resIconId),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .align(
                        Alignment.Top
                    ),
                tint = Color.Unspecified,
            )

            // The column adds no padding of its own. The default lines each add 8.dp start padding
            // as the gap after the icon, so custom content needs its own gap.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both lines use fixed string resources; when content is passed it is shown in
                // their place.
                if (content != null) content() else {
                    // The title's 14.sp black style is fixed and ignores textStyle.
                    Text(
                        text = stringResource(R.string.spr_otp_verification),
                        modifier = Modifier.padding(start = 8.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = RtaOneTheme.colors.pureBlackColor,
                            fontSize = 14.sp
                        )
                    )
                    // Only this second line takes textStyle, which defaults to 12.sp gray.
                    Text(
                        text = stringResource(R.string.spr_otp_verification_detail),
                        modifier = Modifier.padding(start = 8.dp),
                        style = textStyle
                    )
                }
            }

        }
    }
}
