package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenExtra

class VehicleOwnershipTransferResponseHandler(
  private val extra: PlateCenterSelectionViewExtra,
  private val navController: NavController
) : (JourneyInfoForVehicleOwnershipTransferResponse) -> Unit {
  override fun invoke(apiResponse: JourneyInfoForVehicleOwnershipTransferResponse) {
    // A null value in the chain becomes an empty string, so these fields are
    // never null but may be empty.
    val transferViewExtra = SellerAndBuyerInvoiceViewScreenExtra(
      userType = extra.userType,
      make = apiResponse.manufacturer?.name.orEmpty(),
      model = apiResponse.manufacturer?.model?.name.orEmpty(),
      year = apiResponse.manufacturer?.model?.year.orEmpty(),
      color = apiResponse.color.orEmpty(),
      chassisNumber = apiResponse.journeyInfo?.chassisNumber.orEmpty()
    )
    // Navigates only when the active phase is neither null nor empty; otherwise the response is
    // dropped and the screen stays put.
    if (!apiResponse.activePhase.isNullOrEmpty())
      ScreenNavigationByActivePhases.navigateScreen(
        navController = navController,
        activePhase = apiResponse.activePhase.toString(),
        extra = transferViewExtra
      )
  }
}
