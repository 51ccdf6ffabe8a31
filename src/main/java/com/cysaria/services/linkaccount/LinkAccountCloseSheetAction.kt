/*
 * Adapts a close-sheet callback into a no-argument function that forwards each call.
 */
package com.cysaria.services.linkaccount

private class LinkAccountCloseSheetAction(
    private val closeSheet: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        closeSheet()
    }
}
