/*
 * Builds the plate selection step of vehicle registration as a Compose screen driven by
 * ChoosePlateVM. The screen and each child composable collect choosePlateUiState on their own.
 * They render dropdowns, a checkbox and a two-page pager from it, and send every user choice back
 * through VM methods instead of holding it locally. Compose state holds only two things: the
 * current bottom sheet type and an init flag. Dropdowns call openSheet with a sheet type,
 * ChoosePlateBottomSheet picks its content from that type, and the sheet's selection callbacks
 * update the VM. The VM receives its NavController and registration extra on first composition.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.GenericRadioButtonVehiclePlateListBottomSheet
import com.cysaria.common.components.EmptyComponent
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.PlateDataDropDown
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Hosts the tab row, pager, shared modal sheet, general error sheet and proceed button, all inside
 * a loader that covers the content while choosePlateState.isLoading is true.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ChoosePlateScreen(
    viewModel: ChoosePlateVM,
    navController: NavController,
    vehicleRegistrationExtra: VehicleRegistrationExtra,
) {
    // choosePlateUiState carries this step's plate data and selections, while uiState only feeds
    // the general error sheet below.
    val choosePlateState by viewModel.choosePlateUiState.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val tabs = listOf(ChoosePlateTabItem.OwnedReserved, ChoosePlateTabItem.Random)
    // The tab row and the pager share one PagerState, so the selected tab and the shown page stay
    // in step.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    // Null means no sheet; any non-null type makes the modal sheet visible and selects its
    // content.
    var currentBottomSheet by remember { mutableStateOf<ChoosePlateSheetType?>(null) }
    // Passed down to child composables so they can ask for a sheet by type without owning the
    // sheet state.
    val openSheet: (ChoosePlateSheetType) -> Unit = { type ->
        coroutineScope.launch { currentBottomSheet = type }
    }
    // Clears the sheet whatever type is passed in, so the argument does not affect the result.
    val closeSheet: (ChoosePlateSheetType?) -> Unit = {
        coroutineScope.launch { currentBottomSheet = null }
    }
    // Guards setController so it runs once each time this screen enters composition; the
    // remembered flag starts false again if the screen leaves composition and comes back.
    var isInitialized by remember { mutableStateOf(false) }
    // Because the effect is keyed on the flag, it relaunches after the flag flips to true, but the
    // check below makes that second run do nothing.
    LaunchedEffect(key1 = isInitialized) {
        if (isInitialized.not()) {
            viewModel.setController(navController, vehicleRegistrationExtra)
            isInitialized = true
        }
    }
    // Titles are collected in the same order as tabs, so title index i matches pager page i: 0 is
    // owned or reserved, 1 is random.
    val tabsTitle = ArrayList<String>()
    tabs.forEach { tabsTitle.add(stringResource(id = it.title)) }
    // Shown when uiState asks for it; dismissing calls updateErrorState(null, false) to drop the
    // error and hide the sheet.
    GeneralErrorBottomSheet(
        stringResource(id = R.string.vr_title),
        uiState.isShowErrorBottomSheet,
        uiState.errorEntity?.errorMessage,
    ) { viewModel.updateErrorState(null, false) }

    // A dismiss gesture clears the type directly, while the sheet content closes through
    // closeSheet; either way a null type hides the sheet.
    CommonModalBottomSheet(
        onDismissRequest = { currentBottomSheet = null },
        isSheetVisible = currentBottomSheet != null,
        sheetContent = { ChoosePlateBottomSheet(currentBottomSheet, viewModel) { closeSheet(currentBottomSheet) } },
    )
    // While loading, the loader wraps the content and the tab row is disabled too, so the tab
    // cannot change mid-load.
    CustomLoaderComponent(showLoader = choosePlateState.isLoading) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The weights split the column's height 85 to 15 between the tab content and the
            // proceed button area.
            Column(modifier = Modifier.weight(0.85f)) {
                RtaRowTabs(
                    tabsTitle,
                    pagerState = pagerState,
                    backgroundColor = Color.White,
                    isTabEnabled = !choosePlateState.isLoading,
                )
                Spacer(Modifier.height(24.dp))
                TabsChoosePlateContent(viewModel, tabs, pagerState, openSheet)
            }
            Column(modifier = Modifier
                .weight(0.15f)
                .padding(horizontal = 16.dp, vertical = 5.dp))
            {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                    ) {
                        // NavigateToDeliveryAction builds the click handler from the VM, the
                        // registration extra and a State collected from choosePlateUiState; the
                        // button is enabled only while proceedPlateBtn is true.
                        RtaOneTextButton(
                            data =
                            PrimaryButton(
                                onClick = NavigateToDeliveryAction(
                                        viewModel,
                                        vehicleRegistrationExtra,
                                        viewModel.choosePlateUiState.collectAsState()
                                    ),
                                enabled = choosePlateState.proceedPlateBtn,
                                text = stringResource(com.cysaria.common.R.string.common_proceed),
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Forwards page changes to the VM and composes only the page whose index equals the state's
 * currentTab.
 */
