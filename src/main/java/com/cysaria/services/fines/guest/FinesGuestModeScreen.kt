/*
 * Builds the guest-mode fines lookup screen: a row of four search tabs over a pager, each page
 * with its own input form and a Search button, plus a modal bottom sheet for details, errors and
 * not-found results. The view model supplies one state object, read through uiState, that every
 * page and sheet renders from, and it receives all user actions through handleCommonEventListener
 * and switchTab. The tab row and the pager share one PagerState, so both always show the same
 * page, and each page change is passed to the view model. Sheets open either from a page's details
 * callback or from flags in the state, which the screen clears through the view model right after
 * opening the sheet.
 */
package com.cysaria.services.fines.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineGuestModeEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FinesGuestModeScreen(navController: NavController, viewModel: FinesGuestModeScreenVM) {

    // This flag is kept with remember, not rememberSaveable, so it is lost when the activity is
    // recreated, and the controller is then handed over again. Setting it to true restarts the
    // effect below, but the guard makes that second run do nothing.
    var isInitialized by remember {
        mutableStateOf(false)
    }

    // Hands the nav controller to the view model only on the first composition
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true

        }
    }
    // The sheet starts hidden and is shown only through openSheet.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Holds which sheet to render. It stays set after the sheet is hidden, so the last content
    // remains in place until the next openSheet replaces it.
    var currentBottomSheet by remember {
        mutableStateOf<GuestModeBottomSheet?>(null)
    }


    val openSheet: (GuestModeBottomSheet) -> Unit = {
        coroutineScope.launch {
            // The content is set before show() so that the sheet already has something to display
            // when its animation starts.
            currentBottomSheet = it
            bottomSheetState.show()
        }
    }

    // Only hides the sheet and does not clear currentBottomSheet, which the next openSheet
    // overwrites.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }

    var showWebViewSheet by rememberSaveable { mutableStateOf(false) }
    ModalSheet(
        isSheetVisible = showWebViewSheet,
        sheetSate = { if (!it) showWebViewSheet = false },
        skipPartiallyExpanded = true,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        tonalElevation = 0.dp,
        containerColor = pure_white_color
    ) {
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(Modifier
                .wrapContentSize(), contentAlignment = Alignment.TopStart) {
                // While no sheet has been chosen, the sheet has no content at all.
                currentBottomSheet?.let { sheet ->
                    GuestModeBottomSheetContent(
                        currentScreen = sheet,
                        viewModel = viewModel,
                        viewState = viewState,
                        closeSheet = closeSheet
                    )

                }
            }

        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, 0.dp)
    ) {
        // The loader wraps the whole tab area and is driven by the same isLoading flag that also
        // disables the tabs.
        CustomLoaderComponent(showLoader = viewState.isLoading) {
            ScreenContent(vm = viewModel, state = viewState, onDetailsClicked = openSheet)
        }

        // These checks run during composition. Each one launches the sheet and then resets its
        // flag in the view model, so the next recomposition doesn't open the same sheet again.
        // Resetting the flag is what keeps the sheet from reopening each time the state is
        // collected again.
        if (viewState.showTfnInfoSheet) {
            openSheet(GuestModeBottomSheet.TfnInfoSheet)
            viewModel.resetTfnInfoSheetStatus(false)
        }

        // Both null and "" count as no error, and only a non-empty message opens the error sheet.
        if (!viewState.errorApi.isNullOrEmpty()) {
            openSheet(
                GuestModeBottomSheet.ErrorBottomSheet(
                    message = viewState.errorApi.toString(),
                )
            )
            viewModel.resetErrorState()
        }

        // The flag is nullable, so both null and false leave the not-found sheet closed.
        if (viewState.isOpenFinesNotFoundSheet == true) {
            openSheet(
                GuestModeBottomSheet.FineNotFound
            )
            viewModel.resetFinesNotFoundSheetStatus()
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ScreenContent(
    vm: FinesGuestModeScreenVM,
    state: FinesGuestModeState,
    onDetailsClicked: (GuestModeBottomSheet) -> Unit
) {
    // The list order sets the page index: 0 is plate, 1 is licence, 2 is traffic file and 3 is
    // fine number. The when blocks in TabsGuestModeContent and the index sent to switchTab and the
    // search event all depend on this order.
    val tabs = listOf(
        GuestModeTabs.PlateNumberTab,
        GuestModeTabs.DriverLicenseTab,
        GuestModeTabs.TrafficFileNumberTab,
        GuestModeTabs.FineNumberTab
    )

    // A single pager state is passed to both the tab row and the pager, which keeps them on the
    // same page. With the pager's default settings it starts at page 0.
    val tabsPagerState = rememberPagerState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier
            .height(1.dp)
            .background(Color.Green))
        TabsFineGuestMode(
            tabs = tabs, tabsPagerState, state = state
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(pure_white_color)
        )
        TabsGuestModeContent(
            viewModel = vm, tabs = tabs, pagerState = tabsPagerState, onDetailsClicked, state = state
        )
    }

}

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun TabsFineGuestMode(
    tabs: List<GuestModeTabs>,
    pagerState: PagerState,
    state: FinesGuestModeState
) {
    val bg = Color.White
    // The tabs are disabled while a request is loading, so the user can't switch forms in the
    // middle of a search.
    RtaScrollableTabs(
        tabs = tabs.map { stringResource(it.title) },
        pagerState = pagerState,
        backgroundColor = bg,
        isTabEnabled = !state.isLoading
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun TabsGuestModeContent(
    viewModel: FinesGuestModeScreenVM,
    tabs: List<GuestModeTabs>,
    pagerState: PagerState,
    openSheet: (GuestModeBottomSheet) -> Unit,
    state: FinesGuestModeState
) {

    // Reports every distinct page change to the view model
    LaunchedEffect(Unit) {
        // This reads currentPage inside a snapshot flow, so a new value is emitted whenever the
        // page changes. distinctUntilChanged drops repeats, so switchTab runs only once per real
        // change, plus once for the first page when collection starts.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect {
                viewModel.switchTab(pagerState.currentPage)
            }
    }

    // Swiping is turned off, so the user can't drag between pages. The page moves only when
    // pagerState is scrolled from code, for example by the tab row, which holds the same state.
    HorizontalPager(count = tabs.size,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = pagerState,
        userScrollEnabled = false,
        content = { page ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The form takes the top 85% of the page height and scrolls on its own, and the
                // button column below takes the remaining 15%. If the form is taller than its
                // area, it scrolls rather than pushing the button away.
                Column(
                    Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxHeight(fraction = 0.85f)
                        .padding(bottom = 30.dp)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    when (page) {
                        0 -> PlateNumberTabContent(
                            state = state, events = viewModel::handleCommonEventListener, openSheet
                        )

                        1 -> DriverLicenseTabContent(
                            state = state,
                            events = viewModel::handleCommonEventListener,
                            openSheet = openSheet
                        )

                        // Unlike the other pages, the traffic file page gets no openSheet
                        // callback, so it can't open a details sheet itself.
                        2 -> TrafficFileNumberTabContent(
                            events = viewModel::handleCommonEventListener, state = state
                        )

                        3 -> FineNumberTabContent(
                            state = state,
                            events = viewModel::handleCommonEventListener,
                            openSheet = openSheet
                        )
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))
                Column(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxHeight(fraction = 0.15f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each page's button takes its enabled state from that page's own validity
                    // check on the state. A button can therefore be disabled on one page while the
                    // button on another page is enabled.
                    when (page) {
                        0 -> RtaOneTextButton(
                            data = toSearchButton(
                                viewModel::handleCommonEventListener,
                                0,
                                enabled = state.enablePlateDetailSearchBtn()
                            )
                        )

                        1 -> RtaOneTextButton(
                            data = toSearchButton(
                                viewModel::handleCommonEventListener,
                                1,
                                enabled = state.enableDrivingLicenseSearchBtn()
                            )
                        )

                        2 -> RtaOneTextButton(
                            data = toSearchButton(
                                viewModel::handleCommonEventListener,
                                2,
                                enabled = state.enableTrafficFileNumberSearchBtn()
                            )
                        )

                        3 -> RtaOneTextButton(
                            data = toSearchButton(
                                viewModel::handleCommonEventListener,
                                3,
                                enabled = state.enableFineNumberSearchBtn()
                            )
                        )


                    }
                }
            }
        })
}

/**
 * Creates the shared Search button model for one page. When clicked, it sends a
 * ComponentChangedEvent whose key is OnClickedSearchButton and whose value is the page index as
 * text. For example, page 2 sends "2", which tells the view model which form to submit.
 */
@Composable
fun toSearchButton(
    events: (CommonEvent) -> Unit = {},
    currentPage: Int,
    enabled: Boolean,
) = ButtonData(
    buttonText = stringResource(R.string.common_search),
    startPadding = 13, endPadding = 13,
    topPadding = 6, bottomPadding = 6,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    disabledBackgroundColor = color_CACBCB,
    disabledContentColor = color_gray_fonc,
    startPaddingModifier = 16,
    endPaddingModifier = 16,
    enabled = enabled,
    customWidth = -1,
    customHeight = -1,
    viewSize = "custom",
    roundedCorner = 18,
    defaultElevation = 0,
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = remember(events, currentPage) {
        { events.invoke(CommonEvent.ComponentChangedEvent(FineGuestModeEventKeys.OnClickedSearchButton.name, currentPage.toString())) }
    }
)
