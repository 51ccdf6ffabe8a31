/*
 * Holds three fixed composable text lambdas for the contact details screen. The first is a red
 * hint under the e-mail field, run inside an animated visibility scope. The other two are button
 * labels that take a row scope. Each is one stored instance inside an object, so callers reuse it
 * rather than building a new lambda. Every label reads its text from a string resource and uses
 * the theme's bodyRegular style.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.contactDetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E71425

// Composable lambdas shared by the contact details screen.
internal object `ComposableSingletons$ContactDetailsScreenKt` {

    // Red hint text shown below the e-mail field.
    internal val `lambda-1`: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.email_verification_subtitle),
            modifier = Modifier.padding(top = 4.dp),
            color = color_E71425,
            fontSize = 11.sp,
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular,
        )
    }

    /**
     * Back button label in color_171C8F. The style copy sets line height equal to the 14 sp font
     * size and passes false to PlatformTextStyle, which turns off font padding, so the text fits
     * tightly in the row.
     */
    internal val `lambda-2`: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.common_back),
            color = color_171C8F,
            fontSize = 14.sp,
            style = RtaOneTheme.typography.bodyRegular.copy(
                lineHeight = 14.sp,
                platformStyle = PlatformTextStyle(false),
            ),
        )
    }

    /**
     * Submit label in white, with the same tight style as the back label. Its string comes from
     * the parking module's R, while the other two lambdas use the common R.
     */
    internal val `lambda-3`: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(com.cysaria.parking.R.string.submit_request),
            color = Color.White,
            fontSize = 14.sp,
            style = RtaOneTheme.typography.bodyRegular.copy(
                lineHeight = 14.sp,
                platformStyle = PlatformTextStyle(false),
            ),
        )
    }
}
