/*
 * Builder update that sets the witness full name inside witnessesState.
 */
package com.cysaria.alharees

internal class SetWitnessFullName(private val value: String) : (AlHareesState.Builder) -> Unit {
    override fun invoke(it: AlHareesState.Builder) {
        it.witnessesState.witnessFullName = value
    }
}
