/*
 * Shows a sheet where the user types a 6-digit code sent to their phone, driven entirely by the
 * uiState of EmiratesIDVerificationViewModel. Typing goes to verifyOtp, the cancel action goes to
 * hideOtpVerificationSheet, and the resend link goes to resendOtp. On first composition the sheet
 * hands a CountDownTimerViewModel to the view model. While showOtpLoader is true, cancel and
 * resend are ignored, the code field is disabled and a dimming spinner covers the sheet. The
 * private helper builds the description line, with the masked phone number in bold black and the
 * validity-time text in bold red.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.RTATopAppbarWithTitle
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.hideDigits
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.OtpEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.vldl.R
import com.cysaria.vldl.electric_scooter_license.view_states.EmiratesIDVerificationViewState
import com.cysaria.vldl.electric_scooter_license.viewmodels.EmiratesIDVerificationViewModel
import com.cysaria.common.components.hideDigits

@Composable
fun OtpVerificationSheet(
    viewModel: EmiratesIDVerificationViewModel,
    events: (CommonEvent) -> Unit = {}
) {
    val context = LocalContext.current
    // Collecting the StateFlow as Compose state makes every field read below (loader flag, code,
    // border, error) recompose the sheet when the view model emits a new state.
    val viewstate by viewModel.uiState.collectAsState()
    // The timer view model comes from Hilt, so it is scoped to the current ViewModelStoreOwner
    // rather than created fresh on each recomposition.
    val countDownTimerViewModel = hiltViewModel<CountDownTimerViewModel>()


    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val keyboardController = LocalSoftwareKeyboardController.current

    // This is remembered, so it survives recomposition but resets to false if the sheet leaves
    // composition and comes back.
    var isInitialized by remember { mutableStateOf(false) }

// The effect is keyed on the flag: it runs on first composition, sets the flag, then relaunches
// once with the guard false, so setCountdownVM runs a single time per composition lifetime.
LaunchedEffect(isInitialized) {
    if (!isInitialized) {
        viewModel?.setCountdownVM(countDownTimerViewModel)
        isInitialized = true
    }
}
    // The sheet height is 95% of the screen height, truncated to whole dp; for example, 731 dp
    // gives 694.45, which becomes 694 dp.
    val heightOfTheSheet = (screenHeight!! * 0.95f).value.toInt().dp
    // Equal min and max fix the height, and imePadding pulls the content up when the keyboard
    // opens. As a Box, it lets the loader overlay below draw on top of the Column.
    Box(
        modifier = Modifier
            .imePadding()
            .heightIn(
                min = heightOfTheSheet,
                max = heightOfTheSheet,
            ).fillMaxWidth().background(color_F5F5F5)
    ,   contentAlignment = Alignment.TopCenter,

        ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
                Box(
                    modifier = Modifier
                        .padding(bottom = 16.dp, end=16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The cancel action is ignored while a request is in flight; otherwise the
                    // keyboard is hidden first so it does not stay up after the sheet closes.
                    RTATopAppbarWithTitle(
                        stringResource(R.string.otp_screen_title_e_scooter),
                        stringResource(R.string.otp_screen_subtitle_e_scooter),
                        backgroundColor = color_F6F6F6,
                        rightText = stringResource(com.cysaria.common.R.string.common_cancel),
                        rightAction = {
                            if (!viewstate.showOtpLoader) {
                                keyboardController?.hide()
                                viewModel?.hideOtpVerificationSheet()
                            }
                        },
                    )
                }

        val radius = 20.dp
        val shape =
                RoundedCornerShape(topStart = radius, topEnd = radius)
            Card(
                modifier = Modifier
                    .fillMaxSize(),
                shape = shape,
                backgroundColor = pure_white_color,
                elevation = 8.dp,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.otp_check_phone_title),
                        modifier = Modifier
                            .padding(start = 16.dp,top = 28.dp),
                        color = color_black,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                        style = RtaOneTheme.typography.bodyRegular
                    )
                    // if phone number is not empty, show the otp description
                    if(viewstate.otpPhoneNumber.isNotEmpty()) {
                        // The description is only built when a phone number exists, because the
                        // helper locates the masked number inside the formatted text.
                        Text(
                            text = otpDescriptionTextVisitor(viewstate),
                            modifier = Modifier
                                .padding(start = 16.dp, top = 28.dp, end=16.dp,bottom=25.dp),
                            color = color_75787B,
                            fontSize = 13.sp,
                            style = RtaOneTheme.typography.headingTwoRegular
                        )
                    }
                    // Each change to the field, not only a complete one, is forwarded with the
                    // current context to verifyOtp. The same change also goes to events tagged
                    // OtpChanged, and the field is locked while the loader shows.
                    OtpTextField(
                        OtpTextFieldData(
                            otp = viewstate.otpCode,
                            otpLength = 6,
                            otpChanged = { otpText, _ ->
                                viewModel.verifyOtp(otpText, context)
                            },
                            events=events,
                            otpTag = OtpEventKeys.OtpChanged.name,
                            borderColor = viewstate.borderOtp,
                            enabled = !viewstate.showOtpLoader,
                            textSize = 16,
                        )
                    );
                    // The error appears only once all 6 digits are entered, so deleting a digit
                    // after a failed attempt hides the message even before the state clears.
                    AnimatedVisibility(
                        visible = viewstate.showOtpErrorMessage && viewstate.otpCode.length == 6
                    ) {
                        // An empty server message falls back to the generic internal-server-error
                        // text, so the red line is never blank when shown.
                        Text(
                            text = viewstate.errorOtpMessage.ifEmpty { stringResource(com.cysaria.common.R.string.internal_server_error_label) },
                            modifier = Modifier
                                .padding(start=16.dp, top=8.dp, end=16.dp),
                            color = color_E71425,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }

                    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth()) {
                        TimerText()
                    }

                    Row(
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(com.cysaria.common.R.string.link_salik_account_resend_code_label),
                            color = color_75787B,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.headingTwoRegular
                        )
                        // Resend follows the same guard as cancel: taps during loading do nothing,
                        // and the keyboard is hidden before resendOtp is called.
                        Text(
                            text = stringResource(com.cysaria.common.R.string.resend_button),
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .noRippleClickable {

                                    if (!viewstate.showOtpLoader) {
                                        keyboardController?.hide()
                                        viewModel?.resendOtp()
                                    }

                                },
                            color = color_171C8F,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.body1Bold
                        )
                    }
                }
            }
        }
        // Drawn last in the outer Box, this 30%-black layer fills the whole sheet above the form.
        if (viewstate.showOtpLoader) {
            Box(modifier = Modifier
                .background(Color.Black.copy(alpha = 0.3f))
                .fillMaxSize(),
                contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center), // Align to the center of the box
                    color = color_171C8F
                )
            }
        }

    }


}
/**
 * Formats the description, then splits it into five segments: the text before the masked number,
 * the number in bold black, the text between, the time text in bold red, and the rest.
 */
