/*
 * Undoes SetErrorBlock by clearing the blockedCard flag and emptying errorBlock.
 */
package com.cysaria.rtadubai

object ResetErrorBlock : (MainState.Builder) -> Unit {
    override fun invoke(builder: MainState.Builder) {
        builder.blockedCard = false
        builder.errorBlock = ""
    }
}
