/*
 * Hosts the transaction history screen, a two-tab pager of parking and another history list,
 * inside a modal bottom sheet layout that shows remote errors, plus a separate login-required
 * sheet. The top-level composable hands the nav controller and saved filters to the view model
 * once, then renders MainScreen, which builds the tabs row and the pager from the view model's UI
 * state. Errors flow from the UI state into openSheet, which picks the sheet content, and the view
 * model's error flag is then reset. The tabs row and the pager share one PagerState, and each
 * change of the current page is reported back to the view model through onTabChanged.
 */
package com.cysaria.transaction_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.events.MainModuleEventKeys
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.ExperimentalSheetApi
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.transaction_history.parking.ParkingHistoryScreen
import com.cysaria.transaction_history.parking.ParkingHistoryViewModel
import com.cysaria.transaction_history.salik.ComingSoonView
import com.cysaria.transaction_history.salik.SalikHistoryContent
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@ExperimentalSheetApi
@Composable
fun MainTransactionHistoryScreen(
    navController: NavController,
    viewModel: MainTransactionViewModel,
    navBackStackEntry: NavBackStackEntry,
    index: Int
) {
    // Starts hidden; openSheet and closeSheet are the only code here that moves this state.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    val uiState = viewModel.uiState.collectAsState()

    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()

    // Login required bottom sheet variables
    var isLoginRequiredBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
    val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Guards the setup call so it runs once per composition lifetime rather than on every
    // recomposition.
    var isCallWebAPIs by remember { mutableStateOf(false) }

    // Setting the flag to true relaunches this effect, but the check then skips the body, so
    // setController runs once.
    LaunchedEffect(isCallWebAPIs) {
        if (!isCallWebAPIs) {
            // Passes the filters stored under "filterBackStackKey" in the back stack entry's saved
            // state, or null when none were stored.
            viewModel.setController(
                navController,
                navBackStackEntry.savedStateHandle.get<FiltersBackStackEntry>("filterBackStackKey")
            )
            isCallWebAPIs = true
        }
    }

    var currentBottomSheet: CommonBottomSheetScreen? by remember { mutableStateOf(null) }
    // Hides first and clears the sheet afterwards, so the content stays in place while the hide
    // animation runs.
    val closeSheet: (CommonBottomSheetScreen) -> Unit = {
        scope.launch {
            modalSheetState.hide()
            currentBottomSheet = null
        }
    }

    // Focus is cleared and the screen set before show(), so the sheet opens with its content
    // already chosen and no field keeps the keyboard up.
    val openSheet: (screen: CommonBottomSheetScreen) -> Unit = {

        scope.launch {
            focusManager.clearFocus()
            currentBottomSheet = it
            modalSheetState.show()
        }
    }

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // Caps the sheet at 70% of the screen height, cut to whole dp: a 731 dp screen gives 511.7,
    // stored as 511 dp.
    val bottomSheetHeight = (screenHeight.dp * 0.70f).value.toInt().dp

    // Runs during composition; resetting the flag right after opening stops the next recomposition
    // from opening the sheet again for the same error.
    if (uiState.value.isRemoteErrorSheetVisible && uiState.value.remoteErrorMessage.isNotEmpty()) {
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetRemoteErrorState()
    }
    ModalBottomSheetLayout(
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
        sheetContent = {

            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 188.dp, max = bottomSheetHeight)
            ) {
                // With no sheet selected, the box stays empty but still has its 188 dp minimum
                // height.
                currentBottomSheet?.let { currentSheet ->
                    // Content for the Top-up option
                    TopupSheetContent(currentSheet, viewModel, closeSheet = { closeSheet(currentSheet) })
                }
            }
        },
        content = {
            CustomLoaderComponent(
               showLoader = uiState.value.loading,
            ) {
                // The loader wraps the whole tab area, so it covers both tabs while the state
                // reports loading.
                MainScreen(
                    viewModel = viewModel,
                    openSheet = openSheet,
                    onActionLoginRequired = { isLoginRequiredBottomSheetVisible = true },
                    navController = navController,
                    state = uiState.value,
                    navBackStackEntry = navBackStackEntry
                )
            }
        })

    // Login-required sheet; its visibility survives recreation through rememberSaveable. Its
    // dialog's button events are ignored.
    ModalSheet(
        isLoginRequiredBottomSheetVisible,
        { isLoginRequiredBottomSheetVisible = it },
        false,
        shape = sheetShape,
        backgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            InfoAlertDialog(
                titleAlert = stringResource(com.cysaria.common.R.string.login_required_title),
                messageAlert = stringResource(com.cysaria.common.R.string.login_required_message),
                rightBtn = stringResource(com.cysaria.common.R.string.common_login),
                events = {},
                rightBtnEvent = MainModuleEventKeys.NavigateToLogin.name,
                leftBtn = stringResource(com.cysaria.common.R.string.common_back),
                leftBtnEvent = MainModuleEventKeys.BACK_CLICKED.name,
            )
        }
    )
}

/**
 * Builds the tabs row and the tab content over one shared pager state, so selecting a tab and
 * showing its content stay in step.
 */
@Composable
fun MainScreen(
    viewModel: MainTransactionViewModel,
    openSheet: (screen: CommonBottomSheetScreen) -> Unit,
    onActionLoginRequired: () -> Unit,
    navController: NavController,
    state: MainTransactionState,
    navBackStackEntry: NavBackStackEntry
) {
    // The order of this list sets the page indexes: parking is page 0 and the other history tab is
    // page 1.
    val tabItems = listOf(TransactionHistoryTabItem.parking, TransactionHistoryTabItem.salik)
    val pagerState = rememberPagerState(
        initialPage = 0,
    )
    // Runs once on first composition and moves the pager from page 0 to the tab kept in the state,
    // so a returning user lands on their last tab.
    LaunchedEffect(true) {
        pagerState.scrollToPage(state.currentTab)
    }

    Column(
        modifier = Modifier.padding(top = 2.dp),
    ) {
        //topup tabs
        TabsTopup(
            tabItems,
            pagerState,
            viewModel,
        )

        Spacer(
            modifier = Modifier
                .height(20.dp)
                .background(color = Color.White)
                .fillMaxWidth(),
        )
        //topup tabs content
        TabsTopupContent(
            viewModel,
            tabItems,
            pagerState,
            openSheet,
            onActionLoginRequired,
            navController = navController,
            state = state,
            navBackStackEntry = navBackStackEntry
        )
    }
}

/**
 * Renders only the page that matches the state's current tab and reports each page change to the
 * view model.
 */
@Composable
fun TabsTopupContent(
    viewModel: MainTransactionViewModel,
    tabs: List<TransactionHistoryTabItem>,
    pagerState: PagerState,
    openSheet: (screen: CommonBottomSheetScreen) -> Unit,
    onActionLoginRequired: () -> Unit,
    cardID: String? = "",
    navController: NavController,
    state: MainTransactionState,
    navBackStackEntry: NavBackStackEntry
) {
    LaunchedEffect(pagerState) {
        // distinctUntilChanged drops repeated values, so onTabChanged fires once per real page
        // change; it also fires once for the starting page when collection begins.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
            onTabChanged(pagerState, viewModel)
        }
    }

    // User swiping is turned off, so the page changes only through the tabs row or scrollToPage.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = pagerState,
        userScrollEnabled = false,
        content = { page ->
            if (state.currentTab == page) {
                // Any page other than the current tab composes nothing, so the other tab's content
                // is built only once it becomes the current tab.
                when (state.currentTab) {
                    0 -> {
                        // The parking tab gets its own Hilt-provided view model rather than the
                        // shared one, scoped by hiltViewModel to the current navigation entry.
                        val appViewModel = hiltViewModel<ParkingHistoryViewModel>()
                        ParkingHistoryScreen(appViewModel, navController, navBackStackEntry)
                    }

                    1 -> {
                        // This tab takes its list straight from the shared state, so it updates
                        // whenever the view model publishes a new state.
                        SalikHistoryContent(
                            state.salikHistoryTransactionList,
                            viewModel
                        )
                    }

                    // Pages 2 and 3 show a placeholder view.
                    2,3 -> {
                        ComingSoonView()
                    }
                }
            }
        },
    )
}

/**
 * Maps each tab's title resource to a string and draws the row against the shared pager state.
 */
@Composable
fun TabsTopup(
    tabs: List<TransactionHistoryTabItem>,
    pagerState: PagerState,
    viewModel: MainTransactionViewModel
) {
    // The tabs are turned off while loading, so the user cannot change tabs while a load is
    // running.
    val UIState = viewModel.uiState.collectAsState()
    RtaRowTabs(tabs.map { stringResource(id = it.title) },
        pagerState,
        Color.White,
       isTabEnabled = !UIState.value.loading)
}

/**
 * Picks the bottom sheet body for the given screen type and reads the error text from the live UI
 * state.
 */
@Composable
fun TopupSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: MainTransactionViewModel,
    closeSheet: () -> Unit
) {
    val UIState = viewModel.uiState.collectAsState()
    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            // The message comes from the current state, so it shows whatever error text the view
            // model holds when the sheet is drawn.
            AlertErrorMessage(
               isError = true,
               titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
               messageAlert = UIState.value.remoteErrorMessage ?: "",
            )
        }
        else -> {}
    }
}
