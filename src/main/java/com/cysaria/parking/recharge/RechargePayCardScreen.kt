package com.cysaria.parking.recharge

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButtonWeightedView
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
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
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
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
        CustomLoaderComponent(showLoader = uiState.isLoading) {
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
                isError = true,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = uiState.errorApi,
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
    buttonText = stringResource(id = com.cysaria.common.R.string.common_cancel),
    contentColor = RtaOneTheme.colors.pureBlueColor,
    borderStroke = 1,
    borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
    backgroundColor = RtaOneTheme.colors.pureWhiteColor,
    topPadding = 13,
    bottomPadding = 13,
    enabled = isEnabled,
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = {
        navController.popBackStack()
    },
)

@Composable
fun toPayButton(
    events: (CommonEvent) -> Unit = {},
    isEnabled: Boolean,
) = ButtonData(
    buttonText = stringResource(id = com.cysaria.common.R.string.common_button_pay),
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    disabledBackgroundColor = Color_CACBCB,
    disabledContentColor = Color_gray_fonc,
    topPadding = 13,
    bottomPadding = 13,
    enabled = isEnabled,
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = remember(events) {
        {
            events.invoke(
                CommonEvent.ComponentClickedEvent(
                    PaymentSummaryKeys.CardPayButtonClicked.name,
                ),
            )
        }
    },
)

/**
 * The card payment step of the top-up: the amount chosen on the previous screen, with Cancel (back
 * to that screen) and Pay, which asks the view model to open the card payment. Both buttons wait
 * while a request is loading.
 */
@Composable
private fun rechargePayCardContent(
    navController: NavController,
    amount: String,
    events: (CommonEvent) -> Unit,
    uiState: TopUpParkingAccountState,
) {
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(id = com.cysaria.parking.R.string.top_up_parking_screen_title),
            leftIcon = com.cysaria.common.R.drawable.ic_back
        ) {
            navController.popBackStack()
        }
    }, backgroundColor = color_F6F6F6) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Card(shape = RoundedCornerShape(6.dp), modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_total_amount_topay),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular
                    )
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_aed, amount),
                        style = RtaOneTheme.typography.body1Bold
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                RtaOneTextButtonWeightedView { toCancelButton(navController, !uiState.isLoading) }
                RtaOneTextButtonWeightedView { toPayButton(events, !uiState.isLoading) }
            }
        }
    }
}
