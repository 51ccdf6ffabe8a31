/*
 * Renders the guest e-scooter permit OTP screen from viewModel.uiState: a title with the masked
 * phone number, a six-digit OTP field that sends every change to viewModel.verifyOtp, a countdown
 * and a resend link. On first composition the view model receives the nav controller, the
 * arguments and a countdown view model, in that order. Remote errors move from state into a
 * saveable flag through OpenErrorSheet, and that flag opens a bottom sheet. The state's loader
 * flag drives a full-screen overlay, locks the OTP field and blocks resend.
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.hideDigits
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.events.OtpEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.vldl.electric_scooter_license.viewmodels.GuestOTPViewModel

@Composable
fun GuestOTPView(
    navController: NavController,
    viewModel: GuestOTPViewModel,
    arguments: EScooterParsingArguments
) {
    val context = LocalContext.current
    // collectAsState turns the flow into Compose state, so every read of viewState.value below
    // recomposes its scope when the view model emits.
    val viewState = viewModel.uiState.collectAsState()
    // Plain remember keeps this flag across recompositions but not across activity recreation, so
    // the setup effect runs again after recreation.
    val isInitialized = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(20.dp, 20.dp)
    // The countdown view model comes from the current ViewModelStoreOwner through Hilt and is
    // handed to the OTP view model in the setup effect, not used directly here.
    val countDownViewModel: CountDownTimerViewModel = hiltViewModel()
    // rememberSaveable keeps the error sheet open across recreation even though the remote error
    // flag has already been reset.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // The effect is keyed on the flag it sets, so writing true relaunches it once, and the guard
    // then skips the setup calls.
    LaunchedEffect(isInitialized.value) {
        if (isInitialized.value.not()) {
            viewModel.setController(navController = navController, arguments = arguments)
            viewModel.setCountdownVM(countDownViewModel)
            isInitialized.value = true
        }
    }

    // The info sheet, opened from the top bar, shows the e-scooter info page.
    val isInfoSheetOpen = rememberSaveable { mutableStateOf(false) }
    ModalSheet(
        showSheet = isInfoSheetOpen.value,
        sheetStateChanged = { isInfoSheetOpen.value = it },
        sheetShape = shape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color,
        content = GuestOTPInfoSheetContent
    )

    // The error sheet reads its message and error flag straight from view state, so a later
    // emission can change what an open sheet shows.
    ModalSheet(
        showSheet = isErrorSheetVisible.value,
        sheetStateChanged = { isErrorSheetVisible.value = it },
        sheetShape = shape,
        sheetBackgroundColor = pure_white_color
    ) {
        // Hides the software keyboard whenever the sheet content is composed, so it does not cover
        // the alert.
        HideSoftKeyboardKeyboard()
        // When isRemoteErrorSheetVisible is null, isError falls back to true.
        AlertErrorMessage(
                isError = viewState.value.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(R.string.common_something_wrong),
                messageAlert = viewState.value.errorMsg
        )
    }

    // Runs on every composition; it only acts when the state flag is exactly true.
    OpenErrorSheet(
            openSheet = { isErrorSheetVisible.value = true },
            isVisible = viewState.value.isRemoteErrorSheetVisible,
            reset = { viewModel.resetRemoteErrorState() },
    )

    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(R.string.electrical_scooter_driving_permit),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = {
                    navController.popBackStack()
                },
                rightIcon = R.drawable.info_alharees,
                rightAction = {
                    isInfoSheetOpen.value = true
                }
            )
        },
        backgroundColor = color_F6F6F6
    ) {
        Box(
            modifier = Modifier
                .imePadding()
                .fillMaxSize()
                .background(color_F5F5F5),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The left-to-right mark before the masked number keeps its digits in order inside
                // right-to-left text; hideDigits gets the phone number with 3 and 3.
                val title = String.format(
                    stringResource(com.cysaria.vldl.R.string.spr_escooter_visitor_otp_title),
                    "\u200e" +
                            hideDigits(
                                arguments.otpPhoneNumber,
                                3,
                                3
                            )
                )

                Text(
                    modifier = Modifier.padding(
                            start = 16.dp,
                            top = 28.dp,
                            end = 16.dp,
                            bottom = 25.dp
                        ), color = color_75787B,
                        fontSize = 13.sp,
                        style = RtaOneTheme.typography.headingTwoRegular,
                        text = title
                )
                // The field holds six digits and is read-only while loader is true, so no new
                // verify call can start during a request; the callback ignores its second argument
                // and the event hook does nothing.
                OtpTextField(
                    OtpTextFieldData(
                        otpValue = viewState.value.otpCode,
                        numberOfFieldValues = 6,
                        isEditable = viewState.value.loader.not(),
                        eventKey = OtpEventKeys.OtpChanged.name,
                        onOtpTextChanged = { value, _ ->
                            viewModel.verifyOtp(value, context)
                        },
                        onEvent = {},
                        borderColor = viewState.value.borderOtp,
                        fontSize = 16
                    ),
                )
                // The error shows only while the flag is set and the code has all six digits, so
                // deleting one digit after a failed attempt, leaving five, hides it even if the
                // flag stays true.
                AnimatedVisibility(
                    visible =
                    viewState.value.showOtpErrorMessage &&
                            viewState.value
                                .otpCode
                                .length == 6,
                    content = {
                        val errorMessage = viewState
                            .value
                            .errorOtpMessage
                            .ifEmpty {
                                // An empty errorOtpMessage falls back to the generic internal
                                // server error label.
                                stringResource(R.string.internal_server_error_label)
                            }
                        Text(
                            color = color_E71425,
                            style = RtaOneTheme.typography.bodyRegular,
                            fontSize = 13.sp,
                            modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 8.dp,
                                    end = 16.dp,
                                    bottom = 0.dp
                                ),
                                text = errorMessage,
                                textAlign = TextAlign.Center
                        )
                    }
                )
                // The countdown text is centred in a full-width box, separate from the
                // left-aligned column content above.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    TimerText()
                }
                Row(
                    modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.link_salik_account_resend_code_label),
                        color = color_75787B,
                        fontSize = 13.sp,
                        style = RtaOneTheme.typography.headingTwoRegular,
                        textAlign = TextAlign.Center
                    )
                    // The resend label is the only clickable part of this row; the text before it
                    // just explains it.
                    Text(
                            text = stringResource(R.string.resend_button),
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .noRippleClickable {
                                    // Taps are ignored while a request is loading; otherwise the
                                    // keyboard is hidden before resendOtp is called.
                                    if (viewState.value.loader.not()) {
                                        keyboardController?.hide()
                                        viewModel.resendOtp()
                                    }
                                },
                            color = color_171C8F,
                            style = RtaOneTheme.typography.body1Bold,
                            textAlign = TextAlign.Center,
                            fontSize = 14.sp
                        )
                }
            }
        }
        // Placed after the content box inside the Scaffold body, so the loader is drawn on top of
        // the whole screen while loading.
        AppLoaderLayout(isFullScreen = true, isLoading = viewState.value.loader)
    }
}

// Opens the error sheet and clears the remote error flag once it has been raised.
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean? = null,
    reset: () -> Unit = {}
) {
    // Only true acts; null and false do nothing. openSheet sets the saveable sheet flag and reset
    // asks the view model to clear its flag, so the sheet opens once per error; if the flag stayed
    // true, each recomposition would call openSheet again.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}
