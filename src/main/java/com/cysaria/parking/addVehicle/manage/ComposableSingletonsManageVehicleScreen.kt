/*
 * Keeps four fixed composable item blocks as singleton fields, each meant to be called inside a
 * LazyItemScope such as a lazy list item. None of them reads outside state, so each lambda is
 * created once with the object and reused on every recomposition. Strings come from resources
 * while composing, so they follow the current locale. Each block brings its own Spacer gaps, so
 * callers placing them in order get the vertical spacing shown here.
 */
package com.cysaria.parking.addVehicle.manage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_E7EFFC
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.parking.R
import com.cysaria.parking.addVehicle.manage.components.AutoPayInfo

@Suppress("VariableNaming")
object `ComposableSingletons$ManageVehicleScreenKt` {
    /**
     * Info banner with an explicit background and icon tint, followed by a 16dp gap before the
     * next item.
     */
    @JvmField
    val lambda_1: @Composable (LazyItemScope.() -> Unit) = {
        AutoPayInfo(
            bgColor = color_88B0EE,
            imageTint = color_E7EFFC,
            icon = com.cysaria.common.R.drawable.info_colored_icon,
            message = stringResource(R.string.mv_auto_pay_feature_text)
         )
        Spacer(modifier = Modifier.height(16.dp))
     }

    /**
     * Section heading in the theme's semi-bold style at 14sp. Font padding is off, so the text
     * takes only its line height. A 16dp gap follows.
     */
    @JvmField
    val lambda_2: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.mv_veh_under_tfn),
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_black_color,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                 )
             )
         )
        Spacer(modifier = Modifier.height(16.dp))
     }

    /**
     * Heading for a later section: the 24dp gap above separates it from the previous list content,
     * and 8dp sits below it.
     */
    @JvmField
    val lambda_3: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.mv_other_veh_lbl),
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_black_color,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                 )
             )
         )
        Spacer(modifier = Modifier.height(8.dp))
     }

    /**
     * Unlike lambda_1, no bgColor is passed, so AutoPayInfo uses its own default background here.
     * A 12dp gap follows.
     */
    @JvmField
    val lambda_4: @Composable (LazyItemScope.() -> Unit) = {
        AutoPayInfo(
            imageTint = color_FFF8EA,
            icon = com.cysaria.common.R.drawable.low_balance_icon,
            message = stringResource(R.string.mv_other_veh_desc)
         )
        Spacer(modifier = Modifier.height(12.dp))
     }
 }
