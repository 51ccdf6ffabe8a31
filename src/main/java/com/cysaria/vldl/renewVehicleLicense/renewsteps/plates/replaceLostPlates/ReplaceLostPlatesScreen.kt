/*
 * Builds the Compose UI for replacing lost plates inside a vehicle-licence renewal flow. The
 * screen has two tabs (owned/reserved plates and random plates), dropdowns for plate, design and
 * front/rear plate size, a yes/no radio section and a proceed button. ReplaceLostPlatesScreen gets
 * the view model through Hilt, collects its uiState, and keeps in local state which bottom sheet
 * is open. It passes view-model method references down to the stateless MainReplacePlateScreen and
 * to the sheet composable. Dropdown taps call openSheet with a sheet type, and the sheet
 * composable picks its list by that type and sends the chosen item back to the view model. Page
 * changes on the shared PagerState reach the view model through switchTab, and each page draws
 * content only when it matches uiState.currentTab.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate.ChoosePlateTabItem
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.GenericRadioButtonVehiclePlateListBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.PlateData
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.EmptyComponent
import com.cysaria.common.components.PlateDataDropDown
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.radioButtons.RadioButtonOptionsWithHeaderSection
import com.cysaria.common.radioButtons.TitleDescriptionOptionData
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate
import com.cysaria.vldl.dao.vehicleregistration.OwnedPlateCategories
import com.cysaria.vldl.renewVehicleLicense.common.RenewVehicleRegistrationCommonScreen
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Stateful entry point: owns the view model, the open-sheet state and the error sheet, and wires
 * them into the stateless screen below.
 */
@ExperimentalPagerApi
@Composable
fun ReplaceLostPlatesScreen(
    navController: NavController,
    renewVehicleExtra: RenewVehicleExtra,
    onBackButtonClicked: () -> Unit
) {
    // hiltViewModel scopes the instance to the current ViewModelStoreOwner, normally the
    // navigation back-stack entry, so it survives recomposition and configuration changes.
    val vm: ReplaceLostPlatesVM = hiltViewModel()

    // Each new state emitted by the view model triggers recomposition; every child reads the
    // snapshot through uiState.value.
    val uiState = vm.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // A null value means no sheet is shown. remember keeps the value across recompositions but not
    // across configuration changes, so an open sheet is not restored after rotation.
    val bottomSheetState = remember { mutableStateOf<RenewVLChoosePlateSheetType?>(null) }
    // The assignment runs inside a launched coroutine, so the sheet type is set when that
    // coroutine is dispatched, not synchronously inside the click handler.
    fun openSheet(type: RenewVLChoosePlateSheetType) {
        coroutineScope.launch {
            bottomSheetState.value = type
        }
    }
    // Sets the state back to null, which hides whichever sheet is open; the type argument is not
    // read.
    fun closeSheet(type: RenewVLChoosePlateSheetType) {
        coroutineScope.launch {
            bottomSheetState.value = null
        }
    }
    // Visibility and message come from uiState. The click action clears both the error entity and
    // the visibility flag through updateErrorState(null, false).
    GeneralErrorBottomSheet(title = stringResource(R.string.title_renew_vehicle_service),
        isVisible = uiState.value.isShowErrorBottomSheet,
        message = uiState.value.errorEntity?.errorMessage,
        clickAction = { vm.updateErrorState(null, false) })

    // A single modal host serves every sheet type: it is visible whenever a type is set, and a
    // swipe or outside-tap dismissal clears the state directly rather than through closeSheet.
    CommonModalBottomSheet(
        onDismissRequest = { bottomSheetState.value = null },
        isSheetVisible = bottomSheetState.value != null,
        sheetContent = {
            RenewVLChoosePlateBottomSheet(
                currentSheet = bottomSheetState.value,
                uiState = uiState.value,
                closeSheet = { bottomSheetState.value?.let { closeSheet(it) } },
                setPlateDesignValues = vm::setPlateDesignValues,
                onSelectPlateDesign = vm::onSelectPlateDesign,
                onSelectFrontPlate = vm::onSelectFrontPlate,
                onSelectRearPlate = vm::onSelectRearPlate,
                onSelectPlateDesignRandom = vm::onSelectPlateDesignRandom
            )
        }
    )

    // Proceed and purchase need the NavController, so they are wrapped in lambdas. The other
    // callbacks are passed as plain method references.
    MainReplacePlateScreen(
        renewVehicleExtra = renewVehicleExtra,
        uiState = uiState.value,
        onBackButtonClicked = onBackButtonClicked,
        onResetErrorBottomSheet = { vm.updateErrorState(null, false) },
        openSheet = ::openSheet,
        switchTab = vm::switchTab,
        onProceedClicked = { vm.selectPlates(navController, renewVehicleExtra) },
        onOptionSelected = vm::onOptionSelected,
        purchasePlates = { vm.purchaseNewPlates(navController) }
    )
}


