/*
 * When invoked, it navigates to the purchase-agreement signature route and copies the confirmation
 * extra into a signature extra field by field. Because it is a () -> Unit, it can be passed
 * directly as a button callback.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

import androidx.navigation.NavController

import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.ConfirmBuyerViewRouteExtra

class NavigateToSignatureAction(
    private val navController: NavController,
    private val extra: ConfirmBuyerViewRouteExtra
) : () -> Unit {
    override fun invoke() {
        // Fields are copied by name only. Extra fields with no line here, such as
        // sellerNameInArabic, are not carried to the signature screen. A field added to both
        // extras must also be added here.
        BuyerPurchaseAgreementSignatureViewRoute.navigateTo(
            navController = navController,
            extra = BuyerPurchaseAgreementSignatureViewExtra(
                plateNumber = extra.plateNumber,
                plateCode = extra.plateCode,
                make = extra.make,
                model = extra.model,
                year = extra.year,
                color = extra.color,
                chassisNumber = extra.chassisNumber,
                sellerName = extra.sellerName,
                emiratesId = extra.emiratesId,
                contactNumber = extra.contactNumber,
                sellerTrafficFileNumber = extra.sellerTrafficFileNumber,
                buyerTrafficFileNumber = extra.buyerTrafficFileNumber,
                nationality = extra.nationality,
                buyerNameInEnglish = extra.buyerNameInEnglish,
                buyerNameInArabic = extra.buyerNameInArabic,
                buyerMobileNumber = extra.buyerMobileNumber,
                activePhase = extra.activePhase,
                userType = extra.userType
            )
        )
    }
}
