/*
 * A parameterless callback that reports a send-message click to the view model.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

internal class SendMessageAction(
    private val viewModel: BuyerInformationVM
) : () -> Unit {
    override fun invoke() {
        viewModel.onSendMessageClicked()
    }
}
