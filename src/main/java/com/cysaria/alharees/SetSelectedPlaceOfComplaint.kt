/*
 * Builder update that stores the chosen place of complaint string.
 */
package com.cysaria.alharees

internal class SetSelectedPlaceOfComplaint(private val value: String) : (AlHareesState.Builder) -> Unit{
    override fun invoke(it: AlHareesState.Builder) {
        it.selectedPlaceOfComplaint = value
    }
}
