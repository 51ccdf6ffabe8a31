/*
 * A singleton update that clears errorApi back to an empty string.
 */
package com.cysaria.alharees

object ResetErrorState : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        setState.errorApi = ""
    }
}
