/*
 * Holds the invoice screen's state: a loading flag, error message, nullable error-sheet visibility
 * and invoice response, which all start empty.
 */
package com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen

import com.cysaria.common.dao.vldl.changeVehicleOwnership.TransactionResponseForChangeVehicleOwnership

data class SellerAndBuyerInvoiceScreenViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var invoiceResponse: TransactionResponseForChangeVehicleOwnership? = null,
)
