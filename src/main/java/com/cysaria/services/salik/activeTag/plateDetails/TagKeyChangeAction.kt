/*
 * Forwards tag-key text changes to the view model's onChangeTagKey, as a (String) -> Unit.
 */
package com.cysaria.services.salik.activeTag.plateDetails

private class TagKeyChangeAction(private val viewModel: ActivateTagPlateDetailVM) :
    (String) -> Unit {
    override fun invoke(tagKey: String) {
        viewModel.onChangeTagKey(tagKey)
    }
}
