/*
 * Builds the multi-step screen for replacing a vehicle licence in Jetpack Compose, choosing what
 * to draw from the step number and flags in ReplaceVehicleExtra. The top-level composable gets a
 * ReplaceVehicleViewModel and an IdentityVerificationsViewModel through Hilt and collects the view
 * model's UI state. It layers the violation sheet, error sheet, exit-confirmation sheet and OTP
 * sheets over the common screen frame, and a flag in that state shows or hides each one. Inside
 * the frame, the content draws a three-step progress bar, a title from getReplaceTopText and a
 * body from CurrentReplaceBody, all keyed on the same step value. Sheet dismissals and child
 * events go back to the view model, which owns the flags that decide visibility.
 */
package com.cysaria.vldl.replaceVehicleLicense

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.bottomsheet.ManageExitServiceAlertBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.bottomsheet.vldlsheets.VLDLModalSheet
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.dao.rtaLocations.RtaLocationCommonExtra
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleSteps
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.common.identityverification.numberplate.NumberPlateScreen
import com.cysaria.vldl.common.identityverification.otpverification.IdentityVerificationRequiredOtpSheets
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.replaceVehicleLicense.common.ReplaceVehicleLicenseCommonScreen
import com.cysaria.vldl.replaceVehicleLicense.steps.courierMethod.CourierMethodScreen
import com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod.DeliveryMethodScreen
import com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep.PaymentScreen
import com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist.VehicleListScreen
import com.cysaria.vldl.utils.IdentityVerificationDateTab

/**
 * Entry point of the flow; everything it shows besides the step content is driven by uiState, so
 * changing a sheet's visibility means changing the matching flag in the view model.
 */
@Composable
fun ReplaceVehicleLicenseMainStepsScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
    replaceVehicleExtra: ReplaceVehicleExtra,
) {
    // hiltViewModel resolves against the nearest ViewModelStoreOwner, so recompositions reuse the
    // same instance and its state survives them.
    val replaceVehicleVieModel = hiltViewModel<ReplaceVehicleViewModel>()
    // collectAsState turns the view model's state flow into Compose state, so a change to any
    // sheet flag, the loader or the error recomposes the readers of uiState.
    val uiState by replaceVehicleVieModel.uiState.collectAsState()
    // Stores the Replace service type and Vehicle role in DeliveryManager through a one-time
    // effect, for the delivery steps that read it from there.
    SetStaticDataIdentityVerificationCommonFlow()

    val identityVerificationViewModel = hiltViewModel<IdentityVerificationsViewModel>()
    // The OTP sheets below use this view model, so it is given the NavController through a
    // one-time effect keyed on that controller.
    LaunchedEffectOneTime(key1 = navController) {
        identityVerificationViewModel.initNavController(navController)
    }
    // Shown while showViolationSheet is true; dismissing it passes false to resetViolationSheet so
    // the view model can clear the flag.
    CommonModalBottomSheet(
        isSheetVisible = uiState.showViolationSheet,
        onDismissRequest = {
            replaceVehicleVieModel.resetViolationSheet(false)
        }
    ) {
        // The sheet content depends on the bottom-sheet type in the state: NoVehicleToReplace gets
        // a plain info dialog, and every other type goes to VLDLModalSheet.
        when (uiState.vldlBottomSheetType) {
            BottomSheetType.NoVehicleToReplace -> {
                // The info dialog has an empty CTA title and a no-op event handler, so its only
                // content is the message.
                InfoAlertDialog(
                    title = stringResource(id = R.string.replace_vehicle_header_title),
                    description = stringResource(com.cysaria.common.R.string.no_vehicle_for_replacement),
                    onEvent = { },
                    titleCTA = ""
                )
            }

            else -> {
                Box(modifier = Modifier.padding(bottom = 25.dp), contentAlignment = Alignment.TopStart) {
                    // The violation, vehicle-detail and selected-vehicle data are read from the
                    // VehicleManager singleton on each composition, not from uiState. Continue
                    // hands control to performViolationActions with the nav controller and the
                    // current extra.
                    VLDLModalSheet(
                        uiState.vldlBottomSheetType,
                        violationBottomSheetData = VehicleManager.getInstance().violationBottomSheetData,
                        vldlService = LicenceServiceType.Renew,
                        licenceServiceRole = LicenceServiceRole.Vehicle,
                        errorMessageTextFile = "LinkTrafficFile",
                        vehicleDetailsResponse = VehicleManager.getInstance().vehicleDetailsResponse,
                        licenseDetailResponse = VehicleManager.getInstance().selectedVehicle,
                        onContinueCTA = {
                            replaceVehicleVieModel.performViolationActions(navController, replaceVehicleExtra)
                        },
                        causeSameTypeVisaEvent = { event ->
                        },
                        openRtaTrafficFeesCalculator = {
                        },
                    )
                }
            }
        }
    }
    // Shows errorMessage while showError is true.
    GeneralErrorBottomSheet(
        title = stringResource(id = R.string.replace_vehicle_header_title),
        show = uiState.showError,
        error = uiState.errorMessage
    ) {
        // Dismissing clears both the message and the flag in a single call.
        replaceVehicleVieModel.updateErrorState(null, false)
    }
    // The frame's back handler is a no-op; exit goes through showConfirmExitService, which raises
    // the ManageExitServiceAlertBottomSheet below. Confirming it calls navigateToServiceScreen.
    ReplaceVehicleLicenseCommonScreen(
        onClickBackButton = {},
        onConfirmExit = {
            replaceVehicleVieModel.showConfirmExitService()
        },
        loader = uiState.loader,
        content = {
            ReplaceMainContentScreen(
                uiState,
                navController,
                onClickBackButton,
                replaceVehicleExtra = replaceVehicleExtra,
                onEventsFromIdentityVerificationFlow = replaceVehicleVieModel::handleEvents
            )
            ManageExitServiceAlertBottomSheet(show = uiState.showConfirmExitServiceBottomSheet, onClickYes = {
                replaceVehicleVieModel.navigateToServiceScreen(navController)
            })

            IdentityVerificationRequiredOtpSheets(
                identityVerificationsViewModel = identityVerificationViewModel,
                onEventsFromIdentityVerificationFlow = replaceVehicleVieModel::handleEvents,
                showPhoneVerificationSheet = uiState.showPhoneVerificationSheet,
                showOtpVerificationSheet = uiState.showOtpVerificationSheet
            ) {
                // Closing the OTP sheets sets the OTP-sheet flag to false; the phone-verification
                // flag is left as it is.
                replaceVehicleVieModel.updateOtpVerificationSheetState(false)
            }
        }
    )
}