/**
 * Stateless screen: everything it shows comes from uiState and renewVehicleExtra, and every action
 * goes out through a callback, which lets the preview below render it with no view model.
 */
@ExperimentalPagerApi
@Composable
fun MainReplacePlateScreen(
    renewVehicleExtra: RenewVehicleExtra,
    uiState: ReplaceLostPlatesState,
    onBackButtonClicked: () -> Unit,
    onResetErrorBottomSheet: () -> Unit,
    openSheet: (RenewVLChoosePlateSheetType) -> Unit,
    switchTab: (Int) -> Unit,
    onProceedClicked: () -> Unit,
    onOptionSelected: (Int) -> Unit,
    purchasePlates: () -> Unit
) {

    // One PagerState is shared by RtaRowTabs and HorizontalPager, so both read the same current
    // page; its changes are reported to the view model in TabsRenewVLChoosePlateContent.
    val pagerState = rememberPagerState()
    // Tab order fixes page indices: 0 is owned/reserved and 1 is random. The when block in
    // TabsRenewVLChoosePlateContent relies on this order.
    val tabs = listOf(
        ChoosePlateTabItem.OwnedReserved,
        ChoosePlateTabItem.Random
    )
    // stringResource is a composable call, so titles are resolved during composition and follow
    // the current locale.
    val tabsTitle = tabs.map { stringResource(it.title) }
    RenewVehicleRegistrationCommonScreen(
        screenTitle = stringResource(R.string.replace_lost_plate),
        onClickBackButton = onBackButtonClicked,
        content = {
            Column(modifier = Modifier) {
                // The 0.85 and 0.15 weights split the column's height between the scrollable form
                // and the bottom button bar.
                Column(modifier = Modifier.weight(0.85f)) {
                    // Visible only when viewBuyPlateOption is exactly true; both null and false
                    // hide the purchase row.
                    AnimatedVisibility(renewVehicleExtra.viewBuyPlateOption == true) {
                        PurchasePlateComponent(purchasePlates)
                    }
                    // Tabs are disabled while loading, so the page cannot change during a request.
                    RtaRowTabs(
                        tabs = tabsTitle,
                        pagerState = pagerState,
                        backgroundColor = Color.White,
                        isTabEnabled = !uiState.isLoading,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    TabsRenewVLChoosePlateContent(
                        uiState,
                        renewVehicleExtra = renewVehicleExtra,
                        tabs,
                        pagerState,
                        openSheet = openSheet,
                        switchTab = switchTab,
                        onOptionSelected = onOptionSelected
                    )

                }

                // Bottom bar holding the proceed button, padded away from the screen edges.
                Column(
                    modifier = Modifier
                        .weight(0.15f)
                        .padding(horizontal = 16.dp, vertical = 5.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp)) {
                            // The button is both disabled and guarded in onClick by
                            // proceedPlateBtn, so onProceedClicked runs only while that flag is
                            // true.
                            RtaOneTextButton(
                                data = PrimaryButton(
                                    onClick = {
                                        if (uiState.proceedPlateBtn) {
                                            onProceedClicked()
                                        }
                                    },
                                    enabled = uiState.proceedPlateBtn,
                                    text = stringResource(CommonR.string.common_proceed)
                                )
                            )
                        }
                    }
                }


            }
        },
        onResetIsShowErrorBottomSheet = onResetErrorBottomSheet,
        showLoader = uiState.isLoading,
        errorEntity = uiState.errorEntity,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet
    )
}

