/*
 * Renders the last step of creating a dispute, where the user types the 4-digit code sent to their
 * phone. VerifyDisputeOtpScreen gets a VerifyDisputeOtpVM and a CountDownTimerViewModel from Hilt.
 * It passes the VM the NavController and the DisputeSummaryBundle that the previous screen left in
 * its back stack entry, and starts it with initValues(phoneOtp = true). It then collects uiState
 * and draws the error sheet, the scrollable content and the loader from it. OtpContent keeps no
 * state of its own: it reads everything from VerifyDisputeOtpState and hands typed text and resend
 * taps back through callbacks.
 */
package com.cysaria.services.salik.otp

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.applyMaskToEmailOrPhone
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheetWithTryAgain
import com.cysaria.services.salik.summary.DisputeSummaryBundle

@Composable
fun VerifyDisputeOtpScreen(navController: NavController) {

    // System back is swallowed on this screen
    BackHandler(true) {

    }
    val vm: VerifyDisputeOtpVM = hiltViewModel()
    // Delegating through collectAsState recomposes the screen on every new uiState value, so the
    // sheet, loader and OTP field always reflect the VM's latest state.
    val state by vm.uiState.collectAsState()
    val context = LocalContext.current
    val countDownTimerViewModel: CountDownTimerViewModel = hiltViewModel()
    // The bundle is read under the key "summaryBundle" from the entry below this one. The
    // safe-call chain yields null when there is no previous entry or nothing is stored, and that
    // null is passed on to setController.
    LaunchedEffectOneTime(key1 = Unit, true, block = {
        vm.setController(
            navController,
            customerDetails = navController.previousBackStackEntry?.savedStateHandle?.get<DisputeSummaryBundle>("summaryBundle")
        )
    })

    // Keyed on Unit, so initValues runs once when the screen enters composition rather than on
    // each recomposition. The empty onDispose means nothing is undone when the screen leaves.
    DisposableEffect(key1 = Unit) {
        vm.initValues(phoneOtp = true)
        onDispose {

        }
    }
    // Kept so the resend callback can close the on-screen keyboard before asking the VM for a new
    // code.
    var controller = LocalSoftwareKeyboardController.current
    // hideKeyboard is called on every recomposition while isDisplayErrorSheet is true. The sheet's
    // first callback calls resetRemoteErrorState. The second calls guestCreateDispute again with
    // the current context.
    if (state.isDisplayErrorSheet) {
        hideKeyboard()
        GeneralErrorBottomSheetWithTryAgain(state.errorMessage, {
            vm.resetRemoteErrorState()
        }, {
            vm.guestCreateDispute(context)
        })
    }
    // The loader is the last child of the Scaffold content, so it is drawn over the scrolling
    // column whenever state.isLoading is true.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(stringResource(id = com.cysaria.services.R.string.sv_create_dispute),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = {
                    navController.navigateUp()
                })
        }, containerColor = color_F6F6F6
    ) { innerPadding ->
        Column(
            Modifier
                .padding(top = 10.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
        ) {
            // This is the final step, so the bar is fixed at step 4 of 4 and has an empty
            // next-step title.
            RtaOneStepsProgressBar(
                modifier = Modifier
                    .padding(start = 14.dp, top = 22.dp, end = 14.dp)
                    .fillMaxWidth(), numberOfSteps = 4, currentStep = 4, nextStepTitle = ""
            )
            // onChangeOtp passes every text change straight to isValidPhoneOtp along with the
            // context. Resend passes the shared CountDownTimerViewModel into resendOtp.
            OtpContent(state, Modifier.weight(1f), onResendClicked = {
                controller?.hide()
                vm.resendOtp(countDownTimerViewModel)
            }, onChangeOtp = {
                vm.isValidPhoneOtp(it, context)
            })

        }

        AppLoaderLayout(
            isLoading = state.isLoading
        )
    }
}

/**
 * Every parameter has a default, so it can be called with no arguments and shows an empty
 * VerifyDisputeOtpState.
 */
