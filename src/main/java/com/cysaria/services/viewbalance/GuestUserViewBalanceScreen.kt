/*
 * Builds the guest balance screen: a modal bottom sheet wraps a two-page pager, and the tab row
 * and the pager share one PagerState. The view model supplies two state flows. One controls
 * whether tabs are enabled and whether the error sheet opens; the other controls the loading
 * overlay. Sheets open through a lambda that clears focus, records which sheet to show and then
 * animates it in, and the sheet body renders whatever sheet was recorded. Pager movement is
 * reported back to the view model through switchTab.
 */
package com.cysaria.services.viewbalance

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.runtime.snapshotFlow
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
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.utils.LaunchedEffectOneTime
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun GuestUserViewBalanceScreen(
    viewModel: ViewBalanceViewModel,
    navController: NavController
) {
    // The order matters: index 0 must stay the plate page and index 1 the account page, because
    // the pager's when branches on those indices.
    val tabs = remember {
        listOf(
            ViewBalanceTabItem.PlateNumber,
            ViewBalanceTabItem.SalikAccount
        )
    }
    val state = rememberPagerState()
    val uiState = viewModel.uiState.collectAsState()
    val salikAccountUIState = viewModel.uiStateSalik.collectAsState()

    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // Sheet height bounds are truncated to whole dp
    val minBottomSheetHeight = (screenHeight * 0.3f).value.toInt().dp
    // On an 800dp-tall screen the sheet body gets a minimum of 240dp and a maximum of 560dp.
    val bottomSheetHeight = (screenHeight * 0.7f).value.toInt().dp
    val focusManager = LocalFocusManager.current
    // Null until the first sheet opens, and the sheet body draws nothing while it is null. Hiding
    // the sheet does not clear it, so the last sheet stays composed while it animates away.
    var currentBottomSheet by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    LaunchedEffectOneTime(arrayOf<Any>(), true) {
        viewModel.navController = navController
    }
    // Only hides the sheet and leaves currentBottomSheet set, so reopening without a new screen
    // would show the previous content.
    fun closeSheet() {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    // The screen is recorded before show() so the sheet already has content when it animates in.
    // Focus is cleared first, which dismisses any active text input.
    val openSheetLambda: (CommonBottomSheetScreen) -> Unit = { screen ->
        coroutineScope.launch {
            focusManager.clearFocus()
            currentBottomSheet = screen
            sheetState.show()
        }
    }
    // This check runs during composition. A null flag counts as false.
    if (uiState.value.isRemoteErrorSheetVisible == true) {
        openSheetLambda(CommonBottomSheetScreen.ErrorBottomSheet)
        // Resetting right after the open request stops the next recomposition from launching
        // another open.
        viewModel.resetRemoteErrorState()
    }
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .heightIn(min = minBottomSheetHeight, max = bottomSheetHeight),
                contentAlignment = Alignment.TopStart
            ) {
                currentBottomSheet?.let { screen ->
                    ViewBalanceSheetContent(
                        currentScreen = screen,
                        viewModel = viewModel,
                        closeSheet = ::closeSheet
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    ) {
        // Only the account flow's isLoading drives this overlay; the other flow's loading flag
        // only disables the tabs.
        CustomLoaderComponent(
            showLoader = salikAccountUIState.value.isLoading
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // TabsViewBalance is given the state snapshot read at this composition, so it
                // updates whenever uiState emits.
                TabsViewBalance(tabs, state, uiState.value)
                TabsLinkViewBalanceContent(viewModel, tabs, state, openSheetLambda, ::closeSheet)
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsViewBalance(
    tabs: List<ViewBalanceTabItem>,
    pagerState: PagerState,
    state: ViewBalanceState
) {
    // While state.loading is true the tabs are disabled.
    RtaRowTabs(
        tabs = tabs.map {
            stringResource(it.title)
        },
        pagerState,
        Color.White,
        isTabEnabled = state.loading.not()
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsLinkViewBalanceContent(
    viewModel: ViewBalanceViewModel,
    tabs: List<ViewBalanceTabItem>,
    pagerState: PagerState,
    openSheet: (CommonBottomSheetScreen) -> Unit = {},
    closeSheet: () -> Unit = {}
) {
    // Reset the balance state whenever the pager position changes
    LaunchedEffect(Unit) {
        // The page offset is part of the key, so every frame of a page animation emits a new value
        // and switchTab can be called many times per change.
        snapshotFlow {
            Triple(
                pagerState.currentPage,
                pagerState.currentPageOffset,
                pagerState.targetPage
            )
        }.distinctUntilChanged()
            .collect {
                // The current page is read again here rather than taken from the collected triple,
                // so mid-animation calls can repeat the page being left.
                viewModel.switchTab(pagerState.currentPage)
            }
    }


    // Swiping is off, so the page changes only when the shared PagerState is driven elsewhere, for
    // example by the tab row.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = pagerState,
        userScrollEnabled = false
    ) { curPage: Int ->
        when (curPage) {
            0 -> {
                ViewBalanceMobileVehiclePlate(viewModel, openSheet, closeSheet)
            }

            1 -> {
                // Any page index other than 0 or 1 matches no branch and renders empty.
                ViewBalanceRechargeSalikAccountNo(viewModel)
            }

        }
    }
}
