/*
 * Runs the update-vehicle-information flow as one screen: a toolbar shell with an info sheet and
 * an exit confirmation, a five-step progress bar, and a white scrolling panel whose body is picked
 * from the step number in UpdateVehicleInformationExtra. Which body and heading appear depends on
 * the extra's step, not on the view model, whose state feeds the loader and error shown by
 * CommonScreen. Two remembered booleans open and close the service info sheet and the exit sheet.
 * The content's fetchVehicleInformation callback only opens the exit sheet.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralInfoAlertBottomSheet
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.Color_white
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.renewVehicleLicense.utils.UpdateVehicleInfoSteps
import com.cysaria.vldl.updateVehicleInformation.updatesteps.courierMethod.AramexDeliveryScreen
import com.cysaria.vldl.updateVehicleInformation.updatesteps.deliveryMethod.UpdateVehicleInfoDeliveryMethodScreen
import com.cysaria.vldl.updateVehicleInformation.updatesteps.payment.UpdateVehicleInfoPaymentSummaryScreen
import com.cysaria.vldl.updateVehicleInformation.updatesteps.reviewsummary.UpdateVehicleInfoReviewSummaryScreen
import com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo.UpdatedVehicleInfoScreen

/**
 * Entry composable. It collects view model state and holds the sheet flags. Back presses are
 * routed into a confirmation sheet instead of navigating right away.
 */
@Composable
fun UpdateVehicleInformationMainScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
    updateVehicleExtra: UpdateVehicleInformationExtra
) {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so it survives
    // recomposition and is shared by composables under the same owner.
    val viewModel: UpdateVehicleInformationMainVM = hiltViewModel()
    // collectAsState makes the screen recompose whenever the view model's StateFlow emits, which
    // keeps the loader and error in step with requests.
    val uiState by viewModel.uiState.collectAsState()
    val step = updateVehicleExtra.step
    val updateVehicleInfoResponse =  updateVehicleExtra.updateVehicleInfoResponse
    // The safe call yields null when the response is absent, and toString on a nullable value then
    // logs the text "null" instead of throwing.
    Log.e("UpdateVehicleInformationMainScreen",step.toString()+" "+updateVehicleInfoResponse?.activePhase.toString())
    // Destructuring the remembered MutableState gives the current value plus a setter. remember
    // keeps the flag across recompositions, so the info sheet stays open until dismissed.
    val (showServiceInfoBottomSheet, setShowDialog) = remember {
        mutableStateOf(
            false
        )
    }
    // The exit-sheet flag can be raised from two places: the toolbar back button and the content
    // callback passed down as fetchVehicleInformation.
    val (showBackBottomSheet, setShowBackBottomSheet) = remember {
        mutableStateOf(
            false
        )
    }
    // The toolbar back button only sets the exit flag, so leaving from the toolbar goes through
    // the confirmation sheet below.
    CommonScreen(
        screenTitle = stringResource(R.string.update_information_title),
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { setShowDialog(true) },
        toolbarBackgroundColor = Color.White,
        onClickBackButton = { setShowBackBottomSheet(true) },
        containerColor = Color_F6F6F6,
        errorEntity = uiState.errorEntity,
        showLoader = uiState.isLoading,
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(
                InfoSheetType.UpdateVehicleInformation,
                isSheetVisible = showServiceInfoBottomSheet,
                {
                    // Resetting the flag on dismissal is what lets the info icon reopen the sheet
                    // later; if it stayed true, later taps would change nothing.
                    setShowDialog(false)
                }
            )
        },
        content = {
            UpdateVehicleInformationContentScreen(
                navController = navController,
                state = uiState,
                fetchVehicleInformation = {
                    setShowBackBottomSheet(true)
                },
                updateVehicleExtra = updateVehicleExtra
            )
        }
    )
    // Declared after CommonScreen and outside its slots. On OK it first hides the sheet, then
    // passes navController to NavControllerUtils.popBackStackOfParent; Cancel only hides it.
    GeneralInfoAlertBottomSheet(
        showSheet = showBackBottomSheet,
        isCloseIconVisible = false,
        title = stringResource(id = com.cysaria.common.R.string.label_exit_service),
        onClickCancelButton = { setShowBackBottomSheet(false) },
        onOkButtonClick = {
            setShowBackBottomSheet(false)
            NavControllerUtils.popBackStackOfParent(navController)
        }
    )
}

/**
 * Lays out the progress bar above a rounded white panel that holds the optional heading and the
 * step-specific body.
 */
