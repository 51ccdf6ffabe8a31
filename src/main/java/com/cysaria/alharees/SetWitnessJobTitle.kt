/*
 * Builder update that sets the witness job title inside witnessesState.
 */
package com.cysaria.alharees

internal class SetWitnessJobTitle(private val value: String) : (AlHareesState.Builder) -> Unit{
    override fun invoke(it: AlHareesState.Builder) {
        it.witnessesState.witnessJobTitle = value
    }
}
