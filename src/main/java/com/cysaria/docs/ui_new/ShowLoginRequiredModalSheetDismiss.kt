package com.cysaria.docs.ui_new

import kotlin.jvm.internal.Ref

// Hides the login-required sheet by clearing the captured visibility flag
private class ShowLoginRequiredModalSheetDismiss(
    private val visible: Ref.BooleanRef
) : () -> Unit {
    /**
     * Writes to the shared reference, so whoever holds the same flag sees the sheet as hidden.
     */
    override fun invoke() { visible.element = false }
}
