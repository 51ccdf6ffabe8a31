/*
 * Fills a lazy list with one row per reserve payment type that the view model returns, in the same
 * way as the missing-type list.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope

internal class PaymentTypeLazyColumn(
    private val viewModel: PlateDetailChangeOwnerShipVM,
    private val context: Context,
    private val viewState: PlateDetailChangeOwnerShipViewState
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // This list is fetched again on each invocation, so the row count follows the view model's
        // current list.
        val  platePaymentTypeForReserve= viewModel.getPlatePaymentTypeForReserve(context)

        val paymentTypeItem = PaymentTypeReserveItem(
            platePaymentTypeForReserve,
            viewState,
            viewModel
        )
        // With a null key, Compose keys rows by index. The content type for each index comes from
        // PaymentTypeReserveContentType.
        lazyListScope.items(
            count = platePaymentTypeForReserve.size,
            key = null,
            contentType = PaymentTypeReserveContentType(PaymentTypeReserveNoContentType, platePaymentTypeForReserve),
            itemContent = { index -> paymentTypeItem(this, index) }
        )
    }
}
