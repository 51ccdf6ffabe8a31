/*
 * Shows a courier delivery step in which an Aramex delivery component collects the delivery choice
 * for a plate journey. The entry composable joins a screen-level view model, a shared view model
 * reached through the nav controller, and the route's extra arguments. It passes plain values and
 * callbacks into a stateless content composable. When the component reports a successful courier
 * selection, control goes to moveCourierPhase, and that call drives loading and error state. The
 * error sheet reads that state, while the info sheet uses local saveable state.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.courier.AramexDeliveryComponent
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReplacementAramexDeliveryScreenRouteExtra
import com.cysaria.vldl.plates.utils.getScreenTitleFromJourneyType
import com.cysaria.vldl.plates.vehiclePlateReplacement.getInformationSheetType

@Composable
fun ReplacementAramexDeliveryScreen(
    navController: NavController,
    extra: ReplacementAramexDeliveryScreenRouteExtra,
) {
    // hiltViewModel scopes this instance to the current navigation back stack entry, so it is
    // recreated when the screen leaves the stack.
    val viewModel = hiltViewModel<ReplacementAramexDeliveryViewModel>()
    // Resolved through navController so this screen reads the same application reference number
    // held by the shared instance.
    val sharedViewModel = PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(navController)
    val uiState = viewModel.uiState
    // rememberSaveable keeps the info sheet open across configuration changes, not just
    // recompositions.
    var showWebViewSheet by rememberSaveable { mutableStateOf(false) }

    ReplacementAramexDeliveryScreenContent(
        isLoading = uiState.isLoading.value,
        trafficTransactionId = extra.trafficTransactionId.orEmpty(),
        applicationRefNo = sharedViewModel.applicationReferenceNo.orEmpty(),
        onActionBack = { navController.navigateUp() },
        onClickNextButton = {
            viewModel.moveCourierPhase(
                basketRefNo = sharedViewModel.applicationReferenceNo
                    ?: extra.applicationRefNo,
                navController = navController,
                sharedViewModel = sharedViewModel,
                journeyType = extra.journeyType,
                isShowPlateNumber = extra.isShowPlateNumber
            )
        },
        onClickTopRightIcon = {
            showWebViewSheet = true
        },
        journeyType = extra.journeyType
    )
    // Visibility follows its own flag, not the presence of an error entity; with no entity the
    // message is an empty string and the code is null.
    GeneralErrorBottomSheet(
        errorMessage = uiState.errorEntity.value?.errorMessage ?: "",
        onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isShowErrorBottomSheet.value,
        code = uiState.errorEntity.value?.errorHttpCode
    )

    // The info content depends only on the journey type; dismissing the sheet clears the local
    // flag so the top-right icon can reopen it.
    val infoSheetType = extra.journeyType.getInformationSheetType()
    ServiceInfoBottomSheet(
        infoSheetType = infoSheetType,
        isSheetVisible = showWebViewSheet,
        onSheetDismissed = { showWebViewSheet = false }
    )
}

/**
 * Holds no state and reports every action through callbacks; the defaults exist so the preview can
 * render with only the two identifiers.
 */
@Composable
private fun ReplacementAramexDeliveryScreenContent(
    onActionBack: () -> Unit = {},
    onClickNextButton: () -> Unit = {},
    onClickTopRightIcon: () -> Unit = {},
    isLoading: Boolean = false,
    trafficTransactionId: String,
    applicationRefNo: String,
    journeyType: PlateManagementJourneyType = PlateManagementJourneyType.CHANGE_PLATE_NUMBER
) {
    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(getScreenTitleFromJourneyType(journeyType)),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = onActionBack,
                rightIcon = R.drawable.top_bar_info_icon,
                rightAction = { onClickTopRightIcon() }
            )
        },
        containerColor = color_F6F6F6
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = pure_white_color)
                .padding(paddingValues)
        ) {
            // As the only weighted child of the outer column, this column takes all the remaining
            // height regardless of the 0.85 value.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.85f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The success callback is the only path to the next step; the component's own back
                // action shares the top bar's navigateUp.
                AramexDeliveryComponent(
                    transactionId = trafficTransactionId,
                    basketReference = applicationRefNo,
                    null,
                    callBackSuccessSetCourier = { onClickNextButton() },
                    onBackButtonClicked = onActionBack
                )
            }
        }
        // Placed after the column in the scaffold content so the full-screen loader draws on top
        // while isLoading is true.
        AppLoaderLayout(
            isFullScreen = true,
            showLoader = isLoading
        )
    }
}

@Preview
@Composable
private fun PreviewReplacementAramexDeliveryScreenContent() {
    // Uses the defaults: no-op callbacks, no loader, and the CHANGE_PLATE_NUMBER title.
    ReplacementAramexDeliveryScreenContent(
        trafficTransactionId = "123456",
        applicationRefNo = "23"
    )
}
