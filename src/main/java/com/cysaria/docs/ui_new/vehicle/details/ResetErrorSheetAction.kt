/*
 * Asks WalletViewModel to reset its error bottom-sheet state through resetIsShowErrorBottomSheet.
 */
package com.cysaria.docs.ui_new.vehicle.details

import com.cysaria.docs.ui_new.vehicle.wallet.WalletViewModel

class ResetErrorSheetAction(private val viewModel: WalletViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.resetIsShowErrorBottomSheet()
	}
}
