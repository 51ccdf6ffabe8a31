/*
 * Stores a chosen agency in the builder and clears what depends on it.
 */
package com.cysaria.alharees

internal class ApplyAgencySelection(private val value: String): (AlHareesState.Builder) -> Unit {
    override fun invoke(it: AlHareesState.Builder) {
        it.agencySelected = value
        // Dependent selections and lookup lists came from the old agency, so they are emptied.
        it.departmentSelected = ""
        it.sectionSelected = ""
        it.selectedPlaceOfComplaint = ""
        it.departmentLookupList = listOf()
        it.sectionLookupList = listOf()
        it.complaintPlaceLookupList = listOf()
    }
}
