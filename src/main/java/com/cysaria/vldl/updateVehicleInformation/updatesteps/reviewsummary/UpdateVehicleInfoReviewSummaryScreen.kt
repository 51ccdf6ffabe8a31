/*
 * Shows the review summary step of a vehicle information update and lets the user proceed to
 * invoice creation. The public screen obtains a Hilt view model, collects its UI state, and layers
 * an error bottom sheet and a full-screen loader over the summary content. The summary reads the
 * contact and delivery details only from the navigation extra, while loading and error flags come
 * from the view model's state. Tapping Proceed calls the view model's createInvoice with the
 * NavController and the same extra, and any navigation or error reporting from there happens in
 * the view model.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.reviewsummary

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.deliveryMethod.CommonDeliveryType
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.RenewVLDeliveryType
import com.cysaria.vldl.transferringDrivingProfile.common.Space

/**
 * Entry composable for the step, and the only place that talks to the view model. The caller
 * supplies the NavController and extra for createInvoice and handles back presses.
 */
@Composable
fun UpdateVehicleInfoReviewSummaryScreen(
    navController: NavController,
    updateVehicleExtra: UpdateVehicleInformationExtra,
    onBackButtonClicked: () -> Unit,
) {

    // The view model is scoped by hiltViewModel to the current navigation back stack entry or
    // owner, so recompositions reuse the same instance.
    val vm: UpdateVehicleInfoReviewSummaryVM = hiltViewModel()

    // Every new value emitted by uiState recomposes this screen, which refreshes the sheet, the
    // loader and the summary together.
    val state by vm.uiState.collectAsState()

    // The sheet's visibility and message come straight from state. The dismiss lambda is
    // remembered per view model, so the sheet gets the same instance across recompositions.
    // Dismissing passes null and false to updateErrorState.
    GeneralErrorBottomSheet(
        title = stringResource(R.string.update_information_title),
        isShow = state.showErrorBottomSheet,
        errorMsg = state.errorEntity?.errorMessage,
        onDismiss = remember(vm) { { vm.updateErrorState(null, false) } }
    )

    // The loader is driven only by state.isLoading. The Proceed button also checks this flag, so
    // taps are ignored while it is true.
    AppLoaderLayout(isFullScreen = true, isLoading = state.isLoading)

    // The proceed lambda is remembered against the view model, controller and extra, so it is
    // rebuilt only when one of these changes.
    SummaryMainContent(
        state = state,
        updateVehicleExtra =updateVehicleExtra,
        onBackButtonClicked = onBackButtonClicked,
        onProceedClicked = remember(vm,navController,updateVehicleExtra) {
            {
                vm.createInvoice(navController, updateVehicleExtra)
            }
        }
    )
}


/**
 * Preview with a default state and an empty extra, so every optional field falls back to its empty
 * or non-PDS branch.
 */
@Composable
@Preview()
private fun SummaryMainContent_Preview() {
    SummaryMainContent(
        state = UpdateVehicleInfoReviewSummaryState(),
        updateVehicleExtra = UpdateVehicleInformationExtra(),
        onBackButtonClicked = {},
        onProceedClicked = {}
    )
}


/**
 * Stateless layout for the summary: a scrollable details card above a Proceed button. All values
 * come from the parameters, so it can be previewed without a view model.
 */
