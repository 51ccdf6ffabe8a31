package com.cysaria.createAccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_F6F6F6
import kotlinx.coroutines.CoroutineScope

/*
 * The pieces the two OTP steps of account creation (email code, then mobile code) call: their sheet helpers, their
 * top bar and scaffold, and the email step's code handlers.
 */

/** Suspends until the sheet's hide animation ends. */
internal suspend fun hideCodeSecretSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}

/** Hands the chosen sheet to the screen before it shows, so it never slides in with the previous content. */
internal suspend fun showCommonBottomSheet(
    screen: CommonBottomSheetScreen,
    focusManager: FocusManager,
    sheetState: ModalBottomSheetState,
    onShow: (CommonBottomSheetScreen) -> Unit,
) {
    onShow(screen)
    focusManager.clearFocus()
    sheetState.show()
}

/** Top bar of the code steps: back pops one step unless a request runs; cancel leaves the sign-up. */
@Composable
internal fun OtpStepTopBar(viewModel: CreateAccountViewModel, uiState: State<CreateAccountState>) {
    RTATopAppbarTitleWithBackAndClose(
        title = stringResource(R.string.otps_verification_header_title),
        subTitle = stringResource(R.string.otps_verification_header_subtitle),
        onNavigationUp = {
            if (!uiState.value.isLoading) viewModel.navController.popBackStack()
        },
        rightText = stringResource(com.cysaria.common.R.string.common_cancel),
        rightAction = {
            if (!uiState.value.isLoading) viewModel.closeClicked()
        },
        backgroundColor = color_F5F5F5,
    )
}

/** The mobile code step under its top bar. */
@Composable
fun OTPPhoneScreenLoaderContent(
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    uiState: State<CreateAccountState>,
    viewModel: CreateAccountViewModel,
) {
    Scaffold(
        topBar = { OtpStepTopBar(viewModel, uiState) },
        backgroundColor = color_F6F6F6,
    ) { padding ->
        androidx.compose.foundation.layout.Box(Modifier.padding(padding)) {
            OtpPhoneScreenContent(viewModel)
        }
    }
}

/** The email code step under its top bar. */
@Composable
fun loaderContent(
    focusManager: SoftwareKeyboardController?,
    scope: CoroutineScope,
    viewModel: CreateAccountViewModel,
) {
    val uiState = viewModel.uiState.collectAsState()
    Scaffold(
        topBar = { OtpStepTopBar(viewModel, uiState) },
        backgroundColor = color_F6F6F6,
    ) { padding ->
        androidx.compose.foundation.layout.Box(Modifier.padding(padding)) {
            OtpScreenContent(viewModel, focusManager)
        }
    }
}

/** Each typed email code goes to the view model, which checks it once all four digits are in. */
internal fun otpChangeHandler(
    focusManager: SoftwareKeyboardController?,
    viewModel: CreateAccountViewModel,
): (String, Boolean) -> Unit = { value, isComplete ->
    if (isComplete) focusManager?.hide()
    viewModel.isValidOtp(value)
}

/** The email code's error: the server's message, or the generic one when it sent none. */
@Composable
internal fun AnimatedVisibilityContent(state: CreateAccountState) {
    Text(
        text = state.errorOtpEmailMessage.ifEmpty {
            stringResource(id = com.cysaria.common.R.string.internal_server_error_label)
        },
        modifier = Modifier.padding(top = 16.dp),
        style = RtaOneTheme.typography.bodyRegular,
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
        color = color_E71425,
    )
}

/** Resend of the email code; ignored while a request runs, so two sends never overlap. */
internal fun resendCode(
    keyboardController: SoftwareKeyboardController?,
    viewModel: CreateAccountViewModel,
    state: CreateAccountState,
) {
    if (!state.isLoading) {
        keyboardController?.hide()
        viewModel.resendEmailOtp()
    }
}

/** Label of the error sheet's button, which closes the sheet. */
@Composable
internal fun RowScope.sheetButtonLabel() {
    Text(
        text = stringResource(com.cysaria.common.R.string.common_ok),
        color = androidx.compose.ui.graphics.Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
    )
}
