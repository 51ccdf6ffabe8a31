/*
 * Mutable holder of one payment's references and receipt, merged field by field by
 * PurchaseServiceManager.
 */
package com.cysaria.vldl.plates.utils

data class PaymentManager (
    var basketReferenceNo: String? = null,
    var rtaPaymentReference: String? = null,
    var applicationRefNo: String? = null,
    var receiptData: ReceiptData?= null,
    var sptrn: String? = null,
    val isRequestPayment:Boolean? = null
)
