/*
 * Builds a Compose screen for recharging an account: a scaffold with a back-arrow top bar wraps a
 * bottom-sheet host whose body shows a balance view, a two-page pager (amount entry or voucher
 * card number) and a recharge button. Every composable reads the same RechargeSalikViewModel
 * uiState flow and sends user input back through viewModel::handleEvents, as CommonEvent values
 * keyed by ServicesSalikRechargeEvents names. The tab row and the pager share one PagerState.
 * Settled page changes call switchTab, and tab taps call resetState. A remote error flag in state
 * opens the error sheet, and the screen then clears the flag through resetRemoteErrorState.
 */
package com.cysaria.services.recharge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.RtaBottomSheetComponent
import com.cysaria.common.components.AccountBalanceDetailView
import com.cysaria.common.components.OnlinePaymentContainer
import com.cysaria.common.components.RechargeVoucherLayout
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.RechargeMethod
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.services.manager.SalikManager
import kotlinx.coroutines.launch

/**
 * Main recharge screen with tabs
 */
@Composable
fun SalikRechargeScreen(
    viewModel: RechargeSalikViewModel,
    navController: NavController
) {
    // collectAsState recomposes this screen on each uiState emission, and the child composables
    // collect the same flow themselves.
    val state by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // The lambda returns true for every request, so the sheet accepts each state change, including
    // being swiped away by the user.
    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { true }
    )
    // This is a plain remember, so the flag starts as false again whenever this composition is
    // created anew, for example after the activity is recreated.
    var isInitialized by remember { mutableStateOf(false) }

    // The effect also restarts when the flag turns true, but the guard skips its body then, so
    // setController runs once per composition.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    // Holds the sheet type to draw. It stays null until the first openSheet, and while it is null
    // the sheet lambda returns before drawing anything.
    val currentBottomSheet = remember { mutableStateOf<CommonBottomSheetScreen?>(null) }

    // The trailing Unit makes the lambda's type () -> Unit instead of returning the Job, which
    // matches the closeSheet parameter of RechargeBottomSheetContent.
    val closeSheet = {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
        Unit
    }

    val focusManager = LocalFocusManager.current

    // Focus is cleared before showing so the keyboard is dismissed. show() suspends until the
    // sheet finishes animating, and only then is the sheet type stored.
    val openSheet: (CommonBottomSheetScreen) -> Unit = { bottomSheetType ->
        coroutineScope.launch {
            focusManager.clearFocus()
            bottomSheetState.show()
            currentBottomSheet.value = bottomSheetType
        }
        Unit
    }
    val configuration = LocalConfiguration.current
    // Half the screen height in dp, with the fraction cut off: a 731dp screen gives 365.5, which
    // becomes 365.dp.
    val bottomSheetHeight = (configuration.screenHeightDp * 0.50f).toInt().dp

    // A null flag counts as false. The block runs during composition, and the flag is reset right
    // away so the sheet opens once per error rather than on every recomposition.
    if (state.isRemoteErrorSheetVisible==true) {
        hideKeyboard()
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetRemoteErrorState()
    }

    // The loader wraps the whole scaffold and is shown while state.isLoading is true.
    CustomLoaderComponent(
        showLoader = state.isLoading
    ) {
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                leftIcon = R.drawable.ic_navigation_arrowleftblue,
                title = stringResource(R.string.common_recharge_account),
                onNavigationUp = { navController.popBackStack() }
            )
        },
        backgroundColor = color_F6F6F6,
        content = {
            RtaBottomSheetComponent(
                sheetState = bottomSheetState,
                sheetHeight = bottomSheetHeight,
                bottomSheet = {
                    RechargeBottomSheetContent(
                        currentScreen = currentBottomSheet.value ?: return@RtaBottomSheetComponent,
                        viewModel = viewModel,
                        closeSheet = closeSheet
                    )
                },
                sheetContent = {
                    RechargeMainScreen(viewModel = viewModel)
                },
            )
        }
    )
    }
}

/**
 * Body content for the recharge screen
 */
