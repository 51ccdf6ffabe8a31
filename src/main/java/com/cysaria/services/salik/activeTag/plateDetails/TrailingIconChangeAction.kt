/*
 * Wraps the view model's onChangedTrailingIcon as a no-argument callback.
 */
package com.cysaria.services.salik.activeTag.plateDetails

private class TrailingIconChangeAction(private val viewModel: ActivateTagPlateDetailVM) :
    () -> Unit {
    override fun invoke() {
        viewModel.onChangedTrailingIcon()
    }
}
