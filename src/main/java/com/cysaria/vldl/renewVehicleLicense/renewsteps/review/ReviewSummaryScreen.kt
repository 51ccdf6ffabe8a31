/*
 * Shows the review step of a vehicle licence renewal before payment. ReviewSummaryScreen gets a
 * Hilt view model and collects its UI state. It wraps ReviewSummaryMainContent in an error bottom
 * sheet and a loader, passing the RenewVehicleExtra through unchanged. The content picks its
 * contact and delivery rows by whether deliveryType equals RenewVLDeliveryType.PDS.codeAPi.
 * Proceed goes back to the view model, which receives the same extra and the NavController.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.review

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RowText
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.RenewVLDeliveryType
import com.cysaria.vldl.transferringDrivingProfile.common.Space

@Composable
fun ReviewSummaryScreen(
    navController: NavController,
    renewVehicleExtra: RenewVehicleExtra,
    onBackButtonClicked: () -> Unit
) {
    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so its state survives
    // recomposition and configuration changes.
    val viewModel : ReviewSummaryVM = hiltViewModel()
    // The delegate reads the latest emitted state, and each new emission recomposes this screen.
    val uiState by viewModel.uiState.collectAsState()
    // Visibility and message come from the state. Dismissing clears the error with null and false,
    // so the sheet stays closed on later recompositions.
    GeneralErrorBottomSheet(
        title = stringResource(id = R.string.renew_vehicle_header_title),
        uiState.isShowErrorBottomSheet,
        uiState.errorEntity?.errorMessage,
        onBottomSheetDismiss = {
            viewModel.updateErrorState(null, false)
        })

    // The content stays composed under the loader, which is shown while isLoading is true.
    CustomLoaderComponent(
        showLoader = uiState.isLoading
    ){
        // The proceed lambda captures renewVehicleExtra and navController. The view model, not
        // this composable, decides the navigation.
        ReviewSummaryMainContent(
            uiState = uiState,
            renewVehicleExtra = renewVehicleExtra,
            onBackButtonClicked = onBackButtonClicked,
            onProceedClicked = {
                viewModel.navigateToPaymentSummary(renewVehicleExtra,navController)
            }
        )
    }
}

@Composable
fun ReviewSummaryMainContent(
    uiState: ReviewSummaryState,
    renewVehicleExtra : RenewVehicleExtra,
    onBackButtonClicked: () -> Unit,
    onProceedClicked: () -> Unit
) {
    // PDS deliveries get the shipping-details card title. Every other delivery type, including
    // null, gets the owner-details title.
    val titleToDisplay = if(renewVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.codeAPi){
        com.cysaria.common.R.string.shipping_details_title
    }else{
        (com.cysaria.common.R.string.common_owner_details_text)
    }


    // Each entry's code is matched against deliveryType. The result is null when no entry matches,
    // and the delivery-method row then shows an empty value.
    val deliveryMethod = RenewVLDeliveryType.values().find { it.code ==
            renewVehicleExtra.deliveryType }

    // The weights give 90% of the height to the details and 10% to the button row.
    Column {

        // Only this column scrolls, so long details never push the buttons off screen.
        Column(
            modifier = Modifier
                .weight(.90f)
                .padding(16.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {

            RtaCardWithTitle(
                title = stringResource(id = titleToDisplay)
            ){
                Column(modifier = Modifier.padding(16.dp)){
                    // The name row is hidden when fullName is null or empty, and it animates in or
                    // out when that changes.
                    AnimatedVisibility(visible = renewVehicleExtra.fullName.isNullOrEmpty().not()){
                        RowText(
                            value = renewVehicleExtra.fullName.orEmpty(), modifier = Modifier.height(42.dp),
                            title = stringResource(id =
                            com.cysaria.common.R.string.common_name),
                            valueModifier = Modifier.weight(1f),
                            titleModifier = Modifier.weight(1f)
                        )
                    }

                    // PDS shows the courier mobile. Otherwise the mobile comes from
                    // basketCriteria, and it is empty when basketCriteria or its mobileNumber is
                    // null.
                    RowText(value = if(renewVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.codeAPi) {
                        renewVehicleExtra.courierMobile.orEmpty()
                    }else{
                            renewVehicleExtra.basketCriteria?.mobileNumber .orEmpty()
                    },
                        modifier = Modifier.height(42.dp),
                        title = stringResource(id = com.cysaria.common.R.string.common_mobile_number),
                        valueModifier = Modifier.weight(1f),
                        titleModifier = Modifier.weight(1f))
                    // The email uses the same source rule as the mobile: courier email for PDS,
                    // otherwise basketCriteria's email.
                    RowText(value = if(renewVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.codeAPi) {
                        renewVehicleExtra.courierEmail.orEmpty()
                    }else{
                            renewVehicleExtra.basketCriteria?.email.orEmpty()
                    },
                        modifier = Modifier.height(42.dp),
                        title = stringResource(id = com.cysaria.common.R.string.common_email),
                        valueModifier = Modifier.weight(1f),
                        titleModifier = Modifier.weight(1f))
                    // Logs the matched entry and the raw type each time this column recomposes.
                    Log.e("deliveryMethod","${deliveryMethod} ${renewVehicleExtra.deliveryType}")
                    // The empty-string receiver is discarded. The value is whatever the let block
                    // returns.
                    RowText(value =
                    ""
                        .let {
                            // For PDS the value is the courier text followed by shippingType in
                            // parentheses. For example, shippingType "Express" gives "<courier
                            // text>(Express)", and a null shippingType prints as "null". Otherwise
                            // the value is the matched entry's title resource, or empty when there
                            // is no match or no title.
                            if (renewVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.codeAPi){
                                "${stringResource(id = R.string.courier_text)}(${renewVehicleExtra.shippingType})"
                            }else  {
                                "${deliveryMethod?.title?.let { stringResource(id = it) } ?: ""}"
                            }
                        },
                        modifier = Modifier.height(42.dp),
                        title = stringResource(id = R.string.delivery_method_text),
                        valueModifier = Modifier.weight(1f),
                        titleModifier = Modifier.weight(1f))

                    // Expected delivery and address only exist for PDS deliveries.
                    AnimatedVisibility(visible = renewVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.codeAPi) {
                        Column(modifier = Modifier.fillMaxWidth().heightIn(min = 42.dp)) {
                            RowText(
                                value = if (renewVehicleExtra.courierDeliveryDate.isNullOrEmpty().not()) {
                                    renewVehicleExtra.courierDeliveryDate.orEmpty()
                                } else {
                                    stringResource(id = com.cysaria.common.R.string.shipping_fee_same_day)
                                },
                                modifier = Modifier.height(42.dp), title = stringResource(id =
                                R.string.expected_delivery_text),
                                valueModifier = Modifier.weight(1f),
                                titleModifier = Modifier.weight(1f))
                            Space()

                            // The address is always laid out left-to-right
                            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {

                                // Unlike the fixed 42dp rows, this row has only a minimum height
                                // and top alignment. A multi-line address therefore grows downward
                                // instead of being clipped.
                                RowText(value =
                                renewVehicleExtra.fullAddress.orEmpty(),
                                    modifier = Modifier.heightIn(min = 42.dp),
                                    rowArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top , title =
                                    stringResource(id = R.string.address_text),
                                    valueModifier = Modifier.weight(1f),
                                    titleModifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }

        Column(
            modifier =
            Modifier
                .weight(.1f)
                .padding(horizontal = 16.dp)
        ) {
            // Proceed is always enabled. Taps while isLoading is true are ignored, so an in-flight
            // request cannot start a second navigation.
            ActionButtonsRow(
                onCancel = onBackButtonClicked,
                cancelActionLabel = stringResource(id = com.cysaria.common.R.string.common_back),
                onActionDone = {
                    if (!uiState.isLoading){
                        onProceedClicked()
                    }
                },
                actionDoneLabel = stringResource(id = com.cysaria.common.R.string.common_proceed),
                isActionDoneEnable = true
            )
        }
    }
}


/**
 * The PDS type makes the courier block visible. The long name with a line break tests wrapping
 * inside the fixed-height name row.
 */
@Preview
@Composable
fun ReviewSummaryScreen_Preview() {
    ReviewSummaryMainContent(
        uiState = ReviewSummaryState(),
        renewVehicleExtra = RenewVehicleExtra(
            deliveryType = RenewVLDeliveryType.PDS.codeAPi,
            fullName = "323fdgfjghygygygygygybgygygygygyguhuhuhuhuhjbhhhhhghhhghghggggggggg \nsample user"
        ),
        onBackButtonClicked = {

        },
        onProceedClicked = {

        }
    )

}
