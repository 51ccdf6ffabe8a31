/*
 * Renders the screen where the user picks a new plate design during a plate-replacement journey.
 * ChooseNewPlateDesignScreen gets its view model from Hilt and a shared view model from the
 * replacement route. It seeds its view model once, then passes the uiState and callbacks to a
 * stateless content composable. That content shows a purchase row, then either a two-tab pager or
 * one fixed tab's content, then a Back/Continue row. User actions go back through callbacks: page
 * changes to updateCurrentPage, design picks to onSelectPlate, and Continue to onContinue. Error,
 * plate-list and service-info bottom sheets are layered over the content, each shown by its own
 * flag.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.GenericRadioButtonVehiclePlateListBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.Pure_black_color
import com.cysaria.common.ui.theme.Pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseAllCategoriesRoutes
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ChooseNewPlateDesignScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.PlateType
import com.cysaria.vldl.plates.vehiclePlateReplacement.getInformationSheetType
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Holds the screen's local state and wires it to the view model. Sheet visibility lives in local
 * flags, not in uiState; only the error sheet's visibility comes from the view model.
 */
@Composable
fun ChooseNewPlateDesignScreen(navController: NavController,
                               extra: ChooseNewPlateDesignScreenRouteExtra,
                               ) {
    val viewModel: ChooseNewPlateDesignViewModel = hiltViewModel<ChooseNewPlateDesignViewModel>()
    // This shared view model is used here only as an argument to setInitialData; the screen reads
    // nothing else from it.
    val plateReplacementViewModel = PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(navController)
    val uiState = viewModel.uiState
    // Kept with plain remember, so an open plate list closes on recreation. The info sheet flag
    // below uses rememberSaveable and survives it.
    val showPlateBottomSheet = remember { mutableStateOf(false) }
    val showInformationBottomSheet = rememberSaveable { mutableStateOf(false) }
    // Computed once from extra and saved across recreation; with no keys, a later extra is not
    // re-checked. The value both hides the tab row and is passed as isShowInfo to the new-design
    // content.
    val isShowPlateNumber = rememberSaveable {
        viewModel.checkIsShowPlateNumber(extra)
    }

    // Keyed on the constant true, so recomposition does not seed the view model again; uiState is
    // read below before this effect has run.
    LaunchedEffectOneTime(true) {
        viewModel.setInitialData(plateReplacementViewModel,extra)
    }

    // Every callback passed here goes either to the view model or to navController; the content
    // composable holds no state of its own beyond the pager.
    ChooseNewPlateDesignScreenContent(
        onActionBack = {
            navController.navigateUp()
        },
         onClickNextButton = {
             viewModel.onContinue(extra,navController)
         },
        isLoading = uiState.isLoading.value,
        state = uiState,
        onUpdateCurrentPage = viewModel::updateCurrentPage,
        onSelectedPlate = viewModel::onSelectPlate,
        onClickDropDown = {
            showPlateBottomSheet.value = true
        },
        isShowTabs = (uiState.ownedReservedPlate.value.isNullOrEmpty().not() && !isShowPlateNumber),
        tabsType = ChoosePlateDesignTabsType.NewPlateDesignTab,
        navigateToPurchasePlate = {
            PlatePurchaseAllCategoriesRoutes.navigateTo(navController)
        },
        onClickTopBarRightAction = { showInformationBottomSheet.value = true },
        isShowPlateNumber = isShowPlateNumber
    )

    // A null error entity gives an empty message and a null HTTP code; dismissing clears the
    // visibility flag in the view model instead of locally.
    GeneralErrorBottomSheet(
        errorMessage = uiState.errorEntity.value?.errorMessage ?: "",
        onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isShowErrorBottomSheet.value,
        uiState.errorEntity.value?.errorHttpCode
    )

    // Opened by the owned-tab dropdown callback; both dismissing the sheet and its own
    // onSheetDismissed clear the same local flag.
    CommonModalBottomSheet(
        isSheetVisible = showPlateBottomSheet.value,
        isDragVisible = true,
        skipPartiallyExpanded = true,
        onDismissRequest = { showPlateBottomSheet.value = false }
    ) {
        // The same owned and reserved list is passed as both the choices and the plates drawn
        // plates; a null list becomes empty for both.
        GenericRadioButtonVehiclePlateListBottomSheet(
            title = stringResource(com.cysaria.vldl.R.string.vr_select_plate_dropDown_label),
            listItems = uiState.ownedReservedPlate.value ?: emptyList(),
            onSheetDismissed = {
                showPlateBottomSheet.value = false
            },
            isPlateManagementService = true,
            plateDetails = uiState.ownedReservedPlate.value ?: emptyList(),
            plateData = emptyList(),
            onActionDoneClicked =  { item ->
                viewModel.onSelectPlateFromBottomSheet(selectedReservedPlate = item)
            },
        )
    }

    // The sheet's content type is derived from the journey type in the route extra, and it opens
    // from the top bar's right icon.
    ServiceInfoBottomSheet(infoSheetType = extra.journeyType.getInformationSheetType(),isSheetVisible = showInformationBottomSheet.value,onSheetDismissed = {
        showInformationBottomSheet.value = false })
}

