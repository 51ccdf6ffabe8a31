/*
 * Builder update that stores the given value as searchCountryCode.
 */
package com.cysaria.alharees

internal class SetSearchCountryCode(private val value: String): (AlHareesState.Builder) -> Unit {

    override fun invoke(it: AlHareesState.Builder) {
        it.searchCountryCode = value
    }
}
