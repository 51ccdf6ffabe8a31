/*
 * Wraps a sheet-closing callback in a function object that forwards each call.
 */
package com.cysaria.services.salik.trips

private class CloseSheetAction(private val closeSheet: () -> Unit) : () -> Unit {
    override fun invoke() = closeSheet()
}
