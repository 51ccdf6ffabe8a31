/*
 * Renders the forgot-flow code verification step for either an email address or a phone number,
 * chosen by OtpVerificationArguments.isEmailVerification or the isEmailVerificationScreen flag.
 * ForgotModuleOtpVerificationScreen collects the view model's uiState and hands the view model a
 * Hilt-provided countdown view model once. It then lays out a loader-wrapped Scaffold whose top
 * bar and body are delegated to TopAppBarContent and OtpScreenBody. OtpVerificationScreenContent
 * draws the four-box code field, error text, timer and resend link, sending typed codes to
 * validateOtp and resend taps through onResendClick. A modal sheet opens whenever
 * uiState.resendEmailClicked equals 3, and the view model is then asked to reset that state.
 */
package com.cysaria.verification

import androidx.compose.foundation.layout.PaddingValues

import androidx.compose.runtime.rememberUpdatedState

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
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
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.OTPVerificationCode
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.createAccount.SheetContent
import com.cysaria.manager.ForgotManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ForgotModuleOtpVerificationScreen(
    viewModel: ForgotModuleOtpVerificationViewModel,
    navController: NavController,
    arguments: OtpVerificationArguments
) {
    // The two titles come from different resource classes: email uses the authentication module's
    // string, phone the common module's.
    val screenTitleId = if (arguments.isEmailVerification) {
        com.cysaria.authentication.R.string.email_verification_label
    } else {
        com.cysaria.common.R.string.mobile_verification_label
    }
    // rememberSaveable keeps the sheet's open state across configuration changes, so a rotated
    // screen reopens the sheet if it was showing.
    var showOtpVerificationBottomSheet by rememberSaveable { mutableStateOf(false) }

    // Only the top corners are rounded (20dp) and the bottom stays square, the usual shape for a
    // sheet rising from the bottom edge.
    val shape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)

    // Every emission of uiState recomposes this screen, and loading, top bar, body and sheet
    // trigger all read from this one snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse it instead of creating a new timer.
    val countDownTimerViewModel = hiltViewModel<CountDownTimerViewModel>()
    // Plain remember is not saved, so if this composable leaves and re-enters composition the flag
    // resets and the countdown view model is handed over again.
    var isInitialized by remember { mutableStateOf(false) }
    // May be null when no keyboard controller is available, so callers use safe calls on it.
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    // Hand the countdown view model over to the screen view model only once
    LaunchedEffect(key1 = isInitialized, block = {
        if (!isInitialized) {
            // The isInitialized guard keeps this from repeating: setting the flag changes the
            // effect key and restarts the effect, but the second run finds the flag true and does
            // nothing.
            viewModel.setCountdownVM(countDownTimerViewModel)
            isInitialized = true
        }

    })

    // The loader wraps the whole Scaffold and is driven only by uiState.loading.
    CustomLoaderComponent(showLoader = uiState.loading) {

        // Top bar and body receive the same coroutine scope, so work launched from either is tied
        // to this composable's lifetime.
        Scaffold(
            topBar = {
                ForgotModuleTopBar(
                    screenTitleId,
                    coroutineScope,
                    keyboardController,
                    navController,
                    viewModel,
                    uiState
                )
            },
            backgroundColor = color_F6F6F6,
            content = {
                ForgotModuleContent(viewModel, arguments, navController, coroutineScope, uiState)
            },
        )


    }



    // Visibility is bound both ways: the sheet reports changes through onVisibilityChanged and
    // closeSheet also clears the flag.
    ModalSheet(
        sheetState = showOtpVerificationBottomSheet,
        onVisibilityChanged = {
            showOtpVerificationBottomSheet = it
        },
        shape = shape,
        backgroundColor = pure_white_color,
        elevation = 0.dp,
        content = {
            SheetContent(
                closeSheet = { showOtpVerificationBottomSheet = false },
                isPhoneOtpFailed = true,
                isButtonEnabled = true
            )
        }
    )
    // Compared against exactly 3, so the sheet trigger fires only while the counter holds that
    // value, not for 2 or 4.
    ShowVerificationSheet(
        openSheet = {
            showOtpVerificationBottomSheet = true
        },
        isVisible = uiState.resendEmailClicked == 3,
        viewModel
    )

}

/**
 * Acts during composition rather than in an effect: when isVisible is true it opens the sheet and
 * resets the view model's flag in the same pass.
 */
@Composable
fun ShowVerificationSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean = false,
    viewModel: ForgotModuleOtpVerificationViewModel
) {
    if (isVisible) {
        openSheet()
        // Resetting right after opening means the next uiState emission no longer equals 3, so
        // openSheet is not called again on later recompositions.
        viewModel.resetBlockedBottomSheetState()
    }
}

/**
 * Every mode-dependent string is chosen from isEmailVerificationScreen; for example false gives
 * the phone title, mobile subtitle, mobile code label and the manager's phone value.
 */