@Composable
fun RechargeMainScreen(
    viewModel: RechargeSalikViewModel,
) {
    // pagerState is created here and passed to both the tab row and the pager, which keeps the
    // selected tab and the shown page in step.
    val scrollState = rememberScrollState()
    val state by viewModel.uiState.collectAsState()
    // List order sets page indices: PlateNumber is page 0 and SalikAccount is page 1, and the when
    // in TabsLinkAccountContent relies on these indices.
    val tabItems = listOf(RechargeAccountTabItem.PlateNumber,RechargeAccountTabItem.SalikAccount)
    val pagerState = rememberPagerState()

    Column(
        modifier = Modifier
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(24.dp))
        // The account id and balance come from the SalikManager singleton's financial summary
        // rather than from uiState. Both are nullable and are passed through as they are.
        if (state.isLinkedToSalik){
            AccountBalanceDetailView(
                SalikManager.instance.financialSummuryResponse?.accountId,
                SalikManager.instance.financialSummuryResponse?.accountBalance
            )
        }
        Spacer(Modifier.height(16.dp))
        // The same white is used as the background and the content color of the card.
        val white = RtaOneTheme.colors.pureWhiteColor
        Card(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = white,
            contentColor = white
        ) {
            Spacer(Modifier.height(4.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(4.dp))
                RechargeMethod()
                Spacer(Modifier.height(16.dp))
                TabsRechargeAccount(
                    tabs = tabItems,
                    pagerState = pagerState,
                    state = state,
                    viewModel = viewModel
                )
                Spacer(modifier = Modifier.height(24.dp))
                TabsLinkAccountContent(
                    viewModel = viewModel,
                    tabs = tabItems,
                    pagerState = pagerState,
                    state = state
                )
            }
        }
        Spacer(Modifier.height(30.dp))
        // onClick is passed as an empty lambda. The click reaches the view model through the
        // button's action, which sends RechargeButtonClicked to handleEvents.
        RtaOneTextButton(
            data = toRechargeButton(
                events = viewModel::handleEvents,
                state = state,
                onClick = {}
            )
        )
        Spacer(Modifier.height(50.dp))
    }
}

/**
 * Maps state to the amount field's settings. A null isValidAmount is treated as false. Text
 * changes, focus and clearing are reported as events named by the enum entries, and the field is
 * disabled while loading.
 */
@Composable
fun toCustomTextField(
    editTextStyle: TextStyle,
    state: SalikRechargeState
): CustomEditTextInputData {
    return CustomEditTextInputData(
        false,
        state.isValidAmount ?: false,
        labelProperties = LabelProperties(
            text = "username_hint "
        ),
        errorProperties = ErrorProperties(
            text = stringResource(R.string.common_enter_ammount_above50),
            textColor = color_E71425,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
        ),
        containerMargin = Margin(start = 0, end = 0),
        editText = EditTextData(
            placeholderText = stringResource(R.string.common_enter_ammount_above50),
            keyboardType = KeyboardType.Email,
            containerColor = color_A7A9A9,
            textStyle = editTextStyle,
            value = state.amountText,
            onEventKey = ServicesSalikRechargeEvents.OnlineRechargeFieldAmount.name,
            onEventFocusedKey = ServicesSalikRechargeEvents.OnlineRechargeFieldFocused.name,
            onClearValue = ServicesSalikRechargeEvents.OnlineRechargeFieldClear.name,
            borderStokeColor = state.amountFieldBorderColor,
            margin = Margin(0, 0, 0, 0),
            textPadding = Padding(12, 0, 13, 13),
            iconPadding = Padding(0, 12, 0, 0),
            keyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            enable = !state.isLoading
        )
    )
}

/**
 * Recharge button configuration
 */
