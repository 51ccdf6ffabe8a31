/*
 * A no-argument callback that always reports TagNumKeyIcon through plateDetailsActions'
 * onTextFieldTrailingIdentifierClicked, whichever field it is attached to.
 */
package com.cysaria.services.salik.activeTag.plateDetails

private class TrailingIdentifierClickAction(private val plateDetailsActions: PlateDetailsActions) :
    () -> Unit {
    override fun invoke() {
        plateDetailsActions.onTextFieldTrailingIdentifierClicked.invoke(
            PlateDetailTextFieldTrailingIdentifiers.TagNumKeyIcon
        )
    }
}
