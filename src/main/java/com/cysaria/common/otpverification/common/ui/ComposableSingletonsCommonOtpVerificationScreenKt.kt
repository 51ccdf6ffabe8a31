package com.cysaria.common.otpverification.common.ui

import androidx.compose.runtime.Composable

import com.cysaria.common.otpverification.common.ShowEditMobileNumberEnum

/**
 * Holds composable lambdas as singletons so they are not rebuilt on each recomposition.
 */
internal object ComposableSingletonsCommonOtpVerificationScreenKt {
    // Preview content: the screen with the one-time edit-mobile-number option
    var `lambda-1`: @Composable () -> Unit = {
        ScreenTest(showEditMobileNumberEnum = ShowEditMobileNumberEnum.ONE_TIME)
    }
}
