/*
 * Combines two callbacks into one Vehicle handler that runs them in a fixed order.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import com.cysaria.services.dao.salik.activateTag.Vehicle

// Forwards the delete action, then dismisses the sheet
internal class VehicleDetailsBottomSheetLambda3(
  private val onDeleteClicked: (Vehicle) -> Unit,
  private val onDismissRequest: () -> Unit,
) : Function1<Vehicle, Unit> {
  override fun invoke(vehicle: Vehicle) {
    onDeleteClicked(vehicle)
    // Runs only if onDeleteClicked returns normally.
    onDismissRequest()
  }
}
