/*
 * Draws a horizontally scrolling row of three pill buttons for the parking history categories:
 * activity, top-up and multi-storey. Each button's selected state comes from comparing the
 * `parkingHistoryType` argument with its own enum value, so at most one tab is highlighted at a
 * time. Clicks only call the matching callback. The composable holds no state, so the caller must
 * pass a new `parkingHistoryType` after a click for the highlight to move. The selected background
 * and unselected border colours come from parameters, but the text colours are fixed.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.MediumSelectDeSelectButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4549A5
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.parking.ParkingHistoryTypes

/**
 * All parameters have defaults: the callbacks do nothing and the type is Activity. Called with no
 * arguments, the row shows the Activity tab selected and ignores taps.
 */
@Composable
fun ParkingHistoryTypeTabs(
    onClickActivity : () -> Unit = {},
    onClickTopUp : () -> Unit = {},
    onClickMultiStory : () -> Unit = {},
   selectedBackgroundColor : androidx.compose.ui.graphics.Color = color_4549A5,
   unSelectedBorderColor : androidx.compose.ui.graphics.Color = color_8B8DC7,
    parkingHistoryType: ParkingHistoryTypes = ParkingHistoryTypes.Activity

){
    // LazyRow lets the tabs scroll sideways when their labels are wider than the screen. The row
    // has 16dp padding at each side and 12dp of content padding below.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        contentPadding = PaddingValues(bottom = 12.dp),
        content = {
            item {
            // The button is selected only when the type is Activity. If TopUp is passed, this
            // button shows pure_blue text with the unselected border. PlatformTextStyle(false)
            // turns off the extra font padding, which keeps the 12sp label tight inside the pill.
            RtaOneTextButton(
                data = MediumSelectDeSelectButton(
                    text = stringResource(id = R.string.parking_activity_tab_title),
                    onClick = onClickActivity,
                    selectedTextColor = pure_white_color,
                    unSelectedTextColor = pure_blue_color,
                    isSelected = parkingHistoryType==ParkingHistoryTypes.Activity,
                    enabled = true,
                    selectedBackgroundColor = selectedBackgroundColor,
                    unSelectedBorderColor = unSelectedBorderColor,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, platformStyle = PlatformTextStyle(false))
                )
            )
                // The spacer sits in the same item as its button, so every tab is followed by a
                // 12dp gap.
                Spacer(modifier = Modifier.width(12.dp))
            }
            item {
                // The TopUp label comes from this module's resources.
                RtaOneTextButton(
                    data = MediumSelectDeSelectButton(
                        text = stringResource(id = R.string.account_topup_tab_title),
                        onClick = onClickTopUp,
                        selectedTextColor = pure_white_color,
                        unSelectedTextColor = pure_blue_color,
                        isSelected = parkingHistoryType==ParkingHistoryTypes.TopUp,
                        enabled = true,
                        selectedBackgroundColor = selectedBackgroundColor,
                        unSelectedBorderColor = unSelectedBorderColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, platformStyle = PlatformTextStyle(false))
                    )
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            item {
                // The multi-storey label comes from the common module's R.
                RtaOneTextButton(
                    data = MediumSelectDeSelectButton(
                        text = stringResource(id = com.cysaria.common.R.string.common_multistorey),
                        onClick = onClickMultiStory,
                        selectedTextColor = pure_white_color,
                        unSelectedTextColor = pure_blue_color,
                        isSelected = parkingHistoryType==ParkingHistoryTypes.MultiStory,
                        enabled = true,
                        selectedBackgroundColor = selectedBackgroundColor,
                        unSelectedBorderColor = unSelectedBorderColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, platformStyle = PlatformTextStyle(false))
                    )
                )
                // This spacer follows the last tab as well, so the scroll end has 12dp of extra
                // space on top of the row's 16dp end padding.
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    )
}
