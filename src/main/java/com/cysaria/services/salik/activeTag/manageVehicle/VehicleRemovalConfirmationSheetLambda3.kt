/*
 * Combines the confirmation and dismiss callbacks into one Vehicle handler that calls them in a
 * fixed order.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import com.cysaria.services.dao.salik.activateTag.Vehicle

// Forwards the removal confirmation, then dismisses the sheet
internal class VehicleRemovalConfirmationSheetLambda3(
  private val onVehicleRemovalConfirmed: (Vehicle) -> Unit,
  private val onDismissRequest: () -> Unit,
) : Function1<Vehicle, Unit> {
  override fun invoke(vehicle: Vehicle) {
    onVehicleRemovalConfirmed(vehicle)
    // Reached only after onVehicleRemovalConfirmed returns without throwing.
    onDismissRequest()
  }
}
