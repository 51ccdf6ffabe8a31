/*
 * Builds the vehicle-selection step of the manage-vehicle flow in Compose. The public overload
 * takes two Hilt view models and starts the vehicle list request once. It renders the stateless
 * overload from the collected UI state. When that state holds a selected vehicle, it passes the
 * vehicle's chassis number and data to the parent view model, calls onItemClicked, then calls
 * onCheckedVehicleStatus with null. The stateless overload shows a full-screen loader while
 * loading and otherwise a tab row over a horizontal pager, one page per entry of
 * Manage_Vehicle_Tabs_Type_List, with an error bottom sheet driven by state flags.
 */
package com.cysaria.vldl.managevehicle.v2.select

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.managevehicle.v2.ManageVehicleMainViewModel
import com.cysaria.vldl.managevehicle.v2.ManageVehicleTabsType
import com.cysaria.vldl.managevehicle.v2.Manage_Vehicle_Tabs_Type_List

@Composable
fun ManageChooseVehicleStepScreen(
    parentViewModel: ManageVehicleMainViewModel = hiltViewModel(),
    viewModel: ManageChooseVehicleViewModel = hiltViewModel(), onItemClicked: () -> Unit
) {
    // collectAsState triggers a recomposition on each new uiState emission, and every block below
    // reads this value.
    val state by viewModel.uiState.collectAsState()
    InitializeAndRequestData(viewModel)
    ManageChooseVehicleStepScreen(
        state,
        viewModel::resetIsShowErrorBottomSheet,
        viewModel::updateCurrentPage
    )
    // Keyed on selectedVehicleItem, so the calculation runs again only when the selection changes;
    // the result always equals state.selectedVehicleItem.
    val selectedVehicle = remember(key1 = state.selectedVehicleItem, calculation = {
        state.selectedVehicleItem
    })
    // This block runs during composition, not in an effect, so it runs again on each recomposition
    // for as long as the state's selection stays non-null.
    selectedVehicle?.let {
        // A missing summary or chassis number is passed on as an empty string because of orEmpty.
        parentViewModel.setChassisNumber(it.vehicleSummaryInfo?.chassisNumber.orEmpty())
        parentViewModel.setVehicleLicenseResponse(it)
        onItemClicked()
        viewModel.onCheckedVehicleStatus(null)
    }
}

@Composable
private fun ManageChooseVehicleStepScreen(
    state: ManageChooseVehicleUiState,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onUpdateCurrentPage: (ManageVehicleTabsType) -> Unit
) {
    // While loading, the tabs and pager are left out of composition entirely, so their remembered
    // pager state is created fresh once loading ends.
    if (state.isLoading) {
        AppLoaderLayout(isFullScreen = true)
    } else {
        ContentLayout(state, onUpdateCurrentPage)
    }
    // Composed outside the if/else so an error sheet can appear over either the loader or the
    // content.
    ManageErrorBottomSheet(
        state.isShowErrorBottomSheet,
        state.errorEntity,
        onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun ContentLayout(
    state: ManageChooseVehicleUiState,
    onUpdateCurrentPage: (ManageVehicleTabsType) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        CreateTabsViewWithPager(state, onUpdateCurrentPage)
    }
}

@Composable
private fun InitializeAndRequestData(viewModel: ManageChooseVehicleViewModel) {
    // The Unit key makes the request fire once when this enters composition; it fires again only
    // if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.getAllVehicleListToReport()
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun ColumnScope.CreateTabsViewWithPager(
    state: ManageChooseVehicleUiState,
    onUpdateCurrentPage: (ManageVehicleTabsType) -> Unit
) {
    val manageVehicleTabsTypes = Manage_Vehicle_Tabs_Type_List
    val pagerState = rememberPagerState()
    // weight(1f) gives this column the remaining height of the parent Column, which is why the
    // caller must provide a ColumnScope receiver.
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .weight(1f)
    ) {
        VehicleTypesTabs(manageVehicleTabsTypes, pagerState, state)
        TabsChooseVehicleContent(manageVehicleTabsTypes, pagerState, onUpdateCurrentPage)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun VehicleTypesTabs(
    tabs: List<ManageVehicleTabsType>,
    pagerState: PagerState,
    state: ManageChooseVehicleUiState
) {
    val types = tabs.map { stringResource(id = it.title) }
    RtaRowTabs(
        tabs = types,
        pagerState = pagerState,
        backgroundColor = RtaOneTheme.colors.background,
        isTabEnabled = !state.isLoading
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun TabsChooseVehicleContent(
    tabs: List<ManageVehicleTabsType>,
    pagerState: PagerState,
    onUpdateCurrentPage: (ManageVehicleTabsType) -> Unit
) {
    // With user swiping turned off, pages change only through the tab row, which shares this
    // pagerState.
    HorizontalPager(
        count = tabs.size,
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        userScrollEnabled = false
    ) { index ->
        val tabsType = Manage_Vehicle_Tabs_Type_List[index]

        // Called during composition of each page the pager builds, so it reports a page's tab type
        // whenever that page is composed, not only when it is settled.
        onUpdateCurrentPage(tabsType)

        Box(modifier = Modifier) {
            // Any tab type other than these two renders an empty Box.
            if (tabsType == ManageVehicleTabsType.RegisteredManageVehicleTabs) {
                RegisteredVehicleTab()
            } else if (tabsType == ManageVehicleTabsType.UnRegisteredManageVehicleTabs) {
                UnRegisteredVehicleTab()
            }
        }
    }
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    // The message is null when errorEntity is null.
    GeneralErrorBottomSheet(
        isShowBottomSheet = isShowErrorBottomSheet,
        message = errorEntity?.errorMessage,
        callback = onResetIsShowErrorBottomSheet
    )
}
