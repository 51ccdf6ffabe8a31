/*
 * Adapts the view model's error-sheet reset into a plain () -> Unit callback.
 */
package com.cysaria.docs.ui_new.scooter

private class ResetErrorBottomSheetFunction(private val receiver: ScooterDocDetailsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.resetIsShowErrorBottomSheet()
    }
}