@Composable
private fun otpDescriptionTextVisitor(viewstate: EmiratesIDVerificationViewState): AnnotatedString {
    // hideDigits is called with 2 and 2 to produce the masked form of the phone number that is
    // shown and searched for below.
    val countNumbersToShowInOTP = if (viewstate.otpPhoneNumber.isEmpty()) "" else hideDigits(viewstate.otpPhoneNumber, 2, 2)
    val six_minutes_string = stringResource(com.cysaria.common.R.string.otp_check_phone_message_verification_time_escooter)
    val resourceString: String =
        stringResource(R.string.otp_check_phone_message)

    // Replace both placeholders with actual values
    val desc = String.format(
        resourceString,
        countNumbersToShowInOTP,
        six_minutes_string
    )

    // Split the string into parts
    return buildAnnotatedString {
        // The slicing below assumes the formatted text contains the masked number before the time
        // text. For example, if the number starts at index 18 and is 8 long, this segment is 0
        // until 18 and the next one starts at 26.
        append(desc.substring(0, desc.indexOf(countNumbersToShowInOTP)))

        // Apply different style to the masked phone number (bold and black color)
        withStyle(SpanStyle(color = color_black, fontWeight = FontWeight.Bold)) {
            // appendInlineContent inserts a placeholder whose alternate text is the masked number.
            // With no inlineContent map passed to the Text, that alternate text is drawn with this
            // bold black style.
            appendInlineContent(countNumbersToShowInOTP, countNumbersToShowInOTP)
        }

        // The middle segment runs from just past the masked number up to the first occurrence of
        // the time text.
        append(
            desc.substring(
                desc.indexOf(countNumbersToShowInOTP) + countNumbersToShowInOTP.length,
                desc.indexOf(six_minutes_string)
            )
        )
        // The validity-time text is drawn in the same red as the error message to make the
        // deadline stand out.
        withStyle(SpanStyle(color = color_E71425, fontWeight = FontWeight.Bold)) {
           appendInlineContent(six_minutes_string, six_minutes_string)
        }

        // The final segment is everything after the first occurrence of the time text, so any
        // trailing punctuation from the resource is kept.
        append(
            desc.substring(
                desc.indexOf(six_minutes_string) + six_minutes_string.length
            )
        )

    }

}
