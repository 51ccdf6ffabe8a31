/*
 * Asks WalletViewModel to load the vehicle wallet for the selected document's plate; each null
 * plate field is sent as an empty string.
 */
package com.cysaria.docs.ui_new.vehicle.details

import android.content.Context
import com.cysaria.docs.dao.DocData
import com.cysaria.docs.ui_new.vehicle.wallet.WalletViewModel

class LoadVehicleWalletAction(
	private val viewModel: WalletViewModel,
	private val context: Context,
	private val selectedDoc: DocData
) : () -> Unit {
	override fun invoke() {
		viewModel.getVehicleWallet(
			context = context,
			plateNumber = selectedDoc.plateNumber ?: "",
			plateCategoryName = selectedDoc.plateCategoryName ?: "",
			plateCode = selectedDoc.plateCode ?: ""
		)
	}
}