@ExperimentalPagerApi
@Composable
private fun TabsChoosePlateContent(
    vm: ChoosePlateVM,
    tabs: List<ChoosePlateTabItem>,
    pagerState: PagerState,
    openSheet: (ChoosePlateSheetType) -> Unit = {},
) {
    // The page gate below reads currentTab from this State, so a new currentTab from the VM
    // recomposes the pager content.
    val state = vm.choosePlateUiState.collectAsState()

    // distinctUntilChanged stops a repeated page from reaching switchTab. For example, a
    // recomposition that leaves currentPage at 1 sends nothing. The first collected value reports
    // the starting page.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                vm.switchTab(pagerState.currentPage)
            }
    }
    // Swiping is turned off, so the page changes only when code moves pagerState.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .wrapContentHeight(),
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->
        // Only the page matching the selected tab is composed
        if (state.value.currentTab == page) {
            // Page indices follow the order of tabs; any page beyond index 1 would compose
            // nothing.
            when (page) {
                0 -> {
                    OwnerReservedContent(vm, openSheet)
                }

                1 -> {
                    RandomContent(vm, openSheet)
                }
            }
        }
    }
}

/**
 * Shows the owned or reserved plate picker plus the plate design and add-on options, or an empty
 * state when the VM has no plate data.
 */
@Composable
private fun OwnerReservedContent(vm: ChoosePlateVM, openSheet: (ChoosePlateSheetType) -> Unit) {
    val state = vm.choosePlateUiState.collectAsState()
    // The whole form depends on plateData. With an empty list the user sees only the warning
    // message and cannot pick a design or size on this tab.
    if (state.value.plateData.isNotEmpty()) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column {
                // vm.getPlateData supplies the shown value for the selected plate. A tap opens the
                // plate list only when there are at least two owned plates, so with zero or one
                // plate it does nothing.
                PlateDataDropDown(
                    label = stringResource(id = com.cysaria.common.R.string.common_plate_label),
                    dropDownValue = vm.getPlateData(state.value.selectedPlate),
                    labelStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    onClick = {
                        if (state.value.ownedPlates.size > 1) {
                            openSheet(ChoosePlateSheetType.Plate)
                        }
                    },
                    isError = state.value.showPlateError,
                    dropDownPlaceHolder = stringResource(id = com.cysaria.common.R.string.common_choose_plates_btn),
                )
            }
            //PlateDesign
            Column(modifier = Modifier.padding(top = 24.dp)) {
                Text(
                    text = stringResource(id = R.string.vr_plate_design_title),
                    style = RtaOneTheme.typography.body1Bold,
                    color = color_black,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                )
                // All three design dropdowns read the same showPlateError flag, so they show the
                // error state together.
                LogoOriginalComponent(vm, openSheet)
                FrontPlateComponent(vm, openSheet)
                RearPlateComponent(vm, openSheet)
            }
            //AddOn
            AdditionalAddOnComponent(vm = vm, state = state.value)
        }
    } else {
        EmptyComponent(
            icon = com.cysaria.common.R.drawable.warning_linked_icon,
            titleId = R.string.vr_no_owned_plate
        )
    }
}

/**
 * Shows the selected rear size, or an empty value when none is selected, and opens the rear size
 * sheet on tap.
 */
