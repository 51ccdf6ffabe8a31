/*
 * Renders the review step of a plate-replacement journey, showing the vehicle's details card and
 * its current front and back plates above Back and Continue buttons. The entry composable gets a
 * Hilt view model and the journey's shared view model, passes the shared one to setInitialData
 * once, and collects the view model's event flow to toggle a rejected-document sheet. State moves
 * downward from the view model's uiState through the private content, main-content and section
 * composables, while button callbacks travel back up. Continue goes through the view model's
 * onContinue with a lambda that opens the plate number detail screen, and the same lambda serves
 * cancelActiveJourney. Error, service-info and rejected-document bottom sheets are declared after
 * the content.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.vldl.plates.FrontBackPlateData
import com.cysaria.common.components.vldl.plates.FrontBackPlateSection
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.ReviewDetailsCard
import com.cysaria.common.radioButtons.ReviewPlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.VehiclePlateComponentStyle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.drivingTestScheduling.common.ManagePlateRejectDocumentBottomSheet
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateNumberDetailScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateNumberDetailScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPlateDetailScreenRouteExtra
import com.cysaria.vldl.plates.utils.getLogoSizeFromCode
import com.cysaria.vldl.plates.vehiclePlateReplacement.getInformationSheetType
import com.cysaria.vldl.plates.vehiclePlateReplacement.main.PLATE_TEST_DATA

import kotlinx.coroutines.flow.collectLatest

@Composable
fun ReviewPlateDetailScreen(
    navController: NavController,
    extra: ReviewPlateDetailScreenRouteExtra,
) {
    val viewModel = hiltViewModel<ReviewPlateDetailViewModel>()
    // The shared view model is obtained through the main route; this screen uses it for
    // setInitialData and for the reference and chassis numbers sent when cancelling.
    val sharedViewModel = PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(navController)
    val uiState = viewModel.uiState

    // rememberSaveable keeps each sheet's open or closed state across configuration changes, so a
    // sheet that was open reopens after recreation.
    val showWebViewSheet = rememberSaveable { mutableStateOf(false) }
    val isDocumentRejectedSheetVisible = rememberSaveable { mutableStateOf(false) }

    // Passes the shared view model and the nav controller to the view model through
    // LaunchedEffectOneTime, which is called with isOneTime set to true.
    LaunchedEffectOneTime(isOneTime = true) {
        viewModel.setInitialData(sharedViewModel, navController)
    }

    // Keyed on Unit, so this collector starts when the screen enters composition and stays active
    // until it leaves. A true event opens the rejected-document sheet, while false or null closes
    // it. collectLatest drops work on an older value once a newer one arrives.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collectLatest { showDocumentRejectedSheet ->
            isDocumentRejectedSheetVisible.value = showDocumentRejectedSheet ?: false
        }
    }

    // Remembered without keys, so onContinue and cancelActiveJourney receive the same lambda
    // instance. It opens the detail screen and passes the journey type taken from extra.
    val navigateToDetailScreen = remember {
        {
            PlateNumberDetailScreenRoute.navigateTo(
                navController,
                PlateNumberDetailScreenRouteExtra(extra.journeyType)
            )
        }
    }

    // While currentVehicleResponse is null, both imp and data are null, so the screen shows only
    // the heading and the buttons until a response arrives.
    ReviewPlateDetailScreenContent(
        onActionBack = { navController.navigateUp() },
        onClickNextButton = { viewModel.onContinue(navigateToDetailScreen) },
        onClickRightIcon = remember(showWebViewSheet) { { showWebViewSheet.value = true } },
        isLoading = uiState.isLoading.value,
        imp = uiState.currentVehicleResponse.value?.toReviewPlateVehicleDetailDataImp(1),
        data = uiState.currentVehicleResponse.value?.getFrontBackPlateDetails(),
        uiState = uiState
    )
    // Visibility follows isShowErrorBottomSheet in uiState, and dismissing the sheet resets that
    // flag through the view model. The message and HTTP code come from errorEntity when it is set.
    GeneralErrorBottomSheet(
        errorMessage = uiState.errorEntity.value?.errorMessage ?: "",
        isSheetVisible = uiState.isShowErrorBottomSheet.value,
        onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
        code = uiState.errorEntity.value?.errorHttpCode
    )

    // The info sheet's content type is derived from the journey type, so each journey shows its
    // own service information behind the top bar's info icon.
    val informationSheetType = extra.journeyType.getInformationSheetType()
    ServiceInfoBottomSheet(
        infoSheetType = informationSheetType,
        isSheetVisible = showWebViewSheet.value,
        onSheetDismissed = remember(showWebViewSheet) { { showWebViewSheet.value = false } })

    // The positive button asks the view model to cancel the active journey. A null reference or
    // chassis number is sent as an empty string, and the view model is also given the navigation
    // lambda.
    ManagePlateRejectDocumentBottomSheet(
        isSheetVisible = isDocumentRejectedSheetVisible.value,
        onDismissRequest = remember(isDocumentRejectedSheetVisible) { { isDocumentRejectedSheetVisible.value = false } },
        onClickPositiveButton = {
            viewModel.cancelActiveJourney(
                applicationRefNo = sharedViewModel.applicationReferenceNo.orEmpty(),
                chassisNumber = sharedViewModel.chassisNumber.orEmpty(),
                onNavigateNext = navigateToDetailScreen
            )
        }
    )
}

@Composable
private fun ReviewPlateDetailScreenContent(
    onActionBack: () -> Unit,
    onClickNextButton: () -> Unit,
    isLoading: Boolean = false,
    imp: ReviewPlateVehicleDetailDataImp?,
    data: FrontBackPlateData?,
    onClickRightIcon: () -> Unit,
    uiState: ReviewPlateDetailUiState
) {
    // Recomputed whenever isLoading changes, so it always equals the parameter.
    val isLoadingData = remember(isLoading) { isLoading }
    Scaffold(containerColor = color_F6F6F6,
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(id = com.cysaria.common.R.string.pr_toolbar_title),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = onActionBack,
                rightIcon = com.cysaria.common.R.drawable.top_bar_info_icon,
                rightAction = onClickRightIcon
            )
        }) {
        // The Scaffold's inner padding is passed on so the content sits below the top bar. The
        // loader is emitted after the content, so it draws on top of it while loading.
        MainContent(it, uiState, imp, data, onClickNextButton, onActionBack)
        AppLoaderLayout(isFullScreen = true, isLoading = isLoadingData)
    }
}

@Composable
private fun MainContent(
    values: PaddingValues,
    state: ReviewPlateDetailUiState,
    imp: ReviewPlateVehicleDetailDataImp?,
    data: FrontBackPlateData?,
    onClickNextButton: () -> Unit,
    onActionBack: () -> Unit
) {
    // Gives a pair of plate-size names that is recomputed whenever the response changes. A missing
    // response, vehicleInfo, plateInfo or metalPlateDetails produces ("", ""). When only
    // frontPlateSize is null, the result is ("", backName).
    val (frontSize, backSize) = remember(state.currentVehicleResponse.value) {
        state.currentVehicleResponse.value?.vehicleInfo?.plateInfo?.metalPlateDetails?.let { metalPlateInfo ->
            Pair(
                metalPlateInfo.frontPlateSize?.name ?: "",
                metalPlateInfo.backPlateSize?.name ?: ""
            )
        } ?: Pair("", "")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weights 0.85 and 0.15 divide the column's height, giving 85% to the scrolling-free
        // content and 15% to the white button area below it.
        ContentSection(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.85f)
                .padding(horizontal = 16.dp),
            frontSize = frontSize,
            backSize = backSize,
            imp = imp,
            data = data
        )

        BottomAction(onClickNextButton, onActionBack)
    }
}

@Composable
private fun ContentSection(
    modifier: Modifier,
    frontSize: String,
    backSize: String,
    imp: ReviewPlateVehicleDetailDataImp?,
    data: FrontBackPlateData?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(com.cysaria.common.R.string.pr_review_info_label),
            style = RtaOneTheme.typography.subheadBold.copy(
                color = pure_black_color, fontSize = 16.sp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp)
        )
        // The review card comes first and is skipped entirely when imp is null.
        ReviewVehicleSection(imp)
        CustomSpacer(10.dp)
        // Both plate labels format a string resource with the result of getLogoSizeFromCode, which
        // is applied to the size name computed in MainContent.
        data?.let {
            FrontBackPlateSection(
                sectionLabel = stringResource(com.cysaria.common.R.string.pr_current_number_plates_label),
                frontPlateLabel = stringResource(
                    id = R.string.plate_service_common_front_plate,
                    getLogoSizeFromCode(frontSize)
                ),
                backPlateLabel = stringResource(
                    id = R.string.plate_service_common_back_plate,
                    getLogoSizeFromCode(backSize)
                ),
                plateDetails = it
            )
        }
    }
}

@Composable
private fun ReviewVehicleSection(imp: ReviewPlateVehicleDetailDataImp?) {
    imp?.let {
        // isReviewDetailFlow is set to true and the default VehiclePlateComponentStyle is used.
        ReviewDetailsCard(
            vehicle = it,
            uiStyle = VehiclePlateComponentStyle(),
            isReviewDetailFlow = true
        )
    }
}

/**
 * Defined as a ColumnScope extension because Modifier.weight is only available inside a Column's
 * scope, which is what gives this area its 15% share.
 */
