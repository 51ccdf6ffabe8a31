/*
 * Draws the sign-in screen and hands each user action to AuthenticationViewModel as a CommonEvent.
 * State flows down from viewModel.uiState, and clicks flow up through handleLoginStateEvents as
 * ComponentClickedEvent values carrying AuthenticationEvent names. The public AuthenticationScreen
 * does the one-time wiring of the view model, reacts to locale and error flags, and stacks the
 * loader, language sheet and error sheet over the Scaffold. The Scaffold's content goes through
 * the private overload into SignInContentLatest. The action buttons and links there, and the UAE
 * Pass click handler, do nothing while state.isLoading is true.
 */
package com.cysaria.authentication

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R as CR
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.LanguageBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.CommonBottomSheetDragHandle
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.CustomTextField
import com.cysaria.common.components.LineComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.events.AuthenticationEvent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.uaepass.SignInWithUAEPassButtonComponent
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.ProceedIfTrue
import com.cysaria.common.utils.findActivity
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import kotlinx.coroutines.launch

/**
 * Entry composable for the route. A null or empty username leaves the form without a pre-filled
 * name; any other value is passed to setPreFilledUserName during setup.
 */
@Composable
fun AuthenticationScreen(
    viewModel: AuthenticationViewModel,
    username: String? = "",
    navController: NavController
) {
    // Uses plain remember, not rememberSaveable. The flag starts as false again whenever this
    // composable re-enters composition, so the setup block runs again and the view model receives
    // the controller and timer again.
    val isInitialized = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The timer view model comes from Hilt for the current ViewModelStoreOwner and is handed to
    // the main view model, not used directly here.
    val viewModelCountDownTimer: CountDownTimerViewModel = hiltViewModel()
    // Saved across configuration changes, so an open language sheet is shown again after rotation.
    val visibleLanguageSheet = rememberSaveable { mutableStateOf(false) }

    // Keyed on the flag itself. Setting it to true at the end restarts the effect, and the guard
    // then makes that second run a no-op. For example, the first run clears focus and wires
    // everything, and the relaunch with true does nothing.
    LaunchedEffect(isInitialized.value) {
        if (isInitialized.value.not()) {
            focusManager.clearFocus()
            keyboardController?.hide()
            // The navigation controller and the countdown view model are handed over before the
            // optional username pre-fill.
            viewModel.setController(navController)
            viewModel.setCountDownTimerVM(viewModelCountDownTimer)
            if (!username.isNullOrEmpty()) {
                viewModel.setPreFilledUserName(username)
            }
            isInitialized.value = true
        }
    }

    // A safe cast: if the context is not an Activity, a back press only hides the keyboard.
    val activity = (LocalContext.current as? Activity)
    // Back finishes the whole activity instead of popping the navigation stack.
    BackPressHandler(onBackPressed = {
        keyboardController?.hide()
        activity?.finish()
    })

    // Each new uiState emission recomposes the screen and everything below it.
    val state by viewModel.uiState.collectAsState()

    // Runs in composition, not in an effect, so both calls repeat on every recomposition while
    // isLocaleChanged stays true.
    if (state.isLocaleChanged == true) {
        viewModel.resetLocale()
        viewModel.updateAndSyncLanguageAcrossApp(LocalContext.current)
    }

    // Also runs in composition. It clears the keyboard and focus whenever an API error is set and
    // isErrorSheetVisible is false, then calls initBlockerExecutedValue(true).
    if (state.errorApi != null && state.isErrorSheetVisible.not()) {
        hideKeyboard()
        focusManager.clearFocus()
        viewModel.initBlockerExecutedValue(true)
    }

    // The trailing lambda below becomes openLanguageSheetAction.
    Scaffold(
        containerColor = color_F6F6F6
    ) { padding ->
        AuthenticationScreen(
            state,
            viewModel::handleLoginStateEvents,
            viewModel,
        ) {
            // Keyboard and focus are cleared before the sheet opens, so the sheet does not appear
            // over an active text field.
            keyboardController?.hide()
            focusManager.clearFocus()
            visibleLanguageSheet.value = true
        }
    }

    // Declared after the Scaffold, so when state.isLoading is true the full-screen loader draws on
    // top of the form.
    AppLoaderLayout(isFullScreen = true, isVisible = state.isLoading)

    // Visibility is driven only by visibleLanguageSheet. Dismissing by gesture and the sheet's own
    // close callback both set it back to false.
    CommonModalBottomSheet(
        skipPartiallyExpanded = false,
        onDismissRequest = { visibleLanguageSheet.value = false },
        isSheetVisible = visibleLanguageSheet.value
    ) {
        // Language choices go through the same event handler as the form.
        LanguageBottomSheet(
            event = viewModel::handleLoginStateEvents,
            closeSheet = { visibleLanguageSheet.value = false })
    }

    // The sheet shows only for a non-null, non-empty errorApi; the empty-string fallback just
    // satisfies the non-null parameter. Resetting goes through the view model so the next uiState
    // hides it.
    GeneralErrorBottomSheet(
        title = stringResource(CR.string.common_something_wrong),
        shouldShowError = !state.errorApi.isNullOrEmpty(),
        errorMessage = state.errorApi ?: "",
        resetErrorState = { viewModel.resetErrorState() },
    )
}

