/*
 * Builds a card-payment request from the stored purchase argument and the initiation response,
 * then navigates to the card screen as a side effect of a state build, leaving the builder's
 * fields unchanged.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ConfirmPurchaseRequestCardPay
import com.cysaria.common.dao.ConfirmRequestCardPay
import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
import com.cysaria.navigation.ParkingDirection
import java.net.URLEncoder

internal class CreditCardHolidayBuilder(private val viewModel: PaymentOptionViewModel,private val response:ParkingInitiatePurchaseResponse): (PaymentOptionState.Builder) -> Unit {
    // Hands the purchase over to the card payment screen.
    override fun invoke(builder: PaymentOptionState.Builder) {
        // Amount and ids come from viewModel.initiatePurchaseArgument, so it must already be set;
        // requestBody must be non-null here.
        val request = ConfirmRequestCardPay(
            amount = viewModel.initiatePurchaseArgument.amount,
            paymentId = viewModel.initiatePurchaseArgument.paymentId,
            vpId = viewModel.initiatePurchaseArgument.vpId,
            txnId = viewModel.initiatePurchaseArgument.txnId,
            duration = viewModel.initiatePurchaseArgument.totalDuration.toString(),
            mobileNo = builder.initiatePurshaseRequest.requestBody!!.mobileNo
        )
        // Percent-encodes the return URL so its reserved characters are escaped, e.g. "/" becomes
        // "%2F" and a space becomes "+".
        val returnUrl = URLEncoder.encode(response.url,"UTF-8")
        // The navigation argument carries a copy whose plateNumber comes from the request body.
        val data = ConfirmPurchaseRequestCardPay(
            requestBody = request,
            url = returnUrl,
            initiatePurchase = viewModel.initiatePurchaseArgument.copy(
                plateNumber = builder.initiatePurshaseRequest.requestBody!!.plateNumber.toString()
            )
        )
        viewModel.navController.navigate(
            ParkingDirection.parkingCreditCard(
                argument = data
            ).destination
        )
    }

}
