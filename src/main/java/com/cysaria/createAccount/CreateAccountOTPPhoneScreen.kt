/*
 * Builds the phone OTP step of account creation in Compose: OTPPhoneScreen hands a
 * CreateAccountViewModel the NavController and a Hilt-provided CountDownTimerViewModel, hosts a
 * modal bottom sheet, and wraps its body in a loader driven by uiState.isLoading.
 * OtpPhoneScreenContent draws the instructions, the code field, an error line, the timer and a
 * resend link, and sends all input back to the same view model. Two view model flags drive the
 * sheet: a non-empty sign-up error opens the error sheet, and isCloseRetrySheet closes it. Each
 * flag is reset right after it is handled. CreatAccountSheet picks the sheet body, whose buttons
 * report Cancel or Retry back to the view model by event name.
 */
package com.cysaria.createAccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.AlertErrorMessageWithButtons
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.manager.CreateUserManager
import kotlinx.coroutines.launch

/**
 * Hosts the sheet and the loader around the OTP screen. The view model learns about the controller
 * and timer only through the setup effect below, so the view model calls that need them can only
 * work once that effect has run.
 */
@Composable
fun OTPPhoneScreen(viewModel: CreateAccountViewModel, navController: NavController) {
    // Both flows are collected as Compose state, so any emission recomposes this function and
    // re-runs the flag checks below.
    val uiState = viewModel.uiState.collectAsState()
    val isCloseRetrySheet = viewModel.isCloseRetrySheet.collectAsState()

    val countDownTimerViewModel: CountDownTimerViewModel = hiltViewModel()

    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered, so the flag survives recomposition and the setup runs once for as long as this
    // screen stays in composition.
    var isInitialized = remember { mutableStateOf(false) }
    // Setting the flag to true changes the effect key and relaunches it, but the guard makes that
    // second launch do nothing.
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            viewModel.setController(navController)
            viewModel.setCountDownTimerVM(countDownTimerViewModel)
            isInitialized.value = true
        }
    }
    val configuration = LocalConfiguration.current
    // Half the screen height in dp, rounded down: a 731 dp tall screen gives 365.5, truncated to
    // 365 dp.
    val bottomSheetHeight = (configuration.screenHeightDp.toFloat().times(.5f).toInt()).dp
    val scope = rememberCoroutineScope()
    // Rejecting HalfExpanded means the sheet only moves between Hidden and fully shown.
    val codeSecretBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden, confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )

    val focusManager = LocalFocusManager.current

    // Holds which sheet body to draw. It stays null until openSheet passes the chosen screen back
    // through the setter lambda, so nothing draws inside the sheet before that.
    var currentBottomSheet by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }

    // The trailing Unit makes the lambda's type () -> Unit rather than returning the launched Job,
    // which lets it be passed as CreatAccountSheet's closeSheet.
    val closeSheet = {
        scope.launch {
            hideCodeSecretSheet(codeSecretBottomSheetState)
        }
        Unit
    }
    // Shows the sheet from a coroutine, because sheet state changes suspend and cannot run
    // directly in composition.
    val openSheet: (CommonBottomSheetScreen) -> Unit = { screen ->
        scope.launch {
            showCommonBottomSheet(
                screen, focusManager, codeSecretBottomSheetState, { currentBottomSheet = it })
        }
        Unit
    }

    // This runs during composition, so the message is cleared at once. Otherwise every later
    // recomposition would see the same non-empty message and open the sheet again.
    if (uiState.value.errorSignUpMessage.isNotEmpty()) {
        focusManager.clearFocus()
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetSignUpErrorMessage()
    }

    // The flag is toggled back right after closing, so one request closes the sheet once.
    if (isCloseRetrySheet.value) {
        closeSheet.invoke()
        viewModel.toggleRetrySheetState()
    }

    val bottomSheetShape = RoundedCornerShape(
        topStart = 20.dp, topEnd = 20.dp,
        bottomEnd = 0.dp, bottomStart = 0.dp
    )

    // heightIn with equal min and max pins the sheet body to bottomSheetHeight.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .heightIn(
                        min = bottomSheetHeight, max = bottomSheetHeight
                    )
            ) {
                currentBottomSheet?.let { screen ->
                    CreatAccountSheet(screen, viewModel, closeSheet)
                }
            }
        }, sheetState = codeSecretBottomSheetState,
        sheetShape = bottomSheetShape
    ) {
        // The loader overlay follows isLoading; the screen body inside it is drawn by
        // OTPPhoneScreenLoaderContent.
        CustomLoaderComponent(showLoader = uiState.value.isLoading) {
            OTPPhoneScreenLoaderContent(keyboardController, scope, uiState, viewModel)
        }
    }
}

