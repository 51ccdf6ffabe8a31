package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Pure_blue_color
import com.cysaria.common.ui.theme.RtaOneTheme

// Shared composable content used by the vehicle selection screen.
internal object ComposableSingletonsVehicleSelectionMainScreenKt {

    // "Add vehicle" text button label
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(com.cysaria.parking.R.string.parking_add_veh),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = Pure_blue_color,
                fontSize = 12.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }

    // Empty vehicle list item
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        NoVehicleFoundComponent()
    }

    // "Back" text button label
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(com.cysaria.common.R.string.common_back),
            color = Color_171C8F,
            fontSize = 14.sp,
            style = RtaOneTheme.typography.bodyRegular.copy(
                lineHeight = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }

    // "Continue" text button label
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(com.cysaria.common.R.string.common_continue),
            color = Color.White,
            fontSize = 14.sp,
            style = RtaOneTheme.typography.bodyRegular.copy(
                lineHeight = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}
