/*
 * Holds a composable lambda that shows the detailed-address hint text in gray at 11sp, using the
 * theme's bodyRegular style.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.vldl.R

/**
 * The explicit color and fontSize take precedence over the same properties in the style.
 */
internal val lambda1: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.spr_enter_detailed_address),
                color = color_gray,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }
