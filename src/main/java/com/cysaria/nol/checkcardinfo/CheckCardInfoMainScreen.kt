/*
 * Builds the check-card screen: a modal bottom sheet wrapped around a loader and a scaffold, whose
 * body is a two-page tab pager for entering a card tag ID or scanning a card.
 * CheckCardInfoMainScreen collects the view model's uiState, hands the NavController to the view
 * model, and defines openSheet and closeSheet lambdas that record which CommonBottomSheetScreen to
 * show before animating the sheet. openSheet is passed through CheckMainScreen and
 * TabsTopupContent to both pages, so either page can raise a sheet. CheckSheetContent then chooses
 * what the sheet draws from the recorded screen.
 */
package com.cysaria.nol.checkcardinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.nol.R
import com.cysaria.nol.topup.NolTopupTabItem
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CheckCardInfoMainScreen(
        navController: NavController, viewModel: CheckCardInfoViewModel
) {

    // The sheet starts hidden. openSheet, closeSheet and ModalBottomSheetLayout all share this one
    // state object.
    val bottomSheetScreen = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    val uiState = viewModel.uiState.collectAsState()

    val focusManger = LocalFocusManager.current

    val coroutineScope = rememberCoroutineScope()

    // The Unit key makes setController run once, when this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.setController(navController)
    }
    // Bottom sheet content - To show contextual bottom sheet content based on what screen did user click
    val currentSheetScreen = remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    // The screen is recorded again before hiding, so the sheet keeps its current content while it
    // animates away.
    val closeSheet: (screen: CommonBottomSheetScreen) -> Unit = { screen ->
        coroutineScope.launch {
            currentSheetScreen.value = screen
            bottomSheetScreen.hide()
        }
    }
    // Focus is cleared before the sheet is shown, so a focused text field on the page behind does
    // not keep focus under the sheet.
    val openSheet: (screen: CommonBottomSheetScreen) -> Unit = { screen ->
        coroutineScope.launch {
            currentSheetScreen.value = screen
            focusManger.clearFocus()
            bottomSheetScreen.show()
        }
    }

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // The sheet may be at most 70% of the screen height, truncated to whole dp. For example, a 731
    // dp screen gives 511.7, which becomes 511 dp.
    val bottomSheetHeight = (screenHeight * .7f).value.toInt().dp

    // This check runs during composition, so it repeats on each recomposition while showErrorSheet
    // is true. It hides the keyboard, launches the error sheet in a coroutine, and then calls
    // resetRemoteErrorState on the view model.
    if (uiState.value.showErrorSheet){
        hideKeyboard()
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetRemoteErrorState()
    }
    ModalBottomSheetLayout(sheetContent = {
        Box(
            modifier = Modifier.fillMaxWidth().heightIn(min = 188.dp, max = bottomSheetHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // Nothing is drawn in the sheet until a screen has been recorded. The close callback
            // passes that same screen back to closeSheet.
            currentSheetScreen.value?.let { screen ->
                CheckSheetContent(
                    currentScreen = screen, viewModel
                ) {
                    closeSheet(screen)
                }
            }
        }
    }, sheetState = bottomSheetScreen, sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    ) {
        // The loader flag from uiState wraps the whole scaffold, including the top bar.
        CustomLoaderComponent(
            showLoader = uiState.value.loader
        ) {
            // Screen content
            Scaffold(
                topBar = {
                    RTATopAppbarWithLeftIcon(stringResource(com.cysaria.common.R.string.services_sub_nol_check_balace), leftIcon = com.cysaria.common.R.drawable.ic_back, onNavigationUp = {
                        navController.popBackStack()
                    })
                }, backgroundColor = color_F6F6F6
            ) { innerPadding ->
                CheckMainScreen(viewModel = viewModel, openSheet)
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CheckMainScreen(viewModel: CheckCardInfoViewModel, openSheet: (CommonBottomSheetScreen) -> Unit) {
    // The order of these items sets the page indices. TagID is page 0 and ScanCard is page 1,
    // matching the when in TabsTopupContent and the title order in TabsTopup.
    val tabItems = listOf(
        NolTopupTabItem.TagID,

        NolTopupTabItem.ScanCard
    )

    // This one pagerState is shared by the tab row and the pager, so choosing a tab moves the
    // pager. It starts on the Tag ID page.
    val pagerState = rememberPagerState(initialPage = 0)

    val uiState = viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier.padding(top = 2.dp).verticalScroll(
            rememberScrollState()
        ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        TabsTopup(tabItems, pagerState)
        // Leaves a 20 dp white gap between the tab row and the pager content.
        Spacer(modifier = Modifier.height(20.dp).background(color = Color.White).fillMaxWidth())
        TabsTopupContent(viewModel, tabItems, pagerState, openSheet)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsTopupContent(
    viewModel: CheckCardInfoViewModel,
    tabs: List<NolTopupTabItem>,
    pagerState: PagerState,
    openSheet: (CommonBottomSheetScreen) -> Unit
) {
    // Swiping is disabled, so pages change only through pagerState, which the tab row and both
    // page screens receive. The page count comes from tabs.size, and any index other than 0 or 1
    // renders an empty Box.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        state = pagerState,
        userScrollEnabled = false
    ) { page ->

        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            when (page) {
                0 -> CheckNolCardIdScreen(viewModel, pagerState, openSheet)
                1 -> CheckScanNolCardScreen(viewModel, pagerState, openSheet)
            }
        }
    }
}

@Composable
fun TabsTopup(tabs: List<NolTopupTabItem>, pagerState: PagerState) {
    // stringResource is composable, so the titles are resolved here during composition, in the
    // same order as tabs.
    val titles = arrayListOf<String>().apply {
        tabs.forEach { tabItem ->
            add(stringResource(id = tabItem.title))
        }
    }
    RtaRowTabs(
        tabs = titles,
        pagerState = pagerState,
        backgroundColor = Color.White
    )
}


@Composable
fun CheckSheetContent(
        currentScreen: CommonBottomSheetScreen, viewModel: CheckCardInfoViewModel, closeSheet: () -> Unit
) {
    val uiState = viewModel.uiState.collectAsState()

    // ErrorWithMessageButton shows a fixed scan-info message with an OK button. That button sends
    // the name of InfoBottomSheetOkClicked to handleEvents. ErrorBottomSheet shows
    // uiState.errorMsg under a generic error title. Any other screen draws nothing, which leaves
    // the sheet's Box at its 188 dp minimum height.
    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorWithMessageButton -> {
            InfoAlertDialog(
                messageAlert = stringResource(id = R.string.info_scan_bottom_sheet),
                titleAlert = stringResource(id = R.string.nol_info_title),
                rightBtn = stringResource(id = com.cysaria.common.R.string.common_ok),
                events = viewModel::handleEvents,
                rightBtnEvent = TopUpNolEvents.InfoBottomSheetOkClicked.name
            )
        }

        is CommonBottomSheetScreen.ErrorBottomSheet ->{
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                messageAlert =uiState.value.errorMsg
            )
        }

        else -> {

        }
    }
}
