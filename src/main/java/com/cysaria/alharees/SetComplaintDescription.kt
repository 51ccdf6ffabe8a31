/*
 * Builder update that stores the given text as the complaint description.
 */
package com.cysaria.alharees

internal class SetComplaintDescription(private val value: String) : (AlHareesState.Builder) -> Unit{
    override fun invoke(it: AlHareesState.Builder) {
        it.complaintDescription = value
    }
}
