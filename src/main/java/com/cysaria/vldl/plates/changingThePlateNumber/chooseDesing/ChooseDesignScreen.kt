/*
 * Builds the Compose screen where a user picks the plate logo, front size and back size in the
 * change-plate-number flow. The top-level composable collects the view model's uiState and passes
 * a snapshot to the content composable. It also owns the local flags for the plate-picker and info
 * sheets. The content turns that state into three horizontal lists, each drawn by
 * PlateListWithDots. User choices flow back up as callbacks to the view model: setSelectedPlate
 * for a design, setOwnedReservedDesign for a plate picked in the sheet, and navigateToNextScreen
 * for Next. The view model first receives its inputs through setInitialData, run as a one-time
 * effect.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.GenericRadioButtonVehiclePlateListBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.PlateData
import com.cysaria.common.components.CustomDropDownWithPlateDesign
import com.cysaria.common.components.DotsIndicator
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.vldl.plates.BlueInfoType
import com.cysaria.common.components.vldl.plates.CommonInfoComponent
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_A2A4D2
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChooseDesignChangePlateRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.plates.changingThePlateNumber.changeDetails.ButtonSection
import com.cysaria.vldl.plates.changingThePlateNumber.changeDetails.TitleSection
import com.cysaria.vldl.plates.constants.changePlateNumber.DesignMode

@Composable
fun ChooseDesignForChangePlateNumberScreen(
    navController: NavController,
    viewModel: ChooseDesignViewModel,
    extra: ChooseDesignChangePlateRouteExtra,
) {
    // The shared view model is looked up through the navController inside
    // PlateReplacementMainScreenRoute's scope, because plateReplacementSharedViewModel is an
    // extension declared there. It is then handed to setInitialData rather than used directly by
    // this screen.
    val plateReplacementSharedViewModel =
        with(PlateReplacementMainScreenRoute) { navController.plateReplacementSharedViewModel() }
    val state = viewModel.uiState.collectAsState()
    // Plain remember means the plate-picker sheet closes again if the activity is recreated. The
    // info sheet flag below uses rememberSaveable, so it survives recreation.
    val isPlateBottomSheetVisible = remember { mutableStateOf(false) }
    val isWebViewSheetVisible = rememberSaveable { mutableStateOf(false) }

    // setInitialData runs as an effect after the first composition, not during composition. It
    // receives the route extra and the shared view model along with the navController.
    LaunchedEffectOneTime {
        viewModel.setInitialData(
            navController,
            extra,
            plateReplacementSharedViewModel
        )
    }

    // The error-sheet reset callback and the loader both come from the same collected state that
    // drives the error sheet further down.
    CommonScreen(
        screenTitle = stringResource(R.string.change_plate_service_number_title),
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { isWebViewSheetVisible.value = true },
        onClickBackButton = { navController.navigateUp() },
        onResetIsShowErrorBottomSheet = { viewModel.resetErrorState() },
        showLoader = state.value.isLoading,
    ) {
        // The back and title buttons use different calls: back uses navigateUp, while the title
        // button uses popBackStack. Next hands the route extra to the view model so it can build
        // the following destination.
        ChooseDesignForChangePlateNumberScreenContent(
            states = state.value,
            onClickBackButton = { navController.navigateUp() },
            onClickNextButton = { viewModel.navigateToNextScreen(navController, extra) },
            onTitleButtonClicked = { navController.popBackStack() },
            onPlateDropDownClicked = {
                isPlateBottomSheetVisible.value = true
            },
            extra = extra,
            onSelectedPlate = { type, item ->
                when (type) {
                    PlateType.LOGO_ORIGINAL -> {
                        viewModel.setSelectedPlate(PlateType.LOGO_ORIGINAL, item)
                    }

                    PlateType.FRONT_PLATE_SIZE -> {
                        viewModel.setSelectedPlate(PlateType.FRONT_PLATE_SIZE, item)
                    }

                    PlateType.BACK_PLATE_SIZE -> {
                        viewModel.setSelectedPlate(PlateType.BACK_PLATE_SIZE, item)
                    }

                }
            },
        )
    }

    // When errorEntity is null, the message falls back to a blank text and the HTTP code is null.
    // Visibility is driven separately by isShowErrorBottomSheet.
    GeneralErrorBottomSheet(
        errorMessage = state.value.errorEntity?.errorMessage ?: "",
        isSheetVisible = state.value.isShowErrorBottomSheet,
        onDismissRequest = { viewModel.resetErrorState() },
        code = state.value.errorEntity?.errorHttpCode,
    )

    // ownedReservedPlate is passed both as the list items and as the plate details, while
    // plateData is always empty. Confirming a choice calls setOwnedReservedDesign but does not
    // clear isPlateBottomSheetVisible here. Closing relies on onSheetDismissed or
    // onDismissRequest.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        isSheetVisible = isPlateBottomSheetVisible.value,
        onDismissRequest = {
            isPlateBottomSheetVisible.value = false
        },
        sheetContent = {
            GenericRadioButtonVehiclePlateListBottomSheet(
                title =
                    stringResource(
                        R.string
                            .vr_select_plate_dropDown_label,
                    ),
                listItems = state.value.ownedReservedPlate,
                onSheetDismissed = {
                    isPlateBottomSheetVisible.value = false
                },
                plateData = emptyList<PlateData>(),
                plateDetails = state.value.ownedReservedPlate,
                isPlateManagementService = true,
                onActionDoneClicked = {
                    viewModel.setOwnedReservedDesign(it)
                },
            )
        },
    )

    // Opened by the toolbar info icon and closed by its own dismiss callback; its content is
    // chosen by InfoSheetType.ChangePlate.
    ServiceInfoBottomSheet(
        infoSheetType = InfoSheetType.ChangePlate,
        isSheetVisible = isWebViewSheetVisible.value,
        onSheetDismissed = { isWebViewSheetVisible.value = false },

        )
}

@Composable
private fun ChooseDesignForChangePlateNumberScreenContent(
    states: ChooseDesignStates,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onPlateDropDownClicked: () -> Unit,
    onTitleButtonClicked: () -> Unit,
    extra: ChooseDesignChangePlateRouteExtra,
    onSelectedPlate: (PlateType, PlateInfoDataForPMS) -> Unit,
) {
    // The list is rebuilt on every recomposition, and its order fixes the on-screen order: logo,
    // front size, back size. Each section pairs a design list from the state with the preselected
    // item for that list. The front-size section reads fontDesignList.
    val platesSectionData = listOf(
        PlateSectionData(
            type = PlateType.LOGO_ORIGINAL,
            title = stringResource(R.string.change_plate_service_number_logo),
            plateList = states.plateDesignList,
            selectedPlate = states.preSelectedOriginalPlate
        ),
        PlateSectionData(
            type = PlateType.FRONT_PLATE_SIZE,
            title = stringResource(R.string.change_plate_service_number_front_plate_size),
            plateList = states.fontDesignList,
            selectedPlate = states.preSelectedOriginalFrontPlate
        ),
        PlateSectionData(
            type = PlateType.BACK_PLATE_SIZE,
            title = stringResource(R.string.change_plate_service_number_back_plate_size),
            plateList = states.backDesignList,
            selectedPlate = states.preSelectedOriginalBackPlate
        )
    )

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(COLOR_BACKGROUND_GRAY)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier =
                Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleSection(
                onClickTitleButton = onTitleButtonClicked,
            )
            CommonInfoComponent(
                infoId = R.string.change_plate_service_purchase_info,
                componentType = BlueInfoType,
            )
            Spacer(Modifier.size(16.dp))
            // The owned/reserved dropdown appears only in RESERVED_OWNED mode and only once
            // originalPlate is non-null. Tapping it just raises onPlateDropDownClicked, which
            // opens the sheet held by the parent.
            if (extra.designMode == DesignMode.RESERVED_OWNED) {
                states.originalPlate?.let {
                    CustomDropDownWithPlateDesign(
                        plateDetails = it,
                        labelText = stringResource(R.string.change_plate_service_number_owned_reserved),
                        onClick = onPlateDropDownClicked,

                        )
                }
            }
            Text(
                modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
                text = stringResource(R.string.change_plate_service_plate_design),
                style =
                    RtaOneTheme.typography.subheadBold.copy(
                        color =
                            pure_black_color,
                        fontSize =
                            16.sp,
                    ),
            )
            // Each section gets its own PlateListWithDots, so each row keeps its own scroll state.
            // The callback tags the picked item with that section's type before passing it up.
            platesSectionData.forEach { data ->
                PlateListWithDots(data.title, data.plateList, data.selectedPlate) {
                    onSelectedPlate(data.type, it)
                }
            }


            Spacer(Modifier.size(16.dp))
        }
        Spacer(Modifier.weight(1f))
        // Next stays disabled until a logo, a front size and a back size are all picked (plateChanged).
        ButtonSection(
            isPositiveButtonEnabled = states.plateChanged,
            onClickNextButton = onClickNextButton,
            onClickBackButton = onClickBackButton,
        )
    }
}

/**
 * Draws one titled horizontal row of plate designs with a dot indicator under it. The selected
 * plate and the click handler are passed straight through to plateListItem for each index.
 */