/**
 * Thin private overload that forwards all arguments unchanged to SignInContentLatest.
 */
@Composable
private fun AuthenticationScreen(
    state: AuthenticationState,
    eventListener: (event: CommonEvent) -> Unit,
    viewModel: AuthenticationViewModel,
    openLanguageSheetAction: () -> Unit = {},
) {
    SignInContentLatest(state, eventListener, viewModel, openLanguageSheetAction)
}

/**
 * Two stacked sections in one vertically scrolling column. The grey top holds the titles, the UAE
 * Pass button and the benefits link. The white rounded card below holds the credential fields and
 * the remaining actions.
 */
@Suppress("LongMethod")
@Composable
private fun SignInContentLatest(
    state: AuthenticationState,
    eventListener: (event: CommonEvent) -> Unit,
    viewModel: AuthenticationViewModel,
    openLanguageSheetAction: () -> Unit = {},
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .padding(top = 20.dp)
            .background(color_F6F6F6)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.login_title),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.body1Bold
                    .copy(fontSize = 18.sp, lineHeight = 21.sp),
            )

            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.login_subtitle),
                color = RtaOneTheme.colors.grayColor100,
                style = RtaOneTheme.typography.bodyRegular
                    .copy(fontSize = 12.sp, lineHeight = 0.sp),
            )

            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                HandleSignInWithUAEPassButton(
                    state = state,
                    viewModel = viewModel
                )
            }


            BenefitsOFUaePass()
        }

        // clip comes before background, so the white fill follows the rounded top corners.
        // Swapping the two would paint a square white rectangle.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(pure_white_color)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(modifier = Modifier.padding(top = 24.dp))

                // The field configs are rebuilt from state on each recomposition with a 13sp text
                // style, so text and error display follow uiState, not local state.
                val usernameConfig = state.toCustomUsername(
                    editTextStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                )

                val passwordConfig = state.toCustomPassword(
                    editTextStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                )

                // Both fields send their events through the same listener. renderOnlyPassword =
                // true on the second one is the only difference in how they are drawn.
                CustomTextField(
                    data = usernameConfig,
                    renderOnlyPassword = false,
                    events = eventListener
                )

                CustomTextField(
                    data = passwordConfig,
                    renderOnlyPassword = true,
                    events = eventListener
                )

                ForgotUsernameOrPassword(eventListener, state)

                // The login click hides the keyboard first, then sends the enum's name string. The
                // handler therefore matches on AuthenticationEvent names, not on the enum values.
                RtaOneTextButton(
                    data = state.toLoginButton(
                        {
                            if (!state.isLoading) {
                                keyboardController?.hide()
                                eventListener(
                                    CommonEvent.ComponentClickedEvent(
                                        AuthenticationEvent.LoginClicked.name
                                    )
                                )
                            }
                        }
                    )
                )

                LineComponent(modifier = Modifier.padding(top = 24.dp))

                Spacer(modifier = Modifier.padding(top = 32.dp))

                // Unlike login, this action leaves the keyboard as it is.
                RtaOneTextButton(
                    data = state.toCreateAccountButton(
                        {
                            if (!state.isLoading) {
                                eventListener(
                                    CommonEvent.ComponentClickedEvent(
                                        AuthenticationEvent.CreateAccountClicked.name
                                    )
                                )
                            }
                        }
                    )
                )

                // noRippleClickable makes the guest text tappable with no ripple. The isLoading
                // check inside blocks repeated taps while a request runs.
                Text(
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .align(Alignment.CenterHorizontally)
                        .noRippleClickable {
                            if (!state.isLoading) {
                                eventListener(
                                    CommonEvent.ComponentClickedEvent(
                                        AuthenticationEvent.ContinueAsAGuestClicked.name
                                    )
                                )
                            }
                        },
                    text = stringResource(R.string.login_as_guest_button),
                    color = RtaOneTheme.colors.pureBlueColor,
                    style = RtaOneTheme.typography.semiBoldHeading
                        .copy(fontSize = 14.sp, lineHeight = 0.sp),
                )

                Spacer(modifier = Modifier.height(40.dp))

                // Calls the lambda from the public composable, which clears the keyboard and focus
                // before showing the language sheet.
                RtaOneTextButton(
                    data = state.toChangeLanguageButton({
                        if (!state.isLoading) {
                            openLanguageSheetAction.invoke()
                        }
                    })
                )
            }
        }
    }
}


