/*
 * Writes whichever identifier is clicked into the shared MutableState, replacing the previous one,
 * so only the last-clicked identifier is kept.
 */
package com.cysaria.services.salik.activeTag.plateDetails

import androidx.compose.runtime.MutableState

private class TrailingIdentifierClickHandler(private val isInfoVisible: MutableState<PlateDetailTextFieldTrailingIdentifiers>) :
    (PlateDetailTextFieldTrailingIdentifiers) -> Unit {
    override fun invoke(identifier: PlateDetailTextFieldTrailingIdentifiers) {
        isInfoVisible.value = identifier
    }
}
