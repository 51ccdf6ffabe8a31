/*
 * A no-argument callback that returns Unit and does nothing.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

object OpenErrorSheetFirstCallback : () -> Unit {
  override fun invoke() = Unit
}
