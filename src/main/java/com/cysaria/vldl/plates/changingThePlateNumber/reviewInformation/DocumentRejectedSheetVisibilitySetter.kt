package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

import androidx.compose.runtime.MutableState

/** Suspend setter for the document rejected sheet visibility; null counts as hidden */
private class DocumentRejectedSheetVisibilitySetter(
    private val visible: MutableState<Boolean>
) {
    /**
     * Suspends only to fit a suspend caller; the write itself never suspends, and null hides the
     * sheet.
     */
    suspend fun update(value: Boolean?) {
        visible.value = value ?: false
    }
}
