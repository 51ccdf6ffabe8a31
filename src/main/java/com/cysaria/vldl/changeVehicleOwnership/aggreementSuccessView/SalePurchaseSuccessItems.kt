/*
 * Acts as a LazyListScope builder: each invocation adds exactly one item, which renders a
 * SalePurchaseSuccessItem built from the stored extra and receipt callback.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView

import androidx.compose.foundation.lazy.LazyListScope

import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SalePurchaseAgreementScreenViewExtra

class SalePurchaseSuccessItems(
    private val extra: SalePurchaseAgreementScreenViewExtra,
    private val onPurchaseReceiptButtonClicked: () -> Unit,

): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item{
            with(SalePurchaseSuccessItem(extra, onPurchaseReceiptButtonClicked)) { Content() }
        }
    }
}
