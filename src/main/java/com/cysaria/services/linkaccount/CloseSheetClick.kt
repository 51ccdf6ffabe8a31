/*
 * Adapts a close callback into a function object that forwards every call to it.
 */
package com.cysaria.services.linkaccount

private class CloseSheetClick(private val closeSheet: () -> Unit) : () -> Unit {
    override fun invoke() {
        closeSheet()
    }
}
