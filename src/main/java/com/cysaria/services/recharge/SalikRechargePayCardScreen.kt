/*
 * Builds the card payment screen for a Salik recharge. A modal bottom sheet wraps the payment
 * content, which sits under a loader, and both read the view model's uiState flow. When the state
 * reports a remote error, the screen hides the keyboard, opens the error sheet and clears the flag
 * on the view model, so each error opens the sheet once. The error sheet takes its message from
 * the same state. Two helpers build button data: cancel pops the back stack, and pay sends a click
 * event to a handler that the caller supplies.
 */
package com.cysaria.services.recharge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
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
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.utils.hideKeyboard
import kotlinx.coroutines.launch

@Composable
fun SalikRechargePayCardScreen(
    viewModel: RechargeSalikViewModel,
    navController: NavController,
    amount: String
) {
    val uiState = viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // The sheet height bounds come from the screen height in dp, cut down by toInt. For example,
    // an 800 dp screen gives a 560 dp maximum and a 240 dp minimum.
    val bottomSheetHeight = (screenHeight * 0.7f).toInt().dp
    val minBottomSheetHeight = (screenHeight * 0.3f).toInt().dp
    val bottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )
    val focusManager = LocalFocusManager.current
    // Holds the sheet screen to render. It stays null until openSheet picks one, so the sheet is
    // empty before then.
    val currentBottomSheet = remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    var isInitialized by remember { mutableStateOf(false) }


    // Hands the nav controller to the view model only on the first run
    LaunchedEffect(isInitialized) {
        // Setting the flag changes the effect key, so the effect runs a second time. This check
        // makes that second run do nothing.
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }



    fun closeSheet() {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }

    // Runs showRechargeBottomSheet on the composition's coroutine scope. It passes the sheet
    // state, the focus manager and the content holder, so that function can choose what the sheet
    // draws and show it.
    fun openSheet(content: CommonBottomSheetScreen) {
        coroutineScope.launch {
            showRechargeBottomSheet(
                screen = content,
                focusManager = focusManager,
                rechargeBottomSheetState = bottomSheetState,
                currentBottomSheet = currentBottomSheet
            )
        }
    }


    // This check runs during composition. Resetting the error state right after opening the sheet
    // means the next recomposition skips this block instead of launching the sheet again.
    if ((uiState.value.isRemoteErrorSheetVisible) == true) {
        hideKeyboard()
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetRemoteErrorState()
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = minBottomSheetHeight, bottomSheetHeight)
            ) {
                // Nothing is drawn inside the sheet until a screen has been chosen.
                currentBottomSheet.value?.let {
                    BottomSheetContent(it, viewModel)
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        )
    ) {
        // The loader follows isLoading. The whole uiState State object is passed down, so the
        // content reads current values on each recomposition.
        CustomLoaderComponent(showLoader = uiState.value.isLoading) {
            RechargePayCardContent(
                navController,
                amount,
                viewModel::handleEvents,
                uiState
            )
        }
    }

}

/**
 * Builds outlined cancel button data, blue on white. Its action pops the navController back stack;
 * it does not route through a view model event.
 */
@Composable
fun toCancelButton(
    onButtonClick: (CommonEvent) -> Unit = {},
    navController: NavController,
    isEnabled: Boolean = true
): ButtonData = ButtonData(
    buttonText = stringResource(R.string.common_cancel),
    btnFontSize = 13,
    roundedCorner = 6,
    borderStroke = 1,
    borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
    contentColor = RtaOneTheme.colors.pureBlueColor,
    backgroundColor = RtaOneTheme.colors.pureWhiteColor,
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = { navController.popBackStack() },
    enabled = isEnabled,
    startPadding = 16, endPadding = 16,
    topPadding = 16, bottomPadding = 16,
    customWidth = -1,
    customHeight = -1,
    viewSize = "custom",
)

/**
 * Pay is disabled while state.isLoading is true, so it cannot be tapped again during a request.
 * Its action reports SummaryPayButtonClicked by enum name through onButtonClick, which does
 * nothing by default.
 */
@Composable
fun toPayButton(
    onButtonClick: (CommonEvent) -> Unit = {},
    state: SalikRechargeState
): ButtonData = ButtonData(
    buttonText = stringResource(R.string.common_button_pay),
    btnFontSize = 13,
    roundedCorner = 6,
    textStyle = RtaOneTheme.typography.bodyRegular,
    enabled = !state.isLoading,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    disabledBackgroundColor = color_CACBCB,
    disabledContentColor = color_gray_fonc,
    action = {
        onButtonClick(CommonEvent.ComponentClickedEvent(ServicesSalikRechargeEvents.SummaryPayButtonClicked.name))
    },
    startPadding = 16, endPadding = 16,
    topPadding = 16, bottomPadding = 16,
    customWidth = -1,
    customHeight = -1,
    viewSize = "custom",
)

@Composable
fun BottomSheetContent(currentScreen: CommonBottomSheetScreen, viewModel: RechargeSalikViewModel) {
    // Collects the view model state on its own. Any screen other than ErrorBottomSheet renders
    // nothing.
    val uiState = viewModel.uiState.collectAsState()
    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(R.string.common_something_wrong),
                messageAlert = uiState.value.errorApi.ifEmpty {
                    // Used only when errorApi is empty, so the API's message takes precedence over
                    // the generic server error text.
                    stringResource(R.string.internal_server_error_label)
                }
            )
        }

        else -> {}
    }
}
