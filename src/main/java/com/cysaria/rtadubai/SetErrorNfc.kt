/*
 * Writes the message given at construction into the builder's errorNfc field.
 */
package com.cysaria.rtadubai

class SetErrorNfc(private val value: String) : (MainState.Builder) -> Unit {
    override fun invoke(builder: MainState.Builder) {
        builder.errorNfc = value
    }
}