/**
 * Stateless apart from the pager, so the preview at the end can render it from a default
 * ChooseNewPlateDesignUiState and no-op callbacks.
 */
@Composable
private fun ChooseNewPlateDesignScreenContent(
    onActionBack : () -> Unit = {},
    onClickNextButton : () -> Unit = {},
    isLoading : Boolean = false,
    state : ChooseNewPlateDesignUiState,
    onUpdateCurrentPage: (ChoosePlateDesignTabsType) -> Unit,
    onSelectedPlate: (
        plateDesignType: PlateType,
        selectedPlate: PlateInfoDataForPMS,
    ) -> Unit,
    onClickDropDown: () -> Unit ,
    isShowTabs : Boolean,
    tabsType: ChoosePlateDesignTabsType?,
    navigateToPurchasePlate : () -> Unit = {},
    onClickTopBarRightAction: () -> Unit = {},
    isShowPlateNumber: Boolean = false,
) {

    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = onActionBack,
                rightIcon = com.cysaria.common.R.drawable.top_bar_info_icon,
                rightAction = onClickTopBarRightAction,
                title = stringResource(com.cysaria.common.R.string.pr_toolbar_title),
            )
        },
        containerColor = Color_F6F6F6
    ) { innerPadding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Drawn in the same colour as the scaffold container, so it reads as a 1dp gap above
            // the white panel rather than a visible line.
            HorizontalDivider(
                thickness = 1.dp,
                color = Color_F6F6F6
            )
            // Takes 85% of the available height. BottomAction is the only weighted child, so it
            // gets all the height left over: on an 800dp body the panel is 680dp and the bottom
            // area about 119dp after the 1dp divider.
            Column(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.85f)
                    .background(Pure_white_color)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The purchase button here works whichever tab is shown, since it sits outside the
                // pager.
                TopRowSection(navigateToPurchasePlate)
                CreateTabsViewWithPager(
                    state = state,
                    onUpdateCurrentPage = onUpdateCurrentPage,
                    onSelectedPlate = onSelectedPlate,
                    onClickDropDown = onClickDropDown,
                    isShowTabs = isShowTabs,
                    tabsType = tabsType,
                    isShowPlateNumber = isShowPlateNumber
                )
            }
            // Back here calls the same onActionBack as the top bar, so both navigate up.
            BottomAction(onClickNextButton = onClickNextButton,
                isContinueEnabled = state.isContinueEnabled.value,
                onCancel = onActionBack)
        }
        // Emitted after the Column inside the scaffold body, so it is drawn over the panel and
        // buttons while loading.
        AppLoaderLayout(isSemiTransparent = true,isLoading = isLoading)
    }
}

/**
 * Places the label at the start and the purchase button at the end by SpaceBetween; the button
 * only forwards to the navigation callback it is given.
 */
@Composable
private fun TopRowSection(navigateToPurchasePlate : () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(com.cysaria.common.R.string.pr_choose_plate_label),
            style = RtaOneTheme.typography.subheadBold.copy(
                color = Pure_black_color,
                fontSize = 16.sp,
            )
        )
        RtaOneSecondaryButton(
            text = stringResource(com.cysaria.vldl.R.string.vr_choose_plate_purchase_btn_title),
            onClick = navigateToPurchasePlate
        )
    }
}

/**
 * A ColumnScope extension so it can use weight(1f) to fill what is left of the white panel below
 * TopRowSection. The pager state created here starts at page 0 and is handed to both the tab row
 * and the pager.
 */
