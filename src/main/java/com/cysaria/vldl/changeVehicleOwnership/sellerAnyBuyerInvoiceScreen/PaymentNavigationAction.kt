/*
 * Navigates from the invoice screen to the payment screen only when the invoice response carries a
 * non-empty transaction amount; otherwise invoking it does nothing. The payment extra joins the
 * whole invoice response from the view state with the user type and vehicle details copied from
 * the invoice screen's extra.
 */
package com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen

import androidx.navigation.NavController
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerPaymentViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerPaymentViewScreenRoute

internal class PaymentNavigationAction(
    private val viewState: SellerAndBuyerInvoiceScreenViewState,
    private val navController: NavController,
    private val extra: SellerAndBuyerInvoiceViewScreenExtra,
) : () -> Unit {
    override fun invoke() {
        // A null response or null amount makes this compare false, so no navigation happens.
        if (viewState.invoiceResponse?.transactionAmount?.isNotEmpty() == true) {
            SellerAndBuyerPaymentViewScreenRoute.navigateTo(
                navController = navController,
                extra = SellerAndBuyerPaymentViewScreenExtra(
                    userType = extra.userType,
                    invoiceDetail = viewState.invoiceResponse,
                    make = extra.make,
                    model = extra.model,
                    year = extra.year,
                    color = extra.color,
                    chassisNumber = extra.chassisNumber,
                )
            )
        }
    }
}
