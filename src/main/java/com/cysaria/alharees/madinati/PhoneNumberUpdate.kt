/*
 * Stores the entered phone number on the screen-state builder, overwriting the previous value.
 */
package com.cysaria.alharees.madinati

internal class PhoneNumberUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.phoneNumber = value
    }
}
