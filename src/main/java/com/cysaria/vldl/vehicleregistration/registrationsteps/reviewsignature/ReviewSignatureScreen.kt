/*
 * Builds the review-and-sign step of vehicle registration as Compose UI driven by
 * ReviewSignatureVM. The screen collects two flows from the VM: uiReviewState for the content, the
 * terms and the loader, and uiState for the error sheet. On first composition it passes the
 * NavController and the registration extra to the VM through setController. It then draws vehicle,
 * owner and delivery details, the terms checkbox and sheet, and a UAE Pass button kept at the
 * bottom. A tap on that button, while signing is enabled and nothing is loading, starts a UAE Pass
 * profile flow whose result goes to UaePassSignHandler.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.RtaCardWithTitleDeprecated
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.components.vldl.VehicleBoxInfoWithChassisData
import com.cysaria.common.components.vldl.VehicleChassisDetailsBoxInfo
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.findActivity
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.MainMapView
import com.cysaria.vldl.vehicleregistration.utils.DeliveryType
import com.cysaria.common.components.ExpandableCard

/**
 * Entry composable for the step; vehicleRegistrationExtra is handed to the VM once and is also
 * passed on to the UAE Pass button.
 */
@Composable
fun ReviewSignatureScreen(
    viewModel: ReviewSignatureVM,
    navController: NavController,
    vehicleRegistrationExtra : VehicleRegistrationExtra
) {

    val uiReviewState = viewModel.uiReviewState.collectAsState().value
    val uiState = viewModel.uiState.collectAsState().value
    // Plain remember, not rememberSaveable, so the flag resets whenever this composable leaves
    // composition and is created again, and setController then runs again.
    val isInitialized = remember { mutableStateOf(false) }

    // Keyed on the flag: setting it to true restarts the effect, but the guard makes that second
    // run do nothing, so setController runs once per composition lifetime.
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            viewModel.setController(navController,vehicleRegistrationExtra )
            isInitialized.value = true
        }
    }


    // Visibility and message both come from uiState; the button clears the error entity and hides
    // the sheet in one call.
    GeneralErrorBottomSheet(
        screenTitle = stringResource(
            id = R.string.vr_title
        ),
        isVisible = uiState.isShowErrorBottomSheet,
        errorMessage = uiState.errorEntity?.errorMessage,
        onButtonClick = {
            viewModel.updateErrorState(null, false)
        }
    )


    val showTermsAndCondition = uiReviewState.showTermsAndCondition

    // Dismissing only hides the sheet, while accepting also ticks the terms checkbox, so the sheet
    // is one of two ways to set acceptTermsConditions.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = showTermsAndCondition,
        stringList = listOf(
            stringResource(id = R.string.vr_terms_signature_p1),
            stringResource(id = R.string.vr_terms_signature_p2),
            stringResource(id = R.string.vr_terms_signature_p3),
            stringResource(id = R.string.vr_terms_signature_p4),
            stringResource(id = R.string.vr_terms_signature_p5),
        ),
        dismissBottomSheet = {
            viewModel.showTermsAndConditions(false)
        },
        onAccept = {
            viewModel.showTermsAndConditions(false)
            viewModel.onTermsAndConditionChecked(true)
        },
    )


    // The whole screen is the loader's content, so the loader overlay follows
    // uiReviewState.isLoading.
    CustomLoaderComponent(
        showLoader = uiReviewState.isLoading,
        content = {

            Column(

            ) {
                // The 0.85 and 0.15 weights split the height, so this upper part scrolls while the
                // UAE Pass button below stays in view.
                Column(
                    modifier = Modifier
                        .weight(0.85f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {

                    // Only the first application in the basket is shown; the whole chain is
                    // null-safe, an empty applications list included.
                    VehicleChassisDetailsBoxInfo(VehicleBoxInfoWithChassisData(uiReviewState.vehicleRegistrationExtra?.loadBasketResponse?.applications?.getOrNull(0)?.applicationCriteria?.vehicleInfo, uiReviewState.vehicleRegistrationExtra?.loadBasketResponse?.applications?.getOrNull(0)?.applicationCriteria?.sourceInfo?.type?.name))
                    Spacer(Modifier.height(16.dp))
                    //Owner details
                    RtaCardWithTitleDeprecated(title = com.cysaria.common.R.string.common_owner_details_text) {
                        // ReviewSignatureInfoContent is given the State holder rather than its
                        // value, and it returns a composable lambda that the trailing () invokes
                        // in place.
                        ReviewSignatureInfoContent(viewModel.uiReviewState.collectAsState())()
                    }
                    Spacer(Modifier.height(16.dp))
                    // The basket's delivery type is a string compared with the enum names; null or
                    // any other value shows no delivery card, and the spacers around this block
                    // stay.
                    when (uiReviewState.vehicleRegistrationExtra?.loadBasketResponse?.plateDeliveryType) {
                        DeliveryType.PDS.name -> {
                            ReviewSignatureAramex(viewModel)
                        }

                        DeliveryType.SERVICE_CENTER.name -> {
                            ReviewSignatureCenter(viewModel)
                        }

                    }


                    Spacer(Modifier.height(16.dp))

                    // Info box about signing with UAE Pass, shown above the terms checkbox.
                    GenericInfoBoxComponent(
                        alertText = stringResource(id = R.string.vr_sign_uae_pass_toaster),
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    )
                    // The checkbox reflects acceptTermsConditions from the VM; ticking it and
                    // tapping its text are each routed through a handler built around the VM.
                    TermsAndConditionsCheckBoxComponent(
                        isChecked = uiReviewState.acceptTermsConditions,
                        onTermsAndConditionsChecked = TermsCheckedHandler(viewModel),
                        onClickTermsAndConditionsText = TermsDialogHandler(viewModel)
                    )

                }
                Column(
                    modifier = Modifier
                        .weight(0.15f)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                ) {
                    // Uses the screen's parameter, not uiReviewState.vehicleRegistrationExtra, for
                    // the signing call.
                    UaePassComponent(viewModel,vehicleRegistrationExtra)

                }
            }
        }
    )
}

/**
 * Courier delivery card; it collects its own copy of uiReviewState and, when
 * courierShippingDetails is null, draws the titled card with no rows.
 */
@Composable
private fun ReviewSignatureAramex(vm: ReviewSignatureVM) {
    val state = vm.uiReviewState.collectAsState().value
    Column {
        RtaCardWithTitleDeprecated(title = R.string.shipping_details_title) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(bottom = 20.dp)
            ) {
                // Each row shows the field's toString(), so delivery type, fee and date appear as
                // their raw string forms.
                state.courierShippingDetails?.let {
                    RowTextItemLayout(
                        stringResource(id = R.string.delivery_method_text),
                        it.deliveryType.toString()
                    )
                    RowTextItemLayout(
                        stringResource(id = R.string.shipping_fee_standard),
                        it.feesDetails?.totalDeliveryFees.toString()
                    )
                    RowTextItemLayout(
                        stringResource(id = R.string.expected_delivery_text),
                        it.deliveryDate.toString()
                    )
                    RowTextItemLayout(
                        stringResource(id = R.string.address_text),
                        it.address.getFullAddress()
                    )
                }
            }
        }


    }
}

