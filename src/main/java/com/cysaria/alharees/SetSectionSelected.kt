/*
 * Builder update that sets the section selection without touching other fields.
 */
package com.cysaria.alharees

internal class SetSectionSelected(private val value: String): (AlHareesState.Builder) -> Unit {
    override fun invoke(it: AlHareesState.Builder) {
        it.sectionSelected = value
    }
}
