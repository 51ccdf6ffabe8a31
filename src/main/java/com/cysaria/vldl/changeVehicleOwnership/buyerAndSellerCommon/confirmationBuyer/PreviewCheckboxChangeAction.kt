package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

// Intentionally ignores the checkbox change in previews
object PreviewCheckboxChangeAction : (Boolean) -> Unit {
    /**
     * Ignores the value so previews never touch any state.
     */
    override fun invoke(isChecked: Boolean) {
    }
}