/**
 * A title row with a purchase button: the title takes 0.6 of the row's weight, and the button
 * keeps its own width.
 */
@Composable
internal fun PurchasePlateComponent(purchasePlates: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        SubHeadBoldTitleTextView(
            stringResource(R.string.vr_choose_plate_title),
            modifier = Modifier.weight(0.6f)
        )
        RtaOneSecondaryButton(
            onClick = purchasePlates,
            text = stringResource(R.string.vr_choose_plate_purchase_btn_title)
        )
    }
}

/**
 * Hosts the pager for both tabs and reports page changes to the view model through switchTab.
 */
@ExperimentalPagerApi
@Composable
internal fun TabsRenewVLChoosePlateContent(
    uiState: ReplaceLostPlatesState,
    renewVehicleExtra: RenewVehicleExtra,
    tabs: List<ChoosePlateTabItem>,
    pagerState: PagerState,
    openSheet: (RenewVLChoosePlateSheetType) -> Unit = {},
    switchTab: (Int) -> Unit,
    onOptionSelected: (Int) -> Unit = {}
) {

    // Keyed on pagerState, so collection restarts only for a new PagerState instance. snapshotFlow
    // emits the current page first, so switchTab is also called once with the starting page, and
    // distinctUntilChanged drops repeated values.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect {
                // Reads currentPage again rather than using the emitted value; both hold the same
                // page when the collector runs.
                switchTab(pagerState.currentPage)
            }
    }
    // Full width, 16 dp side padding, and height wrapped to content, applied to the pager.
    val _bodyContentPadding = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .wrapContentHeight()

    // userScrollEnabled = false blocks swiping, so pages change only through the shared PagerState
    // driven by the tab row.
    HorizontalPager(
        count = tabs.size,
        modifier = _bodyContentPadding,
        state = pagerState,
        userScrollEnabled = false
    ) { index ->
        if (uiState.currentTab == index) {
            // Content is drawn only for the page equal to uiState.currentTab. Until the view model
            // updates currentTab through switchTab, a newly selected page stays blank.
            when (index) {
                // Owned/reserved tab, which also receives the currently selected plate for its
                // dropdown.
                0 -> {
                    RenewVLOwnerReservedContent(
                        uiState = uiState,
                        renewVehicleExtra = renewVehicleExtra,
                        openSheet = openSheet,
                        selectedPlateData = uiState.selectedPlateData,
                        onOptionSelected = onOptionSelected
                    )
                }

                // Random tab: it has no plate dropdown, only the design and size fields and the
                // yes/no question.
                1 -> {
                    RenewVLRandomContent(
                        uiState = uiState,
                        renewVehicleExtra = renewVehicleExtra,
                        openSheet = openSheet,
                        onOptionSelected = onOptionSelected
                    )
                }
            }
        }


    }

}


/**
 * Shows the plate dropdown, the design fields and the yes/no question only when plateData is
 * non-null and non-empty. With no plates, it shows the empty-state warning instead.
 */