@Composable
private fun OtpContent(
    state: VerifyDisputeOtpState = VerifyDisputeOtpState(),
    modifier: Modifier = Modifier.fillMaxSize(),
    onResendClicked: () -> Unit = {},
    onChangeOtp: (String) -> Unit = {}
) {
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(pure_white_color)
            .fillMaxSize()
    ) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            text = stringResource(id = com.cysaria.services.R.string.sv_next_verify_otp),
            style = RtaOneTheme.typography.semiBoldHeading.copy(color = pure_black_color),
            fontSize = 16.sp,
            lineHeight = 16.8.sp,
            textAlign = TextAlign.Start
        )
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 20.dp),
            text = stringResource(id = com.cysaria.services.R.string.link_salik_check_phone_title),
            style = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color),
            fontSize = 16.sp,
            lineHeight = 16.8.sp,
            textAlign = TextAlign.Start
        )
        // Adds the "971 + " prefix to the stored phone number before masking, so the masked string
        // includes the country code.
        val text = applyMaskToEmailOrPhone("971 + ${state.bundle?.customerDetails?.phoneNumber}")
        val time =
            stringResource(id = com.cysaria.services.R.string.otp_check_phone_message_verification_time)
        // The masked number and the time text fill the sv_otp_message template. The same two
        // values are passed to textMultiStyle below as customText, so they match the substrings
        // String.format inserted. Those substrings get their own styles: the number in semibold
        // black, the time in red. The rest of the text uses the grey base style.
        val mainTex = String.format(
            stringResource(com.cysaria.services.R.string.sv_otp_message),
            text,
            time
        )
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            text = textMultiStyle(
                mainTex, listOf(
                    TextWithStyle(
                        customText = text,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                            color = pure_black_color, fontSize = 14.sp,
                            lineHeight = 14.sp, platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            ),
                        )
                    ),
                    TextWithStyle(
                        customText = time,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = color_E71425, fontSize = 14.sp,
                            lineHeight = 17.5.sp, platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                )
            ),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = color_75787B, fontSize = 14.sp, lineHeight = 17.5.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 24.dp), horizontalArrangement = Arrangement.Center
        ) {
            // The field is fixed at 4 digits. onOtpTextChange and events do nothing and eventName
            // is empty, so typing reaches the screen only through onChangeTextValue. The border
            // colour comes from state.otpBorder.
            OtpTextField(
                OtpTextFieldData(
                    otpTextState = state.otpValue,
                    otpLength = 4,
                    onOtpTextChange = { _, _ -> },
                    events = {},
                    eventName = "",
                    borderColorWhileSuccess = state.otpBorder,
                    onChangeTextValue = onChangeOtp
                )
            )
        }
        Column(
            Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty otpErrorMessage hides the red error line, and any non-empty message
            // animates it into view below the field.
            AnimatedVisibility(state.otpErrorMessage.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(start = 72.dp, top = 16.dp, end = 72.dp),
                    text = state.otpErrorMessage,
                    style = RtaOneTheme.typography.bodyRegular,
                    fontSize = 13.sp, lineHeight = 16.8.sp,
                    textAlign = TextAlign.Center, color = color_E71425
                )
            }
            // A fixed 47dp gap separates the OTP field and error area from the timer and resend
            // row.
            Spacer(modifier = Modifier.height(47.dp))
            // No state or callback from this screen is passed in.
            TimerText()
            Row(
                Modifier.padding(top = 8.dp)
            ) {
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.no_receive_code_label),
                    fontSize = 14.sp,
                    color = color_75787B,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                // The Resend label is clickable at all times with no ripple. This composable does
                // no gating, so any limit on resending must come from resendOtp or the timer VM.
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.resend_button),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .noRippleClickable { onResendClicked.invoke() },
                    color = color_171C8F,
                    fontSize = 14.sp,
                    lineHeight = 17.5.sp,
                    style = RtaOneTheme.typography.body1Bold
                )
            }

        }

    }

}
