/*
 * Leaves the draft form view by setting isDraftFormView to false on the screen state object held
 * by the delegate.
 */
package com.cysaria.alharees.madinati

import androidx.compose.runtime.State

class DraftFormCloseAction(private val viewStateDelegate: State<MadinatiMainScreenState>) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        viewStateDelegate.value.isDraftFormView = false
    }
}
