/*
 * Fills a lazy column with one item holding the fee, fine and total views, each drawn only when
 * its part of the invoice response is present and non-empty.
 */
package com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen

import androidx.compose.foundation.lazy.LazyListScope

internal class InvoiceListContent(
    private val viewState: SellerAndBuyerInvoiceScreenViewState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            if (!viewState.invoiceResponse?.invoice?.certificateDetails.isNullOrEmpty()) {
                ChangeVehicleOwnerShipFeeView(state = viewState)
            }
            if (!viewState.invoiceResponse?.invoice?.finesDetails.isNullOrEmpty()) {
                FineDetailView(state = viewState)
            }
            // A null response or null amount also hides the total.
            if (viewState.invoiceResponse?.transactionAmount.isNullOrEmpty().not()) {
                TotalAmountView(state = viewState)
            }
        }
    }
}
