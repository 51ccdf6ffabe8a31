/*
 * Builds the forgot-password screen in Compose from the view model's UI state.
 * ForgotPasswordScreen collects that state and registers the NavController with the view model
 * once. It chooses an error or OTP-verification bottom sheet from state flags and hosts that sheet
 * above a loader-wrapped Scaffold. ForgotPasswordContent lays out the username form and the
 * proceed button, and reports user actions through a CommonEvent callback.
 * ForgotPasswordBottomSheetContent renders whichever sheet screen is current.
 */
package com.cysaria.forgotPassword

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen.ErrorBottomSheet
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen.OtpVerificationBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.CustomTextField
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotPasswordSearchEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.forgotUsername.OTPVerificationBottomSheet

/**
 * Lets rememberSaveable store the current sheet as an Int. ErrorBottomSheet is saved as 0 and
 * OtpVerificationBottomSheet as 1. Any other value, including null, is saved as -1, and -1 or any
 * unknown number restores as null, so no sheet content is shown.
 */
private val bottomSheetScreenSaver = Saver<CommonBottomSheetScreen?, Int>(
    save = {
        when (it) {
            ErrorBottomSheet -> 0
            OtpVerificationBottomSheet -> 1
            else -> -1
        }
    },
    restore = {
        when (it) {
            0 -> ErrorBottomSheet
            1 -> OtpVerificationBottomSheet
            else -> null
        }
    }
)

@Composable
fun ForgotPasswordScreen(
    viewModel: ForgotPasswordViewModel,
    navController: NavController
) {

    // Plain remember, not rememberSaveable, so a recreated screen passes its new NavController to
    // setController again. When the flag flips to true the effect relaunches, but the if check
    // skips the call.
    var isInitialized by remember { mutableStateOf(false) } // Register with the router
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    // Every uiState emission recomposes this function, which re-runs the sheet checks below.
    val state by viewModel.uiState.collectAsState()

    // The sheet screen and openSheetValue are saved separately, so after recreation an open sheet
    // comes back with the same content.
    var currentBottomSheet by rememberSaveable(stateSaver = bottomSheetScreenSaver) {
        mutableStateOf<CommonBottomSheetScreen?>(null)
    }

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    //Bottom Sheet Handling
    var openSheetValue by rememberSaveable { mutableStateOf(false) }
    // openSheet sets the screen before the visibility flag. closeSheet only clears the flag, so
    // currentBottomSheet keeps the last screen until the next openSheet.
    val openSheet: (CommonBottomSheetScreen) -> Unit = {
        currentBottomSheet = it
        openSheetValue = true
    }
    val closeSheet: () -> Unit = {
        openSheetValue = false
    }

    val bottomSheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    val configuration = LocalConfiguration.current
    // Sheet height is bounded by screen height. For example, an 800dp screen gives a 560dp maximum
    // and a 240dp minimum.
    val screenHeight = configuration.screenHeightDp.toFloat()
    val bottomSheetHeight = (screenHeight * 0.7f).toInt().dp
    val minBottomSheetHeight = (screenHeight * 0.3f).toInt().dp
    // This runs directly in composition, not in an effect, so it fires on every recomposition
    // while errorApi is non-null and isErrorSheetVisible is false.
    if (state.errorApi!=null && !state.isErrorSheetVisible) {
        openSheet(ErrorBottomSheet)
        viewModel.initBlockerExecutedValue(true)
    }
    // Both checks read the same state snapshot. If the error and OTP conditions both hold, this
    // check runs second, so currentBottomSheet ends up as OtpVerificationBottomSheet.
    if(state.isOpenOtpVerificationBottomSheet && !state.isErrorSheetVisible) {
        openSheet(OtpVerificationBottomSheet)
        viewModel.initBlockerExecutedValue(true)
    }

    val coroutineScope = rememberCoroutineScope()

    // Only false reports from the sheet are handled, such as a drag-dismiss. Opening is driven
    // solely by openSheet.
    ModalSheet(
        openSheet = openSheetValue,
        openSheetValue = {
            if (!it) {
                openSheetValue = false
            }
        },
        isDraggable = true,
        shape = bottomSheetShape,
        padding = 0.dp,
        backgroundColor = pure_white_color,
        sheetContent = {
            Box(
                modifier = Modifier
                    .imePadding()
                    .heightIn(min = minBottomSheetHeight, max = bottomSheetHeight)
                    .padding(bottom = 25.dp)
            ) {
                // Before the first openSheet, currentBottomSheet is null and the sheet shows an
                // empty sized Box.
                currentBottomSheet?.let {
                    ForgotPasswordBottomSheetContent(
                        it,
                        viewModel,
                        closeSheet
                    )
                }
            }

        }
    )

    // The whole Scaffold sits inside the loader, which is shown while state.loader is true.
    CustomLoaderComponent(
        showLoader = state.loader
    ) {
        // The top bar and body are built as objects and invoked right away. rememberUpdatedState
        // hands them a State whose value tracks the latest state.
        Scaffold(
            topBar = {
                ForgotPasswordScreenTopBarContent(
                    keyboardController,
                    coroutineScope,
                    navController,
                    rememberUpdatedState(state)
                ).invoke()
            },
            backgroundColor = color_F6F6F6,
            content = { paddingValues ->
                ForgotPasswordScreenContentHost(
                    viewModel,
                    focusManager,
                    keyboardController,
                    rememberUpdatedState(state)
                ).invoke(paddingValues)
            }
        )
    }
}

