/*
 * Navigates after a buyer-side BuyerSellVehicleResponse. The response's active phase picks the
 * destination through ScreenNavigationByActivePhases, and the vehicle details from the incoming
 * extra travel on with the role "BUYER".
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRExtra

class BuyerSignatureNavigation(
	private val navController: NavController,
	private val extra: BuyerPurchaseAgreementSignatureViewExtra,
) : Function1<BuyerSellVehicleResponse, Unit> {
	override fun invoke(buyerSellVehicleResponse: BuyerSellVehicleResponse) {
		// The fields are passed through string templates, so a null field arrives as the text
		// "null" rather than as null.
		ScreenNavigationByActivePhases.navigateScreen(
			navController, "${buyerSellVehicleResponse.activePhase}", BuyerSignatureConfirmationViewRExtra(
				"${extra.make}",
				"${extra.model}",
				"${extra.year}",
				"${extra.color}",
				"${extra.chassisNumber}",
				"BUYER"
			)
		)
	}
}