@Composable
fun RenewVLOwnerReservedContent(
    uiState: ReplaceLostPlatesState,
    renewVehicleExtra: RenewVehicleExtra,
    openSheet: (RenewVLChoosePlateSheetType) -> Unit = {},
    selectedPlateData: PlateData? = PlateData(),
    onOptionSelected: (Int) -> Unit = {}

) { if (uiState.plateData.isNullOrEmpty().not()){
    // Scrolls vertically, with 24 dp bottom padding so the last section is not flush against the
    // button bar.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp)
    ) {

        Column(modifier = Modifier) {
            // A null selection falls back to an empty PlateData, so the dropdown always receives a
            // value.
            PlateDataDropDown(
                label = stringResource(CommonR.string.common_plate_label),
                dropDownValue = selectedPlateData ?: PlateData(),
                onClick = {
                    if (uiState.ownedPlates.size > 1) {
                        // The sheet opens only when there are at least two owned plates; with zero
                        // or one, a tap does nothing.
                        openSheet(RenewVLChoosePlateSheetType.Plate)
                    }
                },

                isError = uiState.showPlateError,
                dropDownPlaceHolder = stringResource(CommonR.string.common_choose_plates_btn)
            )
        }

        // Design section: heading followed by the logo, front-size and rear-size dropdowns in that
        // order.
        Column(modifier = Modifier.padding(top = 24.dp)) {
            Text(
                text = stringResource(R.string.vr_plate_design_title),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                color = color_black,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.body1Bold
            )
            RenewVLLogoOriginalComponent(uiState, openSheet)
            RenewVLFrontPlateComponent(uiState, openSheet)
            RenewVLRearPlateComponent(uiState, openSheet)
        }


        Column(modifier = Modifier.padding(top = 16.dp)) {
            YesNoComponent(renewVehicleExtra, onOptionSelected)
        }
    }
}else{
    // Empty state shown when plateData is null or empty.
    EmptyComponent(icon = CommonR.drawable.warning_linked_icon, titleId = R.string.vr_no_owned_plate)

}

}

/**
 * Radio question asking whether to keep the current plate number. The header names the plate from
 * the current application.
 */
@Composable
private fun YesNoComponent(
    renewVehicleExtra: RenewVehicleExtra, onOptionSelected: (Int) -> Unit
) {
    val vlApplication = renewVehicleExtra.currentApplication

    // Joins the plate number and the plate category code with a space; for example, number 113456
    // and code C give "113456 C".
    val title =
        "${vlApplication?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber} ${vlApplication?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code}"

    // String.format inserts the plate title into the section header resource.
    RadioButtonOptionsWithHeaderSection(
        stringResource(R.string.reserve_plate_section_title).format(title),
        optionsList = listOf(
            TitleDescriptionOptionData(
                title = stringResource(CommonR.string.common_yes),
                description = stringResource(R.string.reserve_plate_yes_subtitle),
                id = "1"
            ),
            TitleDescriptionOptionData(
                title = stringResource(CommonR.string.common_no),
                description = stringResource(R.string.reserve_plate_no_subtitle),
                id = "2"
            )
        ),
        onSelectedOptionCallBack = {
            onOptionSelected(it.id.toInt())
        }

    )
}

/**
 * Rear plate size dropdown: enabled by selectedRearPlateEnabled, and marked as an error whenever
 * showPlateError is set, like the other dropdowns.
 */
@Composable
fun RenewVLRearPlateComponent(
    uiState: ReplaceLostPlatesState,
    openSheet: (RenewVLChoosePlateSheetType) -> Unit = {}
) {
    Column(modifier = Modifier) {
        // The value text is built by plateSizeText, which yields an empty string when nothing is
        // selected.
        CustomDropDown(
            label = stringResource(R.string.vr_rear_plate_size_title),
            dropDownValue = plateSizeText(uiState.selectedRearPlateSize),
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            onClick = {
                openSheet(RenewVLChoosePlateSheetType.RearPlateSize)
            },

            isEnable = uiState.selectedRearPlateEnabled,
            isError = uiState.showPlateError,
            dropDownPlaceHolder = stringResource(CommonR.string.common_select)
        )
    }
}

