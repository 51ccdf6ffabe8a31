/*
 * Builds the review step of the plate replacement flow. The public screen gathers the screen's
 * view model state, the shared journey view model and the route extra into one
 * ReviewSummaryContentState and one ReviewSummaryActions. It passes both down through a private
 * Scaffold to the scrolling body. Three bottom sheets sit beside the content, driven by two
 * saveable flags and the view model's error state. The terms flag lives in the view model, is set
 * from both the checkbox and the terms sheet, and gates the continue button.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.radioButtons.ReviewDetailsCard
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRouteExtra
import com.cysaria.vldl.plates.utils.getScreenTitleFromJourneyType
import com.cysaria.vldl.plates.utils.getTermsAndConditionsFromJourneyType
import com.cysaria.vldl.plates.vehiclePlateReplacement.getInformationSheetType
import com.cysaria.common.R as CommonR

/**
 * Review summary of a plate replacement journey: the vehicle, its current and new plates, the
 * chosen service centre, and the terms the user must accept before going on to the payment
 * summary. The journey comes from the shared view model (or is fetched by chassis number).
 */
@Composable
fun ReplacementReviewSummaryScreen(
    navController: NavController,
    onNavigateNext: () -> Unit,
    extra: ReviewSummaryScreenRouteExtra,
) {
    // This view model holds the loading, terms and error state read below, and it receives the
    // journey data through setInitialData.
    val viewModel = hiltViewModel<ReplacementReviewSummaryViewModel>()
    // The shared journey view model is reached through the nav controller, and it is passed to
    // this screen's view model once in the effect below.
    val sharedViewModel = PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(navController)
    val uiState = viewModel.uiState
    // Both sheet flags use rememberSaveable, so an open sheet stays open after the activity is
    // recreated.
    val showWebViewSheet = rememberSaveable { mutableStateOf(false) }
    val showTermsSheet = rememberSaveable { mutableStateOf(false) }

    // This effect runs only on first composition, so rotating the screen does not set up the
    // journey data again.
    LaunchedEffectOneTime {
        viewModel.setInitialData(sharedViewModel, navController, extra.journeyType)
    }

    // Everything derived from the response tolerates null: while it is null the vehicle card is
    // skipped and both plates are passed as null. The new plate number is masked unless the extra
    // asks to show it.
    val response = uiState.getActiveJourneyResponse.value
    ReplacementReviewSummaryScreenContent(
        state = ReviewSummaryContentState(
            screenTitle = stringResource(getScreenTitleFromJourneyType(extra.journeyType)),
            journeyType = extra.journeyType,
            isLoading = uiState.isLoading.value,
            acceptTermsConditions = uiState.acceptTermsConditions.value,
            reviewDetails = response?.toReviewPlateVehicleDetailDataImp(1),
            plateInfo = ReviewSummaryContentState.PlateInfo(
                oldPlate = response?.getFrontBackPlateDetails(),
                newPlate = response?.getNewPlateDetails(isMaskedPlateNumber = !extra.isShowPlateNumber),
            ),
            commonPlaceModel = extra.commonPlaceModel,
        ),
        actions = ReviewSummaryActions(
            onBack = { navController.navigateUp() },
            onNext = onNavigateNext,
            onRightAction = { showWebViewSheet.value = true },
            onTermsAccepted = viewModel::onChangeTermsAndConditionStatus,
        ),
        onClickTermsText = { showTermsSheet.value = true },
    )

    // Accepting in the sheet closes it and sets the same view model flag as ticking the checkbox,
    // so the continue button becomes enabled either way.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = showTermsSheet.value,
        dismissBottomSheet = { showTermsSheet.value = false },
        onAccept = {
            showTermsSheet.value = false
            viewModel.onChangeTermsAndConditionStatus(true)
        },
        stringList = getTermsAndConditionsFromJourneyType(extra.journeyType),
    )

    // A null error entity gives an empty message and a null code, and dismissing the sheet lets
    // the view model clear its visibility flag.
    GeneralErrorBottomSheet(
        errorMessage = uiState.errorEntity.value?.errorMessage.orEmpty(),
        onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isShowErrorBottomSheet.value,
        code = uiState.errorEntity.value?.errorHttpCode,
    )

    // The top bar's right icon opens this sheet, and the journey type decides which information it
    // shows.
    ServiceInfoBottomSheet(
        infoSheetType = extra.journeyType.getInformationSheetType(),
        isSheetVisible = showWebViewSheet.value,
        onSheetDismissed = { showWebViewSheet.value = false },
    )
}

/**
 * This composable is stateless: it reads only the state bundle and reports every tap through the
 * actions or onClickTermsText.
 */
@Composable
private fun ReplacementReviewSummaryScreenContent(
    state: ReviewSummaryContentState,
    actions: ReviewSummaryActions,
    onClickTermsText: () -> Unit,
) {
    // The Scaffold hands its inner padding to MainContent, which must apply it so the body does
    // not sit under the top bar.
    Scaffold(
        containerColor = color_F6F6F6,
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = state.screenTitle,
                leftIcon = CommonR.drawable.ic_back,
                onNavigationUp = actions.onBack,
                rightIcon = CommonR.drawable.top_bar_info_icon,
                rightAction = actions.onRightAction,
            )
        },
    ) { values -> MainContent(state, actions, onClickTermsText, values) }
}

@Composable
private fun MainContent(
    state: ReviewSummaryContentState,
    actions: ReviewSummaryActions,
    onClickTermsText: () -> Unit,
    values: PaddingValues,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Top,
    ) {
        // The two weights split the height left after padding in proportion, so 800dp of height
        // gives 680dp here and 120dp to the buttons. Only this upper part scrolls, which keeps the
        // buttons in view.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.85f)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // The card is left out entirely until reviewDetails exists.
            state.reviewDetails?.let { ReviewDetailsCard(vehicle = it, isReviewDetailFlow = true) }
            CustomSpacer(heightInDp = 12.dp)
            ReplacementReviewSummaryPlatesContent(state)
            // The service centre is only known when the user chose to collect the plates there.
            state.commonPlaceModel?.let { place ->
                RowTextItem(
                    title = stringResource(CommonR.string.pr_delivery_method_collect_service_center),
                    value = place.nameTitle,
                )
            }
            CustomSpacer(heightInDp = 12.dp)
            // Ticking or unticking the box goes straight to the view model, and the new value
            // comes back through acceptTermsConditions.
            TermsAndConditionsCheckBoxComponent(
                isChecked = state.acceptTermsConditions,
                onTermsAndConditionsChecked = actions.onTermsAccepted,
                onClickTermsAndConditionsText = onClickTermsText,
            )
        }
        // With Arrangement.Center, the button row is centred vertically in the bottom 15 percent
        // of the height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.15f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // Going on needs the terms accepted.
            ActionButtonsRow(
                onCancel = actions.onBack,
                cancelActionLabel = stringResource(CommonR.string.common_back),
                isActionDoneEnable = state.acceptTermsConditions,
                actionDoneLabel = stringResource(CommonR.string.common_continue),
                onActionDone = actions.onNext,
            )
        }
    }
    // The loader is emitted after the column, so it is drawn over the whole screen while isLoading
    // is true.
    AppLoaderLayout(isFullScreen = true, isLoading = state.isLoading)
}
