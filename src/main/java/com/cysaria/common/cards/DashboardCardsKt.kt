/*
 * Renders an info card: a rounded, bordered box with an icon and message, an optional
 * caller-supplied content slot, and an optional bottom row whose text and arrow call back when
 * tapped. All sizes from parameters are plain Ints turned into dp inside the layout. A second
 * composable wraps the shared modal bottom sheet, passing through its visibility flag and dismiss
 * callback. A preview function shows that sheet open on four device profiles.
 */
package com.cysaria.common.cards

import androidx.annotation.StringRes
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
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.data.Margin
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_E7EFFC
import com.cysaria.common.ui.theme.pure_blue_color

/**
 * Children stack top to bottom in this order: message row, content slot, action row. The default
 * textStyle is read from the theme when the composable runs, and both texts share it.
 */
@Composable
fun GenericInfoComponentWithClickableText(
    @StringRes infoId: Int,
    @StringRes infoIdClickable: Int,
    backgroundColor: Color = color_E7EFFC,
    borderStroke: Color = color_88B0EE,
    resId: Int = R.drawable.info_colored_icon,
    cornerRadius: Int = 6,
    textStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        fontSize = 12.sp,
        color = RtaOneTheme.colors.grayColor100,
    ),
    margin: Margin = Margin(),
    onClickInfoText: () -> Unit = {},
    hideClickInfoView: Boolean = false,
    content: @Composable (() -> Unit)? = null,
) {
    // Margin fields become outer padding, so Margin(start = 16) gives 16.dp of space outside the
    // card's border on the start side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = margin.start.dp,
                end = margin.end.dp,
                top = margin.top.dp,
                bottom = margin.bottom.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Background and border are given the same RoundedCornerShape, so fill and outline corners
        // match. The border comes after the background in the chain, so it is drawn on top of the
        // fill.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor, RoundedCornerShape(cornerRadius.dp))
                .border(1.dp, borderStroke, RoundedCornerShape(cornerRadius.dp)),
            contentAlignment = Alignment.TopStart,

            ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This row has no end padding; the message's own 8.dp end padding keeps long text
                // off the border.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 12.dp,
                            top = 12.dp,
                            bottom = 12.dp
                        ), verticalAlignment = Alignment.Top,
                ) {
                    // Color.Unspecified leaves the drawable's own colors untinted. The null
                    // description means screen readers skip the icon.
                    Icon(
                        painter = painterResource(resId),
                        contentDescription = null,
                        modifier = Modifier.wrapContentSize(),
                        tint = Color.Unspecified,
                    )
                    Text(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        text = stringResource(infoId),
                        style = textStyle,
                    )
                }
                // When content is null, nothing is drawn here and the action row follows the
                // message row directly.
                content?.invoke()

                // With hideClickInfoView true, the whole row is left out, so onClickInfoText can
                // never be called.
                if (hideClickInfoView.not()) {
                    // Padding is applied before clickableWithRipple, so the tap area and ripple
                    // cover only the inner area, not the 12/16 dp padding. Arrangement.End pushes
                    // the text and arrow to the end edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 12.dp,
                                end = 16.dp,
                                bottom = 12.dp
                            )
                            .clickableWithRipple {
                                onClickInfoText.invoke()
                            }, horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The explicit color takes precedence over the color in textStyle, so only
                        // this label is blue.
                        Text(
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp),
                            text = stringResource(infoIdClickable),
                            color = pure_blue_color,
                            style = textStyle,
                        )
                        // No tint is passed here, so Material's default content-color tint applies
                        // to the arrow.
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.wrapContentSize(),
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun MadinatiReportWebViewSheet(
    isSheetVisible: Boolean,
    onSheetDismissed: () -> Unit,
) {
    // Showing and hiding are handled by CommonModalBottomSheet; this wrapper only forwards the
    // flag and the dismiss callback.
    CommonModalBottomSheet(
        isSheetVisible = isSheetVisible,
        onDismissRequest = onSheetDismissed
    ) {

    }
}

@Preview(
    name = com.cysaria.common.constants.CommonConstants.NEXUS,
    device = Devices.NEXUS_5
)
@Preview(
    name = com.cysaria.common.constants.CommonConstants.PIXEL_6_PRO,
    device = Devices.PIXEL_6_PRO,
)
@Preview(
    name = com.cysaria.common.constants.CommonConstants.PIXEL_TABLET,
    device = Devices.PIXEL_TABLET,
)
@Preview(
    name = com.cysaria.common.constants.CommonConstants.TABLET,
    device = Devices.TABLET,
)
@Composable
fun Preview_MadinatiReportWebViewSheet() {
    // isSheetVisible is true so the preview draws the sheet open; dismissal does nothing.
    MadinatiReportWebViewSheet(isSheetVisible = true, onSheetDismissed = {})
}
