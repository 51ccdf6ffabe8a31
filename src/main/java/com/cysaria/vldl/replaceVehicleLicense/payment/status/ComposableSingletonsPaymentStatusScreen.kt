/*
 * Holds two composable lambdas as single shared instances that call sites reuse. The first draws a
 * right-arrow icon tinted with the theme's primary color inside an animated-visibility scope. The
 * second emits no content in a column scope.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.status

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

internal object ComposableSingletonsPaymentStatusScreen {
    val lambda1: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Arrow Right",
            tint = RtaOneTheme.colors.primary
        )
    }
    val lambda2: @Composable() (ColumnScope.() -> Unit) = {
    }
}