@Composable
private fun ColumnScope.CreateTabsViewWithPager(
    state : ChooseNewPlateDesignUiState,
    onUpdateCurrentPage: (ChoosePlateDesignTabsType) -> Unit,
    onSelectedPlate: (
        plateDesignType: PlateType,
        selectedPlate: PlateInfoDataForPMS,
    ) -> Unit,
    onClickDropDown: () -> Unit,
    isShowTabs : Boolean,
    tabsType: ChoosePlateDesignTabsType?,
    isShowPlateNumber: Boolean
) {
    // The order of choosePlateTabTypeList maps pager pages to tabs: page 0 is its first entry, and
    // titles and page updates both read it by index.
    val tabsList = remember { choosePlateTabTypeList }

    val pagerState = rememberPagerState(initialPage = 0)

    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The pager state is still created when tabs are hidden, but it is not used in that
        // branch.
        if (isShowTabs) {
            VehicleTypesTabs(
                vehicleTypeList = tabsList,
                pagerState = pagerState,
                state = state
            )
            TabsChooseVehicleContent(
                vehicleTypeList = tabsList,
                pagerState = pagerState,
                onUpdateCurrentPage = onUpdateCurrentPage,
                state = state,
                onSelectedPlate = onSelectedPlate,
                onClickDropDown = onClickDropDown,
                isShowPlateNumber = isShowPlateNumber
            )
        }else{
            // A null tabsType shows nothing here, and any type other than the two checked also
            // shows nothing.
            tabsType?.let { type ->
                if (type == ChoosePlateDesignTabsType.NewPlateDesignTab) {
                    NewPlateDesignTabContent(
                        onSelectedPlate = onSelectedPlate,
                        plateDesignList = state.plateDesignList.value ?: emptyList(),
                        fontDesignList = state.fontDesignList.value ?: emptyList(),
                        backDesignList = state.backDesignList.value ?: emptyList(),
                        selected = SelectedPlateItemImp(
                            preSelectedOriginalPlate = state.preSelectedOriginalPlate.value,
                            preSelectedOriginalFrontPlate = state.preSelectedOriginalFrontPlate.value,
                            preSelectedOriginalBackPlate = state.preSelectedOriginalBackPlate.value
                            ),
                        isShowInfo = isShowPlateNumber
                    )
                }else if (type == ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab) {
                    // The owned/reserved content reads the separate "Owned" lists and
                    // preselections. It also gets the dropdown callback and the original plate,
                    // which the new-design content does not.
                    ReserveOrOwnedTabContent(onSelectedPlate = onSelectedPlate,
                        plateDesignList = state.plateOwnedDesignList.value ?: emptyList(),
                        fontDesignList = state.fontOwnedDesignList.value ?: emptyList(),
                        backDesignList = state.backOwnedDesignList.value ?: emptyList(),
                        imp = SelectedPlateItemImp(
                            preSelectedOriginalPlate = state.preOwnedSelectedOriginalPlate.value,
                            preSelectedOriginalFrontPlate = state.preOwnedSelectedOriginalFrontPlate.value,
                            preSelectedOriginalBackPlate = state.preOwnedSelectedOriginalBackPlate.value
                        ),
                        onClickDropDown = onClickDropDown,
                        pms = state.originalPlate.value)
                }
            }
        }
    }
}

@Composable
private fun VehicleTypesTabs(
    vehicleTypeList: List<ChoosePlateDesignTabsType>,
    pagerState: PagerState,
    state: ChooseNewPlateDesignUiState,
) {
    // Each tab's title is resolved from its string resource on every composition, in the same
    // order as the pages.
    val selectedTabsList = vehicleTypeList.map {
        stringResource(it.title)
    }
    // isTabEnabled is false while uiState reports loading.
    RtaRowTabs(
        pagerState = pagerState,
        tabs = selectedTabsList,
        isTabEnabled = !state.isLoading.value,
        backgroundColor = Color.Unspecified,
    )
}

