/*
 * Renders the result screen shown after a vehicle registration payment, built from the navigation
 * extra and the view model's state. The public entry point starts the basket load and wires every
 * button to a view model call. The private result screen then picks a headline message and wraps
 * per-status content in the generic payment result layout. Success and pending content pick
 * between courier and service-centre sections based on the first application's criteria. The error
 * bottom sheet and the happiness meter are drawn alongside the result layout.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.DownloadButtonComponent
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.RtaCardWithTitleDeprecated
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.dao.courier.FeeType
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VRDeliveryType
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationActivePhase
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.RowTextItemLayout
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.FeePaidTextView
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.payment.common.component.PaymentReceiptDownloadButton
import com.cysaria.common.payment.paymentMethods.ByPaymentMethodTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.MainMapView
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import java.util.Locale
import com.cysaria.common.components.ExpandableCard

private const val SERVICE_CODE = 247

@Composable
fun VehicleRegistrationPaymentStatusScreen(
    viewModel: VehicleRegistrationPaymentStatusScreenVM,
    navController: NavController, extra: VehicleRegistrationExtra
) {
    // Collects the view model's state flow as Compose state, so every emitted state recomposes the
    // screen with fresh loading, error, delivery and centre data.
    val uiState by viewModel.uiState.collectAsState()
    // The controller is handed over before the basket request, so the view model already holds it
    // when the load result arrives. The effect is keyed on the basket reference.
    LaunchedEffectOneTime(key1 = extra.basketRefNo) {
        viewModel.setController(navController)
        // Without a basket reference nothing is loaded, and the screen relies only on the data
        // carried in the extra.
        if (extra.basketRefNo != null) {
            viewModel.getBasketByRefNumber(BasketLoaderRequest(viewModel, extra))
        }
    }
    // The lambdas are positional, in this order: receipt download, vehicle card download, error
    // sheet reset, positive button, possession certificate download. The card and possession
    // certificate callbacks make the same certificate call with the same service code; which one a
    // user sees depends only on the section that is rendered.
    VehicleRegistrationPaymentResultScreen(uiState, extra,
        {
            viewModel.downloadPaymentReceiptPdfFile(extra.rtaPaymentReference ?: "")
        }, {
            viewModel.downloadCertificate(SERVICE_CODE, extra.rtaPaymentReference ?: "")
        },
        { viewModel.resetIsShowErrorBottomSheet() },
        { viewModel.navigateToService() },
        { viewModel.downloadCertificate(SERVICE_CODE, extra.rtaPaymentReference ?: "") })
}


@Composable
private fun VehicleRegistrationPaymentResultScreen(
    state: VehicleRegistrationPaymentStatusState,
    extra: VehicleRegistrationExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onPaymentCardDownloadButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    onPaymentPossessionCertifDownloadButtonClicked: () -> Unit,
) {

    val paymentResultStatus = extra.paymentResultStatus

    // A message carried in the extra always wins; the computed message is only a fallback.
    val resultStatusMessage = extra.resultStatusMessage ?: message(
        paymentResultStatus,
        extra.loadBasketResponse?.activePhase,
        extra.loadBasketResponse?.plateDeliveryType
    )
    // The pending description depends only on the basket phase, not on the payment status, so any
    // status with a SENT_FOR_PAYMENT basket gets it.
    val pendingStatusDescription = if (extra.loadBasketResponse?.activePhase == VehicleRegistrationActivePhase.SENT_FOR_PAYMENT.name)
        stringResource(com.cysaria.common.R.string.payment_pending_description) else ""

    VRGenericPaymentResultStatusScreen(
        paymentResultStatus, resultStatusMessage,
        pendingStatusDescription,
        extra.rtaPaymentReference, state.isLoading,
        onPositiveButtonClicked
    ) {
        // FAILED and SUCCESS_GENERIC add no extra content below the generic layout; they show only
        // the headline, tracking number and button.
        when (paymentResultStatus) {
            PaymentResultStatus.SUCCESS ->
                SuccessStatusUi(
                    state,
                    extra,
                    onPaymentReceiptDownloadButtonClicked,
                    onPaymentCardDownloadButtonClicked,
                    onPaymentPossessionCertifDownloadButtonClicked

                )

            PaymentResultStatus.PENDING -> {
                // A basket still waiting for payment shows only the generic pending description
                if (extra.loadBasketResponse?.activePhase != VehicleRegistrationActivePhase.SENT_FOR_PAYMENT.name) {
                    PendingStatusUi(
                        extra,
                        state,
                        onPaymentReceiptDownloadButtonClicked
                    )
                }
            }

            else -> {}
        }
    }
    // Drawn after the result layout and driven entirely by the view model flag; dismissing it
    // calls back so the flag can be cleared.
    ManageErrorBottomSheet(
        state.isShowErrorBottomSheet, state.errorEntity, onResetIsShowErrorBottomSheet
    )
    // Passes the payment status on so the happiness meter sheet can react to this outcome for the
    // renew-vehicle-card service.
    HappinessMeterHelper.HandleHappinessMeterSheet(HappinessService.RENEW_VEHICLE_CARD, paymentResultStatus)

}

/**
 * Chooses the headline string resource from the status, the basket phase and the plate delivery
 * type. The outer when has no else, so the compiler requires it to cover every PaymentResultStatus
 * value.
 */
