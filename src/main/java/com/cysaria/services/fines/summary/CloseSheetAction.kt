/*
 * Wraps a no-argument callback in a function object that simply runs it.
 */
package com.cysaria.services.fines.summary

private class CloseSheetAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