/**
 * Plate design dropdown. On the owned tab, selectLogoOriginalEnabled decides whether it looks
 * enabled; otherwise it always looks enabled. In both cases the tap opens the sheet only when
 * selectLogoOriginalEnabled is true.
 */
@Composable
fun RenewVLLogoOriginalComponent(
    uiState: ReplaceLostPlatesState,
    openSheet: (RenewVLChoosePlateSheetType) -> Unit = {}
) {
    Column(modifier = Modifier) {

        // Shows the selected design's metal name, or an empty string when no design or name is
        // set.
        CustomDropDown(
            label = stringResource(R.string.vr_logo_original_title),
            dropDownValue = uiState.selectedLogoOriginal?.metalInfo?.name ?: "",
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            onClick = {
                if (uiState.selectLogoOriginalEnabled) {
                    openSheet(RenewVLChoosePlateSheetType.PlateDesign)
                }
            },

            isEnable = if (uiState.isOwned) uiState.selectLogoOriginalEnabled else true,
            isError = uiState.showPlateError,
            dropDownPlaceHolder = stringResource(CommonR.string.common_select)
        )
    }
}

/**
 * Front plate size dropdown, built the same way as the rear one but driven by the front-size
 * fields of the state.
 */
@Composable
fun RenewVLFrontPlateComponent(
    uiState: ReplaceLostPlatesState,
    openSheet: (RenewVLChoosePlateSheetType) -> Unit = {}
) {
    Column(modifier = Modifier) {

        CustomDropDown(
            label = stringResource(R.string.vr_front_plate_size_title),
            dropDownValue = plateSizeText(uiState.selectedFrontPlateSize),
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            onClick = {
                openSheet(RenewVLChoosePlateSheetType.FrontPlateSize)
            },

            isEnable = uiState.selectedFrontPlateEnabled,
            isError = uiState.showPlateError,
            dropDownPlaceHolder = stringResource(CommonR.string.common_select)
        )
    }
}

/**
 * Random-plate tab body: no plate dropdown and no empty-state check, just the three design
 * dropdowns and the yes/no question inside a scrolling column.
 */
@Composable
fun RenewVLRandomContent(
    uiState: ReplaceLostPlatesState,
    renewVehicleExtra: RenewVehicleExtra,
    openSheet: (RenewVLChoosePlateSheetType) -> Unit,
    onOptionSelected: (Int) -> Unit = {}
) {
    Column(modifier = Modifier
        .padding(top = 16.dp)
        .verticalScroll(rememberScrollState())) {
        RenewVLLogoOriginalComponent(uiState, openSheet = openSheet)
        RenewVLFrontPlateComponent(uiState, openSheet = openSheet)
        RenewVLRearPlateComponent(uiState, openSheet = openSheet)
        Column(modifier = Modifier.padding(top = 16.dp)) {
            YesNoComponent(renewVehicleExtra, onOptionSelected)
        }
    }
}

/**
 * Chooses the sheet body from the open sheet type. A null type falls into else and draws nothing
 * inside the modal host.
 */