@Composable
private fun message(status: PaymentResultStatus, activePhase: String?, plateDeliveryType: String?): String {
    return stringResource(
        id = when (status) {
            PaymentResultStatus.SUCCESS -> {
                // Only an exact match on the PDS name selects the courier text; a null or any
                // other delivery type falls back to the centre text. Example: SUCCESS with "PDS"
                // gives the courier message.
                when (plateDeliveryType) {
                    VRDeliveryType.PDS.name -> R.string.vr_success_submission_by_courier
                    else -> R.string.vr_success_submission_by_center
                }
            }

            // The phase is checked before the delivery type. Example: PENDING with
            // DOCUMENT_VERIFICATION gives the document message even when delivery is PDS; PENDING
            // with a null phase and PDS gives the courier message.
            PaymentResultStatus.PENDING -> when {
                activePhase == VehicleRegistrationActivePhase.DOCUMENT_VERIFICATION.name -> R.string.vr_document_submitted_message
                activePhase == VehicleRegistrationActivePhase.SENT_FOR_PAYMENT.name -> com.cysaria.common.R.string.payment_pending_title
                else -> {
                    when (plateDeliveryType) {
                        VRDeliveryType.PDS.name -> R.string.vr_success_submission_by_courier
                        else -> R.string.vr_success_submission_by_center
                    }
                }
            }

            PaymentResultStatus.FAILED -> com.cysaria.common.R.string.dsg_payment_failure_message
            // SUCCESS_GENERIC always uses the courier message, whatever the delivery type.
            PaymentResultStatus.SUCCESS_GENERIC -> R.string.vr_success_submission_by_courier
        }
    )
}

@Composable
private fun SuccessStatusUi(
    state: VehicleRegistrationPaymentStatusState, extra: VehicleRegistrationExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onPaymentCardDownloadButtonClicked: () -> Unit,
    onPaymentPossessionCertifDownloadButtonClicked: () -> Unit,

    ) {
    // The layout depends on the service name in the extra. Any value other than the two handled
    // names renders only the trailing spacer.
    if (extra.serviceRegistration == ServiceVehicleRegistration.VEHICLE_REGISTRATION.name) {

        // An empty applications list shows the courier section.
        if (extra.loadBasketResponse?.applications?.firstOrNull()?.applicationCriteria?.plateDeliveryCorporate != null) {
            // Here the choice is made from the application criteria, while the headline message is
            // chosen from the basket's plate delivery type.
            CenterSectionLayout()
        } else {
            CourierDetailsSectionLayout(extra, state)
        }

        // Passing the card callback makes the card download button available; it still shows only
        // when the status is SUCCESS.
        PaymentDetailsSectionLayout(
            extra, onPaymentReceiptDownloadButtonClicked,
            onPaymentCardDownloadButtonClicked
        )
    } else if (extra.serviceRegistration == ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE.name) {
        // Possession of an unregistered vehicle shows no delivery section at all, only payment
        // details with the possession certificate button.
        PaymentNonRegisteredDetailsSectionLayout(
            extra, onPaymentReceiptDownloadButtonClicked,
            onPaymentPossessionCertifDownloadButtonClicked
        )
    }

    Space()
}