@Composable
private fun ColumnScope.BottomAction(
    onClickNextButton: () -> Unit,
    onActionBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(pure_white_color)
            .fillMaxWidth()
            .weight(0.15f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
            ), contentAlignment = Alignment.TopStart
        ) {
            // The Back button calls the same onActionBack as the top bar's back icon, which runs
            // navigateUp. Continue calls onClickNextButton, which goes through the view model.
            ActionButtonsRow(
                onCancel = onActionBack,
                cancelActionLabel = stringResource(id = com.cysaria.common.R.string.common_back),
                isCancelEnable = true,
                onActionDone = onClickNextButton,
                actionDoneLabel = stringResource(id = com.cysaria.common.R.string.common_continue)
            )
        }
    }
}

/**
 * Supplies a sample vehicle made of lorem-ipsum fields and PLATE_TEST_DATA for the plates. The
 * plate-size labels still come from the default ReviewPlateDetailUiState through MainContent, not
 * from the sample data.
 */
@Preview
@Composable
private fun PreviewReviewPlateDetailScreenContent() {
    ReviewPlateDetailScreenContent(
        onActionBack = {},
        onClickNextButton = {},
        imp = ReviewPlateVehicleDetailDataImp(
            PlateVehicleDetailDataImp(
                generateLoremIpsum(2),
                generateLoremIpsum(1),
                generateLoremIpsum(1),
                generateLoremIpsum(2),
                chassisNumber = generateLoremIpsum(1)
            ), true
        ),
        data = PLATE_TEST_DATA,
        onClickRightIcon = {},
        uiState = ReviewPlateDetailUiState()
    )
}