@Composable
private fun TabsChooseVehicleContent(
    vehicleTypeList: List<ChoosePlateDesignTabsType>,
    pagerState: PagerState,
    onUpdateCurrentPage: (ChoosePlateDesignTabsType) -> Unit,
    state: ChooseNewPlateDesignUiState,
    onSelectedPlate: (
        plateDesignType: PlateType,
        selectedPlate: PlateInfoDataForPMS,
    ) -> Unit,
    onClickDropDown: () -> Unit,
    isShowPlateNumber: Boolean
) {
    // Keyed on currentPage so the derived tab is rebuilt when the page changes; an index outside
    // choosePlateTabTypeList falls back to its first entry instead of throwing.
    val tabType by remember(pagerState.currentPage) {
        derivedStateOf {
            choosePlateTabTypeList.getOrNull(pagerState.currentPage)
                ?: choosePlateTabTypeList.first()
        }
    }

    // Keyed on pagerState, so one collector runs for the life of that state. Changes in
    // currentPage reach the view model only through this flow.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { currentPage ->
                val newValue = vehicleTypeList[currentPage]
                // Every page is passed on, the one at launch too: the view model ignores the tab
                // it is already on. vehicleTypeList[currentPage] above has no bounds check, so
                // the list must cover every pager page.
                onUpdateCurrentPage(newValue)
            }
    }

    // Swiping is disabled, so pages change only through pagerState. Content is chosen by tabType
    // from currentPage rather than by the page index the lambda receives, so any page the pager
    // composes shows the current tab.
    HorizontalPager(
        count = vehicleTypeList.size, state = pagerState, modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        userScrollEnabled = false
    ) {
        // tabType is never null because of the first() fallback above; any tab type besides these
        // two renders an empty page.
        when (tabType) {
            ChoosePlateDesignTabsType.NewPlateDesignTab -> {
                // Same arguments as the no-tabs branch in CreateTabsViewWithPager, so both paths
                // show identical new-design content for the same state.
                NewPlateDesignTabContent(onSelectedPlate = onSelectedPlate,
                    plateDesignList = state.plateDesignList.value ?: emptyList(),
                    fontDesignList = state.fontDesignList.value ?: emptyList(),
                    backDesignList = state.backDesignList.value ?: emptyList(),
                    selected = SelectedPlateItemImp(
                        preSelectedOriginalPlate = state.preSelectedOriginalPlate.value,
                        preSelectedOriginalFrontPlate = state.preSelectedOriginalFrontPlate.value,
                        preSelectedOriginalBackPlate = state.preSelectedOriginalBackPlate.value
                        ),
                    isShowInfo = isShowPlateNumber)
            }

            // Mirrors the owned/reserved call in CreateTabsViewWithPager; a change to one of the
            // two calls needs the same change in the other.
            ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab -> {
                ReserveOrOwnedTabContent(onSelectedPlate = onSelectedPlate,
                    plateDesignList = state.plateOwnedDesignList.value ?: emptyList(),
                    fontDesignList = state.fontOwnedDesignList.value ?: emptyList(),
                    backDesignList = state.backOwnedDesignList.value ?: emptyList(),
                    imp = SelectedPlateItemImp(
                        preSelectedOriginalPlate = state.preOwnedSelectedOriginalPlate.value,
                        preSelectedOriginalFrontPlate = state.preOwnedSelectedOriginalFrontPlate.value,
                        preSelectedOriginalBackPlate = state.preOwnedSelectedOriginalBackPlate.value
                        ),
                    onClickDropDown = onClickDropDown,
                    pms = state.originalPlate.value)
            }

            else -> {}
        }
    }
}

/**
 * A ColumnScope extension so weight(0.15f) can claim the leftover height below the 85% panel. With
 * a single weighted child, the 0.15 value itself does not change the share.
 */
@Composable
private fun ColumnScope.BottomAction(
    onClickNextButton: () -> Unit = {},
    onCancel: () -> Unit = {},
    isContinueEnabled: Boolean,
) {
    Column(
        modifier = Modifier
            .background(Pure_white_color)
            .fillMaxWidth()
            .weight(0.15f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Zero top padding keeps the buttons vertically centred by the Column's Center
        // arrangement, not shifted down.
        Box(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Continue stays disabled until uiState.isContinueEnabled becomes true; Back is always
            // enabled.
            ActionButtonsRow(
                cancelActionLabel = stringResource(com.cysaria.common.R.string.common_back),
                actionDoneLabel = stringResource(com.cysaria.common.R.string.common_continue),
                onCancel = onCancel,
                onActionDone = onClickNextButton,
                isActionDoneEnable = isContinueEnabled
            )
        }
    }
}

/**
 * Renders the tabbed layout from a default uiState with every callback a no-op, so nothing is
 * loaded and no navigation can run.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewChooseNewPlateDesignScreenContent() {
    ChooseNewPlateDesignScreenContent(
        state = ChooseNewPlateDesignUiState(),
        onUpdateCurrentPage = {},
        onSelectedPlate = { _, _ -> },
        onClickDropDown = {},
        isShowTabs = true,
        tabsType = ChoosePlateDesignTabsType.NewPlateDesignTab
    )
}
