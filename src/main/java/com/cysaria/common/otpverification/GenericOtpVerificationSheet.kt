/*
 * Shows a bottom sheet in which the user enters a four-digit code sent to an email address or a
 * phone number. The entry composable gets two Hilt view models, one for verification and one for
 * the countdown. It seeds the verification state and starts the first code request, then collects
 * uiState and passes each snapshot down. The child composables keep no state of their own: they
 * draw from the snapshot, send typed digits back as CommonEvent through handleEvents, and raise
 * resend and cancel through callbacks. When the state reports verification complete, the flag is
 * reset before the caller's success callback runs.
 */
package com.cysaria.common.otpverification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.viewmodel.CountDownTimerViewModel

/**
 * Entry point for callers. isEmail picks the wording throughout, and emailOrPhonePayload is the
 * address or number shown in bold under the instructions.
 */
@Composable
fun GenericOtpVerificationScreen(
    isEmail: Boolean,
    emailOrPhonePayload: String,
    onBottomSheetDismiss: () -> Unit,
    onSuccessVerification: () -> Unit,
) {
    // Both view models come from hiltViewModel, so they are scoped to the current navigation owner
    // and can outlive a single recomposition of this sheet.
    val viewModel = hiltViewModel<GenericOtpVerificationViewModel>()
    val countDownTimerViewModel = hiltViewModel<CountDownTimerViewModel>()
    // The setup block is keyed on the isEmail/payload pair. The countdown view model is attached
    // and the state is seeded before startOtpApiCall, so the first request is issued only after
    // uiState already holds the flag and the payload.
    LaunchedEffectOneTime(isEmail to emailOrPhonePayload) {
        viewModel.setCountdownVM(countDownTimerViewModel)
        // This replaces the state with a fresh object built only from these two fields. Every
        // other field takes its constructor default.
        viewModel.updateUiState(
            GenericOtpVerificationUiState(
                isEmail = isEmail,
                emailOrPhonePayload = emailOrPhonePayload,
            ),
        )

        viewModel.startOtpApiCall()
    }
    val state = viewModel.uiState.collectAsState()
    // The callback is called straight from composition whenever the flag reads true. Clearing the
    // flag first lets the next state emission stop any further calls for the same completion.
    state.value.ObserveVerificationCompletionSuccess {
        viewModel.updateVerificationCompleteStatus(false)
        onSuccessVerification()
    }


    // Only a false value from the visibility lambda reaches onBottomSheetDismiss, so opening or
    // re-showing the sheet is not reported as a dismissal.
    ModalSheet(
        true,
        { if (!it) onBottomSheetDismiss() },
        false,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        parentBoxHeight = 0.dp,
        sheetBackgroundColor = pure_white_color,
    ) {

        // The positional lambdas are, in order, resend and cancel. Resend issues the same
        // startOtpApiCall as the first request, and cancel closes the sheet the same way a sheet
        // dismissal does.
        OtpVerificationScreen(
            state.value,
            countDownTimerViewModel,
            onEventChange = { viewModel.handleEvents(it) },
            { viewModel.startOtpApiCall() },
            { onBottomSheetDismiss() },

            )
    }
}


/**
 * remember is keyed on the state object itself. Each new emitted state rebuilds the derived value,
 * so the check always reads the current isVerificationComplete. For example, a move from a state
 * with false to a copy with true changes the key, the new derived value reads true, and
 * navigateToDashBoard runs in that composition.
 */
@Composable
private fun GenericOtpVerificationUiState.ObserveVerificationCompletionSuccess(
    navigateToDashBoard: () -> Unit,
) {
    val isVerificationComplete = remember(key1 = this) {
        derivedStateOf {
            this.isVerificationComplete
        }
    }

    if (isVerificationComplete.value) {
        navigateToDashBoard()
    }
}