@Composable
private fun SummaryMainContent(
    state: UpdateVehicleInfoReviewSummaryState,
    updateVehicleExtra: UpdateVehicleInformationExtra,
    onBackButtonClicked: () -> Unit,
    onProceedClicked: () -> Unit,
) {
    Column(modifier = Modifier) {
        // The weights 0.90 and 0.1 split the outer column's height nine to one between this scroll
        // area and the button column. The button therefore stays fixed while the card scrolls.
        Column(
            modifier =
            Modifier
                .weight(0.90f)
                .padding(16.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // The card title depends on deliveryType. When it equals
            // CommonDeliveryType.PDS.codeAPi, the shipping details title from the common module is
            // shown; any other value, including null, shows the registration details label.
            RtaCardWithTitle(
                title =
                stringResource(
                    if (
                        updateVehicleExtra.deliveryType == CommonDeliveryType.PDS.codeAPi
                    ) {
                        com.cysaria.common.R.string.shipping_details_title
                    } else {
                        R.string.registration_details_label
                    }
                )
            ) {
                // Picks the first CommonDeliveryType whose category equals the extra's
                // deliveryType, or null when none match. The result is only read by the log call
                // below.
                val deliveryMethod: CommonDeliveryType? =
                    CommonDeliveryType.entries.find { it.category == updateVehicleExtra.deliveryType }

                Column(
                    modifier =
                    Modifier
                        .padding(16.dp),
                ) {
                    // The name row appears only when fullName is neither null nor empty. The elvis
                    // fallback keeps value a String, because the content can still compose while
                    // the row animates out.
                    AnimatedVisibility(visible = updateVehicleExtra.fullName.isNullOrEmpty().not()) {
                        RowText(
                            modifier =
                            Modifier
                                .heightIn(min = 42.dp)
                                .wrapContentHeight(),
                            value = updateVehicleExtra.fullName ?: "",
                            valueModifier = Modifier.weight(1f),
                            title = stringResource(com.cysaria.common.R.string.common_name),
                            titleModifier = Modifier.weight(1f),
                        )
                    }
                    // For PDS delivery the mobile number comes from the courier component.
                    // Otherwise it comes from the customer info in the update response. Either
                    // source falls back to an empty string when any link in the chain is null.
                    RowText(
                        modifier =
                        Modifier
                            .heightIn(min = 42.dp)
                            .wrapContentHeight(),
                        value =
                        if (updateVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.codeAPi) {
                            updateVehicleExtra.courierComponent?.userMobileNumber ?: ""
                        } else {
                            (updateVehicleExtra.updateVehicleInfoResponse?.customerInfo?.mobile ?: "")
                        },
                        valueModifier = Modifier.weight(1f),
                        title = stringResource(com.cysaria.common.R.string.common_mobile_number),
                        titleModifier = Modifier.weight(1f),
                    )
                    // The email uses the same source split as the mobile row: courier component
                    // for PDS, response customer info otherwise, and an empty string when null.
                    RowText(
                        modifier =
                        Modifier
                            .heightIn(min = 42.dp)
                            .wrapContentHeight(),
                        value =
                        if (updateVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.codeAPi) {
                            updateVehicleExtra.courierComponent?.userEmail ?: ""
                        } else {
                            (updateVehicleExtra.updateVehicleInfoResponse?.customerInfo?.email)
                                ?: ""
                        },
                        valueModifier = Modifier.weight(1f),
                        title = stringResource(com.cysaria.common.R.string.common_email),
                        titleModifier = Modifier.weight(1f),
                    )
                    val deliveryTypeValue = updateVehicleExtra.deliveryType
                    // Logs the matched CommonDeliveryType next to the raw deliveryType on every
                    // composition of this block.
                    Log.e("deliveryMethod","$deliveryMethod $deliveryTypeValue")
                    // For PDS the value is the courier label followed by the shipping type in
                    // parentheses. For example, shipping type X gives the courier text, then
                    // "(X)". Any other delivery type shows the digital card text.
                    RowText(
                        modifier =
                        Modifier
                            .heightIn(min = 42.dp)
                            .wrapContentHeight(),
                        valueModifier = Modifier.weight(1f),
                        titleModifier = Modifier.weight(1f),
                        value = if (deliveryTypeValue == RenewVLDeliveryType.PDS.codeAPi) {
                            "${stringResource(com.cysaria.vldl.R.string.courier_text)}(${updateVehicleExtra.courierComponent?.shippingType})"
                        } else {
                            stringResource(com.cysaria.vldl.R.string.digital_card_text)
                        },
                        title = stringResource(com.cysaria.vldl.R.string.delivery_method_text)
                    )

                    // Courier details (expected delivery and address) are shown only for the PDS
                    // delivery code. They animate in and out when deliveryType changes.
                    AnimatedVisibility(
                        updateVehicleExtra.deliveryType == RenewVLDeliveryType.PDS.codeAPi
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth().heightIn(min = 42.dp).wrapContentHeight(),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // An empty expectedDeliveryDate is swapped for the same-day text by
                            // ifEmpty, and a null one by the elvis. Only a non-empty date is shown
                            // as is: "" shows the same-day text, while "D" shows "D".
                            RowText(
                                modifier =
                                Modifier
                                    .heightIn(min = 42.dp)
                                    .wrapContentHeight(),
                                valueModifier = Modifier.weight(1f),
                                titleModifier = Modifier.weight(1f),
                                value = (updateVehicleExtra.courierComponent?.expectedDeliveryDate?.ifEmpty { stringResource(com.cysaria.common.R.string.shipping_fee_same_day) }
                                    ?: stringResource(com.cysaria.common.R.string.shipping_fee_same_day)),
                                title = stringResource(com.cysaria.vldl.R.string.expected_delivery_text)
                            )
                            // Adds the shared spacing between the expected delivery row and the
                            // address row.
                            Space()
                            // Forces left-to-right layout for the address row, so the title and
                            // multi-line address keep that order in a right-to-left locale. The
                            // address is built by getFullAddress from the courier's selected
                            // address, which may be null.
                            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                                RowText(
                                    modifier =
                                    Modifier
                                        .heightIn(min = 42.dp)
                                        .wrapContentHeight(),
                                    valueModifier = Modifier.weight(1f),
                                    titleModifier = Modifier.weight(1f),
                                    value = updateVehicleExtra.courierComponent?.selectedAddress.getFullAddress(),
                                    verticalAlignment = Alignment.Top,
                                    rowArrangement = Arrangement.Start,
                                    title = stringResource(com.cysaria.vldl.R.string.address_text)
                                )
                            }
                        }
                    }
                }
            }

        }

        // Bottom tenth of the screen holding the single Proceed button, padded horizontally to
        // line up with the card.
        Column(
            modifier =
            Modifier
                .weight(0.1f)
                .padding(horizontal = 16.dp)
        ) {
            RtaOneTextButton(
                data = PrimaryButton(
                    text = stringResource(com.cysaria.common.R.string.common_proceed),
                    enabled = true,
                    onClick = remember(state, onProceedClicked) {
                        {
                            // Reads the state captured when the lambda was remembered. Because
                            // state is a remember key, each new state rebuilds the lambda, so the
                            // check sees the current loading flag.
                            if (state.isLoading.not()) {
                                onProceedClicked()
                            }
                        }

                    }
                )
            )
        }
    }
}
