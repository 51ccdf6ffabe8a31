/*
 * Handles journey information by asking the view model for the agreement details through
 * getSpaDetailsForChangeVehicle, with the context, a navigation callback and the user type from
 * the extra. When the view model hands back a BuyerSellVehicleResponse, the callback routes by its
 * active phase through ScreenNavigationByActivePhases. The extra it builds holds the vehicle
 * fields as strings and the role "BUYER". It also carries the buyer's English and Arabic names,
 * mobile number and traffic file number, which are passed on unchanged.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import android.content.Context

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.vldl.changeVehicleOwnership.common.ScreenNavigationByActivePhases
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerSignatureConfirmationViewRExtra

class JourneyInfoHandler(
	private val viewModel: BuyerPurchaseAgreementSignatureVM,
	private val context: Context,
	private val extra: BuyerPurchaseAgreementSignatureViewExtra,
	private val navController: NavController,
) : Function1<JourneyInfoForVehicleOwnershipTransferResponse, Unit> {
	override fun invoke(journeyInfo: JourneyInfoForVehicleOwnershipTransferResponse) {
		// Navigation happens only inside the callback, so when it runs, and whether it runs at
		// all, is up to the view model.
		viewModel.getSpaDetailsForChangeVehicle(
			context,
			{ buyerSellVehicleResponse: BuyerSellVehicleResponse ->
				ScreenNavigationByActivePhases.navigateScreen(
					navController, "${buyerSellVehicleResponse.activePhase}", BuyerSignatureConfirmationViewRExtra(
						"${extra.make}",
						"${extra.model}",
						"${extra.year}",
						"${extra.color}",
						"${extra.chassisNumber}",
						"BUYER",
						extra.buyerNameInEnglish,
						extra.buyerMobileNumber,
						extra.buyerTrafficFileNumber,
						extra.buyerNameInArabic
					)
				)
			}, extra.userType
		)
	}
}
