/*
 * Wraps NavController.popBackStack as a zero-argument action that returns to the previous
 * back-stack destination.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import androidx.navigation.NavController

class PopBackStackAction(
	private val navController: NavController,
) : Function0<Unit> {
	override fun invoke() {
		navController.popBackStack()
	}
}
