/*
 * Renders the delivery-method step of an international driving license application. The entry
 * composable hands the navigation controller to the view model once, and shows an error bottom
 * sheet driven by the view model's error text. It places the selection form inside the shared
 * screen scaffold. The form holds the chosen option in local state shared with the radio list,
 * which reports each pick to the view model. Proceed stays disabled until an option is chosen,
 * then passes the given auth and reference number to the view model's delivery handler.
 */
package com.cysaria.vldl.international_driver_license.deliveryType

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.international_driver_license.DeliveryOption
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.PhotoOption
import com.cysaria.vldl.international_driver_license.common.InternationalDrivingLicenseCommonScreen

@Composable
fun InternationalDrivingLicenseDeliveryMethodSelectionScreen(
    navController: NavHostController,
    model: InternationalDrivingLicenseViewModel = hiltViewModel(),
    auth: LicensingAuth?,
    applicationReferenceNumber: String,
    hideCourierOption: String,
) {
    // The remembered flag makes the effect call setController only on first composition; flipping
    // it to true relaunches the keyed effect, but the guard then skips the call.
    var initialized by remember { mutableStateOf(false) }
    LaunchedEffect(initialized) {
        if (!initialized) {
            model.setController(navController)
            initialized = true
        }
    }
    // Only the exact string "NEW" hides the courier option; any other value, including an empty
    // string, keeps both options.
    val hideCourierBoolean = hideCourierOption == PhotoOption.NEW.name
    // Inside this block, value is the latest collected UI state, so reading its fields recomposes
    // the screen when the state emits.
    with(model.uiState.collectAsState()) {
        // The sheet shows while errorApi holds non-empty text, and dismissing clears it to an
        // empty string, which hides it again; the lambda is remembered per collected State object.
        GeneralErrorBottomSheet(
            title = stringResource(id = R.string.apply_international_driving_license_label),
            isError = value.errorApi.value.isNullOrEmpty().not(),
            description = value.errorApi.value,
            onDismiss = remember(this) { { value.errorApi.value = "" } },
        )
        InternationalDrivingLicenseCommonScreen(
            showLoader = value.loader.value,
            onNavigationUp = { navController.popBackStack() },
            content = {
                ChooseDeliveryMethodDelivery(
                    innerPadding = it,
                    controller = navController,
                    hideCourierOption = hideCourierBoolean,
                    model = model,
                    auth,
                    applicationReferenceNumber,
                )
            },
        )
    }
}

@Composable
private fun ChooseDeliveryMethodDelivery(
    innerPadding: PaddingValues,
    controller: NavController,
    hideCourierOption: Boolean,
    model: InternationalDrivingLicenseViewModel,
    auth: LicensingAuth?,
    applicationReferenceNumber: String ,

) {
    // An empty string means nothing is chosen yet; it drives both the progress subtitle and
    // whether Proceed is enabled.
    val selectedOption = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize(),
    ) {
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            currentStep = 5,
            numberOfSteps = 2,
            nextStepTitle = if (selectedOption.value == DeliveryOption.RTA_CENTER.name) {
                stringResource(R.string.select_center_title)
            } else {
                stringResource(R.string.delivery_details_title)
            },
        )
        Column(modifier = Modifier.background(color = Color.White)) {
            Column {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.delivery_method_description),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp, end = 12.dp),
                    fontStyle = FontStyle.Normal,
                    style = RtaOneTheme.typography.bodyBold,
                )
                DeliveryCenterSelection(hideCourierOption, model, selectedOption)
            }
            // The weighted spacer takes up the leftover height, so the button row sits at the
            // bottom of the white column.
            Spacer(modifier = Modifier.weight(1f))
            Box(modifier = Modifier.padding(16.dp)) {
                // Proceed becomes enabled once a radio option has been clicked; cancelling just
                // pops the back stack.
                ActionButtonsRow(
                    onCancel = { controller.popBackStack() },
                    cancelActionLabel = stringResource(R.string.common_back),
                    actionDoneLabel = stringResource(R.string.common_proceed),
                    isActionDoneEnable = selectedOption.value.isNotEmpty(),
                    onActionDone = {
                        model.handleDeliverySelection(
                            auth,
                            applicationReferenceNumber
                        )
                    },
                )
            }
        }
    }
}


@Composable
private fun DeliveryCenterSelection(
    hideCourierOption: Boolean,
    model: InternationalDrivingLicenseViewModel,
    selectedOption: MutableState<String>,
) {
    // Pairs each option with its description in courier-then-center order; when courier is hidden,
    // the list shrinks to the center entry alone.
    val options = listOf(
        DeliveryOption.COURIER to stringResource(R.string.delivery_method_courier_description),
        DeliveryOption.RTA_CENTER to stringResource(R.string.delivery_method_center_description),
    ).filter { pair ->
        !(hideCourierOption && pair.first == DeliveryOption.COURIER)
    }

    // Starts as null, so no radio appears selected even if the view model already holds a choice;
    // it stores the option name, not a numeric index.
    val selectedAddressIndex = remember { mutableStateOf<String?>(null) }
    Column(modifier = Modifier.padding(16.dp)) {
        options.forEach { (deliveryOption, description) ->
            val titleResId = when (deliveryOption) {
                DeliveryOption.RTA_CENTER -> R.string.delivery_method_center_title
                DeliveryOption.COURIER -> com.cysaria.vldl.R.string.deliver_by_courier_text
            }

            // A click updates the local radio state, then the parent's selection, then the view
            // model, so the UI and the later Proceed call stay in step.
            RadioButtonBoxWithTextAndDescription(
                selected = deliveryOption.name == selectedAddressIndex.value,
                onClick = {
                    selectedAddressIndex.value = deliveryOption.name
                    selectedOption.value = deliveryOption.name
                    model.updateSelectedDeliveryOption(deliveryOption.name)
                },
                title = stringResource(titleResId),
                description = description,
            )
            // The gap follows every card, including the last one.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
