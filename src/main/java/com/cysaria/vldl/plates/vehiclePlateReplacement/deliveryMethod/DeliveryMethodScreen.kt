/*
 * Shows the delivery-method step of the plate replacement flow: the user picks how the plate is
 * delivered and then continues. DeliveryMethodScreen gathers state from a screen-scoped view model
 * and a shared plate replacement view model. It resolves the application reference number and
 * seeds the view model through setInitialData. It then hands plain values and callbacks to the
 * stateless DeliveryMethodScreenContent, which draws the radio options, an optional service-center
 * info box and the Back/Continue row. The top-bar back icon, the Back button and the system back
 * gesture all call navigateToSelectVehicleScreen, and the error and info sheets sit beside the
 * content.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.vldl.plates.BlueInfoBoxWithRightActionSection
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRouteExtra
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementServiceCenterScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.RPlateReplacementServiceCenterScreenRouteExtra
import com.cysaria.vldl.plates.utils.getScreenTitleFromJourneyType
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.getInformationSheetType

@Composable
fun DeliveryMethodScreen(
    navController: NavController,
    extra: DeliveryMethodScreenRouteExtra
) {
    // Screen-scoped view model that holds uiState (loading, selection, error) and performs the
    // Continue navigation.
    val deliveryMethodViewModel = hiltViewModel<DeliveryMethodViewModel>()
    // The shared view model comes from the main route's helper, which takes the nav controller,
    // rather than from hiltViewModel, so this screen does not create it.
    val plateReplacementSharedViewModel: PlateReplacementSharedViewModel =
        PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(navController)
    val uiState = deliveryMethodViewModel.uiState
    // rememberSaveable keeps the info sheet open or closed across configuration changes, unlike
    // plain remember.
    val isShowWebViewSheet = rememberSaveable { mutableStateOf(false) }

    // The reference number is resolved once per composition lifetime: the shared view model's
    // value wins unless empty (no journey was open when the service started), then the route
    // extra, and an empty string when both are missing. Later changes to the shared value are not
    // picked up here.
    val updatedApplicationReferenceNo = remember {
        plateReplacementSharedViewModel.applicationReferenceNo?.ifEmpty { null }
            ?: extra.applicationRefNo
            ?: ""
    }
    // Seeds the view model with both the shared view model and the route extra before the user can
    // pick anything.
    LaunchedEffectOneTime(isOneTime = true) {
        deliveryMethodViewModel.setInitialData(
            plateReplacementSharedViewModel,
            extra
        )
    }

    // selectedDeliveryMethod is passed as the MutableState itself, not its value, so the content
    // can read it inside derivedStateOf. Continue is enabled only once a method is chosen; with a
    // null selection isActionDoneEnable is false.
    DeliveryMethodScreenContent(
        onActionBack = {
            navigateToSelectVehicleScreen(navController, extra.journeyType)
        },
        onClickNextButton = {
            deliveryMethodViewModel.navigateToNextScreen(
                navController,
                updatedApplicationReferenceNo, extra.isRequiredServiceCenter
            )
        },
        onClickTopRightIcon = {
            isShowWebViewSheet.value = true
        },
        onClickServiceCentersAction = {
            PlateReplacementServiceCenterScreenRoute.navigateTo(
                navController = navController,
                extra = RPlateReplacementServiceCenterScreenRouteExtra(
                    applicationRefNo = updatedApplicationReferenceNo,
                    journeyType = extra.journeyType,
                    isRequiredServiceCenter = false,
                    isShowPlateNumber = extra.isShowPlateNumber
                )
            )
        },
        isLoading = uiState.isLoading.value,
        selectedDeliveryMethod = uiState.selectedDeliveryMethod,
        onSelectedDeliveryMethod = deliveryMethodViewModel::onSelectedDeliveryMethod,
        screenTitle = stringResource(
            getScreenTitleFromJourneyType(extra.journeyType)
        ),
        isShowDeliverByCourier = extra.isUploadNoc,
        isRequiredServiceCenter = extra.isRequiredServiceCenter,
        isActionDoneEnable = uiState.selectedDeliveryMethod.value != null
    )

    // The message falls back to an empty string when no error entity is set; visibility comes from
    // a separate flag that the dismiss callback resets through the view model.
    GeneralErrorBottomSheet(
        errorMessage = uiState.errorEntity.value?.errorMessage ?: "",
        onDismissRequest = {
            deliveryMethodViewModel.resetIsShowErrorBottomSheet()
        },
        isSheetVisible = uiState.isShowErrorBottomSheet.value,
        code = uiState.errorEntity.value?.errorHttpCode
    )
    // The info sheet's content type is derived from the journey type, so each journey shows its
    // own service information.
    ServiceInfoBottomSheet(
        infoSheetType = extra.journeyType.getInformationSheetType(),
        isSheetVisible = isShowWebViewSheet.value,
        onSheetDismissed = {
            isShowWebViewSheet.value = false
        }
    )

    // Without this handler, system back would pop only this entry; here it takes the same route as
    // the Back button and the top-bar icon.
    BackHandler {
        navigateToSelectVehicleScreen(navController, extra.journeyType)
    }


}

/**
 * Stateless apart from remembered and derived state; every action is passed back to the caller as
 * a callback.
 */