/**
 * Service-centre card; nothing at all, not even the card title, is drawn while selectedCenter is
 * null.
 */
@Composable
private fun ReviewSignatureCenter(vm: ReviewSignatureVM, ) {
    val state = vm.uiReviewState.collectAsState().value
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        state.selectedCenter?.let { item ->

            RtaCardWithTitleDeprecated(title = R.string.vr_center_details_title) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(bottom = 20.dp)
                ) {
                    // The map for the selected centre sits above its name and working hours.
                    MainMapView(item)
                    Column(modifier = Modifier.wrapContentHeight()) {
                        Text(
                            text = item.locationNameLocal ?: "",
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.subheadBold.copy(fontSize = 14.sp)

                        )
                        ExpandableCard(
                            header = stringResource(id = com.cysaria.common.R.string.common_working_hours) + " " + (item.times.firstOrNull()?.time?.localizedName ?: ""),
                        ) {
                            // ReviewSignatureCenterTimes(item) returns a composable lambda, and
                            // the trailing () runs it inside the expanded card.
                            ReviewSignatureCenterTimes(item)()

                        }
                    }


                }
            }
        }

    }
}


/**
 * The UAE Pass sign button: the image reflects isSignEnabled, and a tap starts the UAE Pass flow
 * only under the same conditions.
 */
@Composable
private fun UaePassComponent(
    vm: ReviewSignatureVM,
    vehicleRegistrationExtra: VehicleRegistrationExtra
) {
    val state = vm.uiReviewState.collectAsState().value
    // Press state shared with awaitButtonPress in the pointerInput below; it is not read anywhere
    // else here.
    val buttonState = remember { mutableStateOf(ButtonState.Idle) }
    val context = LocalContext.current
    // The picture reflects isSignEnabled; the click handler below also checks it, so a tap on the
    // disabled image does nothing.
    val uaePassImage =
        if (state.isSignEnabled) {
            com.cysaria.common.R.drawable.uae_pass_continue_black_active

        } else {
            com.cysaria.common.R.drawable.uae_pass_continue_black_disabled
        }
    Row(
        modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Paired with indication = null so the tap shows no ripple; the image swap is the only
        // visual feedback.
        val interactionSource = remember { MutableInteractionSource() }

        Image(
            painter = painterResource(uaePassImage),
            contentDescription = "uae pass",
            modifier = Modifier
                .width(500.dp)
                .height(48.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Taps are ignored while a request is loading or signing is disabled, so
                    // repeated taps during a request start no second flow.
                    if (!state.isLoading && state.isSignEnabled) {

                        // The handler is built fresh on every tap from the VM's client id, secret,
                        // redirect URL and environment plus the current activity; clearCache runs
                        // on it before profileUaePass starts the flow.
                        UaeHandler(
                            UAEPassRequiredData(
                                vm.getUaePassClientId(),
                                vm.getUaePassClientSecret(),
                                vm.getUaePassRedirectUrl(),
                                vm.getUaePassEnvironment()
                            ),
                            context.findActivity(),
                            UaePassSignHandler(vm,vehicleRegistrationExtra),
                            UaePassEmptyHandler,
                        ).apply { clearCache() }.profileUaePass()
                    }




                }
                .pointerInput(buttonState.value) {
                    awaitPointerEventScope {
                        // Runs awaitButtonPress with the shared state holder inside the pointer
                        // event scope, alongside the clickable above.
                        awaitButtonPress(buttonState)
                    }
                },
            contentScale = ContentScale.Fit,
        )
    }
}
