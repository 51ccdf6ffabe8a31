package com.cysaria.parking.recharge

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PaymentSummaryKeys
import com.cysaria.common.ui.theme.Color_CACBCB
import com.cysaria.common.ui.theme.Color_gray_fonc
import com.cysaria.common.ui.theme.RtaOneTheme
import kotlinx.coroutines.launch

@Composable
fun RechargePayCardScreen(
    viewModel: TopUpParkingAccountViewModel,
    navController: NavController,
    amount: String,
) {
    var isInitialized by remember { mutableStateOf(false) }
    // Keyed on the flag, the effect re-runs once after it flips to true and then does nothing, so
    // the view model gets the controller a single time per composition entry.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    val events = viewModel::handleCommonEventStates
    val uiState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val manager: FocusManager = LocalFocusManager.current
    val codeSecretBottomSheetState: ModalBottomSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmStateChange = { it != ModalBottomSheetValue.HalfExpanded },
        )

    var currentBottomSheet by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    val openSheet: (CommonBottomSheetScreen) -> Unit = { destination: CommonBottomSheetScreen ->
        coroutineScope.launch {
            // The destination is set before show() so the sheet opens with its content already
            // chosen instead of showing a blank Box first.
            currentBottomSheet = destination
            // Focus is cleared first so an open keyboard is dismissed rather than staying over the
            // sheet.
            manager.clearFocus()
            codeSecretBottomSheetState.show()
        }
    }
    // Runs during composition, so it fires on every recomposition while isRemoteError is true;
    // resetBottomSheet is expected to clear that flag so the error sheet is opened once per error
    // rather than on each redraw.
    if (uiState.isRemoteError) {
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetBottomSheet()
    }
    val configuration: Configuration = LocalConfiguration.current
    // Half the screen height in dp, truncated; a 780 dp tall screen gives a sheet of exactly 390
    // dp, since min and max below are equal.
    val halfScreenHeight = (configuration.screenHeightDp * 0.5f).toInt()
    val halfScreenHeightDp = halfScreenHeight.dp
    val roundedCornerShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .heightIn(min = halfScreenHeightDp, max = halfScreenHeightDp),
            ) {
                // Before any sheet has been opened this stays null and the sheet body is empty.
                currentBottomSheet?.let { currentScreen ->
                    ContentBottomSheetContent(
                        currentScreen = currentScreen,
                        viewModel = viewModel,
                    )
                }
            }
        },
        sheetState = codeSecretBottomSheetState,
        sheetShape = roundedCornerShape,
    ) {
        CustomLoaderComponent(isProgressBarVisible = uiState.isLoading) {
            rechargePayCardContent(
                navController = navController,
                amount = amount,
                events = events,
                uiState = uiState,
            )
        }
    }
}

@Composable
fun ContentBottomSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: TopUpParkingAccountViewModel,
) {
    // Read separately here so the sheet shows the latest errorApi even though it is drawn in a
    // different slot from the screen body.
    val uiState = viewModel.uiState.collectAsState().value
    // Only the error destination has content; any other destination leaves the sheet blank.
    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            AlertErrorMessage(
                showDialog = true,
                message = stringResource(com.cysaria.common.R.string.common_something_wrong),
                errorMessage = uiState.errorApi,
            )
        }

        else -> Unit
    }
}

@Composable
fun toCancelButton(
    navController: NavController,
    isEnabled: Boolean,
) = ButtonData(
    text = stringResource(id = com.cysaria.common.R.string.common_cancel),
    buttonTxtColorEnable = RtaOneTheme.colors.pureBlueColor,
    borderColorEnable = RtaOneTheme.colors.pureBlueColor,
    bgColorEnable = RtaOneTheme.colors.pureWhiteColor,
    height = 13,
    isEnabled = isEnabled,
    buttonTxtFont = RtaOneTheme.typography.bodyRegular,
    onClick = {
        navController.popBackStack()
    },
)

@Composable
fun toPayButton(
    events: (CommonEvent) -> Unit = {},
    isEnabled: Boolean,
) = ButtonData(
    text = stringResource(id = com.cysaria.common.R.string.common_button_pay),
    bgColorEnable = RtaOneTheme.colors.pureBlueColor,
    bgColorDisable = Color_CACBCB,
    buttonTxtColorDisable = Color_gray_fonc,
    height = 13,
    isEnabled = isEnabled,
    buttonTxtFont = RtaOneTheme.typography.bodyRegular,
    onClick = remember(events) {
        {
            events.invoke(
                CommonEvent.ComponentClickedEvent(
                    PaymentSummaryKeys.CardPayButtonClicked.name,
                ),
            )
        }
    },
)