@Composable
internal fun OtpVerificationScreenContent(
    isEmailVerificationScreen: Boolean = true,
    state: ForgotModuleOtpVerificationState,
    events: (CommonEvent) -> Unit = {},
    viewModel: ForgotModuleOtpVerificationViewModel,
    scope: CoroutineScope
) {
    val title = (if (isEmailVerificationScreen) {
        com.cysaria.authentication.R.string.forgot_password_verify_email_title
    } else {
        com.cysaria.authentication.R.string.forgot_password_verify_phone_title
    })

    val contentTitle = if (isEmailVerificationScreen) {
        com.cysaria.authentication.R.string.email_verification_subtitle
    } else {
        com.cysaria.authentication.R.string.mobile_verification_subtitle
    }

    val verificationCodeMessage = if (isEmailVerificationScreen) {
        com.cysaria.authentication.R.string.activation_code_your_email_for_verification_label
    } else {
        com.cysaria.authentication.R.string.activation_code_your_mobile_for_verification_label
    }


    // The shown address is read from the shared ForgotManager instance, not from state, so it
    // reflects whatever that instance holds when this composes.
    val userOtpAddress = with(ForgotManager.instance) {
        if (isEmailVerificationScreen) this.emailUser
        else
            this.phone
    }
    // A separate lookup from the screen's own controller, used by the resend link to hide the
    // keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = title),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .wrapContentHeight(),
            color = RtaOneTheme.colors.grayColor100,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        val shape =
            RoundedCornerShape(
                topStart = 20.dp,
                topEnd = 20.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )

        Card(
            modifier = Modifier.fillMaxSize(),
            shape = shape,
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 8.dp
        ) {
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.align(alignment = Alignment.TopCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .wrapContentHeight()
                    ) {
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(id = contentTitle),
                            color = RtaOneTheme.colors.pureBlackColor,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 16.sp)
                        )
                        // Builds one line as grey label, a single space, then the bold black
                        // address, e.g. "<code label> <address>".
                        Text(
                            text = buildAnnotatedString {

                                withStyle(style = SpanStyle(color = color_75787B)) {
                                    append(stringResource(id = verificationCodeMessage))
                                }
                                append(" ")

                                withStyle(
                                    style = SpanStyle(
                                        color = pure_black_color,
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    append(userOtpAddress)
                                }
                            },
                            modifier = Modifier.padding(top = 16.dp),
                            lineHeight = 17.sp,
                            color = color_75787B,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                        )

                        Spacer(modifier = Modifier.height(24.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(top = 25.dp),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // Four boxes are drawn; each change passes the full value to
                            // validateOtp and ignores the second callback argument.
                            OtpTextField(
                                data = OtpTextFieldData(
                                    value = state.otpCode,
                                    itemCount = 4,
                                    onValueChanged = { value, _ ->
                                        viewModel.validateOtp(value)
                                    },
                                    emitEvent = events,
                                    imeAction = (
                                            if (isEmailVerificationScreen) OTPVerificationCode.OTPChanged else
                                                OTPVerificationCode.OTPPhoneChanged).name,
                                    borderOTP = state.borderOtp,
                                    enabled = !state.loading
                                )
                            )


                        }


                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // Shown only when the message is non-null, non-blank and not the
                            // literal text "null".
                            AnimatedVisibility(state.errorOtpMessage.isNullOrBlank().not() && state.errorOtpMessage != "null") {
                                ErrorOtpMessage(state = state)
                            }
                            TimerText()

                            Row(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                androidx.compose.material.Text(
                                    text = stringResource(id = com.cysaria.common.R.string.link_salik_account_resend_code_label),
                                    style = RtaOneTheme.typography.headingTwoRegular,
                                    fontSize = 13.sp,
                                    color = color_75787B,
                                    textAlign = TextAlign.Center
                                )
                                // The link uses a ripple-free click and routes through
                                // onResendClick, which itself ignores taps while loading.
                                androidx.compose.material.Text(
                                    text = stringResource(id = com.cysaria.common.R.string.resend_button),
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .noRippleClickable(onClick = {
                                            onResendClick(
                                                state,
                                                keyboardController,
                                                scope,
                                                events
                                            )
                                        }),
                                    style = RtaOneTheme.typography.body1Bold,
                                    fontSize = 14.sp,
                                    color = color_171C8F,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }


            }
        }
    }


}

/**
 * Handles a resend tap; nothing happens while state.loading is true, so repeated taps during a
 * request do not start more work.
 */
private fun onResendClick(
    state: ForgotModuleOtpVerificationState,
    controller: SoftwareKeyboardController?,
    scope: CoroutineScope,
    events: (CommonEvent) -> Unit
) {
    if (!state.loading) {
        // Hides the keyboard before the resend starts; a null controller skips this.
        controller?.hide()
        // ResendOtpEmailAfterDelay(events) returns a value that is invoked inside the coroutine,
        // so the click handler returns at once.
        scope.launch { ResendOtpEmailAfterDelay(events)() }
    }
}

/**
 * As an AnimatedVisibilityScope extension it can only be called inside AnimatedVisibility content;
 * it passes that scope into ErrorMessageText's result.
 */
@Composable
private fun AnimatedVisibilityScope.ErrorOtpMessage(modifier: Modifier = Modifier, state: ForgotModuleOtpVerificationState) {
    ErrorMessageText(state)(this)
}

@Composable
private fun ForgotModuleContent(
    viewModel: ForgotModuleOtpVerificationViewModel,
    otpVerificationArguments: OtpVerificationArguments,
    navController: NavController,
    coroutineScope: CoroutineScope,
    uiState: ForgotModuleOtpVerificationState
) {
    // rememberUpdatedState wraps uiState in a State that always holds the latest value, and zero
    // padding is passed to the body.
    OtpScreenBody(viewModel, otpVerificationArguments, navController, coroutineScope, rememberUpdatedState(uiState))(PaddingValues())
}

@Composable
private fun ForgotModuleTopBar(
    @StringRes title: Int,
    coroutineScope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?,
    navController: NavController,
    viewModel: ForgotModuleOtpVerificationViewModel,
    uiState: ForgotModuleOtpVerificationState
) {
    // Like the body, the top bar gets uiState through rememberUpdatedState, and the returned
    // content is invoked with no arguments.
    TopAppBarContent(title, coroutineScope, keyboardController, navController, viewModel, rememberUpdatedState(uiState))()
}
