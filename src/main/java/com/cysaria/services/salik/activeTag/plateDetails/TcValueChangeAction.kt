/*
 * Forwards each new value to the view model's onValueChangeTC, as a (String) -> Unit callback.
 */
package com.cysaria.services.salik.activeTag.plateDetails

private class TcValueChangeAction(private val viewModel: ActivateTagPlateDetailVM) :
    (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onValueChangeTC(value)
    }
}
