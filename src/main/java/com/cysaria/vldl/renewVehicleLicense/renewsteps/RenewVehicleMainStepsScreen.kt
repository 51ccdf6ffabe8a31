/*
 * Runs the multi-step vehicle license renewal screen, which picks its progress label, header title
 * and body from renewVehicleExtra.step matched against the RenewVehicleSteps values. The entry
 * composable gets a Hilt view model and collects its state. That state drives an error bottom
 * sheet and the loader of the shared scaffold, while the step data comes only from
 * renewVehicleExtra. The courier and center detail steps share one branch, where
 * moveToCenterDetailsScreen picks both the body and the title, so the two always agree.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_white
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.renewVehicleLicense.common.RenewVehicleRegistrationCommonScreen
import com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.RenewVLDeliveryCenterScreen
import com.cysaria.vldl.renewVehicleLicense.renewsteps.courierMethod.RenewVLDeliveryAramexScreen
import com.cysaria.vldl.renewVehicleLicense.renewsteps.deliveryMethod.RenewVLDeliveryMethodScreen
import com.cysaria.vldl.renewVehicleLicense.renewsteps.payment.PaymentSummaryScreen
import com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates.ConfirmPlateScreen
import com.cysaria.vldl.renewVehicleLicense.renewsteps.review.ReviewSummaryScreen
import com.cysaria.vldl.renewVehicleLicense.utils.RenewVehicleSteps

@Composable
fun RenewVehicleMainStepsScreen(
    navController: NavController,
    onClickBackButton: (() -> Unit),
    renewVehicleExtra: RenewVehicleExtra
) {
    // hiltViewModel ties the view model to the nearest ViewModelStoreOwner, so it outlives
    // recompositions of this screen.
    val vm: RenewVehicleMainVM = hiltViewModel()
    // collectAsState recomposes the screen on each new uiState, which updates the sheet and the
    // loader together.
    val uiState by vm.uiState.collectAsState()
    // The sheet's visibility follows uiState.isShowErrorBottomSheet alone, so it stays up until
    // the view model state changes; ok only hands null and false to updateErrorState.
    GeneralErrorBottomSheet(
        screenTitle = stringResource(id = R.string.renew_vehicle_header_title),
        isEnable = uiState.isShowErrorBottomSheet,
        message = uiState.errorEntity?.errorMessage,
        ok = { vm.updateErrorState(null, false) },
    )

    // The back action here is empty, so back handling is left to the step screens through
    // onClickBackButton.
    RenewVehicleRegistrationCommonScreen(
        onClickBackButton = {
        },
        content = {
            RenewMainContentScreen(uiState, navController, onClickBackButton, renewVehicleExtra)
        }, showLoader = uiState.isLoading
    )
}

/**
 * Stacks the progress bar above a white sheet with rounded top corners, which holds the step
 * header and the body for the current step.
 */
@Composable
fun RenewMainContentScreen(
    uiState: RenewVehicleState,
    navController: NavController,
    onClickBackButton: (() -> Unit),
    renewVehicleExtra: RenewVehicleExtra
) {
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // currStep is null when the step number matches no RenewVehicleSteps entry.
        val currStep = RenewVehicleSteps.values().find { it.step == renewVehicleExtra.step }
        // The bar is given 5 steps in total. The label is empty on step 5, or when currStep is
        // null, and is otherwise the current step's nextStepTitle. For example, on step 2 the bar
        // shows the title that entry names for the step after it.
        RtaOneStepsProgressBar(
            Modifier
                .padding(start = 14.dp, top = 16.dp, end = 14.dp)
                .fillMaxWidth(), 5, renewVehicleExtra.step, if (renewVehicleExtra.step == 5 || currStep == null) "" else stringResource(
                id = currStep.nextStepTitle
            )
        )
        // clip comes before background so that the white fill takes the rounded corners, and
        // verticalScroll comes last so the header and body scroll as one.
        Column(
            Modifier
                .padding(top = 24.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .fillMaxSize()
                .background(color_white)
                .verticalScroll(scrollState), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopRenewVehicleElement(renewVehicleExtra)
            Column(
                Modifier
                    .weight(0.5f), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CurrentRenewBody(navController, onClickBackButton, renewVehicleExtra)
            }
        }
    }

}

