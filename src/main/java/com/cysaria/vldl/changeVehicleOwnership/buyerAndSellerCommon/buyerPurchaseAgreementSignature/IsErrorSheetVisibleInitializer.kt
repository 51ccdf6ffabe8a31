/*
 * Each call returns a new Compose MutableState set to false, so no two callers share one flag.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsErrorSheetVisibleInitializer : Function0<MutableState<Boolean>> {
	override fun invoke(): MutableState<Boolean> = mutableStateOf(
		value = false
	)
}