@Composable
private fun UpdateVehicleInformationContentScreen(
    navController: NavController,
    state: UpdateVehicleInformationMainState,
    fetchVehicleInformation: () -> Unit,
    updateVehicleExtra: UpdateVehicleInformationExtra
) {
    val scrollState = rememberScrollState()
    Column(modifier = Modifier.fillMaxSize()) {
        // find returns null when no UpdateVehicleInfoSteps entry has this step number, and the
        // code below relies on that null.
        val currentStep = UpdateVehicleInfoSteps.values().find { it.step == updateVehicleExtra.step }

        // The next-step title is blanked for step 5, the last of the bar's five steps. It is also
        // blank when no entry matches or the entry has no nextStepTitle, so the bar never gets an
        // unresolved resource.
        var stepName = if (updateVehicleExtra.step != 5) {
            currentStep?.nextStepTitle?.let { stringResource(it) } ?: ""
        } else
            ""

        RtaOneStepsProgressBar(numberOfSteps = 5, currentStep = updateVehicleExtra.step,
            modifier=Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, end = 14.dp, top = 16.dp, bottom = 16.dp),
            nextStepTitle =stepName,
            )
        // clip is applied before background, so the white fill is drawn inside the rounded top
        // corners; with the order reversed the corners would stay square.
        Column(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .fillMaxSize()
                .background(Color_white)
                .verticalScroll(scrollState)
        )
        {
            // The heading text is resolved here only to decide whether to show it.
            // TopUpdateVehicleElement resolves it again to render, so a step without a title
            // leaves no empty 52dp row.
            val text = getTopText(updateVehicleExtra)
            if (text.isNotEmpty()) {
                TopUpdateVehicleElement(
                    updateVehicleExtra
                )
            }

            Column(modifier = Modifier.weight(0.5f)) {
                CurrentUpdateVehicleBody(
                    navController = navController,
                    fetchVehicleInformation = fetchVehicleInformation,
                    updateVehicleExtra
                )
            }
        }
    }
}

/**
 * Chooses the body composable by comparing the extra's step with each enum entry's step. A step
 * number that matches no branch renders an empty body. DELIVERY_METHOD and APPLICATION_REVIEW both
 * show the delivery method screen.
 */
@Composable
private fun CurrentUpdateVehicleBody(
    navController: NavController,
    fetchVehicleInformation: () -> Unit,
    updateVehicleExtra: UpdateVehicleInformationExtra
) {
    val step =  updateVehicleExtra.step
    when (step) {
        UpdateVehicleInfoSteps.UPDATE_VEHICLE_INFORMATION.step -> {
            UpdatedVehicleInfoScreen(navController, updateVehicleExtra = updateVehicleExtra)
        }
        UpdateVehicleInfoSteps.DELIVERY_METHOD.step -> {
            UpdateVehicleInfoDeliveryMethodScreen(
                navController,
                updateVehicleExtra = updateVehicleExtra,
                fetchVehicleInformation
            )
        }
        UpdateVehicleInfoSteps.APPLICATION_REVIEW.step -> {
            UpdateVehicleInfoDeliveryMethodScreen(
                navController,
                updateVehicleExtra = updateVehicleExtra,
                fetchVehicleInformation
            )
        }
        // Unlike the delivery and review branches, this screen and the payment screen get no
        // fetchVehicleInformation callback, so they cannot open the exit sheet through it.
        UpdateVehicleInfoSteps.SELECT_DELIVERY_DATE.step -> {
            AramexDeliveryScreen(
                navController,
                updateVehicleInformationExtra = updateVehicleExtra
            )
        }
        UpdateVehicleInfoSteps.REVIEW_SUMMARY.step -> {
            UpdateVehicleInfoReviewSummaryScreen(
                navController,
                updateVehicleExtra = updateVehicleExtra,
                fetchVehicleInformation
            )
        }
        UpdateVehicleInfoSteps.READY_FOR_PAYMENT.step -> {
            UpdateVehicleInfoPaymentSummaryScreen(
                navController,
                updateVehicleExtra = updateVehicleExtra
            )
        }
    }

}


/**
 * Renders the step title as a bold 16sp heading. The minimum height of 52dp keeps the panel top
 * steady when the text is short.
 */
@Composable
private fun TopUpdateVehicleElement(
    updateVehicleExtra: UpdateVehicleInformationExtra
) {
    Column(
        modifier = Modifier
            .heightIn(min = 52.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.padding(end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            val text = getTopText(updateVehicleExtra)

            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(0.6f),
                textAlign = TextAlign.Start,
                style = RtaOneTypography().subTitleBold.copy(
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                )
            )

        }

    }
}

@Composable
private fun getTopText(updateVehicleExtra: UpdateVehicleInformationExtra) =
    run {
        val currentStep = UpdateVehicleInfoSteps.values().find { it.step == updateVehicleExtra.step }
        val stringResource = currentStep?.title
        if (stringResource != null && stringResource != 0) {
            stringResource(stringResource)
        } else {
            ""
        }
    }
