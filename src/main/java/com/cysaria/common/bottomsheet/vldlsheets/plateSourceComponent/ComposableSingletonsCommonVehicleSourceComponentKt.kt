/*
 * Holds two prebuilt composable content blocks, and each draws the plate-number label as
 * full-width text with an asterisk after the localized string. Both take a ColumnScope receiver,
 * so they can only run inside a Column's content. As object properties, each is a single lambda
 * instance that callers can reuse instead of building a new one.
 */
package com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.RtaOneTheme

object ComposableSingletonsCommonVehicleSourceComponentKt {
    /**
     * The 12dp top and 6dp bottom padding set the gap around the label inside the column.
     */
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit =
        @Composable {
            // With includeFontPadding turned off, Android adds no extra font padding, so only the
            // explicit dp padding spaces the text.
            Text(
                text = stringResource(id = R.string.parking_plate_num) + "*",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 6.dp),
                style =
                    RtaOneTheme.typography.subheadRegular.copy(
                        color = Color_53565A,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
            )
        }

    internal val `lambda-2`: @Composable ColumnScope.() -> Unit =
        @Composable {
            // The output matches lambda-1's Text exactly.
            Text(
                text = stringResource(id = R.string.parking_plate_num) + "*",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 6.dp),
                style =
                    RtaOneTheme.typography.subheadRegular.copy(
                        color = Color_53565A,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
            )
        }
}
