/*
 * Turns a no-argument callback into a call of onClickNextButton with a
 * PlateCenterSelectionViewExtra built from the stored extra.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewExtra

class DriverDetailsViewNextAction(
  private val onClickNextButton: (PlateCenterSelectionViewExtra) -> Unit,
  private val extra: PlateCenterSelectionViewExtra
) : () -> Unit {

  override fun invoke() {
    // Builds a fresh extra by copying these five fields, so any other constructor parameters take
    // their defaults rather than the stored values.
    onClickNextButton.invoke(
      PlateCenterSelectionViewExtra(
        userType = extra.userType,
        serviceCenterType = extra.serviceCenterType,
        selectedCenter = extra.selectedCenter,
        screenType = extra.screenType,
        deliveryCategory = extra.deliveryCategory
      )
    )
  }
}