@Composable
private fun RenewVLChoosePlateBottomSheet(
    currentSheet: RenewVLChoosePlateSheetType?,
    uiState: ReplaceLostPlatesState,
    closeSheet: () -> Unit,
    setPlateDesignValues: (OwnedPlateCategories) -> Unit,
    onSelectPlateDesign: (MetalPlate) -> Unit,
    onSelectFrontPlate: (AllowedPlateDetails) -> Unit,
    onSelectRearPlate: (AllowedPlateDetails) -> Unit,
    onSelectPlateDesignRandom: (MetalPlate) -> Unit
) {
    when (currentSheet) {
        is RenewVLChoosePlateSheetType.Plate -> {
            // Lists the owned plates. Confirming passes the chosen OwnedPlateCategories to
            // setPlateDesignValues, which loads the design values for that plate.
            GenericRadioButtonVehiclePlateListBottomSheet(
                title = stringResource(R.string.vr_select_plate_dropDown_label),
                listItems = uiState.ownedPlates,
                onSheetDismissed = closeSheet,
                plateData = uiState.plateData ?: emptyList(),
                onActionDoneClicked = {
                    setPlateDesignValues(it)
                }
            )
        }

        is RenewVLChoosePlateSheetType.PlateDesign -> {
            // The same design list serves both tabs. The selection goes to onSelectPlateDesign on
            // the owned tab and to onSelectPlateDesignRandom otherwise, decided by
            // uiState.isOwned.
            GenericListBottomSheet(
                title = stringResource(CommonR.string.common_select),
                listItems = uiState.plateDesignList,
                onSelectedItem = {
                    if (uiState.isOwned)
                        onSelectPlateDesign(it)
                    else
                        onSelectPlateDesignRandom(it)
                },
                onSheetDismissed = closeSheet,
                itemLabel = { it.metalInfo?.name ?: "" }
            )
        }

        is RenewVLChoosePlateSheetType.FrontPlateSize -> {
            // Each front-size item is labelled with plateSizeText, so the list shows both name and
            // cost.
            GenericListBottomSheet(
                title = stringResource(CommonR.string.common_select),
                listItems = uiState.frontPlateSizeList,
                onSelectedItem = { onSelectFrontPlate(it) },
                onSheetDismissed = closeSheet,
                itemLabel = { plateSizeText(it) }
            )
        }

        is RenewVLChoosePlateSheetType.RearPlateSize -> {
            // Rear sizes come from uiState.rearPlateSize and are labelled the same way as front
            // sizes.
            GenericListBottomSheet(
                title = stringResource(CommonR.string.common_select),
                listItems = uiState.rearPlateSize,
                onSelectedItem = { onSelectRearPlate(it) },
                onSheetDismissed = closeSheet,
                itemLabel = { plateSizeText(it) }
            )
        }

        else -> {}
    }
}

/**
 * Composable only because it reads a string resource. Null gives an empty string; a size named
 * Small costing 50 gives "Small ( 50 " + the common_aed string + " )".
 */
@Composable
fun plateSizeText(plateSize: AllowedPlateDetails?): String {
    if (plateSize == null) return ""
    return "${plateSize.name} ( ${plateSize.cost} ${stringResource(CommonR.string.common_aed)} )"
}

/**
 * Preview with one PlateData entry, so the owned tab renders its dropdowns instead of the empty
 * state; every callback is a no-op.
 */
@ExperimentalPagerApi
@Preview(showBackground = true, locale = "en")
@Composable
fun MainReplacePlateScreen_Preview() {
    MainReplacePlateScreen(
        renewVehicleExtra = RenewVehicleExtra(),
        uiState = ReplaceLostPlatesState(
            plateData = listOf(PlateData(1, "Private", "C", "113456", "30/10/2024", true))

        ),
        onBackButtonClicked = {},
        onResetErrorBottomSheet = {},
        openSheet = {},
        switchTab = {},
        onProceedClicked = {},
        onOptionSelected = {},
        purchasePlates = {}

    )
}

/**
 * Preview of the yes/no section with a fixed "Renew" header and a no-op callback.
 */
@Preview(showBackground = true, locale = "en")
@Composable
fun RadioButtonOptionsWithHeaderSection_Preview() {
    RadioButtonOptionsWithHeaderSection(
        "Renew",
        optionsList = listOf(
            TitleDescriptionOptionData(
                title = stringResource(CommonR.string.common_yes),
                description = stringResource(R.string.reserve_plate_yes_subtitle),
                id = "1"
            ),
            TitleDescriptionOptionData(
                title = stringResource(CommonR.string.common_no),
                description = stringResource(R.string.reserve_plate_no_subtitle),
                id = "2"
            )
        ),
        onSelectedOptionCallBack = {

        })
}
