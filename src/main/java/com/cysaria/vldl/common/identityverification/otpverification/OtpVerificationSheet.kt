/*
 * Shows a modal bottom sheet where the user types a six-digit one-time code. The public entry
 * hands the sheet's visibility to a modal wrapper. A stateful layer reads
 * IdentityVerificationsViewModel, passes it a CountDownTimerViewModel and turns cancel, resend and
 * every code edit into view model calls. A stateless overload then draws the header, the
 * masked-number description, the code field, the error, the timer and the resend link from the
 * state alone, which is what lets the preview run without view models. While showOtpLoader is set,
 * cancel and resend are ignored, the field is disabled and a loader covers the content.
 */
package com.cysaria.vldl.common.identityverification.otpverification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheetImeCompatible
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.RTATopAppbarWithTitle
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.hideDigits
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.OtpEventKeys
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.forceLTR
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.vldl.R
import com.cysaria.vldl.common.identityverification.IdentityVerificationsState
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel

/**
 * Default countdown length in minutes. The same timerMinutes value feeds both TimerText and the
 * minutes written into the description, so the two always match, including when a caller overrides
 * it.
 */
private const val TIMER_MINUTES = 5

/**
 * Passes only visibility and the dismiss callback to CommonModalBottomSheetImeCompatible and
 * forwards everything else unchanged. The default title and subTitle are resolved from string
 * resources when the caller omits them.
 */
@Composable
fun OtpVerificationBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    viewModel: IdentityVerificationsViewModel,
    mainEvents : (VLDLEvents) -> Unit,
    title: String = stringResource(R.string.otp_screen_title),
    subTitle: String = stringResource(R.string.otp_screen_subtitle),
    timerMinutes: Int = TIMER_MINUTES
) {
    CommonModalBottomSheetImeCompatible(
        isSheetVisible = isSheetVisible,
        onDismissRequest = onDismissRequest,
        content = {
            OtpVerificationSheetContent(
                viewModel = viewModel,
                mainEvents = mainEvents,
                title = title,
                subTitle = subTitle,
                timerMinutes = timerMinutes
            )
        }
    )
}

/**
 * Stateful layer that adapts view model calls into plain callbacks for the stateless overload
 * below, and keeps keyboard handling out of the drawing code.
 */
@Composable
private fun OtpVerificationSheetContent(
    viewModel: IdentityVerificationsViewModel,
    mainEvents : (VLDLEvents) -> Unit,
    title: String,
    subTitle: String,
    timerMinutes: Int
) {
    // Collecting uiState here means every new state emitted by the view model recomposes the whole
    // sheet content.
    val state by viewModel.uiState.collectAsState()
    // The countdown view model is obtained through Hilt and given to the identity view model in
    // the effect below.
    val countDownViewModel = hiltViewModel<CountDownTimerViewModel>()
    val keyboardController = LocalSoftwareKeyboardController.current

    // The hookup runs inside an effect keyed on Unit rather than in the composable body, which
    // would repeat it on every recomposition caused by state changes.
    LaunchedEffectOneTime(Unit) {
        viewModel.setCountdownVM(countDownViewModel)
    }

    // The keyboard is hidden before resending so it is not left covering the sheet while the new
    // request runs; mainEvents is passed so the view model can raise app-level events.
    val resendButtonClickAndSendEvent = {
        keyboardController?.hide()
       viewModel.resendOtp(mainEvents = mainEvents)
    }
    // Cancel also hides the keyboard and then lets the view model close the sheet, rather than
    // calling onDismissRequest directly.
    val onCancelButtonClick = {
        keyboardController?.hide()
        viewModel.hideOtpVerificationSheet(
            mainEvents = mainEvents
        )
    }
    // Every edit, including partial codes, goes to verifyOtp; deciding when a code is complete
    // enough to verify is left to the view model.
    val onOtpTextChange : (String) -> Unit =  {
        viewModel.verifyOtp(it)
    }

    // The view model's handleChangeEvents is passed as a method reference, so field events reach
    // it without an extra wrapper.
    OtpVerificationSheetContent(
        state = state,
        onCancelButtonClick = onCancelButtonClick,
        onOtpTextChange = onOtpTextChange,
        handleChangeEvents = viewModel::handleChangeEvents,
        onResendButtonClick = resendButtonClickAndSendEvent,
        title = title,
        subTitle = subTitle,
        timerMinutes = timerMinutes
    )
}

/**
 * Stateless layer: everything shown comes from state and the parameters, and every user action
 * leaves through one of the four callbacks.
 */
