/*
 * Turns the journey-info response from the delivery-method call into navigation. It first flattens
 * the vehicle fields into an invoice-screen extra. Then, when the response names an active phase,
 * it asks ScreenNavigationByActivePhases to route to the matching screen. The caller's extra
 * supplies only userType. BUYER_READY_FOR_PAYMENT gets a confirmation extra with buyer fields
 * instead of the invoice extra.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRExtra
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
    // When activePhase is null or empty, no navigation happens and the invoice extra built above
    // is dropped.
    if (!apiResponse.activePhase.isNullOrEmpty())
      // The phase string picks both the route and the extra type: for example,
      // BUYER_READY_FOR_PAYMENT gets the buyer-detail extra, and any other non-empty phase gets
      // the invoice extra.
      ScreenNavigationByActivePhases.navigateScreen(
        navController = navController,
        activePhase = apiResponse.activePhase.toString(),
        extra = when (apiResponse.activePhase) {
          // The buyer's payment phase opens the confirmation screen, whose branch reads its own extra.
          "BUYER_READY_FOR_PAYMENT" -> BuyerSignatureConfirmationViewRExtra(
            make = transferViewExtra.make, model = transferViewExtra.model, year = transferViewExtra.year,
            color = transferViewExtra.color, chassisNumber = transferViewExtra.chassisNumber, userType = extra.userType,
            buyerName = apiResponse.buyerDetail?.englishName.orEmpty(), buyerContact = apiResponse.buyerDetail?.mobileNumber.orEmpty(),
            buyerTrafficFileNumber = apiResponse.buyerDetail?.rtaUnifiedNo?.toString().orEmpty(),
            buyerNameInArabic = apiResponse.buyerDetail?.arabicName.orEmpty()
          )
          else -> transferViewExtra
        }
      )
  }
}
