/*
 * Lets a lazy list's content be built by invoking this object: it adds one item that builds a
 * BuyerPurchaseAgreementSignatureItem and runs it in that item's scope.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import androidx.compose.foundation.lazy.LazyListScope

import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewExtra

class BuyerPurchaseAgreementSignatureItems(
	private val extra: BuyerPurchaseAgreementSignatureViewExtra,
	private val viewState: BuyerPurchaseAgreementSignatureState,
	private val viewModel: BuyerPurchaseAgreementSignatureVM,
) : Function1<LazyListScope, Unit> {
	/**
	 * The parameter is the LazyListScope being filled, whatever its name suggests.
	 */
	override fun invoke(divider: LazyListScope) {
		// The whole agreement body is rendered as a single lazy item
		divider.item(content = {
			BuyerPurchaseAgreementSignatureItem(
				extra,
				viewState,
				viewModel
			)(this)
		})
	}
}
