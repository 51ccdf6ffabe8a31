/*
 * Copies the focus flag into hasBeenSubmittedBefore on the builder, unchanged.
 */
package com.cysaria.alharees

class SubmittedBeforeFocus(
    private val focused: Boolean
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        setState.hasBeenSubmittedBefore = focused
    }
}
