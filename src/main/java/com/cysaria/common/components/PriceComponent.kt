/*
 * Renders one selectable recharge amount tile: a rounded box showing the amount, tinted when the
 * item is selected and outlined in a distinct color when it is marked most popular, with a caption
 * beneath in that case. Tapping the box while enabled reports the amount as text through the
 * events callback, tagged with the caller's key. Selection is read from the passed item, so the
 * caller must update that item to change how the tile looks.
 */
package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_D1D2E9
import com.cysaria.common.ui.theme.pure_white_color

@Composable
fun PriceComponent(
    item: RechargeAmountData,
    onEventKey: String = "",
    events: (CommonEvent) -> Unit = {},
    isEnabled: Boolean = true
) {
    // Amounts of 100 or more get less horizontal padding, e.g. 50 gets 16dp per side and 150 gets
    // 12dp, so the extra digit takes up part of the space.
    val paddingIconHorizontal = if (item.amount <= 99) 16 else 12
    Column(
        modifier = Modifier.padding(0.dp).background(color = pure_white_color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Background and border come before padding in the modifier chain, so both cover the
        // padded area, and the click target includes that padding too.
        Box(
            modifier = Modifier
                .background(
                    color = if (item.isSelected) color_D1D2E9 else RtaOneTheme.colors.pureWhiteColor,
                    shape = RoundedCornerShape(10.dp)
                )
                .border(
                    width = 1.dp,
                    color = if (item.isMostPopular) color_8B8DC7 else RtaOneTheme.colors.grayColor50,
                    shape = RoundedCornerShape(10.dp)
                )
                .noRippleClickable {
                    // When disabled the tap does nothing and no event is sent; receivers get the
                    // amount as a string and must parse it back if they need a number.
                    if (isEnabled) events(
                        CommonEvent.ComponentChangedEvent(
                            onEventKey,
                            item.amount.toString()
                        )
                    )
                }
                .padding(
                    start = paddingIconHorizontal.dp,
                    top = 14.dp,
                    end = paddingIconHorizontal.dp,
                    bottom = 14.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = item.amount.toString(),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 16.sp),
                textAlign = TextAlign.Center
            )
        }
        // Only most popular tiles get this caption, so tiles in a row can end up with different
        // heights.
        if (item.isMostPopular) {
            Text(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .wrapContentSize(),
                text = stringResource(R.string.common_most_popular),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 10.sp),
                color = RtaOneTheme.colors.pureBlueColor,
            )
        }
    }
}
