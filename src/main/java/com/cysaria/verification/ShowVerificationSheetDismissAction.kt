package com.cysaria.verification

/**
 * No-op action used by ShowVerificationSheet
 */
internal object ShowVerificationSheetDismissAction : () -> Unit {
    /**
     * Does nothing, so a dismiss request leaves the sheet state unchanged; visibility must be
     * changed elsewhere.
     */
    override fun invoke() {
        // Intentionally does nothing
    }
}
