/*
 * Keeps one composable lambda that draws the common cancel string as white, weight 700, 14sp text
 * inside a RowScope.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.R

/**
 * As an object, it builds the lambda once, so every caller and every recomposition gets the same
 * instance.
 */
internal object `ComposableSingletons$OtpVerificationScreenKt` {
    // Label of the cancel text button on the OTP verification screen
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_cancel),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(700)
        )
    }
}
