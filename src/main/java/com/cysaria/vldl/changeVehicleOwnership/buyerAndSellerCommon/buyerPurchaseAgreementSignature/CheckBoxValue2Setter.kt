/*
 * Turns a Boolean callback, such as a checkbox change, into a call to setCheckBoxValue2 on the
 * view model.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

class CheckBoxValue2Setter(
	private val viewModel: BuyerPurchaseAgreementSignatureVM,
) : Function1<Boolean, Unit> {
	override fun invoke(it: Boolean) {
		viewModel.setCheckBoxValue2(it)
	}
}
