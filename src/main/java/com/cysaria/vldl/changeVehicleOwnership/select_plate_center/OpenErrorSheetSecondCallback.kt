/*
 * A no-argument callback whose call returns Unit and has no effect.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

object OpenErrorSheetSecondCallback : () -> Unit {
  override fun invoke() = Unit
}
