/*
 * Composable content for an AnimatedVisibility block that shows the OTP error message as centered
 * text in color_E71425, with fixed padding and a 13 sp size. The scope parameter is not used.
 */
package com.cysaria.verification

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425

internal class ErrorMessageText(
    private val state: ForgotModuleOtpVerificationState,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
    // The state is captured when the instance is built, so showing a changed message needs a new
    // instance.
    val errorText = state.errorOtpMessage.toString()
    // An empty message falls back to the shared internal server error label.
    Text(
        text = errorText.ifEmpty { stringResource(com.cysaria.common.R.string.internal_server_error_label) },
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        textAlign = TextAlign.Center,
        style = RtaOneTheme.typography.bodyRegular,
        fontSize = 13.sp,
        color = color_E71425
    )
}
}