@Composable
private fun PendingStatusUi(
    extra: VehicleRegistrationExtra,
    state: VehicleRegistrationPaymentStatusState,
    onPaymentReceiptDownloadButtonClicked: () -> Unit
) {
    // Writes the basket phase to the debug log on every recomposition of this section.
    Log.d("PendingStatusUi", extra.loadBasketResponse?.activePhase.toString())
    // Nothing more to show while the documents are still being verified
    if (extra.loadBasketResponse?.activePhase != VehicleRegistrationActivePhase.DOCUMENT_VERIFICATION.name) {
        // A non-null plateDeliveryCorporate means plates are picked up at a centre instead of
        // delivered by courier; an empty applications list shows the courier section.
        if (extra.loadBasketResponse?.applications?.firstOrNull()?.applicationCriteria?.plateDeliveryCorporate != null) {
            CenterSectionLayout()
        } else {
            CourierDetailsSectionLayout(extra, state)
        }
        // No card callback is passed, so the default no-op is used; the card button would not
        // appear here anyway because it requires SUCCESS.
        PaymentDetailsSectionLayout(extra, onPaymentReceiptDownloadButtonClicked)

        Space()

        // The same criteria check as above is repeated so the centre card follows the payment row
        // only for centre pickup.
        if (extra.loadBasketResponse?.applications?.firstOrNull()?.applicationCriteria?.plateDeliveryCorporate != null) {
            CenterDetailsLayout(state)
        }

        // Shown for every pending basket that is past document verification, whichever delivery
        // method applies.
        PayerDetailsInfoCard(state)

        Space()
    }

}

@Composable
private fun CourierDetailsSectionLayout(
    extra: VehicleRegistrationExtra,
    state: VehicleRegistrationPaymentStatusState
) {
  // Locale.ROOT keeps the lowercasing independent of the device language.
  val courierText = stringResource(id = R.string.courier_text)+ "(${state.serviceDeliveryResponse?.deliveryType.orEmpty().lowercase(
          Locale.ROOT)})"

    RowTextItemLayout(
        title = stringResource(id = R.string.delivery_method_text),
        value = courierText
    )

    // The expected delivery date is only relevant while pending, and AnimatedVisibility animates
    // the row in or out if the status changes.
    AnimatedVisibility(visible = extra.paymentResultStatus == PaymentResultStatus.PENDING) {
        RowTextItemLayout(
            title = stringResource(id = R.string.expected_delivery_text),
            value = state.serviceDeliveryResponse?.deliveryDate.orEmpty()
        )
    }

    // The address comes from the view model's delivery response, not from the extra, so it stays
    // empty until that response is present in the state.
    val addreess = state.serviceDeliveryResponse?.address.getFullAddress()
    RowTextItemLayout(
        title = stringResource(id = R.string.address_text), value = addreess
    )

}

@Composable
private fun CenterSectionLayout() {
    val center = stringResource(id = R.string.vr_center_delivery_pickup)
    // Every asterisk is stripped from the shared delivery method label here, while the courier
    // section shows the label unchanged.
    RowTextItemLayout(
        title = stringResource(id = R.string.delivery_method_text).replace(
            "*", ""
        ), center
    )
}

@Composable
private fun CenterDetailsLayout(
    state: VehicleRegistrationPaymentStatusState
) {
    // Read at the composable level so the directions button content can use the context later.
    val context = LocalContext.current
    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        val center = state.selectedCenter
        // Nothing is drawn inside the column until the view model has a selected centre.
        if (center != null) {
            RtaCardWithTitleDeprecated(
                R.string.vr_center_details_title,
                Modifier
                    .padding(bottom = 24.dp)
                    .wrapContentHeight()
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(bottom = 20.dp)
                ) {
                    // Shows the centre's location on a map above its name and working hours.
                    MainMapView(
                        center
                    )
                    Column(Modifier.wrapContentHeight()) {
                        Text(
                            text = center.locationNameLocal ?: "",
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp
                            ),
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                        )
                        // The header uses only the first entry's localized time name; an empty
                        // times list leaves just the working hours label. The card starts
                        // collapsed.
                        ExpandableCard(
                            header = "${stringResource(id = com.cysaria.common.R.string.common_working_hours)} ${
                                center.times.firstOrNull()?.time?.localizedName ?: ""
                            }",
                            initiallyExpanded = false
                        ) {
                            // CenterTimesContent returns composable content, which is invoked
                            // immediately inside the expandable body.
                            CenterTimesContent(center)()
                        }
                        RtaOneTextButton(
                            Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .padding(bottom = 8.dp)
                        ) {
                            // As above, the returned composable content is invoked right away,
                            // with the state and context passed in for the directions action.
                            DirectionsButtonContent(state, context)()
                        }
                    }
                }
            }

        }


    }

}