/**
 * Builds the UAE Pass click handler once per composition. The same handler serves the visible
 * button and the automatic start when the screen opens.
 */
@Composable
private fun HandleSignInWithUAEPassButton(
    state: AuthenticationState,
    viewModel: AuthenticationViewModel
) {
    val context = LocalContext.current
    // The lambda captures the state from this composition. Each click builds a new UaeHandler from
    // the view model's client id, secret, redirect URL and environment, with
    // UaePassProfileHandler(viewModel) receiving the returned access code.
    val onClickListener = {
        if (!state.isLoading) {
            UaeHandler(
                uaePassRequiredData = UAEPassRequiredData(
                    clientId = viewModel.uaePassClientId,
                    clientSecret = viewModel.uaePassClientSecret,
                    redirectUrl = viewModel.uaePassRedirectUrl,
                    environment = viewModel.uaePassEnvironment
                ),
                activity = context.findActivity(),
                onAccessCodeReturnedCallBack = UaePassProfileHandler(viewModel)
            ).apply {
                // apply returns the same handler, so the cache is cleared on that instance before
                // codeUaePass starts the flow.
                clearCache()
            }.codeUaePass()
        }
    }

    // The scope is tied to this composable. If it leaves composition, a pending delayed sign-in is
    // cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    // Starts the UAE Pass login right away when the screen asks for it on open
    ProceedIfTrue(state.isCallLoginWithUaePassAtScreenOpen.value) {
        // Launched in a coroutine so the delay in signInWithUaePassAfterDelay never blocks
        // composition.
        coroutineScope.launch {
            signInWithUaePassAfterDelay(viewModel, onClickListener)
        }
    }

    // The button gets the same listener, so a manual tap and the automatic start go through the
    // same isLoading check.
    SignInWithUAEPassButtonComponent(onClickListener = onClickListener)
}

/**
 * Shows the info row under the UAE Pass button; tapping it opens a modal sheet that lists the
 * benefits.
 */
@Composable
private fun BenefitsOFUaePass() {
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // The sheet height range comes from the screen height in dp, cut to whole dp. For example,
    // 733dp gives a minimum of 219dp (219.9 cut down) and a maximum of 366dp (366.5 cut down).
    val minBottomSheetHeight = (screenHeight * 0.30f).toInt().dp
    val maxBottomSheetHeight = (screenHeight * 0.50f).toInt().dp

    // Saveable, so an open benefits sheet stays open after rotation.
    val openBenefitsSheet = rememberSaveable {
        mutableStateOf(false)
    }

    // The sheet is closed only when the flag passed to onDismiss is false; a true value leaves it
    // open.
    ModalSheet(
        isShowSheet = openBenefitsSheet.value,
        onDismiss = {
            if (!it) {
                openBenefitsSheet.value = false
            }
        },
        skipPartiallyExpanded = true,
        shape = shape,
        tonalElevation = 0.dp,
        containerColor = pure_white_color
    ) {
        // imePadding keeps the content above the keyboard if one is showing, and heightIn holds it
        // within the 30–50% range.
        Box(
            modifier = Modifier
                .imePadding()
                .heightIn(min = minBottomSheetHeight, max = maxBottomSheetHeight)
                .padding(bottom = 25.dp),
            contentAlignment = Alignment.TopStart
        ) {
            UaeBenefitBottomSheetContent()
        }
    }

    // The whole full-width row is the tap target, not just the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                openBenefitsSheet.value = true
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        Icon(
            painter = painterResource(CR.drawable.info_icon),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize(),
            tint = Color.Unspecified
        )

        Text(
            modifier = Modifier.padding(start = 5.dp),
            text = stringResource(R.string.login_uae_pass_info_text),
            color = RtaOneTheme.colors.grayColor100,
            style = RtaOneTheme.typography.bodyRegular,
        )
    }
}