@Composable
fun toRechargeButton(
    events: (CommonEvent) -> Unit = {},
    state: SalikRechargeState,
    onClick: () -> Unit = {}
): ButtonData {
    // state.rechargeButtonName is a string resource id, and String.format puts state.amount into
    // that resource's format specifiers. A resource without specifiers is shown unchanged, because
    // extra arguments are ignored.
    val modifierString = String.format(stringResource(state.rechargeButtonName), state.amount)
    // The button is enabled only when the state allows recharge and nothing is loading. The action
    // checks isLoading again before it sends the click event.
    return ButtonData(
        buttonText = modifierString,
        btnFontSize = 13,
        roundedCorner = 6,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        enabled = state.isRechargeButtonEnable && !state.isLoading,
        disabledBackgroundColor = color_CACBCB,
        disabledContentColor = color_gray_fonc,
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        startPadding = 16,
        endPadding = 16,
        defaultElevation = 0,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            if (!state.isLoading)
                events(CommonEvent.ComponentClickedEvent(ServicesSalikRechargeEvents.RechargeButtonClicked.name))
        }
    )
}

/**
 * Tab selector for switching between PlateNumber and SalikAccount
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsRechargeAccount(
    tabs: List<RechargeAccountTabItem>,
    pagerState: PagerState,
    state: SalikRechargeState,
    viewModel: RechargeSalikViewModel
) {
    // The keyboard controller can be null when no text input service is present, which is why
    // hide() is called with ?. below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Convert tab items to their title strings
    val tabTitles = tabs.map { stringResource(it.title) }.toList()

    // The new tab index is ignored. Selecting a tab clears focus, hides the keyboard and resets
    // view model state, and the page itself moves through the shared pagerState. Tabs are disabled
    // while loading.
    RtaScrollableTabs(
        tabs = tabTitles,
        pagerState = pagerState,
        backgroundColor = Color.White,
        onTabSelected = { newTab ->
            focusManager.clearFocus()
            keyboardController?.hide()
            viewModel.resetState()
        },
        isTabEnabled = !state.isLoading
    )
}

/**
 * Content for each tab (PlateNumber or SalikAccount)
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsLinkAccountContent(
    viewModel: RechargeSalikViewModel,
    tabs: List<RechargeAccountTabItem>,
    pagerState: PagerState,
    state: SalikRechargeState
) {
    // The field settings are rebuilt from state on each recomposition and used only by page 0.
    val textField = toCustomTextField(RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp), state)

    // The view model follows the settled current page, once per page change.
    LaunchedEffect(pagerState.currentPage) {
        viewModel.switchTab(pagerState.currentPage)
    }
    // User swiping is off, so pages change only through the tab row. The count comes from
    // tabs.size, and the when below has no else branch, so an index above 1 would draw an empty
    // page.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->
        when (page) {
            // The amount field is shown together with a list from state.rechargeList. Picking a
            // list entry sends SelectedAmountFromList through handleEvents.
            0 -> { // Online Payment tab
                OnlinePaymentContainer(
                    textField = textField,
                    items = state.rechargeList,
                    onEventKey = ServicesSalikRechargeEvents.SelectedAmountFromList.name,
                    events = viewModel::handleEvents,
                    isEnabled = !state.isLoading
                )
            }

            // The voucher card number field reports focus and text changes as events, and the scan
            // button reports ScanButtonClicked. Its border color comes from state.
            1 -> { // Recharge Voucher tab
                RechargeVoucherLayout(
                    cardNumber = state.cardNumber,
                    isEnable = !state.isLoading,
                    events = viewModel::handleEvents,
                    eventFocusedName = ServicesSalikRechargeEvents.CardNumberFieldFocused.name,
                    eventChangedName = ServicesSalikRechargeEvents.CardNumberFieldChanged.name,
                    cardNumberBorder = state.cardNumberBorderColor,
                    onEventKey = ServicesSalikRechargeEvents.ScanButtonClicked.name
                )
            }
        }
    }
}

/**
 * Bottom sheet content based on the current sheet screen
 */
@Composable
fun RechargeBottomSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: RechargeSalikViewModel,
    closeSheet: () -> Unit
) {
    // State is collected here to get errorApi for the message. Only ErrorBottomSheet draws
    // content, so any other sheet type leaves the sheet empty.
    val state by viewModel.uiState.collectAsState()
    if (currentScreen is CommonBottomSheetScreen.ErrorBottomSheet) {
        AlertErrorMessage(true, stringResource(R.string.common_something_wrong), state.errorApi)
    }
}
