/*
 * Runs the vehicle management flow inside one route: the public composable collects the view
 * model's UI state, asks for the initial step once, and passes navigation and view-model callbacks
 * to a stateless overload that draws the top bar and the current step. The step enum in state
 * chooses between the vehicle list and the vehicle details screen. Back and item clicks first ask
 * the view model to change step, and they leave this screen only when it reports there is no step
 * to change to. Four bottom sheets sit over the content: the error, renew and cancel-journey
 * sheets follow flags in state, while the fines sheet follows a local remembered flag.
 */
package com.cysaria.vldl.managevehicle.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.CancelRenewVehicleJourneyBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.RenewVLDetailsBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehicleDetailFinesBottomSheet
import com.cysaria.common.components.AccountNotLinked
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.managevehicle.v2.details.VehicleReportDetailsStepScreen
import com.cysaria.vldl.managevehicle.v2.select.ManageChooseVehicleStepScreen
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleUpdateInformationScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportMainScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenRoute

@Composable
fun ManageVehicleMainScreen(
    navController: NavHostController,
    model: ManageVehicleMainViewModel = hiltViewModel()
) {
    // Every new UI state triggers recomposition, and state.value is read afresh each time, so
    // lambdas built below, such as the item-click handler, capture the chassis number from the
    // latest composition.
    val state = model.uiState.collectAsState()
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Keyed on Unit, so recompositions caused by state changes do not start the initial step setup
    // again.
    LaunchedEffectOneTime(Unit) {
        model.updateInitialVehicleDetailsStepScreen()
    }

    // The error message is passed as the content key, and the sheet is shown only while the state
    // flag is set.
    GeneralErrorBottomSheet(
        headerTitle = stringResource(R.string.renew_vehicle_header_title),
        showModal = state.value.isShowErrorBottomSheet,
        contentKey = state.value.errorEntity?.errorMessage,
        allBlockers = state.value.listBlockers
    ) {
        // Clearing both the error entity and the flag is what hides the sheet again.
        model.updateErrorState(null, false)
    }

    // Hands plain lambdas to the stateless overload below, so that overload and its preview need
    // no view model or nav controller.
    ManageVehicleMainScreen(
        state = state.value,
        onClickBackButton = handleClickOnBackButton(model, navController),
        onItemClicked = handleClickOnItemReport(model, navController, state.value.chassisNumber),
        navigateToPaymentResultScreen = {
            VehicleReportPaymentResultScreenRoute
                .navigateTo(navController, it)
        },
        accountNotLinkedTFN = {
            navController.navigate(DashboardDirection.linkTrafficFile.destination)
        },
        navigateToUpdateInformation = {
            RenewVehicleUpdateInformationScreenRoute.navigateTo(navController)
        },
        renewVehicle = {
            model.loadActiveByChassisNumber(navController)
        }
    )

    // This is held in the composition, not in the view model, so the fines sheet's visibility is
    // lost if the composition is recreated.
    val showFineDetailBottomSheet = remember {
        mutableStateOf(false)
    }

    // Visibility comes from the view model flag, so dismissing must go through resetBottomSheet or
    // the sheet would show again on the next state emission.
    ModalSheet(
        showModalSheet = state.value.renewVehicleBottomSheet,
        onDismiss = {
            model.resetBottomSheet()
        },
        span = true,
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(
                    bottom = 25.dp
                )
        ) {
            // Both renew callbacks open the same update-information route, whether or not the
            // vehicle has fines.
            RenewVLDetailsBottomSheet(
                vehicleLicenseData = state.value.vehicleLicenseResponse,
                vehicleDetails = state.value.vehicleDetailsResponse,
                onRenewClickedWithoutFines = {
                    RenewVehicleUpdateInformationScreenRoute.navigateTo(navController)
                },
                onRenewClickedWithFines = {
                    RenewVehicleUpdateInformationScreenRoute.navigateTo(navController)
                },
                onClose = {
                    model.resetBottomSheet()
                },
                onFineDetailsClicked = {
                    model.resetBottomSheet()
                    showFineDetailBottomSheet.value = true
                }
            )
        }
    }

    // Dismissing this sheet also calls resetBottomSheet, the same reset the renew sheet uses.
    CommonModalBottomSheet(
        isDragVisible = false,
        onDismissRequest = {
            model.resetBottomSheet()
        },
        isSheetVisible = state.value.showCancelJourneyRenewVLBottomSheet
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(
                    bottom = 25.dp
                )
        ) {
            // The renew extra passed to cancelJourney is read from state at composition time, not
            // when the button is pressed.
            CancelRenewVehicleJourneyBottomSheet(
                vldlDetails = state.value.vehicleLicenseResponse,
                totalBasket = state.value.renewVLBasketResponse,
                goBackClicked = {
                    // Continue resumes the loaded application where its phase left off.
                    model.loadRenewVehicleApplication(navController)
                },
                onCancelJourneyClicked = {
                    // Cancel drops the basket and then starts the renewal again.
                    model.cancelJourney(navController, state.value.renewVehicleExtra)
                }
            )
        }
    }

    // When vehicle details are null, orEmpty yields an empty fines list instead of null.
    VehicleDetailFinesBottomSheet(
        finesList = state.value?.vehicleDetailsResponse?.toFineDetailsData().orEmpty(),
        onDismissRequest = {
            showFineDetailBottomSheet.value = false
        },
        isSheetVisible = showFineDetailBottomSheet.value
    )
}

/**
 * Stateless overload that takes only state and callbacks; the preview calls it directly.
 */