@Composable
private fun RearPlateComponent(vm: ChoosePlateVM, openSheet: (ChoosePlateSheetType) -> Unit) {
    val state = vm.choosePlateUiState.collectAsState()
    Column {
        // The click opens the sheet without checking selectedRearPlateEnabled itself; that flag
        // reaches CustomDropDown only through isEnable.
        CustomDropDown(
            label = stringResource(id = R.string.vr_rear_plate_size_title),
            dropDownValue = state.value.selectedRearPlateSize.plateSizeText(),
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            onClick = { openSheet(ChoosePlateSheetType.RearPlateSize) },
            isEnable = state.value.selectedRearPlateEnabled,
            isError = state.value.showPlateError,
            dropDownPlaceHolder = stringResource(com.cysaria.common.R.string.common_select),
        )
    }
}

/**
 * Shows the chosen logo design by its metal name, or an empty value when no design or no metal
 * info is set.
 */
@Composable
private fun LogoOriginalComponent(vm: ChoosePlateVM, openSheet: (ChoosePlateSheetType) -> Unit) {
    val state = vm.choosePlateUiState.collectAsState()
    Column {
        CustomDropDown(
            label = stringResource(id = R.string.vr_logo_original_title),
            dropDownValue = state.value.selectedLogoOriginal?.metalInfo?.name ?: "",
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            onClick = {
                if (state.value.selectLogoOriginalEnabled) {
                    // The design sheet opens only while selectLogoOriginalEnabled is true; the
                    // same flag is also passed as isEnable.
                    openSheet(ChoosePlateSheetType.PlateDesign)
                }
            },
            isEnable = state.value.selectLogoOriginalEnabled,
            isError = state.value.showPlateError,
            dropDownPlaceHolder = stringResource(com.cysaria.common.R.string.common_select),
        )
    }
}

/**
 * Front counterpart of RearPlateComponent: it reads selectedFrontPlateSize and opens the front
 * size sheet.
 */
@Composable
private fun FrontPlateComponent(vm: ChoosePlateVM, openSheet: (ChoosePlateSheetType) -> Unit) {
    val state = vm.choosePlateUiState.collectAsState()
    Column {
        CustomDropDown(
            label = stringResource(id = R.string.vr_front_plate_size_title),
            dropDownValue = state.value.selectedFrontPlateSize.plateSizeText(),
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            onClick = { openSheet(ChoosePlateSheetType.FrontPlateSize) },
            isEnable = state.value.selectedFrontPlateEnabled,
            isError = state.value.showPlateError,
            dropDownPlaceHolder = stringResource(com.cysaria.common.R.string.common_select),
        )
    }
}

/**
 * Takes the state as a parameter instead of collecting it, so it shows whatever snapshot the
 * caller passes.
 */
