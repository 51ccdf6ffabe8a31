/*
 * Builder update that writes the given value into complaintMade unchanged.
 */
package com.cysaria.alharees

internal class SetComplaintMade(private val value: String) : (AlHareesState.Builder) -> Unit{
    override fun invoke(it: AlHareesState.Builder) {
        it.complaintMade = value
    }
}
