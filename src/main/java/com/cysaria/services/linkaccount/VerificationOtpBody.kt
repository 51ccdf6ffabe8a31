package com.cysaria.services.linkaccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.LinkSalikAccountEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.services.R

/** The OTP step of linking a Salik account: the card that holds the code entry. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun VerificationOtpBody(events: (CommonEvent) -> Unit, state: State<LinkAccountState>) {
    VerificationOtpCardContent(events, state)
}

/**
 * The code sent to the mobile number in [LinkSalikManager]: the four digits go to the view model
 * as OTPNumberChanged (the fourth sends the link request), whose refusal shows below them; "resend" asks for a new code.
 */
@Composable
internal fun VerificationOtpCardBody(events: (CommonEvent) -> Unit, stateDelegate: State<LinkAccountState>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(
                R.string.link_salik_otp_sent_to,
                "+" + LinkSalikManager.instance.phoneCode + " " + LinkSalikManager.instance.phoneNumber
            ),
            style = RtaOneTheme.typography.bodyRegular
        )
        OtpTextField(
            OtpTextFieldData(
                otpText = stateDelegate.value.otpPhone,
                otpCount = 4,
                onOtpTextChange = { value, _ ->
                    events(CommonEvent.ComponentChangedEvent(LinkSalikAccountEvents.OTPNumberChanged.name, value))
                },
                colorBorder = stateDelegate.value.borderOtp,
            )
        )
        // the link's refusal (a wrong code): its message under the code, until the code is changed
        AnimatedVisibility(visible = stateDelegate.value.isError) { ErrorMessageText(stateDelegate) }
        Text(
            text = stringResource(R.string.link_salik_account_resend_code_label),
            color = RtaOneTheme.colors.pureBlueColor,
            style = RtaOneTheme.typography.caption1Regular,
            modifier = Modifier.noRippleClickable(onClick = ResendOtpClick(events))
        )
    }
}