/**
 * Lays out the progress bar above a white card with rounded top corners whose whole content
 * scrolls, holding the step title and the step body.
 */
@Composable
fun ReplaceMainContentScreen(uiState:ReplaceVehicleState,navController: NavController, onClickBackButton: () -> Unit, replaceVehicleExtra: ReplaceVehicleExtra,onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit) {
    val replaceScrollState = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Finds the ReplaceVehicleSteps entry whose step number matches the extra's step, or null
        // when none matches, in which case the next-step title below is empty.
        val topTextStringRes =
            ReplaceVehicleSteps.values().firstOrNull { it.step == replaceVehicleExtra.step }
        // The same 16 is used for the progress bar's top padding and for the card's corner radius.
        val topMarginDimens = 16
        RtaOneStepsProgressBar(modifier = Modifier
            .padding(start= 14.dp,top = topMarginDimens.dp, end = 14.dp)
            .fillMaxWidth(), numberOfSteps = 3, currentStep = replaceVehicleExtra.step, nextStepTitle = when(replaceVehicleExtra.step){
            // Step 3 is the last of numberOfSteps = 3, so it has no next-step title; for any other
            // step the matched entry's nextStepTitle resource is shown.
            3->""
            else->  topTextStringRes?.nextStepTitle?.let { stringResource(id = it) } ?: ""
        })
        // Modifier order matters here: padding comes before clip so the rounded top starts below
        // the gap. Background follows clip so the white fill takes the rounded shape, and
        // verticalScroll is last so the title and the body scroll together.
        Column(
            modifier = Modifier
                .padding(top = 24.dp)


                .clip(
                    RoundedCornerShape(
                        topStart = topMarginDimens.dp,
                        topEnd = topMarginDimens.dp
                    )
                )
                .fillMaxSize()
                .background(color_white)
                .verticalScroll(replaceScrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopReplaceVehicleElement(replaceVehicleExtra)
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                CurrentReplaceBody(
                    navController,
                    onClickBackButton,
                    uiState,
                    replaceVehicleExtra,
                    onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow
                )
            }
        }
    }
}

/**
 * Picks the body for the current step, with two step numbers sharing each of the first two
 * branches; a step that matches no branch draws nothing.
 */
