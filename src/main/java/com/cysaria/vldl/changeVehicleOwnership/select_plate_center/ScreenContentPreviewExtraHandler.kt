/*
 * A callback that takes a PlateCenterSelectionViewExtra, ignores it and returns Unit.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewExtra

object ScreenContentPreviewExtraHandler : (PlateCenterSelectionViewExtra) -> Unit {
  override fun invoke(extra: PlateCenterSelectionViewExtra) = Unit
}
