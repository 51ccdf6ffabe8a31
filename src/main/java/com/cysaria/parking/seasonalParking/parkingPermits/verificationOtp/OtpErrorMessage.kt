/*
 * Shows the OTP error text only while the state holds an error message. An empty message is
 * replaced by the common internal-server-error string, and any other text is shown as given, in
 * red and centred. The function is an extension on AnimatedVisibilityScope, so it can only be
 * called inside an animated-visibility block.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R as CommonR
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425

@Composable
internal fun AnimatedVisibilityScope.OtpErrorMessage(state: OtpVerificationState) {
    if (state.errorOtpMessage != null) {
        // Example: an error of "" shows the localized server-error label, while "Wrong code" is
        // displayed unchanged.
        val errorMessage = if (state.errorOtpMessage?.isEmpty() == true) {
            stringResource(id = CommonR.string.internal_server_error_label)
        } else {
            state.errorOtpMessage!!
        }
        Text(
            text = errorMessage,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
            color = color_E71425,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular
        )
    }
}