@Composable
private fun PaymentDetailsSectionLayout(
    extra: VehicleRegistrationExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onPaymentCardDownloadButtonClicked: () -> Unit = {}
) {

    // Clip comes before background so the grey fill follows the shape, which rounds only the
    // bottom corners by 6dp. Padding comes last so it applies inside the fill.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(0.dp, 0.dp, 6.dp, 6.dp))
            .background(color_EDEEEE)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {

            // The fee label and the amount column appear only when the extra carries a total
            // amount, so both columns stay in step.
            if (extra.totalAmount != null) {
                FeePaidTextView()
            }
            PaymentReceiptDownloadButton(onPaymentReceiptDownloadButtonClicked)
            // The card download button appears only for SUCCESS; the receipt button is always
            // shown.
            if (extra.paymentResultStatus == PaymentResultStatus.SUCCESS) {
                DownloadButtonComponent(
                    title = stringResource(id = R.string.vr_download_card_title_btn),
                    onPaymentReceiptButtonClicked = onPaymentCardDownloadButtonClicked
                )
            }

        }

        if (extra.totalAmount != null) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End
            ) {
                // Parses the amount string; for example "150.50" becomes 150.5, and text that is
                // not a valid number becomes 0.0.
                PayAmountTextView(
                    style = RtaOneTheme.typography.caption1Bold,
                    amount = extra.totalAmount?.toDoubleOrNull() ?: 0.0
                )
                ByPaymentMethodTextView(extra.paymentMethod)
            }
        }

    }

}

@Composable
private fun PayerDetailsInfoCard(state: VehicleRegistrationPaymentStatusState) {

    // The follow-up label is joined directly to the application reference from the state, with no
    // separator added.
    GenericInfoBoxComponent(
        Modifier.fillMaxWidth(),
        alertText = stringResource(id = R.string.vr_follow_up_application_label) + state.applicationRef
    )
}

@Composable
private fun PaymentNonRegisteredDetailsSectionLayout(
    extra: VehicleRegistrationExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onPaymentPossessionCertificateDownloadButtonClicked: () -> Unit = {},
) {


    // Uses the same bottom-rounded grey row as the standard payment section; only the second
    // download button differs.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(0.dp, 0.dp, 6.dp, 6.dp))
            .background(color_EDEEEE)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {

            if (extra.totalAmount != null) {
                FeePaidTextView()
            }
            PaymentReceiptDownloadButton(onPaymentReceiptDownloadButtonClicked)

            // The possession certificate button appears only for SUCCESS; the default no-op
            // callback applies when none is passed.
            if (extra.paymentResultStatus == PaymentResultStatus.SUCCESS) {
                DownloadButtonComponent(
                    title = stringResource(id = R.string.vr_possession_certif_label),
                    onPaymentReceiptButtonClicked = onPaymentPossessionCertificateDownloadButtonClicked
                )
            }

        }

        if (extra.totalAmount != null) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End
            ) {
                PayAmountTextView(
                    style = RtaOneTheme.typography.caption1Bold,
                    amount = extra.totalAmount?.toDoubleOrNull() ?: 0.0
                )
                ByPaymentMethodTextView(extra.paymentMethod)
            }
        }

    }


}