/**
 * Stateless layout. Every user action goes out through events, which defaults to a no-op, so
 * previews can omit it.
 */
@Composable
fun ForgotPasswordContent(
    state: ForgotPasswordState, events: (CommonEvent) -> Unit = {},
    focusManager: FocusManager, controller: SoftwareKeyboardController?
) {
    Column {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .wrapContentHeight(),
            text = stringResource(id = R.string.forgot_password_subtitle),
            color = RtaOneTheme.colors.grayColor100,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
        Spacer(modifier = Modifier.height(24.dp))

        val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)

        // The card fills the remaining height. Inside, the Box pins the form to the top and the
        // proceed button to the bottom.
        Card(
            modifier = Modifier
                .fillMaxSize(),
            shape = shape,
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 8.dp,
        ) {
            Column {
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(modifier = Modifier.align(Alignment.TopCenter)) {
                        Column(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .wrapContentHeight()
                        ) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = stringResource(R.string.forgot_password_header_label),
                                color = RtaOneTheme.colors.pureBlackColor,
                                lineHeight = 24.sp,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 16.sp),
                            )

                            Text(
                                text = stringResource(R.string.forgot_password_sub_header_label),
                                color = color_75787B,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                            )
                        }

                        Spacer(modifier = Modifier.padding(top = 24.dp))
                        // The field's data is derived from state, and its edits are sent back
                        // through the same events callback.
                        CustomTextField(
                            data = state.toForgotPasswordUsername(
                                RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                                events
                            ),
                            false,
                            events = events
                        )

                        //Error Item
                        AnimatedVisibility(visible = state.isShowErrorBottomSheet) {
                            // An inline error shown under the field while isShowErrorBottomSheet
                            // is true. It receives the enclosing ColumnScope plus the
                            // AnimatedVisibility scope.
                            UsernameErrorContent(this@Column).invoke(this)
                        }
                    }

                    Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                        // The button's click action bundles the state, focus manager, keyboard
                        // controller and events, so a tap can clear focus and the keyboard before
                        // emitting an event.
                        RtaOneTextButton(
                            data = state.toProceedButton(
                                action = ProceedButtonClick(
                                    state,
                                    focusManager,
                                    controller,
                                    events
                                )
                            )
                        )
                        // Keeps the button 60dp above the bottom of the card.
                        Spacer(modifier = Modifier.height(60.dp))

                    }
                }
            }
        }
    }
}

@Composable
fun ForgotPasswordBottomSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: ForgotPasswordViewModel,
    closeSheet: () -> Unit, ) {
    // Collects the view model's state on its own, so sheet content updates without waiting on the
    // host screen.
    val state by viewModel.uiState.collectAsState()

    // Subtypes of CommonBottomSheetScreen other than the two matched here render nothing.
    when (currentScreen) {
        is ErrorBottomSheet -> {
            // The title is fixed. The subtitle falls back to the generic retry message when
            // errorApi is null.
            val title = stringResource(id = com.cysaria.common.R.string.common_something_wrong)
            val subtitle =
                state.errorApi ?: stringResource(id = com.cysaria.common.R.string.common_try_again_message)
            AlertErrorMessage(
                isError = true,
                titleAlert = title,
                messageAlert = subtitle
            )
        }
        is OtpVerificationBottomSheet  -> {
            // Option selection and sheet events go straight to the view model. The proceed button
            // is tagged with the name of OnClickProceedButtonEventFromBottomSheet, so its click
            // can be told apart from the main screen's proceed button.
            OTPVerificationBottomSheet(
                onDismiss = closeSheet,
                selectedOption = state.otpOptionSelected,
                onOptionSelected = viewModel::onOTPVerificationOptionSelected,
                usernameList = state.otpVerificationList,
                events = viewModel::handleCommonEventStates,
                isProceedButtonEnable = state.isProceedBottomSheetButtonEnabled,
                proceedButtonEventKey = ForgotPasswordSearchEvent.OnClickProceedButtonEventFromBottomSheet.name
            )
        }
        else -> {}
    }
}
