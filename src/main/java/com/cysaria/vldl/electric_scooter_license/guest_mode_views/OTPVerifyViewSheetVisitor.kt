/*
 * Renders the visitor OTP verification sheet for the e-scooter licence flow. It shows a
 * fixed-height panel with a header, a masked phone hint, a six-box code field, an error line, a
 * timer and a resend link. Every value it shows is read from the view model's uiState flow. Every
 * user action goes back to the view model through verifyOtp, resendOtp or
 * hideOtpVerificationSheet, so the only local state is a one-time init flag. While showOtpLoader
 * is true, cancel and resend taps do nothing, the field cannot be edited, and a dimmed spinner
 * overlay covers the sheet. otpDescriptionText builds the styled hint by finding the masked number
 * and the time text inside the formatted message.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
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
import com.cysaria.common.R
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
import com.cysaria.vldl.electric_scooter_license.view_states.EScooterIdentityVerificationVisitorViewState
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterIdentityVerificationVisitorViewModel

/**
 * The view model is the single state source. The events callback is only forwarded to the OTP
 * field, which reports changes under the OtpChanged key, and it defaults to a no-op.
 */
@Composable
fun OtpVerificationSheetVisitor(
    viewModel: EScooterIdentityVerificationVisitorViewModel,
    events: (CommonEvent) -> Unit = {},
) {
    val context = LocalContext.current
    // collectAsState recomposes this function whenever uiState emits, so every read of state below
    // sees the latest snapshot.
    val state by viewModel.uiState.collectAsState()
    // hiltViewModel returns the same instance for the current ViewModelStoreOwner across
    // recompositions, so the view model below always receives one shared timer model.
    val countdownTimerViewModel = hiltViewModel<CountDownTimerViewModel>()
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val keyboardController = LocalSoftwareKeyboardController.current
    // The flag is remembered, so it survives recomposition. Together with the effect below, this
    // makes setCountdownVM run once each time the sheet enters composition.
    var isInitialized by remember {
        mutableStateOf(false)
    }

    // The effect is keyed on the flag, so setting it to true restarts the effect. The guard then
    // makes that second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setCountdownVM(countdownTimerViewModel)
            isInitialized = true
        }
    }

    // The result is truncated to whole dp. For example, an 812dp screen gives 812 × 0.95 = 771.4,
    // which becomes 771dp.
    val sheetHeight = (screenHeight * 0.95f).value.toInt().dp

    // Giving the same value for min and max pins the sheet height. imePadding adds bottom padding
    // equal to the keyboard inset, so the content moves up when the keyboard opens.
    Box(
        modifier =
            Modifier
                .imePadding()
                .heightIn(max = sheetHeight, min = sheetHeight)
                .fillMaxWidth()
                .background(color = color_F5F5F5),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                RTATopAppbarWithTitle(
                    title = stringResource(R.string.spr_otp_verification),
                    subTitle = stringResource(com.cysaria.vldl.R.string.otp_screen_subtitle),
                    backgroundColor = color_F6F6F6,
                    rightText = stringResource(R.string.common_cancel),
                ) {
                    // Cancel is ignored while a request is in flight. Otherwise the keyboard is
                    // hidden before the sheet is dismissed.
                    if (!state.showOtpLoader) {
                        keyboardController?.hide()
                        viewModel.hideOtpVerificationSheet()
                    }
                }
            }

            Card(
                modifier = Modifier.fillMaxSize(),
                shape =
                    RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    ),
                backgroundColor = pure_white_color,
                elevation = 8.dp,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The hint is only shown once the view model has a phone number to mask.
                    if (state.otpPhoneNumber.isNotEmpty()) {
                        Text(
                            text = otpDescriptionText(state),
                            modifier =
                                Modifier
                                    .padding(
                                        top = 28.dp,
                                        start = 16.dp,
                                        end = 16.dp,
                                        bottom = 25.dp,
                                    ),
                            style = RtaOneTheme.typography.headingTwoRegular,
                            color = color_75787B,
                            fontSize = 13.sp,
                        )
                    }

                    // Every edit passes the whole current text and the context to verifyOtp. The
                    // six boxes match the length check on the error message below. Editing is
                    // turned off while the loader shows, so the code cannot change during a
                    // request.
                    OtpTextField(
                        OtpTextFieldData(
                            otpText = state.otpCode,
                            onOtpTextChange = { value, _ ->
                                viewModel.verifyOtp(value, context)
                            },
                            events = events,
                            otpChangedEvent = OtpEventKeys.OtpChanged.name,
                            borderOtp = state.borderOtp,
                            otpValuesCount = 6,
                            otpBoxSpacing = 16,
                            isEditable = !state.showOtpLoader,
                        ),
                    )

                    // OTP error message
                    AnimatedVisibility(
                        visible = state.showOtpErrorMessage && state.otpCode.length == 6,
                    ) {
                        // The message appears only when the view model flags an error and the code
                        // has all six characters. A blank server message falls back to the generic
                        // internal error label.
                        Text(
                            text =
                                state.errorOtpMessage.ifEmpty {
                                    stringResource(R.string.internal_server_error_label)
                                },
                            style = RtaOneTheme.typography.bodyRegular,
                            color = color_E71425,
                            textAlign = TextAlign.Center,
                            fontSize = 13.sp,
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                        )
                    }

                    // TimerText is called without arguments and is centred under the field.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        TimerText()
                    }

                    Row(
                        modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = stringResource(R.string.link_salik_account_resend_code_label),
                            style = RtaOneTheme.typography.headingTwoRegular,
                            color = color_75787B,
                            textAlign = TextAlign.Center,
                            fontSize = 13.sp,
                        )

                        // The resend link uses the same loader guard as cancel, so taps during a
                        // request are dropped. The keyboard is also closed before resending.
                        Text(
                            text = stringResource(R.string.resend_button),
                            style = RtaOneTheme.typography.body1Bold,
                            color = color_171C8F,
                            textAlign = TextAlign.Center,
                            fontSize = 14.sp,
                            modifier =
                                Modifier
                                    .padding(start = 4.dp)
                                    .noRippleClickable {
                                        if (!state.showOtpLoader) {
                                            keyboardController?.hide()
                                            viewModel.resendOtp()
                                        }
                                    },
                        )
                    }
                }
            }
        }

        // The overlay is drawn last inside the outer Box, so it lies over the whole sheet,
        // including the header. It dims the sheet with 30% black.
        if (state.showOtpLoader) {
            Box(
                modifier =
                    Modifier
                        .background(Color.Black.copy(alpha = 0.3f))
                        .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    color = color_171C8F,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

// Builds the OTP hint with the masked phone number in bold and the validity time in red.
@Composable
private fun otpDescriptionText(state: EScooterIdentityVerificationVisitorViewState): AnnotatedString {
    // hideDigits is asked to keep the first two and last two characters visible. An empty phone
    // number skips masking entirely.
    val hiddenNumber =
        if (state.otpPhoneNumber.isEmpty()) {
            ""
        } else {
            hideDigits(state.otpPhoneNumber, visibleStartCount = 2, visibleEndCount = 2)
        }

    // This exact text is searched for in the formatted description below, so it must appear
    // verbatim in that output.
    val timeStamp =
        stringResource(
            R.string.otp_check_phone_message_verification_time_escooter,
        )

    // The template's placeholders are filled with the masked number first and then the time text,
    // and both are located again by search.
    val description =
        String.format(
            stringResource(com.cysaria.vldl.R.string.otp_check_phone_message),
            hiddenNumber,
            timeStamp,
        )

    return buildAnnotatedString {
        val phoneBoldStyle =
            SpanStyle(
                color = color_black,
                fontWeight = FontWeight.Bold,
            )
        val timestampRedStyle =
            SpanStyle(
                color = color_E71425,
                fontWeight = FontWeight.Bold,
            )

        // indexOf returns the first match. The slicing below requires both values to be found and
        // the masked number to come before the time text.
        val startIndexPhone = description.indexOf(hiddenNumber)
        val startIndexTime = description.indexOf(timeStamp)

        // For example, in a 40-character description with the masked number at index 13 (length
        // 10) and the time at index 30 (length 5), the five appends cover 0–13 plain, 13–23 bold,
        // 23–30 plain, 30–35 red and 35–40 plain.
        append(description.substring(0, startIndexPhone))

        withStyle(phoneBoldStyle) {
            // The alternate text equals the id. No inline content is supplied to the Text that
            // shows this string, so the masked number itself is displayed inside the bold span.
            appendInlineContent(hiddenNumber, hiddenNumber)
        }

        // This appends the plain text between the end of the masked number and the start of the
        // time text.
        append(
            description.substring(
                startIndex = startIndexPhone + hiddenNumber.length,
                endIndex = startIndexTime,
            ),
        )

        // The time text is drawn in bold red, using the same colour as the error message.
        withStyle(timestampRedStyle) {
            appendInlineContent(timeStamp, timeStamp)
        }

        // This appends the rest of the description after the time text, which may be empty.
        append(description.substring(startIndex = startIndexTime + timeStamp.length))
    }
}
