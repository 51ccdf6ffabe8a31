/*
 * Routes the seller after a BuyerSellVehicleResponse arrives. The response's active phase decides
 * which kind of extra goes to ScreenNavigationByActivePhases. Both branches turn the vehicle
 * details from the incoming extra into strings and tag them with the role "SELLER".
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenExtra

class SellerSignatureNavigation(
	private val navController: NavController,
	private val extra: BuyerPurchaseAgreementSignatureViewExtra,
) : Function1<BuyerSellVehicleResponse, Unit> {
	override fun invoke(buyerSellVehicleResponse: BuyerSellVehicleResponse) {
		// Only the exact phase "BUYER_READY_FOR_PAYMENT" sends a confirmation extra. That extra
		// also carries the buyer's English name, mobile number and traffic file number. Any other
		// phase value goes to the else branch.
		if (buyerSellVehicleResponse.activePhase == "BUYER_READY_FOR_PAYMENT") {
			ScreenNavigationByActivePhases.navigateScreen(
				navController, "${buyerSellVehicleResponse.activePhase}", BuyerSignatureConfirmationViewRExtra(
					"${extra.make}",
					"${extra.model}",
					"${extra.year}",
					"${extra.color}",
					"${extra.chassisNumber}",
					"SELLER",
					extra.buyerNameInEnglish,
					extra.buyerMobileNumber,
					extra.buyerTrafficFileNumber)
			)
		} else {
			// In this branch the invoice screen's extra is used, with the role first and the
			// vehicle strings after it. For example, phase "X" navigates with
			// SellerAndBuyerInvoiceViewScreenExtra("SELLER", make, model, year, color,
			// chassisNumber).
			ScreenNavigationByActivePhases.navigateScreen(
				navController,
				"${buyerSellVehicleResponse.activePhase}",
				SellerAndBuyerInvoiceViewScreenExtra(
					"SELLER", "${extra.make}", "${extra.model}", "${extra.year}",
					"${extra.color}",
					"${extra.chassisNumber}"
				)
			)
		}
	}
}
