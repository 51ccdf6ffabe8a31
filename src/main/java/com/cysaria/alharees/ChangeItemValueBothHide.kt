/*
 * Hides both the first and second witness views by clearing both visibility flags on the builder.
 */
package com.cysaria.alharees

object ChangeItemValueBothHide : (AlHareesState.Builder) -> Unit {
    override fun invoke(builder: AlHareesState.Builder) {
        builder.witnessesState.isFirstWitnessViewVisible = false
        builder.witnessesState.isSecondWitnessViewVisible = false
    }
}
