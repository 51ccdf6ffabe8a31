/*
 * Five Compose previews render MainPaymentResultScreen from hand-built RenewVehicleExtra values,
 * each pairing a payment result status with different basket, delivery type and active phase
 * fields. Every preview passes a default RenewVLPaymentStatusState, a default WalletScreenUiState
 * and seven empty lambdas, so the extra object is the only thing that differs between them.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.renewVehicle.BasketCriteria
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.vehicleregistration.PlateCenter
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.common.wallet.WalletScreenUiState
import com.cysaria.vldl.dao.RenewVLDeliveryType

// Previews of the payment result screen for different payment and delivery states.
@Composable
@Preview
private fun MainPaymentResultScreen_Preview_Pending() {
    // Only the pending status and amount are set; basket criteria, delivery type and active phase
    // are left to the constructor defaults.
    val extra = RenewVehicleExtra(transactionID = 123444555,
        paymentMethod = PaymentMethod.DUBAI_PAY,
        paymentResultStatus = PaymentResultStatus.PENDING,
        totalAmount = 520.0)

    // The seven callbacks are passed by position, so their order must match
    // MainPaymentResultScreen's parameter list, and any change to that list means editing every
    // preview here.
    MainPaymentResultScreen(
        RenewVLPaymentStatusState(
        ),
        WalletScreenUiState(),
        extra,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
    )
}

@Composable
@Preview
private fun MainPaymentResultScreen_Preview_Success_Aramex() {
    // A success with a plate delivery type set and no plate center, but with no deliveryType or
    // activePhase, unlike the next preview.
    val extra = RenewVehicleExtra(transactionID = 123444555,
        basketCriteria = BasketCriteria(plateDeliveryType = "PDS", plateCenter = null),
        paymentMethod = PaymentMethod.DUBAI_PAY,
        paymentResultStatus = PaymentResultStatus.SUCCESS,
        totalAmount = 520.0)

    MainPaymentResultScreen(
        RenewVLPaymentStatusState(
        ),
        WalletScreenUiState(),
        extra,
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

@Composable
@Preview
private fun MainPaymentResultScreen_Preview_Success_Aramex_RECEIVE_PLATE_FROM_CUSTOMER() {
    // Uses the same basket as the previous preview, plus a literal delivery type string and the
    // phase passed as the enum's name rather than the enum itself.
    val extra = RenewVehicleExtra(transactionID = 123444555,
        basketCriteria = BasketCriteria(plateDeliveryType = "PDS", plateCenter = null),
        paymentMethod = PaymentMethod.DUBAI_PAY,
        paymentResultStatus = PaymentResultStatus.SUCCESS,
        deliveryType = "DELIVER_AND_PICKUP_PLATES",
        activePhase = RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name,
        totalAmount = 520.0)

    MainPaymentResultScreen(
        RenewVLPaymentStatusState(
        ),
        WalletScreenUiState(),
        extra,
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

@Composable
@Preview
private fun MainPaymentResultScreen_Preview_Success_Service() {
    // This is the reverse of the plate delivery cases: plateDeliveryType is null, a PlateCenter
    // with placeholder text is supplied and activePhase is empty.
    val extra = RenewVehicleExtra(transactionID = 123444555,
        basketCriteria = BasketCriteria(plateDeliveryType = null, plateCenter = PlateCenter(
            "test",
            "test",
            ""
        )),
        paymentMethod = PaymentMethod.DUBAI_PAY,
        paymentResultStatus = PaymentResultStatus.SUCCESS,
        deliveryType = RenewVLDeliveryType.SERVICE_CENTER.name,
        activePhase = "",
        totalAmount = 520.0)

    MainPaymentResultScreen(
        RenewVLPaymentStatusState(
        ),
        WalletScreenUiState(),
        extra,
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )

}

@Composable
@Preview
private fun MainPaymentResultScreen_Preview_Success_DIGITAL() {
    // There are no basket criteria here, so the digital card result is selected only through
    // deliveryType, given as the enum name.
    val extra = RenewVehicleExtra(transactionID = 123444555,
        paymentMethod = PaymentMethod.DUBAI_PAY,
        paymentResultStatus = PaymentResultStatus.SUCCESS,
        deliveryType = RenewVLDeliveryType.DIGITAL_CARD.name,
        totalAmount = 520.0)

    MainPaymentResultScreen(
        RenewVLPaymentStatusState(
        ),
        WalletScreenUiState(),
        extra,
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}
