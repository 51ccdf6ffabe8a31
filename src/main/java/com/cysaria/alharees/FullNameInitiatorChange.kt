/*
 * Stores the given text as fullNameInitiator on the builder, unchanged.
 */
package com.cysaria.alharees

class FullNameInitiatorChange(
    private val value: String
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        setState.fullNameInitiator = value
    }
}