@Composable
private fun OtpVerificationSheetContent(
    state: IdentityVerificationsState,
    onCancelButtonClick: () -> Unit,
    onOtpTextChange: (String) -> Unit,
    handleChangeEvents: (CommonEvent) -> Unit,
    onResendButtonClick: () -> Unit,
    title: String,
    subTitle: String,
    timerMinutes: Int
) {
    // The outer Box stacks its children, so AppLoaderLayout, placed last, draws over the whole
    // column when shown.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = COLOR_BACKGROUND_GRAY),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                RTATopAppbarWithTitle(
                    title = title,
                    subTitle = subTitle,
                    backgroundColor = color_F6F6F6,
                    rightText = stringResource(id = com.cysaria.common.R.string.common_cancel),
                    rightAction = {
                        if (!state.showOtpLoader) {
                            // Cancel is ignored while the loader is showing, so the sheet cannot
                            // be closed in the middle of a request.
                            onCancelButtonClick()
                        }
                    }
                )
            }

            // Fills the space left under the header, so the white card reaches the bottom of the
            // sheet.
            Card(
                modifier = Modifier.fillMaxSize(), // Make the card take all available space
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ),
                backgroundColor = pure_white_color,
                elevation = 8.dp
            ) {
                // verticalScroll comes before padding, so the 30dp bottom space is part of the
                // scrolled content and the last row can scroll clear of the edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()) // Scroll will be inside the card
                        .padding(bottom = 30.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.otp_check_phone_title),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 28.dp),
                        color = color_black,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                        style = RtaOneTheme.typography.bodyRegular
                    )

                    // The description needs a number to mask and to split around, so it is skipped
                    // entirely when none is known yet.
                    if (state.otpPhoneNumber.isNotEmpty()) {
                        Text(
                            text = otpDescriptionText(
                                phoneNumber = state.otpPhoneNumber,
                                minutes = timerMinutes
                            ),
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 28.dp,
                                end = 16.dp,
                                bottom = 25.dp
                            ),
                            color = color_75787B,
                            fontSize = 13.sp,
                            style = RtaOneTheme.typography.headingTwoRegular,
                        )
                    }

                    // otpCount of 6 must agree with the length check on the error message below.
                    // remember keeps the same adapter lambda while onOtpTextChange is unchanged;
                    // the adapter drops the field's Boolean argument.
                    OtpTextField(
                        data = OtpTextFieldData(
                            otpText = state.otpCode,
                            otpCount = 6,
                            onOtpTextChange = remember(onOtpTextChange) {
                                { value: String, _: Boolean -> onOtpTextChange(value) }
                            },
                            handleChangeEvents = handleChangeEvents,
                            eventName = OtpEventKeys.OtpChanged.name,
                            borderOtp = state.borderOtp,
                            enabled = !state.showOtpLoader,
                            fontSize = 16
                        )
                    )

                    // The error appears only for a full six-character code, so deleting a digit
                    // hides it even if showOtpErrorMessage is still set.
                    AnimatedVisibility(state.showOtpErrorMessage && state.otpCode.length == 6) {
                        val stateError = state.errorOtpMessage
                        // An empty message from the server falls back to the generic internal
                        // error label, so the error line is never blank.
                        val newErrorMessage = stateError.ifEmpty {
                            stringResource(id = com.cysaria.common.R.string.internal_server_error_label)
                        }

                        Text(
                            text = newErrorMessage,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp
                            ),
                            color = color_E71425,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }
                    // TimerText receives only the minute count; the same timerMinutes value
                    // appears in the description.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        TimerText(timerMinutes = timerMinutes)
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = com.cysaria.common.R.string.link_salik_account_resend_code_label),
                            color = color_75787B,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.headingTwoRegular
                        )
                        Text(
                            text = stringResource(id = com.cysaria.common.R.string.resend_button),
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .noRippleClickable(
                                    onClick = {
                                        if (!state.showOtpLoader) {
                                            // Like cancel, resend does nothing while the loader is
                                            // showing, which prevents stacked resend requests.
                                            onResendButtonClick()
                                        }
                                    }
                                ),
                            color = color_171C8F,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.body1Bold
                        )
                    }
                }
            }
        }
        // The loader is shown and hidden purely by showOtpLoader.
        AppLoaderLayout(
            showLoader = state.showOtpLoader
        )
    }
}

/**
 * Formats the full localized sentence, then rebuilds it as three plain segments with the number in
 * bold black and the time in bold red.
 */
@Composable
private fun otpDescriptionText(
    phoneNumber: String,
    minutes: Int
): AnnotatedString {
    val context = LocalContext.current
    // hideDigits is asked to leave two leading and two trailing characters of the number visible.
    val maskedDigits = hideDigits(
        phoneNumber,
        visibleStartCount = 2,
        visibleEndCount = 2
    )
    // The forceLTR result is used both as the format argument and as the split delimiter. That way
    // the exact string searched for below is the one inserted into fullText.
    val maskedNumber = maskedDigits.forceLTR()
    // The time phrase is formatted on its own so that its exact text can be found inside fullText
    // and styled.
    val timerText = context.getString(
        com.cysaria.common.R.string.common_otp_check_phone_message_verification_time,
        minutes.toString()
    )
    val fullText = context.getString(
        com.cysaria.common.R.string.common_otp_check_phone_message,
        maskedNumber,
        timerText
    )
    // With fullText "Sent to X within T." the segments are "Sent to ", X, " within ", T and ".".
    // This depends on the number coming before the time in the format string.
    return buildAnnotatedString {
        // substringBefore splits at the first occurrence of the masked number.
        val startToMasked = fullText.substringBefore(maskedNumber)
        append(startToMasked)
        withStyle(style = SpanStyle(color = pure_black_color, fontWeight = FontWeight.Bold)) {
            append(maskedNumber)
        }

        // This is the text between the end of the number and the start of the time phrase.
        val mobileToTimer = fullText.substringAfter(maskedNumber).substringBefore(timerText)
        append(mobileToTimer)
        withStyle(style = SpanStyle(color = pure_red_color, fontWeight = FontWeight.Bold)) {
            append(timerText)
        }

        // Whatever follows the time phrase, such as closing punctuation, is appended unstyled.
        val timerToEnd = fullText.substringAfter(timerText)
        append(timerToEnd)
    }
}

/**
 * Uses a hand-built state with only a phone number set, so the description renders while the
 * loader, the error and the code stay at their defaults.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun OtpVerificationSheetContent_Preview() {
    OtpVerificationSheetContent(
        state = IdentityVerificationsState(
            otpPhoneNumber = "501234567"
        ),
        onCancelButtonClick = {},
        onOtpTextChange = {},
        handleChangeEvents = {},
        onResendButtonClick = {},
        title = stringResource(R.string.otp_screen_title),
        subTitle = stringResource(R.string.otp_screen_subtitle),
        timerMinutes = TIMER_MINUTES,
    )
}