@Composable
private fun VRGenericPaymentResultStatusScreen(
    status: PaymentResultStatus,
    message: String,
    pendingStatusDescription: String?,
    trackingNumber: String?,
    isLoading: Boolean,
    onPositiveButtonClicked: () -> Unit,
    otherContent: @Composable ColumnScope.() -> Unit = {}
) {

    // The UI state is remembered without keys, so status, message, description and tracking number
    // are captured on first composition only. Later changes to them do not reach the generic
    // screen. The loading flag starts as false.
    val state = remember {
        GenericPaymentResultStatusUiState(
            status,
            message,
            pendingStatusDescription,
            trackingNumber,
            false
        )
    }

    // Only the loading flag is kept current: this effect, keyed on isLoading, copies the latest
    // value into the remembered state's holder.
    LaunchedEffectOneTime(key1 = isLoading) {
        state.isLoading.value = isLoading
    }

    // The generic screen lays out the headline and button and places otherContent in its column,
    // which is where the status-specific sections go.
    GenericPaymentResultStatusScreen(
        uiState = state, onPositiveButtonClicked = onPositiveButtonClicked,
        otherContent = otherContent
    )
}

@Composable
private fun Space() {
    // A fixed 24dp vertical gap used between sections.
    Spacer(
        modifier = Modifier.height(24.dp)
    )
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean, errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    // The description comes from the error entity and may be absent when no error is stored.
    GeneralErrorBottomSheet(
        show = isShowErrorBottomSheet,
        onDismissRequest = onResetIsShowErrorBottomSheet,
        errorDescription = errorEntity?.errorMessage
    )
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun VehicleRegistrationPaymentResultScreen_Preview_Failure() {
    // No basket is given, so the headline falls back to the generic failure message and no extra
    // content is drawn.
    val status = PaymentResultStatus.FAILED
    VehicleRegistrationPaymentResultScreen(
        VehicleRegistrationPaymentStatusState(),
        VehicleRegistrationExtra(rtaPaymentReference = "12344444", paymentResultStatus = status),
        {},
        {},
        {},
        {},
        {}
   )
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun VehicleRegistrationPaymentResultScreen_Preview_Pending() {

    val status = PaymentResultStatus.PENDING
    // The basket has PDS delivery and no phase, so the headline is the courier message and the
    // full pending content renders. With no applications the courier section is chosen, and its
    // rows read from the empty state rather than from the delivery details set on the extra.
    VehicleRegistrationPaymentResultScreen(
        VehicleRegistrationPaymentStatusState(),
        VehicleRegistrationExtra(
            applicationRefNo = "RVB-19226",
            rtaPaymentReference = "123444555",
            paymentResultStatus = status,
            loadBasketResponse = LoadBasketResponse(
                plateDeliveryType = VRDeliveryType.PDS.name
            ),
            aramexDetails = ServiceDeliveryResponse(deliveryType = FeeType.STANDARD.name, deliveryDate = "10/10/2024", address = SelectedAddress())
        ),
        {},
        {},
        {},
        {},
        {}
       )
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun VehicleRegistrationPaymentResultScreen_Preview_Success() {
    val status = PaymentResultStatus.SUCCESS
    // With the possession service name this preview shows the unregistered-vehicle payment
    // section, including the possession certificate button.
    VehicleRegistrationPaymentResultScreen(
        VehicleRegistrationPaymentStatusState(),
        VehicleRegistrationExtra(
            applicationRefNo = "RVB-19226",
            rtaPaymentReference = "123444555",
            paymentResultStatus = status,
            aramexDetails = ServiceDeliveryResponse(deliveryType = FeeType.STANDARD.name, deliveryDate = "10/10/2024", address = SelectedAddress()),
            loadBasketResponse = LoadBasketResponse(
                plateDeliveryType = VRDeliveryType.PDS.name
            ),
            serviceRegistration = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE.name
        ),
        {},
        {},
        {},
        {},
        {}
    )
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun VehicleRegistrationPaymentResultScreenRegistration_Preview_Success() {
    val status = PaymentResultStatus.SUCCESS
    // With the registration service name and no applications, this preview shows the courier
    // section followed by payment details with the card download button.
    VehicleRegistrationPaymentResultScreen(
        VehicleRegistrationPaymentStatusState(),
        VehicleRegistrationExtra(
            applicationRefNo = "RVB-19226",
            rtaPaymentReference = "123444555",
            paymentResultStatus = status,
            aramexDetails = ServiceDeliveryResponse(deliveryType = FeeType.STANDARD.name, deliveryDate = "10/10/2024", address = SelectedAddress()),
            loadBasketResponse = LoadBasketResponse(
                plateDeliveryType = VRDeliveryType.PDS.name
            ),
            serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
        ),
        {},
        {},
        {},
        {},
        {}
           )
}