@Composable
fun CurrentReplaceBody(
    navController: NavController,
    onClickBackButton: () -> Unit,
    uiState:ReplaceVehicleState,
    replaceVehicleExtra: ReplaceVehicleExtra,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit
){
    when (replaceVehicleExtra.step) {
        ReplaceVehicleSteps.IdentityVerification.step,
        ReplaceVehicleSteps.VehicleList.step -> {
            // moveToIdentityVerificationScreen is nullable, and == true treats null as false, so
            // the vehicle list is the default.
            if (replaceVehicleExtra.moveToIdentityVerificationScreen == true) {
                // Resolved from the nearest ViewModelStoreOwner, so it is the same instance as the
                // one in ReplaceVehicleLicenseMainStepsScreen when both share that owner.
                val identityVerificationViewModel = hiltViewModel<IdentityVerificationsViewModel>()
                NumberPlateScreen(
                    identityVerificationViewModel = identityVerificationViewModel,
                    { },
                    dateTab = IdentityVerificationDateTab.PLATE,
                    onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
                    navController = navController
                )

            } else {
                VehicleListScreen(navController = navController, replaceVehicleExtra = replaceVehicleExtra)
            }
        }

        ReplaceVehicleSteps.DeliveryMethod.step,ReplaceVehicleSteps.AramexDeliveryMethod.step -> {
            // Null is treated like false here as well, so DeliveryMethodScreen is shown unless the
            // courier flag is set.
            if (replaceVehicleExtra.moveToCourierScreen == true) {
                CourierMethodScreen(
                    navController = navController, replaceVehicleExtra
                )
            } else {
                DeliveryMethodScreen(
                    navController = navController,
                    onUseDifferentAddressClick = {
                        navController.navigate(
                            DashboardDirection.rtaLocationsScreen(RtaLocationCommonExtra(
                                showDeliveryMethod = true)).destination
                        )
                    }, replaceVehicleExtra
                )
            }
        }

        ReplaceVehicleSteps.PAYMENT_SUMMARY.step -> {
            PaymentScreen(
                navController = navController,
                replaceVehicleExtra = replaceVehicleExtra
            )
        }
    }


}

/**
 * Draws the step title in a row at least 52dp tall; the text comes from getReplaceTopText, so it
 * stays in step with CurrentReplaceBody.
 */
@Composable
fun TopReplaceVehicleElement(replaceVehicleExtra: ReplaceVehicleExtra) {
    Column(
        modifier = Modifier
            .heightIn(min = 52.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = getReplaceTopText(replaceVehicleExtra)),
                style = RtaOneTypography().subTitleBold.copy(
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                ),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(0.6f),
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Returns the title resource using the same branches and flags as CurrentReplaceBody. For example,
 * a DeliveryMethod step with moveToCourierScreen true gives the courier title, and with false or
 * null it gives the delivery method title.
 */
private fun getReplaceTopText(replaceVehicleExtra: ReplaceVehicleExtra): Int {
    // Logs the step at error level on every call, that is, on each composition of the title.
    Log.e("getReplaceTopText", replaceVehicleExtra.step.toString())
    when (replaceVehicleExtra.step) {
        ReplaceVehicleSteps.IdentityVerification.step,
        ReplaceVehicleSteps.VehicleList.step -> return if (replaceVehicleExtra.moveToIdentityVerificationScreen == true) R.string.step_identify_title else R.string.vl_step_vehicle_info_title

        ReplaceVehicleSteps.DeliveryMethod.step, ReplaceVehicleSteps.AramexDeliveryMethod.step ->
            return if (replaceVehicleExtra.moveToCourierScreen == true) {
                R.string.vr_deliver_by_courier_title
            } else R.string.delivery_method_text

        ReplaceVehicleSteps.PAYMENT_SUMMARY.step -> return R.string.payment_summary_text
    }
    // Reached only when the step matches none of the branches, giving the general replace-vehicle
    // header title.
    return R.string.replace_vehicle_header_title
}
/**
 * Runs once per entry into the composition, so the service type and role are set again each time
 * the flow is composed anew.
 */
@Composable
private fun SetStaticDataIdentityVerificationCommonFlow() {
    LaunchedEffectOneTime(key1 = Unit) {
        DeliveryManager.setCurrentService(
            licenceServiceType = LicenceServiceType.Replace,
            licenceServiceRole = LicenceServiceRole.Vehicle
        )
    }
}
