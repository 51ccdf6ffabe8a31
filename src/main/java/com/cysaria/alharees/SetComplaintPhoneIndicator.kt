/*
 * Builder update that sets the complaint phone indicator to the given string.
 */
package com.cysaria.alharees

internal class SetComplaintPhoneIndicator(private val value: String) : (AlHareesState.Builder) -> Unit{
    override fun invoke(it: AlHareesState.Builder) {
        it.complaintPhoneIndicator = value
    }
}