@Composable
private fun AdditionalAddOnComponent(vm: ChoosePlateVM, state: ChoosePlateState) {
    Column(modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp)) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(Color.White),
            border = BorderStroke(1.dp, color_F6F6F6)
        ) {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(3.dp)
                        .height(50.dp)
                        .background(color_F6F6F6),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = R.string.vr_optional_add_on_title),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                        textAlign = TextAlign.Center,
                        color = RtaOneTheme.colors.pureBlackColor,
                        modifier = Modifier.padding(start = 13.dp)
                    )
                }
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(start = 19.dp, top = 20.dp, end = 19.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The checkbox is controlled. It shows checkedAdditionalPlate, and a tap only
                    // reports the new value to updateAdditionalPlateCheckBox, so the tick changes
                    // on screen once the VM emits a state with the new flag.
                    Checkbox(
                        checked = state.checkedAdditionalPlate,
                        onCheckedChange = {
                            vm.updateAdditionalPlateCheckBox(it)
                        },
                        modifier = Modifier.size(24.dp),
                        colors = CheckboxDefaults.appDefaultColors(),
                    )
                    Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                        Text(
                            text = stringResource(id = R.string.vr_optional_add_on_checkbox_title),
                            style = RtaOneTheme.typography.headingTwoRegular,
                            fontSize = 14.sp,
                            lineHeight = 10.sp,
                            modifier = Modifier.padding(start = 10.dp)
                        )

                        Text(
                            text = stringResource(id = R.string.vr_optional_add_on_checkbox_description),
                            style = RtaOneTheme.typography.bodyRegular,
                            fontSize = 12.sp,
                            lineHeight = 16.8.sp,
                            color = color_75787B,
                            modifier = Modifier.padding(
                                start = 10.dp,
                                top = 8.dp,
                                end = 20.dp
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Random plate tab: it has no plate or logo picker, only the front and rear sizes and the add-on,
 * with no empty-state check.
 */
@Composable
private fun RandomContent(vm: ChoosePlateVM, openSheet: (ChoosePlateSheetType) -> Unit) {
    val state = vm.choosePlateUiState.collectAsState()
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        FrontPlateComponent(vm, openSheet)
        RearPlateComponent(vm, openSheet)
        AdditionalAddOnComponent(vm, state = state.value)
    }
}

/**
 * Picks sheet content from the type; a null type, and any type not matched below, render nothing.
 */
@Composable
private fun ChoosePlateBottomSheet(
    type: ChoosePlateSheetType?,
    vm: ChoosePlateVM,
    onClose: () -> Unit
) {
    val state = vm.choosePlateUiState.collectAsState()
    when (type) {
        is ChoosePlateSheetType.ErrorSheet -> {
            // Its dismiss callback does nothing; the outer sheet closes only through its own
            // dismiss request, which clears the type.
            GeneralErrorBottomSheet(
                showBottomSheet = true,
                errorMsg = state.value.errorEntity?.errorMessage
            ) {}
        }

        is ChoosePlateSheetType.Plate -> {
            // Lists owned plates alongside plateData; confirming passes the choice to
            // setPlateDesignValues, and dismissing calls onClose.
            GenericRadioButtonVehiclePlateListBottomSheet(
                title = stringResource(id = R.string.vr_select_plate_dropDown_label),
                listItems = state.value.ownedPlates,
                onSheetDismissed = onClose,
                plateData = state.value.plateData,
                onActionDoneClicked = { vm.setPlateDesignValues(it) }
            )
        }

        is ChoosePlateSheetType.PlateDesign -> {
            // Each list sheet labels items as text and sends the tapped item to the matching VM
            // handler; dismissing calls onClose to clear the sheet type. A design without metal
            // info gets an empty label.
            GenericListBottomSheet(
                title = stringResource(id = com.cysaria.common.R.string.common_select),
                listItems = state.value.plateDesignList,
                onSelectedItem = { vm.onSelectPlateDesign(it) },
                onSheetDismissed = onClose,
                itemLabel = { it.metalInfo?.name ?: "" },
            )
        }

        is ChoosePlateSheetType.FrontPlateSize -> {
            // Front sizes come from frontPlateSizeList and are labelled with plateSizeText.
            GenericListBottomSheet(
                title = stringResource(id = com.cysaria.common.R.string.common_select),
                listItems = state.value.frontPlateSizeList,
                onSelectedItem = { vm.onSelectFrontPlate(it) },
                onSheetDismissed = onClose,
                itemLabel = { it.plateSizeText() },
            )
        }

        is ChoosePlateSheetType.RearPlateSize -> {
            // Rear sizes come from rearPlateSize and are labelled the same way as front sizes.
            GenericListBottomSheet(
                title = stringResource(id = com.cysaria.common.R.string.common_select),
                listItems = state.value.rearPlateSize,
                onSelectedItem = { vm.onSelectRearPlate(it) },
                onSheetDismissed = onClose,
                itemLabel = { it.plateSizeText() },
            )
        }

        else -> {}
    }
}

/**
 * Formats a size as its name, then its cost and the common_aed text in parentheses. For example,
 * name Small and cost 50 give "Small ( 50 X )", where X is the common_aed text. A null receiver
 * gives an empty string. It is composable because stringResource needs composition, so only
 * composable code such as the sheets' itemLabel lambdas can call it.
 */
@Composable
internal fun AllowedPlateDetails?.plateSizeText() = this?.let {
    "${this.name} ( $cost ${stringResource(id = com.cysaria.common.R.string.common_aed)} )"
} ?: ""
