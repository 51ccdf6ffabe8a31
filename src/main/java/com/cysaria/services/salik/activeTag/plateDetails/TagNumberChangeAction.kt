/*
 * Forwards tag-number text changes to the view model's onChangeTagNumber, as a (String) -> Unit.
 */
package com.cysaria.services.salik.activeTag.plateDetails

private class TagNumberChangeAction(private val viewModel: ActivateTagPlateDetailVM) :
    (String) -> Unit {
    override fun invoke(tagNumber: String) {
        viewModel.onChangeTagNumber(tagNumber)
    }
}
