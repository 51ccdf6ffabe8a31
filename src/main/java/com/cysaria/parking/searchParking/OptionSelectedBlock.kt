/*
 * Builder block that records which payment option the user selected.
 */
package com.cysaria.parking.searchParking

class OptionSelectedBlock(val option: String) : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.selectedOption = option
    }
}
