/*
 * Turns a journey info response into navigation. It reads the active phase, builds the extra that
 * phase's screen expects from the response's nested nullable fields, and passes both to
 * ScreenNavigationByActivePhases.navigateScreen. The review phase is handled on its own because it
 * takes the model and plate code from journeyInfo, not from manufacturer and plateSummaryInfo. As
 * a function type, an instance can be passed wherever a callback taking the response is expected.
 * Every navigation it triggers uses the held NavController.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerInformationViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSignatureConfirmationViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSummaryViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenExtra

/**
 * Every phase not named in the inner when gets the plate detail extra, and navigateScreen decides
 * what to do with it. For SELLER_PLATE_ACTIONS it opens plate details. For SELECT_DELIVERY_TYPE
 * the safe cast yields null, and the pickup-only seller delivery screen opens. For phases such as
 * COMPLETED, the extra is built and then dropped.
 */
class BuyerInformationNavigationAction(private val navController: NavController): (JourneyInfoForVehicleOwnershipTransferResponse) -> Unit {
    /**
     * Example: activePhase "CONFIRM_SELL_DETAIL_BUYER" with no buyerDetail produces a signature
     * extra whose four buyer fields are all empty strings, and the sell signature screen still
     * opens.
     */
    override fun invoke(it: JourneyInfoForVehicleOwnershipTransferResponse) {
        // A null or empty phase does nothing, and the later !! assertions rely on this check.
        // Wherever an extra built below has a userType, it is the literal "SELLER".
        if (!it.activePhase.isNullOrEmpty()) {
            // This phase needs the summary extra; every other phase receives the extra that its
            // branch casts to, the plate detail extra when no other is named below.
            if (it.activePhase == "REVIEW_SELL_DETAIL"){
                // Missing values become empty strings.
                ScreenNavigationByActivePhases.navigateScreen(
                    navController,
                    it.activePhase!!,
                    SellVehicleSummaryViewScreenExtra(
                        plateNumber = it.plateSummaryInfo?.plateNumberDetails?.plateNumber ?: "",
                        plateCode = it.journeyInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code ?: "",
                        make = it.manufacturer?.name ?: "",
                        model = it.journeyInfo?.vehicleInfo?.model ?: "",
                        year = it.manufacturer?.model?.year ?: "",
                        color = it.color ?: "",
                        chassisNumber = it.journeyInfo?.chassisNumber ?: "",
                        buyerNameInEnglish = it.buyerDetail?.englishName ?: "",
                        buyerMobileNumber = it.buyerDetail?.mobileNumber ?: "",
                        buyerNameInnArabic = it.buyerDetail?.arabicName ?: "",
                        buyerTrafficFileNumber = it.buyerDetail?.rtaUnifiedNo?.toString() ?: ""
                    )
                )
            } else {
                // Here a missing plate number or code becomes an empty string, while
                // owned plate and NOC details stay nullable.
                ScreenNavigationByActivePhases.navigateScreen(
                    navController,
                    it.activePhase!!,
                    when (it.activePhase) {
                        "BUYER_SELECTION" -> BuyerInformationViewScreenExtra()
                        // The seller waits on the confirmation screen with the buyer's details.
                        "BUYER_READY_FOR_PAYMENT", "SELLER_PURCHASE_AGREEMENT" -> BuyerSignatureConfirmationViewRExtra(
                            make = it.manufacturer?.name ?: "", model = it.manufacturer?.model?.name ?: "",
                            year = it.manufacturer?.model?.year ?: "", color = it.color ?: "",
                            chassisNumber = it.journeyInfo?.chassisNumber ?: "", userType = "SELLER",
                            buyerName = it.buyerDetail?.englishName ?: "", buyerContact = it.buyerDetail?.mobileNumber ?: "",
                            buyerTrafficFileNumber = it.buyerDetail?.rtaUnifiedNo?.toString() ?: "",
                            buyerNameInArabic = it.buyerDetail?.arabicName ?: ""
                        )
                        "SELLER_READY_FOR_PAYMENT" -> SellerAndBuyerInvoiceViewScreenExtra(
                            userType = "SELLER", make = it.manufacturer?.name ?: "", model = it.manufacturer?.model?.name ?: "",
                            year = it.manufacturer?.model?.year ?: "", color = it.color ?: "",
                            chassisNumber = it.journeyInfo?.chassisNumber ?: ""
                        )
                        "CONFIRM_SELL_DETAIL_BUYER" -> SellVehicleSignatureConfirmationViewExtra(
                            buyerNameInEnglish = it.buyerDetail?.englishName ?: "", buyerNameInArabic = it.buyerDetail?.arabicName ?: "",
                            buyerMobileNumber = it.buyerDetail?.mobileNumber ?: "",
                            buyerTrafficFileNumber = it.buyerDetail?.rtaUnifiedNo?.toString() ?: ""
                        )
                        else -> PlateDetailChangeOwnershipViewScreenExtra(
                            it.plateSummaryInfo?.plateNumberDetails?.plateNumber ?: "",
                            it.plateSummaryInfo?.plateNumberDetails?.plateCategory?.plateCode?.code ?: "",
                            it.ownedPlate,
                            it.journeyInfo?.nocDetails
                        )
                    }
                )
            }
        }
    }

}
