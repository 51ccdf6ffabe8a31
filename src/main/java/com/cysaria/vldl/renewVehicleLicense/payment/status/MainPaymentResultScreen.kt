/*
 * Renders the outcome screen shown after a vehicle license renewal payment.
 * MainPaymentResultScreen settles on a status and message, then hands them to a generic result
 * layout. Only when the status is SUCCESS does it fill that layout's extra content slot with
 * SuccessStatusUi, which stacks delivery, courier, payment, info, center and card sections
 * according to the extra's delivery type, basket criteria and active phase. An error bottom sheet
 * follows flags in state and reports dismissal back so the caller can reset them.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.common.wallet.WalletScreenUiState
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.RenewVLDeliveryType

@Composable
internal fun MainPaymentResultScreen(
    state: RenewVLPaymentStatusState,
    walletState: WalletScreenUiState,
    extra: RenewVehicleExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    onClickInfo:()->Unit,
    downloadCard:()->Unit,
    viewCard:()->Unit,
    getVehicleWallet:()->Unit
) {
    // A missing status counts as success, so by default the success content and happiness meter
    // are shown.
    val paymentResultStatus = extra.paymentResultStatus ?: PaymentResultStatus.SUCCESS
    // A message already carried in the extra wins; otherwise one is derived from the status, e.g.
    // FAILED with a null resultStatusMessage gives payment_failure_message.
    val message = extra.resultStatusMessage ?: message(paymentResultStatus,extra)
    RenewVLGenericPaymentResultStatusScreen(
        paymentStatus = paymentResultStatus,
        paymentStatusMessage = message,
        paymentStatusDescription = "",
        rtaPaymentReference = extra.rtaPaymentReference ?: "",
        isLoading = state.isLoading,
        onPositiveButtonClicked = onPositiveButtonClicked,
        otherContent = {
            if (paymentResultStatus == PaymentResultStatus.SUCCESS)
                SuccessStatusUi(state, walletState, extra, onPaymentReceiptDownloadButtonClicked,onClickInfo,downloadCard,viewCard,getVehicleWallet)
        }
    )

    // The sheet is composed on every pass, and state.isShowErrorBottomSheet decides whether it
    // shows; dismissing calls onResetIsShowErrorBottomSheet.
    ManageErrorBottomSheet(state.isShowErrorBottomSheet,state.errorEntity, onResetIsShowErrorBottomSheet)

    // The happiness meter is skipped while the plate is still to be received from the customer.
    if (paymentResultStatus == PaymentResultStatus.SUCCESS && extra.activePhase != RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name) HappinessMeterHelper.HandleHappinessMeterSheet(HappinessService.RENEW_VEHICLE_CARD, paymentResultStatus)
}

@Composable
private fun message(paymentstatus: PaymentResultStatus, extra: RenewVehicleExtra): String {
    val resourceId =
        when (paymentstatus) {

            PaymentResultStatus.SUCCESS -> {

               successMessage(extra)

            }

            PaymentResultStatus.SUCCESS_GENERIC -> com.cysaria.common.R.string.success_msg_driver_experience_certificate_payment_status_success
            PaymentResultStatus.PENDING -> com.cysaria.common.R.string.payment_pending_description
            PaymentResultStatus.FAILED -> com.cysaria.common.R.string.payment_failure_message
        }

    return stringResource(id = resourceId)
}

@Composable
private fun successMessage(extra: RenewVehicleExtra): Int {
    // Delivery types are matched as raw strings; a null or unlisted value falls through to the
    // generic renewal title.
    return when (extra.deliveryType) {
        "CARD_ONLY" -> {
            R.string.CARD_ONLY_DIGITAL_CARD
        }

        "DELIVER_PLATES_ONLY" -> {
            // A set plate center means the plates go to a center; otherwise the courier wording is
            // used.
            if (extra.basketCriteria?.plateCenter != null) {
                R.string.DELIVER_PLATES_ONLY_CENTER
            } else {
                R.string.DELIVER_PLATES_ONLY_COURIER
            }
        }

        "DELIVER_AND_PICKUP_PLATES" -> {
            // Only a plate delivery type equal to the PDS API code picks the courier text;
            // anything else, including null basket criteria, picks the center text.
            if (extra.basketCriteria?.plateDeliveryType == RenewVLDeliveryType.PDS.codeAPi) {
                R.string.DELIVER_AND_PICKUP_PLATES_COURIER
            } else {
                R.string.DELIVER_AND_PICKUP_PLATES_CENTER
            }
        }


        else -> {
            R.string.success_vl_renew_title
        }
    }
}

@Composable
private fun SuccessStatusUi(
    state: RenewVLPaymentStatusState,
    walletState: WalletScreenUiState,
    extra: RenewVehicleExtra,
    onPaymentReceiptDownloadButtonClicked: () -> Unit,
    onClickInfo:()->Unit,
    downloadCard:()->Unit,
    viewCard:()->Unit,
    getVehicleWallet:()->Unit
) {

    DeliveryMethodSection(extra)



    if (extra.basketCriteria?.plateDeliveryType == RenewVLDeliveryType.PDS.name) {
        CourierDetailsSectionLayout(state)
    }
    PaymentDetailsSectionLayout(extra, onPaymentReceiptDownloadButtonClicked)

    Space()


    if (extra.activePhase != RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name && extra.deliveryType != RenewVLDeliveryType.PDS.name){
        GenericInfo(extra,onClickInfo)
    }

    // The center details and their leading spacer appear only when a plate center is set.
    if (extra.basketCriteria?.plateCenter != null) {
        Space()
        CenterDetailsLayout(state)
    }

    Space()


    // Like the happiness meter, the license card box is left out while the active phase is
    // RECEIVE_PLATE_FROM_CUSTOMER.
    if (extra.activePhase != RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name){
        LicenseCardBox(state,walletState,downloadCard,viewCard,getVehicleWallet)
    }
}


@Composable
private fun ManageErrorBottomSheet(isShowErrorBottomSheet: Boolean,error:ErrorEntity?, onResetIsShowErrorBottomSheet: () -> Unit) {
    // With a null error entity the sheet gets a null message.
    GeneralErrorBottomSheet(
        isVisible = isShowErrorBottomSheet,
        message = error?.errorMessage,
        onDismiss = { onResetIsShowErrorBottomSheet() }
    )
}