@Composable
private fun OtpVerificationScreen(
    state: GenericOtpVerificationUiState,
    countDownTimerViewModel: CountDownTimerViewModel,
    onEventChange: (CommonEvent) -> Unit,
    onResendButtonClicked: () -> Unit,
    onCancelPress: () -> Unit,
) {
    // The controller can be null when no software keyboard is available, which is why it is only
    // used through a safe call.
    val controller = LocalSoftwareKeyboardController.current
    CustomLoaderComponent(
        showLoader = state.isLoading,
    ) {
        Scaffold(
            containerColor = color_F6F6F6,
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // While isLoading is true, CustomLoaderComponent shows its loader and this content
                // is left out. As a result, the code field and the timer are absent during
                // requests.
                if (!state.isLoading) {
                    Column(
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        TopRow(
                            state = state,
                            onCancelPress = onCancelPress,
                        )
                        // weight(1f) lets the code panel take all the height left below TopRow.
                        // After asking for a new code, resend also hides the keyboard.
                        OtpContent(
                            modifier = Modifier.weight(1f),
                            state = state,
                            countDownTimerViewModel = countDownTimerViewModel,
                            onEventChange = onEventChange,
                            onResendClicked = {
                                onResendButtonClicked()
                                controller?.hide()
                            },
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun OtpContent(
    state: GenericOtpVerificationUiState,
    countDownTimerViewModel: CountDownTimerViewModel,
    onEventChange: (CommonEvent) -> Unit,
    modifier: Modifier = Modifier,
    onResendClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(top = 24.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color = pure_white_color)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The first line of instructions switches its string resource on isEmail.
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 28.dp),
            text = stringResource(
                id = if (state.isEmail) R.string.email_verification_info else R.string.mobile_verification_subtitle,
            ),
            fontSize = 16.sp,
            style = RtaOneTheme.typography.headingTwoRegular,
            color = pure_black_color,
            lineHeight = 19.2.sp,
        )

        // Builds one styled line: a grey regular label, a single space, then the payload in bold
        // black. This lets the address or number stand out inside the sentence.
        Text(
            modifier = Modifier.padding(
                top = 16.dp,
                start = 16.dp,
                end = 16.dp,
            ),
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontFamily = FontFamily(
                            Font(
                                R.font.rta_regular,
                                weight = FontWeight.Normal,
                            ),
                        ),
                        color = color_75787B,
                    ),
                ) {
                    append(
                        stringResource(
                            id = if (state.isEmail) R.string.activation_code_your_email_for_verification_label else R.string.activation_code_your_mobile_for_verification_label,
                        ),
                    )
                }
                append(" ")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                        color = Color.Black,
                    ),
                ) {
                    append(state.emailOrPhonePayload)
                }
            },
            fontSize = 14.sp,
            lineHeight = 17.5.sp,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The field is fixed at four digits. onOtpTextChange does nothing, so typed digits
            // reach the view model only through commonEvent, which is handleEvents. The
            // "OTPPinNumberChanged" string is passed to the field as its onError value, and
            // otpBorder decides whether the field shows its error state.
            OtpTextField(
                data = OtpTextFieldData(
                    filledOtpCode = state.filledOtpCode,
                    otpCount = 4,
                    onOtpTextChange = { _, _ -> },
                    commonEvent = onEventChange,
                    onError = "OTPPinNumberChanged",
                    hasErrorValue = state.otpBorder,
                ),
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The error line appears and disappears with an animation as isShowOTPErrorMessage
            // changes. If errorEntity is null, the line shows empty text instead of failing.
            AnimatedVisibility(
                visible = state.isShowOTPErrorMessage,
            ) {
                Text(
                    modifier = Modifier.padding(start = 72.dp, top = 16.dp, end = 72.dp),
                    text = state.errorEntity?.errorMessage
                        ?: "",
                    textAlign = TextAlign.Center,
                    color = color_E71425,
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.bodyRegular,
                    lineHeight = 16.8.sp,
                )
            }
            Spacer(modifier = Modifier.height(47.dp))
            // The countdown text is read from the timer view model at composition time rather than
            // from uiState. Its content therefore depends on that view model and not on the
            // verification state.
            TimerText(
                timerText = countDownTimerViewModel.timerText.value,
            )
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(id = R.string.no_receive_code_label),
                    color = color_75787B,
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
                // Tapping resend calls onResendClicked with no ripple feedback. That callback
                // requests a new code and hides the keyboard.
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .noRippleClickable { onResendClicked() },
                    text = stringResource(id = R.string.resend_button),
                    color = color_171C8F,
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.body1Bold,
                    lineHeight = 17.5.sp,
                )
            }
        }
    }
}

/**
 * Header row: the title and subtitle are stacked on the left, and a cancel action is pushed to the
 * right edge by SpaceBetween.
 */
@Composable
internal fun TopRow(
    state: GenericOtpVerificationUiState,
    onCancelPress: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and subtitle each pick their email or mobile resource from state.isEmail.
            Text(
                text = stringResource(id = if (state.isEmail) R.string.email_verification_title else R.string.mobile_verification_label),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.body1Bold,
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(
                    id = if (state.isEmail) R.string.email_verification_subtitle else R.string.mobile_verification_subtitle,
                ),
                color = color_black,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular,
            )
        }
        // Cancel calls onCancelPress directly, which the entry composable routes to
        // onBottomSheetDismiss.
        Text(
            modifier = Modifier.noRippleClickable { onCancelPress() },
            text = stringResource(id = R.string.common_cancel),
            fontSize = 13.sp,
            style = RtaOneTheme.typography.headingTwoRegular,
            color = color_171C8F,
            lineHeight = 15.6.sp,
        )
    }
}
