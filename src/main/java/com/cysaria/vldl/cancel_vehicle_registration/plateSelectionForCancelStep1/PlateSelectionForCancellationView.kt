/*
 * Shows the first step of cancelling a vehicle registration: a stepper, a scrollable
 * plate-selection block, Back and Proceed buttons, and four bottom sheets. The public composable
 * collects the view model's UI state and passes it to a private overload, then adds a loader
 * overlay driven by `state.loader`. Flags on the state object control the inspection and insurance
 * sheets. Two local saveable flags control the error sheet and the exit-confirmation sheet.
 * Proceed moves on only through a view-model `onSuccess` callback, and every back action opens the
 * exit sheet, whose choices end in `navigateBack`.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.Pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.common.CancelRegistrationExitBottomSheet
import com.cysaria.vldl.cancel_vehicle_registration.common.InspectionBottomSheetContent
import com.cysaria.vldl.cancel_vehicle_registration.common.InsuranceBottomSheetContent
import com.cysaria.vldl.cancel_vehicle_registration.common.StepperForCancelRegistration

/**
 * Entry point with a Hilt-provided view model. It reads the current state value on each
 * recomposition and forwards everything to the private overload, which is chosen by its different
 * parameter order. It then shows the semi-transparent loader while `state.loader` is true.
 */
@Composable
fun PlateSelectionForCancellationView(
    vm: PlateSelectionForCancellationVM = hiltViewModel(),
    onClickNextButton: (extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController
) {
    val state =  vm.uiState.collectAsState().value
    PlateSelectionForCancellationView(onClickNextButton, extra, vm, state,navController)
    AppLoaderLayout(
        isSemiTransparent = true,
        isVisible = state.loader
    )
}

@Composable
private fun PlateSelectionForCancellationView(
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: PlateSelectionForCancellationVM,
    state: PlateSelectionForCancellationState,
    navController: NavController
) {
    // Kept with `rememberSaveable` so an open error sheet survives configuration changes.
    // `OpenErrorSheet` sets it to true, and the sheet's own visibility callback sets it back.
    var errorSheetVisibility by rememberSaveable { mutableStateOf(false) }

    // These dismiss callbacks close a sheet by writing the flag straight onto the current state
    // object, not through a view-model call.
    val onDismissInspectionSheet: () -> Unit = {
        state.isInspectionSheetVisible = false
    }
    val onDismissInsuranceSheet: () -> Unit = {
        state.isInsuranceSheetVisible = false
    }

    ModalSheet(
        state = errorSheetVisibility,
        shape = RoundedCornerShape(
            topStart
            = 20.dp,
            topEnd
            = 20.dp,
            bottomEnd
            = 0.dp,
            bottomStart
            = 0.dp
        ),
        sheetVisibility = { errorSheetVisibility = it },
        backgroundColor = Pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // A null `isRemoteErrorSheetVisible` is passed on as true.
        AlertErrorMessage(
            state.isRemoteErrorSheetVisible ?: true,
            stringResource(id = R.string.common_something_wrong),
            state.errorMsg
        )
    }

    // Connects the view model's remote-error flag to the local sheet flag. When the flag is true,
    // this opens the sheet and then calls `resetRemoteErrorState` on the view model.
    OpenErrorSheet(
        openSheet = { errorSheetVisibility = true },
        isVisible = state.isRemoteErrorSheetVisible,
        reset = { vm.resetRemoteErrorState() }
    )

    // Every vehicle field comes from `extra.loadJourneyResponse` through a chain of null-safe
    // calls. A null anywhere in the chain gives an empty string through `orEmpty`. The expiry date
    // is inserted into the `spr_expiry_date` format string. Only this sheet receives the
    // `navController`.
    ModalSheet(
        state = state.isInspectionSheetVisible,
        sheetVisibility = { onDismissInspectionSheet() },
        sheetContent = {
            InspectionBottomSheetContent(
                manufacturer = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
                expiryDate = String.format(stringResource(R.string.spr_expiry_date), extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()),
                plateNumber = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                plateCategory = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                model = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model.orEmpty(),
                navController = navController
            )
        },
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        backgroundColor = Pure_white_color,
    )
    // Shows the same vehicle fields as the inspection sheet, but without a `navController`.
    ModalSheet(
        state = state.isInsuranceSheetVisible,
        sheetVisibility = { onDismissInsuranceSheet() },
        sheetContent = {
            InsuranceBottomSheetContent(
                manufacturer = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
                expiryDate = String.format(stringResource(R.string.spr_expiry_date), extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()),
                plateNumber = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                plateCategory = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                model = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model.orEmpty()
            )
        },
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        backgroundColor = Pure_white_color,
    )

    // Exit-confirmation flag, saveable like the error flag. Only `goBack` opens it.
    var openCancelBottomSheet by rememberSaveable  { mutableStateOf(false) }
    // Both choices leave the screen. Confirm first runs a view-model action and navigates back in
    // its callback. Dismiss navigates back at once, with no view-model call.
    ModalSheet(
        state = openCancelBottomSheet,
        sheetVisibility = { openCancelBottomSheet = it },
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        elevation = 0.dp,
        backgroundColor = Pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            CancelRegistrationExitBottomSheet(
                onConfirm = {

                    if (extra.serviceType == "POSSESSIONS") {
                        // Both branches leave through navigateBack from a VM callback, so
                        // navigation waits on the VM. Any other service type cancels its
                        // application first.
                        vm.selectPlateActionPossession(
                            extra,

                            onSuccess = {
                                navigateBack(navController)
                            })
                    } else {
                        vm.cancelJourneyForCancelRegistration { navigateBack(navController) }
                    }
                },
                onDismiss = {
                    navigateBack(navController)
                }
            )
        },

        )

    // Shared by the system back gesture, the top-bar up arrow and the Back button. It never
    // navigates by itself; it only asks for confirmation.
    fun goBack() {
        openCancelBottomSheet = true
    }

    // Takes over system back while this screen is composed, so the user cannot leave without
    // seeing the exit sheet.
    BackHandler {
        goBack()
    }

    // The title is chosen in this order. `POSSESSIONS` service type gives the possession title.
    // Otherwise, `exportType == "EXPORT_TO_EMIRATE"` gives the transfer title. Any other value,
    // including null, falls through to the export-outside-UAE title.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title =
                if (extra.serviceType == "POSSESSIONS")
                    stringResource(id = R.string.spr_possession_title)
                else if (
                    extra?.loadJourneyResponse?.applicationCriteria?.exportType == "EXPORT_TO_EMIRATE"
                )
                    stringResource(id = R.string.spr_cancel_transfer_to_other_emirates)
                else
                    stringResource(id = R.string.spr_export_outside_uae),
                onNavigationUp = {
                     goBack()
                },
                leftIcon = R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY
            )

        },
        backgroundColor = COLOR_BACKGROUND_GRAY,
        content = {
            ScreenContent(
                vm = vm,
                state = state,
                onClickNextButton = onClickNextButton,
                extra = extra,
                onClickBackButton = {
                    goBack()
                }
            )
        })
}


