/*
 * Builder update that stores the given string as fullNameReported.
 */
package com.cysaria.alharees

internal class SetFullNameReported(private val value: String) : (AlHareesState.Builder) -> Unit {
    override fun invoke(it: AlHareesState.Builder) {
        it.fullNameReported = value
    }
}
