/*
 * Builder update that sets the witness phone number inside witnessesState.
 */
package com.cysaria.alharees

internal class SetWitnessPhoneNumber(private val value: String) : (AlHareesState.Builder) -> Unit{
    override fun invoke(it: AlHareesState.Builder) {
        it.witnessesState.witnessPhoneNumber = value
    }
}
