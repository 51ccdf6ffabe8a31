/*
 * Drives the vehicle-selection step of a plate service journey. The screen gets a Hilt view model
 * and a shared view model bound to the NavController, passes both with the route extra to
 * setInitialData, then reads the view model's uiState to feed a stateless content composable. The
 * extra's journeyType sets the toolbar title, the empty-list message and the info sheet type, and
 * it is handed back to the view model when Continue is pressed. An error bottom sheet follows
 * flags in uiState, while the info sheet follows a local saveable flag set from the top bar's
 * right icon.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.alertdialog.NoContentFound
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.vldl.plates.FrontBackPlateData
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType.CHANGE_PLATE_NUMBER
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.VehiclePlateSelectorComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRouteExtra
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.getInformationSheetType

/**
 * Sample front and back plate pair: both plates use type "PRIVATE", with letters "K" and "M" and
 * one generateLoremIpsum(1) value each.
 */
val PLATE_TEST_DATA = FrontBackPlateData(
    frontPlateDetails = PlateInfoDataForPMS(
        "PRIVATE",
        "K",
        generateLoremIpsum(1),
    ),
    backPlateDetails = PlateInfoDataForPMS(
        "PRIVATE",
        "M",
        generateLoremIpsum(1),
    ),
)

/**
 * Entry composable for the route, and the only place that reads view model state; everything below
 * it receives plain values and lambdas.
 */
@Composable
fun PlateReplacementMainScreen(
    navController: NavController,
    extra: PlateReplacementMainScreenRouteExtra,
) {
    val viewModel = hiltViewModel<PlateReplacementMainViewModel>()
    // Taken from the route helper with the NavController, so this view model is resolved through
    // navigation rather than hiltViewModel like the screen's own.
    val plateReplacementSharedViewModel: PlateReplacementSharedViewModel =
        PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(navController)
    val uiState = viewModel.uiState

    // rememberSaveable keeps the info sheet open or closed across configuration changes; it is not
    // part of the view model state.
    var showWebViewSheet by rememberSaveable { mutableStateOf(false) }

    // Setup runs inside an effect instead of the composable body, so it is not issued as part of
    // every recomposition; it gives the view model the shared view model, the NavController and
    // the extra before any user action.
    LaunchedEffectOneTime {
        viewModel.setInitialData(plateReplacementSharedViewModel, navController, extra)
    }

    // Reading these state values here subscribes the screen, so a change to the list or loading
    // flag recomposes it with fresh arguments.
    val list = uiState.plateDetailsVehicleLists.value
    val isLoading = uiState.isLoading.value
    val isEnableContinueButton = uiState.isEnableContinueButton
    PlateReplacementMainScreenContent(
        onVehicleSelectedCallBack = viewModel::onVehicleSelected,
        vehicleList = list,
        uiData = PlateReplacementUiDataImp(
            isLoading = isLoading,
            isPrimaryButtonEnable = isEnableContinueButton,
            toolbarTitle = extra.journeyType.toolbarTitle(),
            noContentMessage = extra.journeyType.emptyContentMessage(),
            onActionBack = { navController.navigateUp() },
            onClickNextButton = { viewModel.onClickNextButton(extra.journeyType) },
            onClickTopBarRightIcon = {
                showWebViewSheet = true
            },
        ),
    )

    val isShowErrorBottomSheet = uiState.isShowErrorBottomSheet.value
    // A null errorEntity gives an empty message; whether the sheet is shown depends only on
    // isShowErrorBottomSheet, not on the message.
    val errorDescription = uiState.errorEntity.value?.errorMessage ?: ""
    GeneralErrorBottomSheet(
        errorMessage = errorDescription,
        onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
        isSheetVisible = isShowErrorBottomSheet,
        code = uiState.errorEntity.value?.errorHttpCode,
    )

    // Opened by the top bar's right icon; dismissing it clears the local flag so the next tap can
    // open it again.
    ServiceInfoBottomSheet(
        extra.journeyType.getInformationSheetType(),
        showWebViewSheet,
        onSheetDismissed = {
            showWebViewSheet = false
        },
    )
}

/**
 * Stateless layout: it renders only from its arguments, which lets the preview below call it
 * without view models.
 */
