/*
 * Shows the plate confirmation step of vehicle license renewal. On entry it asks the view model to
 * add the vehicle to the basket. It then renders either the plate details or a retry screen, based
 * on the view model's state. ConfirmPlateScreen collects ConfirmPlateState from ConfirmPlateVM and
 * wires the click actions using the view model, nav controller and renewal extra.
 * MainConfirmPlateContent, PlateDetails and NocInfo only read the state they are given and forward
 * clicks, so they can be previewed with plain data. An error bottom sheet is composed beside the
 * loader and is driven by the same state.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.components.stepperNew.StepState
import com.cysaria.common.dao.vldl.MetalPlateDetails
import com.cysaria.common.dao.vldl.PlateCategory
import com.cysaria.common.dao.vldl.PlateNumberDetails
import com.cysaria.common.dao.vldl.Source
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.renewVehicle.VehicleInfoDetails
import com.cysaria.common.dao.vldl.vehicleregistration.PlateInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.VehicleRenewStatus
import com.cysaria.vldl.renewVehicleLicense.utils.firstCapitalize

@Composable
internal fun ConfirmPlateScreen(
    navController: NavController,
    renewVehicleExtra: RenewVehicleExtra,
    onBackButtonClicked: () -> Unit,
) {
    // The view model is scoped by Hilt to the current navigation destination, so state survives
    // recomposition. collectAsState turns its state flow into Compose State that triggers
    // recomposition on every emission.
    val viewModel = hiltViewModel<ConfirmPlateVM>()
    val uiState = viewModel.uiState.collectAsState()
    // The effect is keyed on Unit, which never changes between recompositions, so the basket
    // request is not reissued each time the state updates. The renewal extra captured here is the
    // one from the first composition.
    LaunchedEffectOneTime(Unit) {
        Log.e("Launch ", "${renewVehicleExtra.currentApplication}")
        viewModel.addVehicleToBasket(renewVehicleExtra = renewVehicleExtra)
    }
    // Visibility comes only from isShowErrorBottomSheet. Dismissing calls updateErrorState(null,
    // false), which clears the error entity and hides the sheet in one state update.
    GeneralErrorBottomSheet(
        title = stringResource(id = R.string.renew_vehicle_header_title),
        showErrorBottomSheet = uiState.value.isShowErrorBottomSheet,
        errorType = uiState.value.errorEntity?.errorMessage,
        errorList = uiState.value.blockers,
        dialogDismiss = { viewModel.updateErrorState(null, false) },
    )
    CustomLoaderComponent(
        showLoader = uiState.value.isLoading,
        content = {
            MainConfirmPlateContent(
                uiState = uiState.value,
                renewVehicleExtra = renewVehicleExtra,
                onBackButtonClicked = onBackButtonClicked,
                onChangePlateDesignClicked = { NavigateToChangePlateAction(viewModel, navController, renewVehicleExtra)() },
                onProceedClicked = { HandleNextStepAction(viewModel, navController, renewVehicleExtra, uiState)() },
                onRetryClicked = { AddToBasketAction(viewModel, renewVehicleExtra)() },
            )
        },
    )
}

@Composable
fun MainConfirmPlateContent(
    uiState: ConfirmPlateState,
    renewVehicleExtra: RenewVehicleExtra,
    onBackButtonClicked: () -> Unit,
    onChangePlateDesignClicked: () -> Unit,
    onProceedClicked: () -> Unit,
    onRetryClicked: () -> Unit
) {
    // A timeout replaces the whole layout, buttons included, with a generic error. Its retry
    // button goes back through onRetryClicked, which reruns the add-to-basket action with the same
    // renewal extra.
    if (uiState.timeOutError) {
        GenericErrorComponent(
            title = stringResource(id = com.cysaria.common.R.string.generic_error_title),
            message = stringResource(id = com.cysaria.common.R.string.generic_error_msg),
            buttonText = stringResource(id = com.cysaria.common.R.string.common_retry),
            iconId = com.cysaria.common.R.drawable.ic_error_cone,
            onClick = onRetryClicked,
        )
    } else {
        Column(
            modifier = Modifier
                .background(color_white)
                .padding(start = 16.dp, top = 30.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 0.9 and 0.1 weights split the outer column's remaining height 9:1 between the
            // details card and the button row. For example, 800 dp of space gives 720 dp to the
            // card and 80 dp to the buttons.
            Column(
                modifier = Modifier.weight(.9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Card(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = pure_white_color,
                    contentColor = RtaOneTheme.colors.pureWhiteColor,
                    border = BorderStroke(0.5.dp, color_D3D4D4),
                ) {
                    PlateDetails(
                        uiState = uiState,
                        renewVehicleExtra = renewVehicleExtra,
                        onChangePlateDesignClicked = onChangePlateDesignClicked
                    )
                }
            }
            Column(
                modifier = Modifier.weight(.1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ActionButtonsRow(
                    onCancel = {
                        onBackButtonClicked()
                    },
                    cancelActionLabel = stringResource(id = com.cysaria.common.R.string.common_back),
                    actionDoneLabel = stringResource(id = com.cysaria.common.R.string.common_proceed),
                    isActionDoneEnable = uiState.proceedEnabled,
                    onActionDone = {
                        if (!uiState.isLoading) {
                            onProceedClicked()
                        }
                    },
                )
            }
        }
    }
}

@Composable
fun PlateDetails(
    uiState: ConfirmPlateState,
    renewVehicleExtra: RenewVehicleExtra,
    onChangePlateDesignClicked: () -> Unit
) {
    // Every field below is read from this one nullable chain. If the current application or any
    // link in it is missing, the plate widgets receive empty strings and the size rows show blank
    // values.
    val vehicleInfo = uiState.currentVLApplication?.applicationCriteria?.vehicleInfo
    Log.e("PlateDetails", "$vehicleInfo")
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole row is clickable without a ripple and calls the same callback as the button.
        // Tapping the vehicle name therefore also requests a plate design change, even while
        // changePlateButtonVisibility hides the button.
        Row(
            modifier =
            Modifier
                .noRippleClickable {
                    onChangePlateDesignClicked()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "${vehicleInfo?.manufacturer} ${vehicleInfo?.model}",
                textAlign = TextAlign.Start,
                style = RtaOneTypography().subheadBold.copy(fontSize = 14.sp, lineHeight = 16.sp),
            )
            // The weighted spacer takes all leftover width, pushing the change button to the row's
            // end.
            Spacer(Modifier.weight(1f))
            AnimatedVisibility(visible = uiState.changePlateButtonVisibility) {
                RtaOneSecondaryButton(
                    text = stringResource(id = R.string.change_plate_design),
                    onClick = { onChangePlateDesignClicked() },
                    isEnabled = true,
                )
            }
        }

        Spacer(20)
        // The comparison uses enum names. The notice is shown for every status except GENERAL and
        // slides in or out as the status changes.
        AnimatedVisibility(visible = !(uiState.vehicleRenewStatus.name == VehicleRenewStatus.GENERAL.name)) {
            NocInfo(uiState)
        }
        Spacer(20)
        Row(
            modifier =
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.plate_label),
                textAlign = TextAlign.Start,
                style = RtaOneTypography().headingTwoRegular.copy(fontSize = 12.sp, lineHeight = 16.sp),
            )
            Spacer(Modifier.weight(1f))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // The plate is always drawn left-to-right, regardless of the app's layout direction
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // Missing values fall back to empty strings through orEmpty. The category code
                    // is passed as selectedCategoryIdOrName, and the plate code comes from the
                    // category's nested code.
                    DisplayEmirateSpecificPlate(
                        selectedCategoryIdOrName = vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.code.orEmpty(),
                        plateNumber = vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                        plateCode = vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty()
                    )
                }
            }
        }
        Spacer()
        // The label text is run through firstCapitalize only when present. A null design becomes
        // an empty value, so the row still renders.
        RowTextItem(
            title = stringResource(id = R.string.plate_design),
            value = vehicleInfo?.plateInfoDTO?.metalPlateDetails?.plateLogoType?.firstCapitalize() ?: "",
        )
        Spacer()
        RowTextItem(
            title = stringResource(id = R.string.front_plate_size),
            value = vehicleInfo?.plateInfoDTO?.metalPlateDetails?.frontPlateSize?.firstCapitalize() ?: "",
        )
        Spacer()
        RowTextItem(
            title = stringResource(id = R.string.rear_plate_size),
            value = vehicleInfo?.plateInfoDTO?.metalPlateDetails?.backPlateSize?.firstCapitalize() ?: "",
        )
        Spacer()
    }
}

@Composable
fun NocInfo(uiState: ConfirmPlateState) {
    // One check on messageType selects the icon, background and border together. ERROR gets the
    // error set, and any other value, including a null status, gets the yellow warning set.
    InfoComponent(
        infoId = uiState.vehicleRenewStatus?.messageInfo,
        resIconId = if (uiState.vehicleRenewStatus?.messageType == StepState.ERROR) {
            com.cysaria.common.R.drawable.ic_error
        } else {
            com.cysaria.common.R.drawable.ic_warning_yellow_10dp
        },
        backgroundColor = if (uiState.vehicleRenewStatus?.messageType == StepState.ERROR) {
            color_FDE7E9
        } else {
            color_FFF8EA
        },
        borderColor =
        if (uiState.vehicleRenewStatus?.messageType == StepState.ERROR) {
            color_F38992
        } else {
            color_FEDB95
        },
    )
}

/**
 * This is an Int-height overload of Compose's Spacer that defaults to 16 dp; for example,
 * Spacer(20) gives a 20 dp gap. Calls that pass a Modifier, such as the weighted spacers above,
 * resolve to Compose's own Spacer by argument type.
 */