/**
 * Opens the service-details destination and pops the back stack up to and including the current
 * graph's id. The whole flow is removed, so pressing back on service details cannot return into
 * it.
 */
internal fun navigateBack(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(
            navController.graph.id
        ) {
            inclusive = true
        }
    }
}

@Composable
private fun ScreenContent(
    vm: PlateSelectionForCancellationVM,
    state: PlateSelectionForCancellationState,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    onClickBackButton: () -> Unit
) {
    // Read here so `PlateSelectionContent` gets a `Context` outside the lazy item scope.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize()) {
        StepperForCancelRegistration(title = R.string.spr_text_step_3, currentStep = 1)
        // Below the stepper, the weights split the column's remaining height: 0.87 goes to this
        // list and 0.13 to the button row. The weight decides the height despite `fillMaxHeight`.
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(0.87f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // All plate-selection content sits in one item, so it scrolls as a single block.
            item {
                PlateSelectionContent(extra, state, vm, context)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .wrapContentHeight()
                .weight(0.13f)
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Bottom
        ) {
            // The two boxes have equal weight 1, so each button gets half the row. The second box
            // adds an 8dp gap on its start side.
            Box(modifier = Modifier.weight(1f)) {
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        onClickBackButton, enabled = true,
                        text = stringResource(R.string.common_back)
                    )
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 8.dp,
                    )
            ) {
                // Enabled rule: when `ownedPlate` is exactly false, `state.validate()` decides.
                // When it is true or null, `state.validateOwned()` decides.
                RtaOneTextButton(
                    data = PrimaryButton({

                        // `POSSESSIONS` runs `selectPlateActionPossession` and any other service
                        // type runs `selectDestinationReceiver`. In both cases `onClickNextButton`
                        // receives the same `extra` only from `onSuccess`, so a failed action
                        // keeps the user on this step.
                        if (extra.serviceType == "POSSESSIONS") {
                                vm.selectPlateActionPossession(
                                    extra,

                                    onSuccess = {
                                        onClickNextButton(extra)
                                    })
                        }else{
                            vm.selectDestinationReceiver(extra,
                            onSuccess = {
                                onClickNextButton(extra)
                            })
                        }
                    }, enabled = if(extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.ownedPlate == false) {
                        state.validate()
                    } else {
                        state.validateOwned()
                    }, text = stringResource(R.string.common_proceed))
                )
            }
        }
    }

}



/**
 * Runs as a side effect during composition, so it acts on every recomposition where `isVisible` is
 * true. Both null and false do nothing. For example, a true flag calls `openSheet`, which sets
 * `errorSheetVisibility`, and then calls `reset`.
 */
@Composable
private fun OpenErrorSheet(openSheet: () -> Unit = {}, isVisible : Boolean? , reset : () -> Unit ={}) {
    if (isVisible == true) {
        openSheet()
        reset()
    }
}
