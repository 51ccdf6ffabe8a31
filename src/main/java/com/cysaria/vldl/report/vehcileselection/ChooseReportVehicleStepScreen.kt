/*
 * Shows the vehicle-selection step of a vehicle report flow, driven by
 * ReportChooseVehicleViewModel's uiState. The public composable collects that state, runs
 * navigation effects when the state sets a move to the next screen or to a payment result,
 * requests the vehicle list on entry, and hands state and callbacks to a private stateless
 * overload. That overload stacks the tab and pager content, a full-screen loader and an error
 * bottom sheet in one Box. The continue button first passes the selected vehicle's chassis number
 * to the parent view model, then asks this view model for the active report journey for that
 * number.
 */
package com.cysaria.vldl.report.vehcileselection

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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.report.VehicleReportMainViewModel
import com.cysaria.vldl.report.VehicleTypeTabItem
import com.cysaria.vldl.report.Vehicle_Type_Tabs_List

@Composable
fun ChooseReportVehicleStepScreen(
    parentViewModel: VehicleReportMainViewModel = hiltViewModel(),
    viewModel: ReportChooseVehicleViewModel = hiltViewModel(),
    navigateToNextScreen: () -> Unit,
    navigateToPaymentResultScreen: (VehicleReportPaymentResultScreenExtra) -> Unit,
) {
    val state by viewModel.uiState.collectAsState()

    // Lets the effect below call the latest navigateToNextScreen lambda, since the effect is keyed
    // only on the flag and is not restarted when the lambda changes.
    val currentNavigateToNextScreen by rememberUpdatedState(newValue = navigateToNextScreen)
    // Keyed on the flag; the if check means a false value, such as the initial state, triggers no
    // navigation.
    LaunchedEffectOneTime(key1 = state.moveToNextScreen, block = {
        if (state.moveToNextScreen) {
            currentNavigateToNextScreen()
        }
    })

    val moveToPaymentResultScreen = state.moveToPaymentResultScreen
    // A null extra skips navigation; a non-null one is passed straight to the callback.
    LaunchedEffectOneTime(key1 = moveToPaymentResultScreen, block = {
        moveToPaymentResultScreen?.let {
            navigateToPaymentResultScreen(it)
        }
    })

    InitializeAndRequestData(viewModel)

    // The click handler returns early when there is no selected vehicle or its chassis number is
    // null, so neither view model is called in that case.
    ChooseReportVehicleStepScreen(
        state = state,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickNextButton = {
            val chassisNumber = state.selectedVehicleItem?.vehicleSummaryInfo?.chassisNumber ?: return@ChooseReportVehicleStepScreen
            parentViewModel.setChassisNumber(chassisNumber)
            viewModel.getVehicleStatusReportActiveJourney(chassisNumber)
        },
        onUpdateCurrentPage = viewModel::updateCurrentPage
    )

}

@Composable
private fun ChooseReportVehicleStepScreen(
    state: ReportChooseVehicleUiState,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickNextButton: () -> Unit,
    onUpdateCurrentPage: (VehicleTypeTabItem) -> Unit,
){
    Box(modifier = Modifier.fillMaxSize()) {
        // The loader covers both full and partial loading, but only full loading hides the content
        // below, so partial loading shows the loader over content that is already on screen.
        val isLoading = state.isLoading || state.isLoadingPartially
        val error = state.errorEntity
        if (!state.isLoading) {
            ContentLayout(state = state, onClickNextButton, onUpdateCurrentPage)
        }
        // Drawn after the content so it sits on top of it, with the error sheet placed last.
        AppLoaderLayout(isFullScreen = true, isLoading = isLoading)
        ManageErrorBottomSheet(state.isShowErrorBottomSheet, error, onResetIsShowErrorBottomSheet)
    }
}

@Composable
private fun ContentLayout(state: ReportChooseVehicleUiState, onClickNextButton: () -> Unit, onUpdateCurrentPage: (VehicleTypeTabItem) -> Unit){
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CreateTabsViewWithPager(state, onUpdateCurrentPage)

        // The continue button stays disabled until a vehicle is selected.
        RtaOneTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            buttonData = {
                PrimaryButton(
                    onClick = onClickNextButton,
                    enabled = state.selectedVehicleItem != null,
                    text = stringResource(id = R.string.common_continue)
                )
            }
        )
    }
}

@Composable
private fun InitializeAndRequestData(reportChooseVehicleViewModel: ReportChooseVehicleViewModel){
    // The Unit key makes the request run when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit){
        reportChooseVehicleViewModel.getAllVehicleListToReport()
    }
}

@Composable
private fun ColumnScope.CreateTabsViewWithPager(state: ReportChooseVehicleUiState, onUpdateCurrentPage: (VehicleTypeTabItem) -> Unit){
    val tabs = Vehicle_Type_Tabs_List
    // The tabs and the pager share this one pager state, so picking a tab changes the pager's
    // page.
    val pagerState = rememberPagerState()

    // weight(1f) lets this column take the height left over after the continue button.
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .weight(1f),
        horizontalAlignment = Alignment.Start,
    ) {
        VehicleTypesTabs(tabs, pagerState, state)
        TabsChooseVehicleContent(tabs, pagerState, onUpdateCurrentPage)
    }
}

@Composable
private fun VehicleTypesTabs(
    tabs: List<VehicleTypeTabItem>,
    pagerState: PagerState,
    state: ReportChooseVehicleUiState,
){
    val tabsTitle = tabs.map { stringResource(id = it.title) }
    // Tabs are disabled during full loading.
    RtaRowTabs(
        tabs = tabsTitle,
        pagerState = pagerState,
        backgroundColor = RtaOneTheme.colors.background,
        isTabEnabled = !state.isLoading
    )
}

@Composable
private fun TabsChooseVehicleContent(
    tabs: List<VehicleTypeTabItem>,
    pagerState: PagerState,
    onUpdateCurrentPage: (VehicleTypeTabItem) -> Unit,
){
    // Swiping is turned off, so the page changes only through the tabs via the shared pager state.
    HorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        count = tabs.size,
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->

        val currentTabItem = Vehicle_Type_Tabs_List[page]
        // This runs on every composition of the page, not only when the tab changes, and it reads
        // the same list the tab titles come from.
        onUpdateCurrentPage(currentTabItem)
        Box {
            when(currentTabItem) {
                VehicleTypeTabItem.RegisteredVehicle -> RegisteredVehicleTab()
                VehicleTypeTabItem.NotRegisteredVehicle -> UnRegisteredVehicleTab()
            }
        }
    }
}

@Composable
private fun ManageErrorBottomSheet(isShowErrorBottomSheet: Boolean, error: ErrorEntity?, onResetIsShowErrorBottomSheet: () -> Unit){
    // With no error entity the sheet is given a null description.
    GeneralErrorBottomSheet(isSheetVisible = isShowErrorBottomSheet, description = error?.errorMessage, onButtonClick = onResetIsShowErrorBottomSheet)
}

@Preview
@Composable
private fun ChooseReportVehicleStepScreen_Preview(){
    // With isLoading true the content is hidden and only the loader appears; the two empty lambdas
    // fill the reset and continue callbacks by position, and the trailing lambda is
    // onUpdateCurrentPage.
    ChooseReportVehicleStepScreen(
        state = ReportChooseVehicleUiState(isLoading = true),
        {},
        {}
    ) {

    }
}