@Composable
fun Spacer(height: Int = 16) {
    Spacer(Modifier.height(height.dp))
}

@Preview(showBackground = true)
@Composable
fun MainConfirmPlateContent_Preview() {
    // The preview feeds MainConfirmPlateContent a hand-built ConfirmPlateState and no-op lambdas,
    // so no view model or navigation is needed. The details card only reads currentVLApplication,
    // and this sample state does not set it.
    MainConfirmPlateContent(
        uiState = ConfirmPlateState(
            plateInfo = PlateInfo(
                metalPlateDetails = MetalPlateDetails(
                    "NORMAL",
                    "LONG",
                    "LONG"
                ),
                plateNumberDetails = PlateNumberDetails(
                    plateNumber = "83439",
                    plateCategory = PlateCategory(
                        code = "PRIVATE",
                        name = "Private",
                        plateCode = Source(
                            "V",
                            "V"
                        )
                    )
                )
            ),
            vehicleInfoDetails = VehicleInfoDetails(
                manufacturer = "Infinity",
                model = "FX50"
            )
        ),
        renewVehicleExtra = RenewVehicleExtra(),
        onBackButtonClicked = {
        },
        onChangePlateDesignClicked = {
        },
        onProceedClicked = {
        },
        onRetryClicked = {}
    )
}
