/*
 * On invoke, it first ticks the checkbox in the view model's state and then sets the caller-owned
 * terms flag to false.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

import androidx.compose.runtime.MutableState

class TermAndConditionAcceptAction(
    private val viewModel: ConfirmationBuyerViewModel,
    private val isTermAndCondition: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.setCheckBoxValue(true)
        // The flag belongs to the caller, so composables reading it recompose after this write.
        isTermAndCondition.value = false
    }
}