@Composable
private fun ManageVehicleMainScreen(
    state: ManageVehicleMainUiState,
    onClickBackButton: () -> Unit,
    onItemClicked: () -> Unit,
    navigateToPaymentResultScreen: (VehicleReportPaymentResultScreenExtra) -> Unit,
    accountNotLinkedTFN: () -> Unit,
    navigateToUpdateInformation: () -> Unit,
    renewVehicle: () -> Unit,
) {
    // Registers the same callback as the toolbar's up arrow, so system back and the toolbar step
    // back identically.
    ManageBackPress(onClickBackButton)
    Scaffold(
        topBar = {
            TopAppBar(state, onClickBackButton)
        }
    ) { paddingValues ->
        if (state.trafficFileNumber.isNullOrEmpty().not()) {
            // A non-empty traffic file number shows the step content.
            MainContentScreen(
                Modifier.padding(paddingValues),
                state,
                onItemClicked,
                navigateToPaymentResultScreen,
                navigateToUpdateInformation,
                renewVehicle
            )
        } else {
            // A null or empty traffic file number shows the account-not-linked prompt instead,
            // whose action goes to the link-traffic-file destination.
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AccountNotLinked {
                    accountNotLinkedTFN()
                }
            }
        }
    }
}

@Composable
private fun handleClickOnBackButton(
    viewModel: ManageVehicleMainViewModel,
    navController: NavHostController
): () -> Unit {
    return {
        // The view model returns false when there is no earlier step, and only then is this route
        // popped from the back stack.
        if (!viewModel.goToPreviousStepScreenIfThereOrReturn()) {
            navController.popBackStack()
        }
    }
}

@Composable
private fun handleClickOnItemReport(
    viewModel: ManageVehicleMainViewModel,
    navController: NavHostController,
    chassisNumber: String?
): () -> Unit {
    return {
        // With no further step inside this flow, the report route opens with the chassis number
        // captured when this lambda was built, which may be null.
        if (!viewModel.goToNextStepScreenIfThereOrReturn()) {
            VehicleReportMainScreenRoute.navigateTo(navController, chassisNumber)
        }
    }
}

@Composable
private fun TopAppBar(state: ManageVehicleMainUiState, onNavigateUp: () -> Unit) {
    // The remembered value is the step itself, recomputed when the step changes; a null step draws
    // no top bar at all.
    remember(state.currentStepEnum) { state.currentStepEnum }?.let {
        RTATopAppbarWithLeftIcon(
            title = stringResource(
                id = if (it == ManageVehicleViewStep.MANAGE_CHOOSE_VEHICLE_LIST)
                    com.cysaria.common.R.string.manage_vehicles_title
                else com.cysaria.common.R.string.title_vehicle_details
            ),
            onNavigationUp = {
                onNavigateUp()
            }
        )
    }
}

@Composable
private fun ManageBackPress(onBackPressed: () -> Unit) {
    BackPressHandler {
        onBackPressed()
    }
}

@Composable
private fun MainContentScreen(
    modifier: Modifier,
    state: ManageVehicleMainUiState,
    onItemClicked: () -> Unit,
    navigateToPaymentResultScreen: (VehicleReportPaymentResultScreenExtra) -> Unit,
    navigateToUpdateInformation: () -> Unit,
    renewVehicle: () -> Unit,

    ) {
    // The loader wraps the whole content and is driven by the isLoading flag in state.
    CustomLoaderComponent(showLoader = state.isLoading) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(COLOR_BACKGROUND_GRAY),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ChildContentScreen(
                    state,
                    onItemClicked,
                    navigateToPaymentResultScreen,
                    navigateToUpdateInformation,
                    renewVehicle
                )
            }
        }
    }
}

@Composable
private fun ChildContentScreen(
    state: ManageVehicleMainUiState,
    onItemClicked: () -> Unit,
    navigateToPaymentResultScreen: (VehicleReportPaymentResultScreenExtra) -> Unit,
    navigateToUpdateInformation: () -> Unit,
    renewVehicle: () -> Unit,
) {
    // A null step draws nothing, and enum values other than the two handled here fall through to
    // the empty else branch.
    state.currentStepEnum?.let {
        when (it) {
            ManageVehicleViewStep.MANAGE_CHOOSE_VEHICLE_LIST -> {
                ManageChooseVehicleStepScreen(onItemClicked = onItemClicked)
            }

            ManageVehicleViewStep.MANAGE_VEHICLE_DETAILS -> {
                // The details step draws nothing until a chassis number is in state.
                state.chassisNumber?.let {
                    // onItemClicked is reused as the forward action here, so leaving the details
                    // step follows the same rule: move to the next step if there is one, otherwise
                    // open the report route.
                    VehicleReportDetailsStepScreen(
                        it,
                        navigateToNextScreen = onItemClicked,
                        navigateToPaymentResultScreen = navigateToPaymentResultScreen,
                        navigateToUpdateInformation = navigateToUpdateInformation,
                        renewVehicle = renewVehicle,
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Renders one preview per state from the provider; the six callbacks after state are positional
 * no-ops in the parameter order of the stateless overload.
 */
@Composable
@Preview(showSystemUi = true)
private fun MainReportVehicleScreenPreview(
    @PreviewParameter(MainReportVehicleScreenPreviewProvider::class) state: ManageVehicleMainUiState
) {
    ManageVehicleMainScreen(
        state = state,
        {},
        {},
        {},
        {},
        {},
        {},
    )
}
