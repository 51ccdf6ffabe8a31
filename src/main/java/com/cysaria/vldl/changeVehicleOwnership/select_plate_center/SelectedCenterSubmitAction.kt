/*
 * When invoked, asks the view model to set the delivery method for the selected center and gives
 * it a response handler that navigates onward.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import androidx.navigation.NavController
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewExtra

class SelectedCenterSubmitAction(
  private val extra: PlateCenterSelectionViewExtra,
  private val viewModel: PlateCenterSelectionViewModel,
  private val navController: NavController
) : () -> Unit {
  override fun invoke() {
    // If no center is selected, no API call is made and no navigation happens here.
    extra.selectedCenter?.let { center ->

      viewModel.setDeliveryMethodApi(
        plateCenterListResponse = center,
        onSuccess = VehicleOwnershipTransferResponseHandler(extra, navController)
      )
    }
  }
}
