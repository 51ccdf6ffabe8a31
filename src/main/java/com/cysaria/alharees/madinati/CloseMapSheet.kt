/*
 * A state update that clears `showMapAfter` only when `value` is false. A true value changes
 * nothing.
 */
package com.cysaria.alharees.madinati

import com.cysaria.alharees.madinati.MadinatiMainScreenState.Builder

internal class CloseMapSheet(
    private val value: Boolean,
) : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        if (!value) {
            builder.showMapAfter = false
        }
    }
}
