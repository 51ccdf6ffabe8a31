/*
 * Forwards each payment method toggle, as the option text and its new selected flag, to the view
 * model.
 */
package com.cysaria.transaction_history.parking.filter

internal class PaymentMethodUpdateHandler(
    private val viewModel: ParkingHistoryFilterViewModel
) : (String, Boolean) -> Unit {
    override fun invoke(selectedOption: String, isSelected: Boolean) {
        viewModel.onPaymentMethodUpdated(selectedOption, isSelected)
    }
}
