/*
 * Writes the country code into the builder's nested witnessesState rather than top-level fields.
 */
package com.cysaria.alharees

internal class SetWitnessCountryCode(private val value: String) : (AlHareesState.Builder) -> Unit{
    override fun invoke(it: AlHareesState.Builder) {
        it.witnessesState.witnessCountryCode = value
    }
}