@Composable
private fun DeliveryMethodScreenContent(
    onActionBack: () -> Unit = {},
    onClickNextButton: () -> Unit = {},
    onClickTopRightIcon: () -> Unit = {},
    onClickServiceCentersAction: () -> Unit = {},
    isLoading: Boolean = false,
    selectedDeliveryMethod: MutableState<PlateManagementDeliveryMethods?>,
    onSelectedDeliveryMethod: (PlateManagementDeliveryMethods) -> Unit,
    screenTitle: String,
    isShowDeliverByCourier: Boolean,
    isRequiredServiceCenter: Boolean,
    isActionDoneEnable: Boolean = false
) {
    // When the flag is set, the first delivery method is left out of the options.
    val radioOptions = rememberUpdatedState(
        if (isShowDeliverByCourier) {
            // The order of the enum constants decides which method is removed, because drop(1)
            // always removes the first one.
            PlateManagementDeliveryMethods.values().toList().drop(1)
        } else {
            PlateManagementDeliveryMethods.values().toList()
        }
    )
    // Holding the callback in rememberUpdatedState means each option's click lambda calls the
    // latest onSelectedDeliveryMethod even after recomposition passes a new one.
    val currentRadioOptionsSelection =
        rememberUpdatedState(newValue = onSelectedDeliveryMethod)
    // remember has no keys, so isRequiredServiceCenter is captured from the first composition
    // only. The selection is read as State inside derivedStateOf, so selection changes are still
    // tracked. Example: with isRequiredServiceCenter false, selecting SERVICE_CENTER makes this
    // true and another choice makes it false; with it true, it stays false.
    val isShowSlideServiceCentersSection = remember {
        derivedStateOf {
            !isRequiredServiceCenter && selectedDeliveryMethod.value == PlateManagementDeliveryMethods.SERVICE_CENTER
        }
    }


    Scaffold(topBar = {
        RtaTopBarWithLeftAndRightIcon(
            title = screenTitle,
            leftIcon = R.drawable.ic_back, onNavigationUp = { onActionBack() },
            rightIcon = R.drawable.top_bar_info_icon,
            rightAction = {
                onClickTopRightIcon()
            }
        )
    }, containerColor = color_F6F6F6) { innerPadding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Weight 0.85 here and 0.15 in BottomAction split the outer column's height, so the
            // buttons stay pinned while only this part scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.85f)
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.step_delivery_method_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 20.dp, bottom = 20.dp, end = 0.dp),
                    style = RtaOneTheme.typography.subheadBold.copy(
                        color = pure_black_color,
                        fontSize = 16.sp
                    )
                )
                CustomSpacer(10.dp)
                // selectableGroup marks the radio boxes as one group, so accessibility services
                // treat them as a single choice set.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectableGroup(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each option shows as selected when it equals the current selection; nothing
                    // is checked while the selection is null.
                    radioOptions.value.forEach { method ->
                        RadioButtonBoxWithTextAndDescription(
                            isSelected = selectedDeliveryMethod.value == method,
                            onClickRadioButton = {
                                currentRadioOptionsSelection.value(method)
                            },
                            title = stringResource(method.title),
                            description = stringResource(method.description)
                        )
                    }
                }
                CustomSpacer(20.dp)
                // The info box offering service center locations appears only when the user chose
                // a service center and the route did not require one.
                if (isShowSlideServiceCentersSection.value) {
                    BlueInfoBoxWithRightActionSection(
                        onClickRightAction = { onClickServiceCentersAction() },
                        alertText = stringResource(R.string.pr_service_center_info_message),
                        actionText = stringResource(R.string.pr_service_center_location_action)
                    )
                }
            }
            BottomAction(
                onClickNextButton = { onClickNextButton() },
                onCancel = { onActionBack() },
                isActionDoneEnable = isActionDoneEnable
            )

        }
        // Emitted after the column, so the full-screen loader draws over the content while
        // isLoading is true.
        AppLoaderLayout(
            isFullScreen = true,
            isLoading = isLoading
        )


    }


}

/**
 * Declared on ColumnScope so that weight can be applied to the bottom area inside the parent
 * column.
 */
@Composable
private fun ColumnScope.BottomAction(
    onClickNextButton: () -> Unit = {}, onCancel: () -> Unit = {},
    isActionDoneEnable: Boolean
) {
    // The white background marks the button area off from the grey scaffold container color.
    Column(
        modifier = Modifier
            .background(pure_white_color)
            .fillMaxWidth()
            .weight(0.15f),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The first two arguments are positional: the cancel callback and the label for the
            // Back button.
            ActionButtonsRow(
                onCancel,
                stringResource(R.string.common_back),
                isActionDoneEnable = isActionDoneEnable,
                actionDoneLabel = stringResource(R.string.common_continue),
                onActionDone = { onClickNextButton() })

        }
    }
}

/**
 * Pops the back stack up to and including the main plate replacement destination, then pushes a
 * fresh main screen that gets only the journey type, so this step and earlier entries are removed.
 */
fun navigateToSelectVehicleScreen(
    navController: NavController, journeyType: PlateManagementJourneyType
) {
    PlateReplacementMainScreenRoute.navigateTo(
        navController = navController,
        extra = PlateReplacementMainScreenRouteExtra(journeyType = journeyType),
        popUpToRoute = PlateReplacementMainScreenRoute.destination,
        inclusive = true
    )

}


/**
 * With SERVICE_CENTER selected and isRequiredServiceCenter false, the preview shows the
 * service-center info box, while Continue stays disabled.
 */
@Preview
@Composable
private fun PreviewDeliveryMethodScreenContentContent() {
    val selectedDeliveryMethod =
        remember { mutableStateOf<PlateManagementDeliveryMethods?>(PlateManagementDeliveryMethods.SERVICE_CENTER) }

    DeliveryMethodScreenContent(isLoading = false,
        selectedDeliveryMethod = selectedDeliveryMethod,
        onSelectedDeliveryMethod = {

        },
        screenTitle = stringResource(
            getScreenTitleFromJourneyType(
                PlateManagementJourneyType.CHANGE_PLATE_NUMBER
            )
        ),
        isShowDeliverByCourier = false,
        isRequiredServiceCenter = false,
        isActionDoneEnable = false
    )

}
