/*
 * A no-argument callback that returns Unit without doing anything.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

object ScreenContentPreviewNoOpAction : () -> Unit {
  override fun invoke() = Unit
}
