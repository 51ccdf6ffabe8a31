/*
 * Sets the builder's center-list-view flag to the map-visibility value captured when the action
 * was built.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal class ToggleMapToListAction(private val isMapVisible: Boolean) :
    (BookAppointmentState.Builder) -> Unit {
    override fun invoke(uiStateBuilder: BookAppointmentState.Builder) {
        uiStateBuilder.isCenterListView = isMapVisible
    }
}