/**
 * Builds the scrollable body of the OTP step from the view model's uiState and routes code entry
 * and resend taps back to that view model.
 */
@Composable
fun OtpPhoneScreenContent(viewModel: CreateAccountViewModel) {
    val uiState = viewModel.uiState.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxHeight()
            .verticalScroll(
                rememberScrollState()
            )
    ) {
        Text(
            text = stringResource(id = R.string.otps_verification_description),
            modifier = Modifier.padding(top = 14.dp),
            style = RtaOneTheme.typography.headingTwoRegular,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            color = pure_black_color,
        )
        Text(
            text = stringResource(id = com.cysaria.common.R.string.mobile_verification_label),
            modifier = Modifier.padding(top = 34.dp),
            style = RtaOneTheme.typography.body1Bold,
            fontSize = 16.sp,
            color = pure_black_color,
        )
        Text(
            text = stringResource(id = R.string.mobile_verification_subtitle),
            modifier = Modifier
                .padding(top = 10.dp),
            style = RtaOneTheme.typography.bodyRegular,
            fontSize = 14.sp,
            color = color_black,
        )
        // The phone number is read straight from the CreateUserManager singleton and put into the
        // localized format string, not taken from uiState.
        Text(
            text = String.format(
                stringResource(id = R.string.activation_code_your_mobile_for_verification_label),
                CreateUserManager.instance.phoneNumber
            ),
            modifier = Modifier.padding(top = 12.dp, end = 16.dp),
            style = RtaOneTheme.typography.headingTwoRegular,
            fontSize = 13.sp,
            color = color_black,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 25.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The entry passes value to verifyOtp; edits go to handleCommonEventListener tagged
            // with the OTPPhoneChanged event name. Input is disabled while a request is loading.
            OtpTextField(
                OtpTextFieldData(
                    uiState.value.otpCode,
                    4,
                    { value, _ -> viewModel.verifyOtp(value) },
                    viewModel::handleCommonEventListener,
                    CreateAccountEvent.OTPPhoneChanged.name,
                    null,
                    uiState.value.borderOtp,
                    !uiState.value.isLoading,
                    16,
                )
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The error only shows once otpPhone holds exactly 4 characters and is marked invalid.
            // A shorter or empty entry hides it even when isValidPhoneOtp is false.
            AnimatedVisibility(
                visible = !uiState.value.isValidPhoneOtp && uiState.value.otpPhone.length == 4,
            ) {
                // A server-supplied message wins. A null or empty one falls back to the generic
                // internal server error text, and the null check runs before the non-null
                // assertion.
                Text(
                    text = if (!uiState.value.errorPhoneOtpMessage.isNullOrEmpty()) {
                        uiState.value.errorPhoneOtpMessage!!
                    } else {
                        stringResource(id = com.cysaria.common.R.string.internal_server_error_label)
                    },
                    modifier = Modifier.padding(top = 16.dp),
                    style = RtaOneTheme.typography.bodyRegular,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    color = color_E71425,
                )
            }

            TimerText()

            Row(
                Modifier.padding(top = 16.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.link_salik_account_resend_code_label),
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    color = color_75787B,
                )
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.resend_button),
                    style = RtaOneTheme.typography.body1Bold,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    color = color_171C8F,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .noRippleClickable {
                            // Taps are ignored while a request is in flight. Otherwise the
                            // keyboard is hidden before resendPhoneOtp is called.
                            if (!uiState.value.isLoading) {
                                keyboardController?.hide()
                                viewModel.resendPhoneOtp()

                            }
                        },
                )
            }
        }
    }
}

/**
 * Chooses the sheet body for the current screen. Only ErrorBottomSheet draws anything; any other
 * screen leaves the sheet empty.
 */
@Composable
fun CreatAccountSheet(currentScreen: CommonBottomSheetScreen, viewModel: CreateAccountViewModel, closeSheet: () -> Unit) {
    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            // Both buttons route through handleCommonEventListener and differ only in the event
            // name: Cancel for the left button and Retry for the right.
            AlertErrorMessageWithButtons(
                true,
                stringResource(id = R.string.failure_registration_title),
                stringResource(
                    id = R.string.failure_registration_message,
                ),
                rightBtn = stringResource(id = com.cysaria.common.R.string.common_try_again),
                events = viewModel::handleCommonEventListener,
                leftBtnEvent = CreateAccountEvent.Cancel.name,
                leftBtn = stringResource(id = com.cysaria.common.R.string.common_cancel),
                rightBtnEvent = CreateAccountEvent.Retry.name,
            )
        }

        else -> {}

    }
}
