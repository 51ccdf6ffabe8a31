package com.cysaria.common.cards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import com.cysaria.common.components.data.Margin
import com.cysaria.common.ui.theme.Color_88B0EE
import com.cysaria.common.ui.theme.Color_E7EFFC
import com.cysaria.common.ui.theme.RtaOneTheme

/***********************************************  Information  Card Component *****************************************/

/**
 * This Function GenericInfoComponent Shows a rounded card .
 * @param infoId: Int, (optional) id for the text that is to be displayed
 * @param infoText: String?, (optional) extra text shown on a new line below the info text
 * @param backgroundColor: Color, (optional) defines the color of the card
 * @param borderStroke: Color, (optional) defines the color of the border
 * @param resId: Int, (optional) id of the icon to be displayed
 * @param cornerRadius: Int, defines the corners of the card
 * @param textStyle: TextStyle (optional) if text has custom style other than current style
 * @param margin : defines the padding around the card
 * @param tint : tint applied to the icon
 * */
@Composable
fun GenericInfoComponent(
    @StringRes infoId: Int = R.string.common_multiple_of_50_info,
    infoText: String? = null,
    backgroundColor: Color = Color_E7EFFC,
    borderStroke: Color = Color_88B0EE,
    @DrawableRes resId: Int = R.drawable.info_colored_icon,
    cornerRadius: Int = 6,
    textStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = RtaOneTheme.colors.grayColor100,
        fontSize = 12.sp
    ),
    margin: Margin = Margin(),
    tint: Color = Color.Unspecified
) {
    // Top Level Wrapper Row
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = margin.start.dp,
            top = margin.top.dp,
            end = margin.end.dp,
            bottom = margin.bottom.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Box to Create outer rectangle/shape
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    backgroundColor,
                    shape = RoundedCornerShape(cornerRadius.dp)
                )
                .border(
                    1.dp,
                    borderStroke,
                    shape = RoundedCornerShape(cornerRadius.dp)
                ),
        ) {
            // Inner Wrapper Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //Icon
                Icon(
                    painter = painterResource(id = resId),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                    tint = tint
                )
                //Text
                Text(
                    text = stringResource(id = infoId).plus(
                        if (infoText != null) {
                            "\n$infoText"
                        } else {
                            ""
                        }
                    ),
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    style = textStyle
                )
            }
        }
    }
}
