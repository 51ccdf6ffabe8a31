/*
 * A zero-argument action that does nothing when invoked.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

object OpenErrorSheetLambda2 : Function0<Unit> {
	override fun invoke() {}
}
