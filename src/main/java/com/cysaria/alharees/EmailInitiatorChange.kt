/*
 * Stores the given text as emailInitiator on the builder, with no checks.
 */
package com.cysaria.alharees

class EmailInitiatorChange(
    private val value: String
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        setState.emailInitiator = value
    }
}
