/*
 * Draws the OTP verification screen's top app bar, with a localized title and subtitle and a
 * cancel action on the right that asks the view model to close.
 */
package com.cysaria.services.linkaccount

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.components.RTATopAppbarWithTitle
import com.cysaria.common.ui.theme.color_E2E2E2
import com.cysaria.services.R

@Composable
internal fun VerificationOtpTopBar(viewModel: LinkSalikViewModel) {
    // The cancel label is resolved from com.cysaria.common.R, not from this module's R like the
    // title and subtitle.
    RTATopAppbarWithTitle(
        title = stringResource(id = R.string.link_salik_account_otp_verification_title),
        subTitle = stringResource(id = R.string.link_salik_account_otp_verification_subtitle),
        backgroundColor = color_E2E2E2,
        rightText = stringResource(id = com.cysaria.common.R.string.common_cancel),
        rightAction = {
            viewModel.closeClicked()
        },
    )
}
