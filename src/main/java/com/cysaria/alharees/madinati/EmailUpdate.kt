/*
 * Copies the entered email text straight onto the screen-state builder.
 */
package com.cysaria.alharees.madinati

internal class EmailUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.email = value
    }
}