@Composable
private fun PlateReplacementMainScreenContent(
    onVehicleSelectedCallBack: (PlateVehicleDetailDataImp) -> Unit,
    vehicleList: List<PlateVehicleDetailDataImp>? = null,
    uiData: PlateReplacementUiDataImp,
) {
    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = uiData.toolbarTitle,
                leftIcon = R.drawable.ic_back,
                onNavigationUp = uiData.onActionBack,
                rightIcon = R.drawable.top_bar_info_icon,
                rightAction = uiData.onClickTopBarRightIcon,
            )
        },
        containerColor = color_F6F6F6,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //list Section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.85f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = stringResource(R.string.pr_select_vehicle_label),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                top = 20.dp,
                            ),
                    style =
                        RtaOneTheme.typography.subheadBold.copy(
                            color = pure_black_color,
                            fontSize = 16.sp,
                        ),
                )

                // The list section is chosen when there are vehicles or a load is running. For
                // example, a null list with isLoading true gives an empty selector under the
                // loader, while a null or empty list with isLoading false gives NoContentFound.
                if (vehicleList.isNullOrEmpty().not() || uiData.isLoading) {
                    VehicleListSection(
                        onVehicleSelectedCallBack,
                        vehicleList,
                    )
                } else {
                    NoContentFound(text = uiData.noContentMessage)
                }
            }
            //button Section
            if (vehicleList.isNullOrEmpty().not()) {
                BottomAction(uiData.onActionBack, uiData.onClickNextButton, uiData.isPrimaryButtonEnable)
            }
        }
        // Emitted after the Column in the same Scaffold content, so it follows the loading flag
        // independently of which branch rendered.
        AppLoaderLayout(isLoading = uiData.isLoading)
    }
}

/**
 * Wraps the shared selector; orEmpty turns a null list into an empty one, which is the case while
 * loading with no data yet.
 */
@Composable
private fun VehicleListSection(
    onVehicleSelectedCallBack: (PlateVehicleDetailDataImp) -> Unit,
    vehicleList: List<PlateVehicleDetailDataImp>? = null,
) {
    VehiclePlateSelectorComponent(
        vehicles = vehicleList.orEmpty(),
        onVehicleSelectedCallBack = onVehicleSelectedCallBack,
    )
}

/**
 * Declared on ColumnScope so weight can be applied; it can only be called inside a Column.
 */
@Composable
private fun ColumnScope.BottomAction(
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    isPrimaryButtonEnable: Boolean,
) {
    Column(
        Modifier
            .background(pure_white_color)
            .fillMaxWidth()
            .weight(.15f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier =
                Modifier.padding(
                    horizontal = 16.dp,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            ActionButtonsRow(
                onCancel = onClickBackButton,
                cancelActionLabel = stringResource(R.string.common_back),
                isActionDoneEnable = isPrimaryButtonEnable,
                onActionDone = onClickNextButton,
                actionDoneLabel = stringResource(R.string.common_continue),
            )
        }
    }
}

/**
 * An exhaustive when over the journey types, so adding a type breaks compilation here until it
 * gets a title. Two entries use the vldl module's R and two use the common R imported above.
 */
@Composable
private fun PlateManagementJourneyType.toolbarTitle(): String =
    stringResource(
        when (this) {
            REPLACE_OR_LOST_PLATE -> {
                R.string.pr_toolbar_title
            }

            CHANGE_PLATE_NUMBER -> {
                com.cysaria.vldl.R.string.change_plate_service_number_title
            }

            ADD_THIRD_PLATE_NUMBER -> {
                com.cysaria.vldl.R.string.third_plate_number_bicycle_rack_title
            }

            DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> {
                R.string.common_select_title
            }
        },
    )

/**
 * All four types map to the same string today; the when stays exhaustive, so a new type still
 * needs an explicit choice.
 */
@Composable
private fun PlateManagementJourneyType.emptyContentMessage(): String =
    stringResource(
        when (this) {
            REPLACE_OR_LOST_PLATE -> R.string.history_no_data
            CHANGE_PLATE_NUMBER -> R.string.history_no_data
            ADD_THIRD_PLATE_NUMBER -> R.string.history_no_data
            DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> R.string.history_no_data
        },
    )

/**
 * Calls the content with one sample vehicle and isLoading false, so the list section and the
 * button row both render.
 */
@Composable
private fun PreviewPlateReplacementMainScreenContent() {
    val list = listOf(
        PlateVehicleDetailDataImp(
            brandName = generateLoremIpsum(2),
            expiryDate = generateLoremIpsum(1),
            model = generateLoremIpsum(1),
            color = generateLoremIpsum(2),
        )
    )
    PlateReplacementMainScreenContent(
        onVehicleSelectedCallBack = {},
        vehicleList = list,
        uiData = PlateReplacementUiDataImp(
            isLoading = false,
            toolbarTitle = generateLoremIpsum(3),
            noContentMessage = generateLoremIpsum(10),
            onActionBack = {},
            onClickNextButton = {},
            onClickTopBarRightIcon = {},
        ),
    )
}
