/*
 * Sets blockedCard to true and stores the given message in errorBlock, as one state change.
 */
package com.cysaria.rtadubai

class SetErrorBlock(private val value: String) : (MainState.Builder) -> Unit {
    override fun invoke(builder: MainState.Builder) {
        builder.blockedCard = true
        builder.errorBlock = value
    }
}
