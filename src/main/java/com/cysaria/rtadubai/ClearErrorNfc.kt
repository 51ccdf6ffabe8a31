/*
 * Empties the builder's errorNfc field, so an applied state carries no NFC error.
 */
package com.cysaria.rtadubai

object ClearErrorNfc : (MainState.Builder) -> Unit {
    override fun invoke(builder: MainState.Builder) {
        builder.errorNfc = ""
    }
}
