/*
 * Wraps a close-sheet lambda as a callback object; invoking it simply forwards to that lambda.
 */
package com.cysaria.dashboard.more.rtaLocation

internal class CloseSheetAction(private val closeSheet: () -> Unit) : () -> Unit {
    override fun invoke() {
        closeSheet()
    }
}