/**
 * Static content of the benefits sheet: a drag handle, a grey header strip, two title and
 * description pairs, and an image column.
 */
@Composable
private fun UaeBenefitBottomSheetContent() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(
                    top = 0.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp
                )
                .wrapContentHeight()
        ) {
            CommonBottomSheetDragHandle()

            Column(
                content = {
                    Box(
                        contentAlignment = Alignment.CenterStart,
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                            .height(48.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                            .background(color_F6F6F6)
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 12.dp),
                            text = stringResource(R.string.benefits_title),
                            style = RtaOneTheme.typography.subTitleBold
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The 0.8/0.2 weights split the row between text and image. On a 360dp row
                        // that gives 288dp for text and 72dp for the image.
                        Column(Modifier.weight(.8f)) {

                            Text(
                                modifier = Modifier.padding(start = 4.dp, top = 10.dp),
                                text = stringResource(R.string.uae_pass_benefits_p1_title),
                                style = RtaOneTheme.typography.semiBoldHeading.copy(color = color_53565A, fontSize = 12.sp),
                            )

                            Text(
                                modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                                text = stringResource(R.string.uae_pass_benefits_p1_desc),
                                style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 11.sp),
                            )

                            Text(
                                modifier = Modifier.padding(start = 4.dp, top = 18.dp),
                                text = stringResource(R.string.uae_pass_benefits_p2_title),
                                style = RtaOneTheme.typography.semiBoldHeading.copy(color = color_53565A, fontSize = 12.sp),
                            )

                            Text(
                                modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                                text = stringResource(R.string.uae_pass_benefits_p2_desc),
                                style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 11.sp),
                            )
                        }

                        Column(Modifier.weight(.2f)) {
                            Icon(
                                painter = painterResource(R.drawable.uae_benefit_image),
                                contentDescription = null,
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(start = 10.dp, top = 12.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
            )

            // The two spacers together add 28dp of space below the content.
            Spacer(modifier = Modifier.height(8.dp))

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Puts the forgot-username link at the start edge and the forgot-password link at the end edge of
 * one full-width line. Each link sends its event name only when not loading.
 */
@Composable
private fun ForgotUsernameOrPassword(
    eventListener: (CommonEvent) -> Unit = {},
    state: AuthenticationState
) {
    // A Box, not a Row, so each link can be aligned to its own edge independently.
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 0.dp)
                    .align(Alignment.CenterVertically)
                    .noRippleClickable {
                        if (!state.isLoading) {
                            eventListener(
                                CommonEvent.ComponentClickedEvent(
                                    AuthenticationEvent.ForgotUsernameClicked.name
                                )
                            )
                        }
                    },
                text = stringResource(R.string.login_forget_userName_text),
                color = RtaOneTheme.colors.pureBlueColor,
                fontSize = 13.75.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }
        Text(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 0.dp)
                .noRippleClickable {
                    if (!state.isLoading) {
                        eventListener(
                            CommonEvent.ComponentClickedEvent(
                                AuthenticationEvent.ForgotPasswordClicked.name
                            )
                        )
                    }
                },
            text = stringResource(R.string.login_forget_password_text),
            color = RtaOneTheme.colors.pureBlueColor,
            fontSize = 13.75.sp,
            style = RtaOneTheme.typography.bodyRegular
        )
    }
}
