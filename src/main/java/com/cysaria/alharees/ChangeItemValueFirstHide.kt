/*
 * Hides only the first witness view and leaves the second view's flag untouched.
 */
package com.cysaria.alharees

object ChangeItemValueFirstHide : (AlHareesState.Builder) -> Unit {
    override fun invoke(builder: AlHareesState.Builder) {
        builder.witnessesState.isFirstWitnessViewVisible = false
    }
}
