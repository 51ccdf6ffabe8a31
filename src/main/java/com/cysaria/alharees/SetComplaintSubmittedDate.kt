/*
 * Builder update storing the given string as the complaint's submitted date, unparsed.
 */
package com.cysaria.alharees

internal class SetComplaintSubmittedDate(private val value: String) : (AlHareesState.Builder) -> Unit {
    override fun invoke(it: AlHareesState.Builder) {
        it.complaintSubmittedDate = value
    }
}
