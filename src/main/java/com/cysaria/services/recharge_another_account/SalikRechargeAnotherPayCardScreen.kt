/*
 * Renders the summary screen for recharging another account: a Scaffold with a back-arrow top bar,
 * placed inside a modal bottom sheet layout that shows remote errors. The view model's uiState
 * drives both parts. When its remote-error flag is true, the screen hides the keyboard, opens the
 * error sheet and then calls the view model's reset. A remembered CommonBottomSheetScreen decides
 * what the sheet draws, and it is set only through the openSheet callback. Two helpers build
 * ButtonData: the pay button sends a click event keyed by SummaryPayButtonClicked, and the cancel
 * button pops the back stack.
 */
package com.cysaria.services.recharge_another_account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.utils.hideKeyboard
import kotlinx.coroutines.launch

@Composable
fun SalikRechargeAnotherPayCardScreen(
    viewModel: RechargeAnotherAccountViewModel,
    navController: NavController,
    amount: String
) {
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    // Bottom sheet takes 70% of the screen height
    val sheetHeight = (configuration.screenHeightDp * 0.7f).toInt().dp
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val focusManager = LocalFocusManager.current
    var bottomSheetScreen by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }

    // With a Unit key this runs once when the composable enters composition, so the controller is
    // not set again on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
    }

    // Sheet show and hide calls are launched on the composition-bound scope, so a running
    // animation is cancelled if the screen leaves composition.
    val closeSheet: () -> Unit = {
        scope.launch {
            hideSheetBlock(sheetState)
        }
    }

    // The callback stores the chosen screen in bottomSheetScreen, and the sheet content recomposes
    // to draw it.
    val openSheet: (sheetScreen: CommonBottomSheetScreen) -> Unit = { sheetScreen ->
        scope.launch {
            showSheetBlock(sheetScreen, focusManager, sheetState) {
                bottomSheetScreen = it
            }
        }
    }

    // This is checked during composition, so it runs again on every recomposition while the flag
    // stays true. Comparing with true treats a null flag as no error.
    if (uiState.value.isRemoteErrorSheetVisible == true) {
        hideKeyboard()
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetRemoteErrorState()
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(sheetHeight)
            ) {
                // Until a screen is chosen, the Box stays empty but still keeps its fixed height.
                bottomSheetScreen?.let {
                    RechargeBottomSheetContent(it, viewModel) { closeSheet() }
                }
            }

        }) {
        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(title = stringResource(R.string.summary),
                    leftIcon = R.drawable.ic_toolbar_arrow_back,
                    onNavigationUp = {
                        navController.popBackStack()
                    })
            },
            backgroundColor = color_F6F6F6) {
            // it is the Scaffold's content padding, handed on so the body can stay clear of the
            // top bar.
            Screen(it, uiState, amount, viewModel, navController)
        }
    }
}


/**
 * The button is always enabled. With the default empty events lambda, a click has no effect unless
 * the caller passes a handler.
 */
@Composable
fun toPayButton(
    events: (event: CommonEvent) -> Unit = {},
): ButtonData {
    return ButtonData(
        buttonText = stringResource(id = R.string.common_button_pay),
        enabled = true,
        roundedCorner = 6,
        defaultElevation = 13,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        disabledContentColor = color_CACBCB,
        disabledBackgroundColor = color_gray_fonc,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            events(
                CommonEvent.ComponentClickedEvent
                    (key = ServicesSalikRechargeEvents.SummaryPayButtonClicked.name)
            )
        }
    )
}

/**
 * A click pops the back stack directly instead of going through an event.
 */
@Composable
fun toCancelButton(
    onEvent: (event: CommonEvent) -> Unit = {},
    navController: NavController
): ButtonData {

    return ButtonData(
        buttonText = stringResource(id = R.string.common_cancel),
        roundedCorner = 6,
        defaultElevation = 13,
        borderStroke = 1,
        contentColor = RtaOneTheme.colors.pureBlueColor,
        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            navController.popBackStack()
        }
    )
}

/**
 * This collects uiState on its own so the error text updates while the sheet is open. Only
 * ErrorBottomSheet draws anything; every other screen leaves the sheet blank.
 */
@Composable
private fun RechargeBottomSheetContent(
    bottomSheetScreen: CommonBottomSheetScreen,
    viewModel: RechargeAnotherAccountViewModel,
    hideSheetBlock: () -> Unit
) {
    val uiState = viewModel.uiState.collectAsState()
    val onEvent: (event: CommonEvent) -> Unit = {
        viewModel.handleEvents(it)
    }

    when (bottomSheetScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(R.string.common_something_wrong),
                messageAlert = uiState.value.errorApi
            )
        }

        else -> {}
    }
}