@Composable
fun CurrentRenewBody(
    navController: NavController,
    onClickBackButton: (() -> Unit),
    renewVehicleExtra: RenewVehicleExtra
) {
    // There is no else branch, so a step number that matches no entry draws no body, while the
    // header falls back to the generic renewal title.
    when (renewVehicleExtra.step) {
        RenewVehicleSteps.CONFIRM_PLATE.step -> ConfirmPlateScreen(
            navController,
            renewVehicleExtra,
            onClickBackButton
        )
        RenewVehicleSteps.DELIVERY_METHOD.step -> RenewVLDeliveryMethodScreen(
            navController,
            onClickBackButton,
            renewVehicleExtra
        )
        // Both detail steps land here, and the flag alone decides the screen, whichever of the two
        // step values matched. True shows the center details and false shows the courier details.
        RenewVehicleSteps.DELIVERY_ARAMEX_DETAILS.step, RenewVehicleSteps.DELIVERY_CENTER_DETAILS.step -> {
            if (renewVehicleExtra.moveToCenterDetailsScreen) {
                RenewVLDeliveryCenterScreen(
                    navController,
                    onClickBackButton,
                    renewVehicleExtra
                )
            } else {
                RenewVLDeliveryAramexScreen(navController, renewVehicleExtra)
            }
        }

        RenewVehicleSteps.REVIEW_SUMMARY.step -> ReviewSummaryScreen(
            navController,
            renewVehicleExtra,
            onClickBackButton
        )
        // The payment and courier screens get no back callback, unlike the other steps.
        RenewVehicleSteps.PAYMENT_SUMMARY.step -> PaymentSummaryScreen(navController, renewVehicleExtra)
    }

}

/**
 * Draws the step title in a row at least 52 dp tall. The title comes from getRenewTopText, so it
 * follows the same step and flag that choose the body.
 */
@Composable
fun TopRenewVehicleElement(renewVehicleExtra: RenewVehicleExtra) {
    Column(
        modifier = Modifier
            .heightIn(min = 52.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(id = getRenewTopText(renewVehicleExtra)),
                style = RtaOneTypography().subTitleBold.copy(fontSize = 16.sp, lineHeight = 19.sp),
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(0.6f)
            )
        }
    }
}

/**
 * Maps the step to a string resource id, testing each known step in turn. Any unmatched value gets
 * the generic renewal header title.
 */
private fun getRenewTopText(
    renewVehicleExtra: RenewVehicleExtra
): Int {
    // Logs the step at error level each time the header recomposes.
    Log.e("getRenewTopText", renewVehicleExtra.step.toString())
    return when {
        renewVehicleExtra.step == RenewVehicleSteps.CONFIRM_PLATE.step ->
            R.string.confirm_plate_step_title

        renewVehicleExtra.step == RenewVehicleSteps.DELIVERY_METHOD.step -> R.string.select_delivery_method_text
        renewVehicleExtra.step == RenewVehicleSteps.REVIEW_SUMMARY.step -> R.string.renew_vl_review_smmary_title
        renewVehicleExtra.step == RenewVehicleSteps.PAYMENT_SUMMARY.step -> R.string.payment_summary_text

        // Checks the same moveToCenterDetailsScreen flag as CurrentRenewBody, so the title matches
        // the detail screen shown. True gives the service details title and false gives the
        // delivery details title.
        renewVehicleExtra.step == RenewVehicleSteps.DELIVERY_CENTER_DETAILS.step || renewVehicleExtra.step == RenewVehicleSteps.DELIVERY_ARAMEX_DETAILS.step -> when (renewVehicleExtra.moveToCenterDetailsScreen) {
            true -> R.string.vr_service_details_step_title
            false -> R.string.vr_delivery_details_step_title
        }

        else -> R.string.renew_vehicle_header_title
    }
}