@Composable
fun PlateListWithDots(
    title: String,
    plateList: List<PlateInfoDataForPMS>,
    selectedPlate: PlateInfoDataForPMS?,
    onPlateSelected: (PlateInfoDataForPMS) -> Unit,
) {
    val state: LazyListState = rememberLazyListState()
    // derivedStateOf makes readers of currentIndex recompose only when the first visible index
    // changes, not on every scroll offset. For example, after scrolling until the third plate is
    // the leftmost visible item, the index becomes 2 and the third dot is highlighted.
    val currentIndex by remember {
        derivedStateOf {
            state.firstVisibleItemIndex
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = title,
            style =
                RtaOneTheme.typography.subheadRegular.copy(
                    color =
                        Color.DarkGray,
                    fontSize =
                        16.sp,
                ),
            modifier = Modifier.padding(bottom = 4.dp)
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
        ) {

            // Items are addressed by index, so plateListItem receives the whole list plus a
            // position. An empty list gives no items and, below, zero dots.
            items(plateList.size) { index ->

                plateListItem(plateList, index, selectedPlate, onPlateSelected)
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // There is one dot per plate, and the highlighted dot follows the row's first visible
            // item rather than the selected plate.
            DotsIndicator(
                modifier =
                    Modifier
                        .padding(top = 8.dp)
                        .wrapContentWidth()
                        .wrapContentHeight(),
                totalDots = plateList.size,
                selectedIndex = currentIndex,
                selectedColor = color_171C8F,
                unSelectedColor = color_A2A4D2,
            )
        }
    }
}

/**
 * Preview fills the logo list with three sample designs and reuses the same list for the front and
 * back sections. It preselects only the first logo. CURRENT mode keeps the owned/reserved dropdown
 * hidden.
 */
@Composable
@Preview(showSystemUi = true)
private fun ReviewChangePlateNumberScreenContentPreview() {

    val statesInitial =     ChooseDesignStates()
    val states =  statesInitial.copy(
        plateDesignList =  listOf<PlateInfoDataForPMS>(
            PlateInfoDataForPMS("PRIVATE", "A", "ABC123", 12, PlateLogo.NORMAL),
            PlateInfoDataForPMS().copy(logo = PlateLogo.COLORED),
            PlateInfoDataForPMS("PRIVATE", "A", "ABC123", 12, PlateLogo.EXPO, plateType = PlateLogo.EXPO.name),
        )
    ).let {
        // let is needed so it.plateDesignList refers to the list just set by the previous copy.
        // The default ChooseDesignStates list would otherwise be used.
        it.copy(
            preSelectedOriginalPlate = it.plateDesignList.first(),
            backDesignList = it.plateDesignList,
            fontDesignList = it.plateDesignList )
    }


    ChooseDesignForChangePlateNumberScreenContent(
        states = states,
        onClickBackButton = {},
        onClickNextButton = {},
        onTitleButtonClicked = {},
        onPlateDropDownClicked = {},
        extra = ChooseDesignChangePlateRouteExtra(
            applicationRefNo = "",
            categoryCode = "PRIVATE",
            designMode = DesignMode.CURRENT,
        ),
        onSelectedPlate = { type, item ->

        },
    )
}
